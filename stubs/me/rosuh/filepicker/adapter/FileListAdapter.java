// Stand-in for AndroidFilePicker (me.rosuh.filepicker, not served): the picker's list adapter.
package me.rosuh.filepicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.bean.FileItemBeanImpl;

/**
 * Rows of folders ("name/") and files; a checked file is marked with "✓".
 */
public class FileListAdapter extends BaseAdapter {
    private final Context context;
    private final List<FileItemBeanImpl> data = new ArrayList<>();

    public FileListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FileItemBeanImpl> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public List<FileItemBeanImpl> getData() {
        return data;
    }

    /**
     * Checks the item at position and unchecks all others.
     */
    public void singleCheck(int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FileItemBeanImpl getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        FileItemBeanImpl item = data.get(position);
        view.setText((item.isChecked() ? "✓ " : "") + item.getFileName() + (item.isDir() ? "/" : ""));
        return view;
    }
}

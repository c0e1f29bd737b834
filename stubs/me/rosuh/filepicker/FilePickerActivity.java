// Stand-in for AndroidFilePicker (me.rosuh.filepicker, not served): the picker screen.
package me.rosuh.filepicker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.rosuh.filepicker.adapter.FileListAdapter;
import me.rosuh.filepicker.bean.FileItemBeanImpl;
import me.rosuh.filepicker.config.FilePickerConfig;
import me.rosuh.filepicker.config.FilePickerManager;
import me.rosuh.filepicker.filetype.FileType;

/**
 * Shows the folders and the files of external storage that the configuration lets through. A tap
 * on a folder steps into it, a tap on a file goes to the item-click listener (by default it checks
 * that file), back steps out. "确定" returns RESULT_OK with the checked paths stored for
 * FilePickerManager.obtainData().
 */
public class FilePickerActivity extends Activity {
    private FilePickerConfig config;
    private FileListAdapter adapter;
    private TextView pathView;
    private File rootDir;
    private File currentDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = FilePickerManager.INSTANCE.config;
        if (config.themeId != 0) {
            setTheme(config.themeId);
        }
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        pathView = new TextView(this);
        bar.addView(pathView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button okButton = new Button(this);
        okButton.setText("确定");
        okButton.setOnClickListener(v -> finishWithResult());
        bar.addView(okButton);
        root.addView(bar);
        ListView listView = new ListView(this);
        adapter = new FileListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            FileItemBeanImpl item = adapter.getItem(position);
            if (item.isDir()) {
                showDir(new File(item.getFilePath()));
            } else if (config.itemClickListener != null) {
                config.itemClickListener.onItemClick(adapter, view, position);
            } else {
                adapter.singleCheck(position);
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (adapter.getItem(position).isDir() || config.itemClickListener == null) {
                return false;
            }
            config.itemClickListener.onItemLongClick(adapter, view, position);
            return true;
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // The list always starts at external storage here; the library can start from a custom
        // root path set through its configuration, which this stub never reads.
        rootDir = Environment.getExternalStorageDirectory();
        showDir(rootDir);
    }

    private void showDir(File dir) {
        currentDir = dir;
        pathView.setText(dir.getAbsolutePath());
        // Hidden files are listed here like any other file; the library leaves them out unless its
        // configuration turns on showing hidden files.
        File[] files = dir.listFiles();
        if (files == null) {
            files = new File[0];
        }
        // Folders first, then files, each by name.
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        ArrayList<FileItemBeanImpl> items = new ArrayList<>();
        for (File file : files) {
            FileType type = null;
            for (FileType t : config.fileTypes) {
                if (t.verify(file.getName())) {
                    type = t;
                    break;
                }
            }
            if (file.isDirectory() || type != null || !config.autoFilter) {
                items.add(new FileItemBeanImpl(file.getName(), file.getAbsolutePath(), file.isDirectory(), type));
            }
        }
        adapter.setData(config.fileFilter != null ? config.fileFilter.doFilter(items) : items);
    }

    private void finishWithResult() {
        List<String> paths = FilePickerManager.INSTANCE.obtainData();
        paths.clear();
        for (FileItemBeanImpl item : adapter.getData()) {
            if (item.isChecked() && !item.isDir() && paths.size() < config.maxSelectable) {
                paths.add(item.getFilePath());
            }
        }
        if (paths.isEmpty()) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!currentDir.equals(rootDir) && currentDir.getParentFile() != null) {
            showDir(currentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}

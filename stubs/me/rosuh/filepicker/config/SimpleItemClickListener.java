// Stand-in for AndroidFilePicker (me.rosuh.filepicker, not served): the item-click listener.
package me.rosuh.filepicker.config;

import android.view.View;

import me.rosuh.filepicker.adapter.FileListAdapter;

/**
 * Called when a file row (not a folder) is tapped or long-pressed.
 */
public abstract class SimpleItemClickListener {
    public abstract void onItemClick(FileListAdapter adapter, View view, int position);

    public abstract void onItemLongClick(FileListAdapter adapter, View view, int position);
}

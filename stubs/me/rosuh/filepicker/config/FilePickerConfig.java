// Stand-in for AndroidFilePicker (me.rosuh.filepicker, not served): the picker's settings.
package me.rosuh.filepicker.config;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.FilePickerActivity;
import me.rosuh.filepicker.filetype.FileType;

/**
 * Settings of one pick; the fields are read by FilePickerActivity.
 */
public class FilePickerConfig {
    private final Activity activity;
    public final List<FileType> fileTypes = new ArrayList<>();
    /** When true, files that no registered type accepts are not shown. */
    public boolean autoFilter;
    public int themeId;
    public SimpleItemClickListener itemClickListener;
    public int maxSelectable = Integer.MAX_VALUE;
    public AbstractFileFilter fileFilter;

    FilePickerConfig(Activity activity) {
        this.activity = activity;
    }

    public void registerFileType(List<FileType> types, boolean autoFilter) {
        fileTypes.addAll(types);
        this.autoFilter = autoFilter;
    }

    public void setTheme(int themeId) {
        this.themeId = themeId;
    }

    public void setItemClickListener(SimpleItemClickListener listener) {
        itemClickListener = listener;
    }

    public void enableSingleChoice() {
        maxSelectable = 1;
    }

    public void maxSelectable(int max) {
        maxSelectable = max;
    }

    public void filter(AbstractFileFilter filter) {
        fileFilter = filter;
    }

    /**
     * Opens the picker; the chosen paths come back as RESULT_OK for requestCode and are read with
     * FilePickerManager.obtainData().
     */
    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), requestCode);
    }
}

package com.caldebex.app;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.rosuh.filepicker.adapter.FileListAdapter;
import me.rosuh.filepicker.bean.FileItemBeanImpl;
import me.rosuh.filepicker.config.AbstractFileFilter;
import me.rosuh.filepicker.config.FilePickerConfig;
import me.rosuh.filepicker.config.FilePickerManager;
import me.rosuh.filepicker.config.SimpleItemClickListener;
import me.rosuh.filepicker.filetype.FileType;

/**
 * Opens the file picker on the given activity and configures it step by step through the config
 * returned by FilePickerManager.INSTANCE.
 */
public class FilePickerLauncher {

    /**
     * 使用默认主题加载，只显示文件夹和文档类型
     */
    public static void launch(Activity context,int size) {
        // Uses the fx theme and shows directories plus DocumentType files; size is passed as the
        // max count.
        launchWithFilter(context, R.style.fx, DocumentType.class,size);
    }

    /**
     * 带过滤条件的加载
     *
     * @param filterClass 要显示的文件类型 Class
     */
    public static void launchWithFilter(
            Activity context,
            int themeStyle,
            final Class<? extends FileType> filterClass,
            int maxCount
    ) {
        // This list holds one DocumentType and is passed to the picker config with true.
        List<FileType> ignore = new ArrayList<>();
        ignore.add(new DocumentType());

        FilePickerConfig config = FilePickerManager.INSTANCE.from(context);
        config.registerFileType(ignore, true);
        config.setTheme(themeStyle);
        config.setItemClickListener(new SimpleItemClickListener() {
                    @Override
                    public void onItemClick(FileListAdapter fileListAdapter, View view, int i) {
                        // Forwards the tapped position i to the adapter unchanged.
                        fileListAdapter.singleCheck(i);
                    }

                    @Override
                    public void onItemLongClick(FileListAdapter fileListAdapter, View view, int i) {
                        // 不处理长按
                    }
                });
        config.enableSingleChoice();
        config.maxSelectable(1);
        config.filter(new AbstractFileFilter() {
                    @Override
                    public ArrayList<FileItemBeanImpl> doFilter(ArrayList<FileItemBeanImpl> ts) {
                        ArrayList<FileItemBeanImpl> filterList = new ArrayList<>();
                        for (FileItemBeanImpl fii : ts) {
                            // Directories are always kept so the user can still navigate into
                            // them; files must match filterClass.
                            if (fii.isDir() || filterClass.isInstance(fii.getFileType())) {
                                filterList.add(fii);
                            }
                        }
                        return filterList;
                    }
                });
        // Set last, after the theme, click listener and file filter.
        config.forResult(maxCount);
    }
}

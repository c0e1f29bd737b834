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
    public static void launch(Activity context,int requestCode) {
        // Uses the fx theme and shows directories plus DocumentType files; the picked file comes
        // back under requestCode.
        launchWithFilter(context, R.style.fx, DocumentType.class,requestCode);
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
            int requestCode
    ) {
        // This list holds one DocumentType and is passed to the picker config with true.
        List<FileType> fileTypes = new ArrayList<>();
        fileTypes.add(new DocumentType());

        FilePickerConfig config = FilePickerManager.INSTANCE.from(context);
        config.registerFileType(fileTypes, true);
        config.setTheme(themeStyle);
        config.setItemClickListener(new SimpleItemClickListener() {
                    @Override
                    public void onItemClick(FileListAdapter fileListAdapter, View view, int position) {
                        // Forwards the tapped position to the adapter unchanged.
                        fileListAdapter.singleCheck(position);
                    }

                    @Override
                    public void onItemLongClick(FileListAdapter fileListAdapter, View view, int position) {
                        // 不处理长按
                    }
                });
        config.enableSingleChoice();
        config.maxSelectable(1);
        config.filter(new AbstractFileFilter() {
                    @Override
                    public ArrayList<FileItemBeanImpl> doFilter(ArrayList<FileItemBeanImpl> items) {
                        ArrayList<FileItemBeanImpl> filterList = new ArrayList<>();
                        for (FileItemBeanImpl item : items) {
                            // Directories are always kept so the user can still navigate into
                            // them; files must match filterClass.
                            if (item.isDir() || filterClass.isInstance(item.getFileType())) {
                                filterList.add(item);
                            }
                        }
                        return filterList;
                    }
                });
        // Set last, after the theme, click listener and file filter.
        config.forResult(requestCode);
    }
}

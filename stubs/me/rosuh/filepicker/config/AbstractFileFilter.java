// Stand-in for AndroidFilePicker (me.rosuh.filepicker, not served): the list filter.
package me.rosuh.filepicker.config;

import java.util.ArrayList;

import me.rosuh.filepicker.bean.FileItemBeanImpl;

/**
 * Chooses which rows of a folder the picker shows.
 */
public abstract class AbstractFileFilter {
    public abstract ArrayList<FileItemBeanImpl> doFilter(ArrayList<FileItemBeanImpl> listData);
}

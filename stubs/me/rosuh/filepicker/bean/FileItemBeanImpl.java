// Stand-in for AndroidFilePicker (me.rosuh.filepicker, not served): one row of the picker's list.
package me.rosuh.filepicker.bean;

import me.rosuh.filepicker.filetype.FileType;

public class FileItemBeanImpl {
    private final String fileName;
    private final String filePath;
    private final boolean isDir;
    private final FileType fileType;
    private boolean isChecked;

    public FileItemBeanImpl(String fileName, String filePath, boolean isDir, FileType fileType) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.isDir = isDir;
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isDir() {
        return isDir;
    }

    /**
     * The registered type that accepted the file's name, or null.
     */
    public FileType getFileType() {
        return fileType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

// Stand-in for AndroidFilePicker (me.rosuh.filepicker, not served): the file type interface.
package me.rosuh.filepicker.filetype;

/**
 * A kind of file the picker recognises by its name.
 */
public interface FileType {
    boolean verify(String fileName);
}

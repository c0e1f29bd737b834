package com.caldebex.app;

import me.rosuh.filepicker.filetype.FileType;

/**
 * The picker's file type for importable documents: .mindmap files.
 */
public class DocumentType implements FileType {

    @Override
    public boolean verify(String fileName) {
        return fileName.toLowerCase().endsWith(".mindmap");
    }
}

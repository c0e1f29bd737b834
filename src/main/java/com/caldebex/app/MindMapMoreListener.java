package com.caldebex.app;

/**
 * The actions of the "more" dialog of a saved map.
 */
public interface MindMapMoreListener {
    void showRenameDialog();

    void copyMindMap();

    void exportFile();

    void showDeleteDialog();

    void showDeleteAllDialog();
}

/*
 * Shows a titled list dialog of five map actions and maps the tapped position to one
 * MindMapMoreListener method. The title and listener are read when show builds the dialog.
 */
package com.caldebex.app;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * The "more" actions of one saved map, titled with its name; each item goes to the listener.
 */
public class MoreEditDialog {

    /**
     * The order must match the switch in show: position 0 renames, 1 copies, 2 exports, 3 deletes
     * one map and 4 deletes all.
     */
    private static final String[] ITEMS = new String[]{"重命名", "复制", "导出", "删除", "删除全部导图"};

    private final Activity mActivity;
    private MindMapMoreListener mListener;
    private String mTitle;
    /**
     * Null until show runs, and replaced on each later show.
     */
    private AlertDialog mDialog;

    public MoreEditDialog(Activity activity) {
        mActivity = activity;
    }

    public void setMoreListener(MindMapMoreListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void show() {
        // setTitle and setMoreListener take effect only if called before this; the builder copies
        // the title now.
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setItems(ITEMS, (dialog, which) -> {
                    // Without a listener a tap only closes the list, since an items dialog closes
                    // itself on selection.
                    if (mListener == null) {
                        return;
                    }
                    switch (which) {
                        case 0:
                            mListener.showRenameDialog();
                            break;
                        case 1:
                            mListener.copyMindMap();
                            break;
                        case 2:
                            mListener.exportFile();
                            break;
                        case 3:
                            mListener.showDeleteDialog();
                            break;
                        // Catches position 4, the last item.
                        default:
                            mListener.showDeleteAllDialog();
                            break;
                    }
                })
                .show();
    }

    public void dismiss() {
        // Before the first show this does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}

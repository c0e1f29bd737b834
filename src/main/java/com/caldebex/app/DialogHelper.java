/*
 * Shows ready-made AlertDialogs on an activity: a two-button confirmation, and a message with one
 * 确定 button.
 */
package com.caldebex.app;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {

    /**
     * The positive button calls cb.sure(); the negative one only closes the dialog.
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String positiveText, String negativeText, ConfirmCallback cb) {
        // show() both creates and displays the dialog. Nothing is returned, so callers cannot
        // dismiss it themselves, and the dialog closes after either button.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> cb.sure())
                .setNegativeButton(negativeText, null)
                .show();
    }

    public static void showInfo(Activity activity, String text) {
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton("确定", null)
                .show();
    }

    public interface ConfirmCallback {
        void sure();
    }
}

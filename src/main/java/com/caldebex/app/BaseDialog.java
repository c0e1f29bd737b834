package com.caldebex.app;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog with a custom layout. The layout is inflated and handed to onBindView at construction,
 * so the subclass's setters act on the views before the dialog is shown.
 */
public abstract class BaseDialog {

    protected Context mContext;
    private final Dialog mDialog;

    public BaseDialog(Context context, int layoutResId) {
        mContext = context;
        View root = LayoutInflater.from(context).inflate(layoutResId, null);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        onBindView(root);
    }

    public abstract void onBindView(View root);

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}

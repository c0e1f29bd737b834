/*
 * A modal, untitled dialog that shows only a spinner.
 */
package com.caldebex.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Modal loading indicator.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context);
        // Must come before setContentView; Android rejects window features requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        // Back and outside taps cannot close it, so the code that shows it must dismiss it.
        setCancelable(false);
    }
}

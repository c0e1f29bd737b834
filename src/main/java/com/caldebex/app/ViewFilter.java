/*
 * Declares separate accept and reject checks on a View.
 */
package com.caldebex.app;

import android.view.View;

public interface ViewFilter {

    boolean accept(View view);

    boolean reject(View view);
}

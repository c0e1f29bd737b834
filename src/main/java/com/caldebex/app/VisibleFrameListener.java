/*
 * Callback that receives a visible frame as a Rect.
 */
package com.caldebex.app;

import android.graphics.Rect;

public interface VisibleFrameListener {

    void onVisibleFrame(Rect rect);
}

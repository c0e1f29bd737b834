/*
 * Finds the bottom bar in the given view tree and stores it in the activity's field; unbind clears
 * that field. Because unbind also nulls target, a second call to unbind throws.
 */
package com.valsavia.mindmap.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.app.R;

import nl.joery.animatedbottombar.AnimatedBottomBar;

public class MainActivityWithBottomBar_ViewBinding implements Unbinder {
  public MainActivityWithBottomBar target;

  @UiThread
  public MainActivityWithBottomBar_ViewBinding(MainActivityWithBottomBar target, View source) {
    this.target = target;

    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.cg, "field 'bottom_bar'", AnimatedBottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityWithBottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_bar = null;
  }
}

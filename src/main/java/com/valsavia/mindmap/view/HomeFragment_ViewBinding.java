/*
 * Binds three HomeFragment views and a debounced click route to onViewClicked. unbind clears them
 * once, and target doubles as the bound flag.
 */
package com.valsavia.mindmap.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldebex.app.R;

/**
 * Binds the toolbar, the empty view and the permission banner, and routes clicks on the create
 * button to onViewClicked. unbind clears them again.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind checks this to detect a second call.
   */
  public HomeFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  public View viewDd;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the member in that
    // error.
    target.viewTool = Utils.findRequiredView(source, R.id.ac0, "field 'viewTool'");
    target.empty_view = Utils.findRequiredView(source, R.id.gb, "field 'empty_view'");
    target.tv_permission = Utils.findRequiredView(source, R.id.vs, "field 'tv_permission'");
    view = Utils.findRequiredView(source, R.id.dd, "method 'onViewClicked'");
    this.viewDd = view;
    // The debouncing listener ignores a repeat click that arrives while a previous click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTool = null;
    target.empty_view = null;
    target.tv_permission = null;

    // Removing the listener stops the view from holding the fragment through the anonymous class.
    this.viewDd.setOnClickListener(null);
    this.viewDd = null;
  }
}

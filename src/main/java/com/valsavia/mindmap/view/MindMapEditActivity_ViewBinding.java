/*
 * Binds MindMapEditActivity's views and click handlers from a layout root. The constructor looks
 * up each view by id, stores the typed ones in the activity's fields and attaches a debouncing
 * click listener that forwards to onViewClicked, or to onApplyClicked for the apply button. Each
 * clicked view is also kept in a field of its own so that unbind can detach its listener. unbind
 * clears the activity's fields, removes the listeners and drops the views; it may run only once.
 */
package com.valsavia.mindmap.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavia.mindmap.widget.treeview.TreeView;
import com.caldebex.app.R;

public class MindMapEditActivity_ViewBinding implements Unbinder {
  public MindMapEditActivity target;

  /**
   * These view fields exist only so that unbind can remove the click listeners. Four of them (js,
   * kv, ki, k4) have no matching field in the activity.
   */
  public View viewReCall;

  public View viewForward;

  public View viewLessen;

  public View viewMagnify;

  public View viewDelete;

  public View viewAddOneLeft;

  public View viewAddOneRight;

  public View viewAddMore;

  public View viewApply;

  public View viewJs;

  public View viewKv;

  public View viewKi;

  public View viewK4;

  @UiThread
  public MindMapEditActivity_ViewBinding(final MindMapEditActivity target, View source) {
    this.target = target;

    // Reused for each lookup that needs both a stored field and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so every id bound here must be present.
    target.mTreeView = Utils.findRequiredViewAsType(source, R.id.tz, "field 'mTreeView'", TreeView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.h7, "field 'mFl'", FrameLayout.class);
    // The description names both the field and the method, so an error for a missing view says
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.kq, "field 'mIvReCall' and method 'onViewClicked'");
    target.mIvReCall = Utils.castView(view, R.id.kq, "field 'mIvReCall'", ImageView.class);
    viewReCall = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Most buttons share this one handler, which has to tell them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.k6, "field 'mIvForward' and method 'onViewClicked'");
    target.mIvForward = Utils.castView(view, R.id.k6, "field 'mIvForward'", ImageView.class);
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from a library's R class rather than the app's.
    target.mTop = Utils.findRequiredViewAsType(source, com.umeng.cconfig.R.id.top, "field 'mTop'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.kd, "field 'mIvLessen' and method 'onViewClicked'");
    target.mIvLessen = Utils.castView(view, R.id.kd, "field 'mIvLessen'", ImageView.class);
    viewLessen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kh, "field 'mIvMagnify' and method 'onViewClicked'");
    target.mIvMagnify = Utils.castView(view, R.id.kh, "field 'mIvMagnify'", ImageView.class);
    viewMagnify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.k2, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.k2, "field 'mIvDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jn, "field 'mIvAddOneLeft' and method 'onViewClicked'");
    target.mIvAddOneLeft = Utils.castView(view, R.id.jn, "field 'mIvAddOneLeft'", ImageView.class);
    viewAddOneLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jo, "field 'mIvAddOneRight' and method 'onViewClicked'");
    target.mIvAddOneRight = Utils.castView(view, R.id.jo, "field 'mIvAddOneRight'", ImageView.class);
    viewAddOneRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jm, "field 'mIvAddMore' and method 'onViewClicked'");
    target.mIvAddMore = Utils.castView(view, R.id.jm, "field 'mIvAddMore'", ImageView.class);
    viewAddMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLZoom = Utils.findRequiredViewAsType(source, R.id.mw, "field 'mLLZoom'", LinearLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, com.umeng.cconfig.R.id.bottom, "field 'mBottom'", ConstraintLayout.class);
    // The apply button is the only view here sent to onApplyClicked instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.d6, "field 'btn_apply' and method 'onApplyClicked'");
    target.btn_apply = Utils.castView(view, R.id.d6, "field 'btn_apply'", Button.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClicked(p0);
      }
    });
    // These four views get a click listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.js, "method 'onViewClicked'");
    viewJs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kv, "method 'onViewClicked'");
    viewKv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ki, "method 'onViewClicked'");
    viewKi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.k4, "method 'onViewClicked'");
    viewK4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MindMapEditActivity target = this.target;
    // target is set to null on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeView = null;
    target.mFl = null;
    target.mIvReCall = null;
    target.mIvForward = null;
    target.mTop = null;
    target.mIvLessen = null;
    target.mIvMagnify = null;
    target.mIvDelete = null;
    target.mIvAddOneLeft = null;
    target.mIvAddOneRight = null;
    target.mIvAddMore = null;
    target.mLLZoom = null;
    target.mBottom = null;
    target.btn_apply = null;

    // Listeners are removed as well as the references dropped, so the views no longer call into
    // the activity.
    viewReCall.setOnClickListener(null);
    viewReCall = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
    viewLessen.setOnClickListener(null);
    viewLessen = null;
    viewMagnify.setOnClickListener(null);
    viewMagnify = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewAddOneLeft.setOnClickListener(null);
    viewAddOneLeft = null;
    viewAddOneRight.setOnClickListener(null);
    viewAddOneRight = null;
    viewAddMore.setOnClickListener(null);
    viewAddMore = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewJs.setOnClickListener(null);
    viewJs = null;
    viewKv.setOnClickListener(null);
    viewKv = null;
    viewKi.setOnClickListener(null);
    viewKi = null;
    viewK4.setOnClickListener(null);
    viewK4 = null;
  }
}

/*
 * Binds the fragment's four view fields by looking up their ids in the inflated layout and casting
 * each to its field type, and clears them again on unbind. The target reference is dropped on
 * unbind, so a second unbind call is rejected.
 */
package com.valsavia.mindmap.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.app.R;

public class ImageListShowFragment_ViewBinding implements Unbinder {
  public ImageListShowFragment target;

  @UiThread
  public ImageListShowFragment_ViewBinding(ImageListShowFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the description
    // string names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.qq, "field 'rv'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.aat, "field 'tvTip'", TextView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ma, "field 'llHint'", LinearLayout.class);
    target.ivCloseHint = Utils.findRequiredViewAsType(source, R.id.jz, "field 'ivCloseHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListShowFragment target = this.target;
    // A second unbind reaches this branch, because the reference was cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call fails the null check above.
    this.target = null;
    target.rv = null;
    target.tvTip = null;
    target.llHint = null;
    target.ivCloseHint = null;
  }
}

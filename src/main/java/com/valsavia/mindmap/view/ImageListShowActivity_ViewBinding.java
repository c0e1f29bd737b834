/*
 * Looks up the activity's rv and ivCloseHint views by id in the given root view and assigns them
 * to its public fields, failing if either is absent or of the wrong type; unbind nulls them again.
 */
package com.valsavia.mindmap.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldebex.app.R;

public class ImageListShowActivity_ViewBinding implements Unbinder {
  public ImageListShowActivity target;

  @UiThread
  public ImageListShowActivity_ViewBinding(ImageListShowActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.qq, "field 'rv'", RecyclerView.class);
    target.ivCloseHint = Utils.findRequiredViewAsType(source, R.id.jz, "field 'ivCloseHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListShowActivity target = this.target;
    // target is cleared below, so a second unbind fails here instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ivCloseHint = null;
  }
}

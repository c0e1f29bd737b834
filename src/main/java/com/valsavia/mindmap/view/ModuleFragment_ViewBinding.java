/*
 * Fills ModuleFragment's three bound view fields from the inflated layout by id and type, and sets
 * them back to null on unbind; the fragment's network callbacks rely on that clearing to drop late
 * answers.
 */
package com.valsavia.mindmap.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldebex.app.R;

public class ModuleFragment_ViewBinding implements Unbinder {
    public ModuleFragment target;

    @UiThread
    public ModuleFragment_ViewBinding(ModuleFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or the view
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.q7, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.q9, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mToolView = Utils.findRequiredView(source, R.id.ac0, "field 'mToolView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ModuleFragment target = this.target;
        // A second unbind throws, since target is set to null right after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.mToolView = null;
    }
}

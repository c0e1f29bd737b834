/*
 * ButterKnife view binding for ModuleTabsFragment: the constructor finds the tab layout and pager
 * by id and assigns them, throwing if one is missing or has the wrong type. unbind nulls both
 * fields and can succeed only once.
 */
package com.valsavia.mindmap.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caldebex.app.R;

public class ModuleTabsFragment_ViewBinding implements Unbinder {
  public ModuleTabsFragment target;

  @UiThread
  public ModuleTabsFragment_ViewBinding(ModuleTabsFragment target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.sq, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.abz, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleTabsFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;
  }
}

/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id,
 * casts and stores it in the fragment's field, and gives every clickable row a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps its own reference to each
 * clickable view so that unbind can later detach the listeners. unbind nulls the fragment's view
 * fields and these references, and it works only once: it clears fragment first and throws when
 * fragment is already null.
 */
package com.valsavia.mindmap.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldebex.app.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public MineFragment fragment;

    /**
     * One reference per view that received a click listener, kept so unbind can detach it; the
     * last three belong to rows that have no matching fragment field.
     */
    public View itemVipView;
    public View itemFeedBackView;
    public View itemUpdateView;
    public View itemCodeView;
    public View itemKfqqView;
    public View itemKfwxView;
    public View itemShareAppView;
    public View itemPrivacyPolicyView;
    public View itemAgreementTitleView;
    public View oldManToggleView;
    public View personalInfoListView;
    public View thirdPartyShareView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.fragment = target;

        View view;
        // Each clickable row follows the same steps: find the view, cast it to RelativeLayout into
        // the fragment field, keep the raw view here, then attach the listener.
        view = Utils.findRequiredView(source, R.id.j8, "field 'itemVip' and method 'onViewClicked'");
        target.itemVip = Utils.castView(view, R.id.j8, "field 'itemVip'", RelativeLayout.class);
        this.itemVipView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
        // re-enable runs on the main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.is, "field 'itemFeedBack' and method 'onViewClicked'");
        target.itemFeedBack = Utils.castView(view, R.id.is, "field 'itemFeedBack'", RelativeLayout.class);
        this.itemFeedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.j7, "field 'itemUpdate' and method 'onViewClicked'");
        target.itemUpdate = Utils.castView(view, R.id.j7, "field 'itemUpdate'", RelativeLayout.class);
        this.itemUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // call; no reference is kept here because there is no listener to clear.
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.aaz, "field 'tvVersion'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.ve, "field 'tvFeedback'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iq, "field 'itemCode' and method 'onViewClicked'");
        target.itemCode = Utils.castView(view, R.id.iq, "field 'itemCode'", RelativeLayout.class);
        this.itemCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ix, "field 'itemKfqq' and method 'onViewClicked'");
        target.itemKfqq = Utils.castView(view, R.id.ix, "field 'itemKfqq'", RelativeLayout.class);
        this.itemKfqqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iy, "field 'itemKfwx' and method 'onViewClicked'");
        target.itemKfwx = Utils.castView(view, R.id.iy, "field 'itemKfwx'", RelativeLayout.class);
        this.itemKfwxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvKfQQ = Utils.findRequiredViewAsType(source, R.id.vi, "field 'tvKfQQ'", TextView.class);
        view = Utils.findRequiredView(source, R.id.j5, "field 'itemShareApp' and method 'onViewClicked'");
        target.itemShareApp = Utils.castView(view, R.id.j5, "field 'itemShareApp'", RelativeLayout.class);
        this.itemShareAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQqLeft = Utils.findRequiredViewAsType(source, R.id.vx, "field 'tvQqLeft'", TextView.class);
        target.tvWxLeft = Utils.findRequiredViewAsType(source, R.id.ab5, "field 'tvWxLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.j4, "field 'itemPrivacyPolicy' and method 'onViewClicked'");
        target.itemPrivacyPolicy = Utils.castView(view, R.id.j4, "field 'itemPrivacyPolicy'", RelativeLayout.class);
        this.itemPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.io, "field 'itemAgreementTitle' and method 'onViewClicked'");
        target.itemAgreementTitle = Utils.castView(view, R.id.io, "field 'itemAgreementTitle'", RelativeLayout.class);
        this.itemAgreementTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_old_man_toggle = Utils.findRequiredViewAsType(source, R.id.vr, "field 'tv_old_man_toggle'", TextView.class);
        target.tv_app_filings = Utils.findRequiredViewAsType(source, R.id.uv, "field 'tv_app_filings'", TextView.class);
        // j2, j3 and iu are only click targets: no fragment field is assigned, just the listener
        // and the local reference used by unbind.
        view = Utils.findRequiredView(source, R.id.j2, "method 'onViewClicked'");
        this.oldManToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.j3, "method 'onViewClicked'");
        this.personalInfoListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iu, "method 'onViewClicked'");
        this.thirdPartyShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // fragment is read into a local before being cleared, so its fields can still be nulled
        // below; a second call finds null and throws.
        MineFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // Nulls every view field set by the constructor, so MineFragment code that touches them
        // after onDestroyView finds null.
        target.itemVip = null;
        target.itemFeedBack = null;
        target.itemUpdate = null;
        target.tvVersion = null;
        target.tvFeedback = null;
        target.itemCode = null;
        target.itemKfqq = null;
        target.itemKfwx = null;
        target.tvKfQQ = null;
        target.itemShareApp = null;
        target.tvQqLeft = null;
        target.tvWxLeft = null;
        target.itemPrivacyPolicy = null;
        target.itemAgreementTitle = null;
        target.tv_old_man_toggle = null;
        target.tv_app_filings = null;

        // Listeners are detached before the references are dropped; otherwise the views would keep
        // the anonymous listeners, and each of those holds target, the fragment.
        this.itemVipView.setOnClickListener(null);
        this.itemVipView = null;
        this.itemFeedBackView.setOnClickListener(null);
        this.itemFeedBackView = null;
        this.itemUpdateView.setOnClickListener(null);
        this.itemUpdateView = null;
        this.itemCodeView.setOnClickListener(null);
        this.itemCodeView = null;
        this.itemKfqqView.setOnClickListener(null);
        this.itemKfqqView = null;
        this.itemKfwxView.setOnClickListener(null);
        this.itemKfwxView = null;
        this.itemShareAppView.setOnClickListener(null);
        this.itemShareAppView = null;
        this.itemPrivacyPolicyView.setOnClickListener(null);
        this.itemPrivacyPolicyView = null;
        this.itemAgreementTitleView.setOnClickListener(null);
        this.itemAgreementTitleView = null;
        this.oldManToggleView.setOnClickListener(null);
        this.oldManToggleView = null;
        this.personalInfoListView.setOnClickListener(null);
        this.personalInfoListView = null;
        this.thirdPartyShareView.setOnClickListener(null);
        this.thirdPartyShareView = null;
    }
}

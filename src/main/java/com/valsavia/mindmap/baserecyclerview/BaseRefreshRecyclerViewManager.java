/*
 * Extends the list helper with a SmartRefreshLayout found under id q9 beside the list. Its methods
 * pass enabling, listener, auto-refresh and finish calls straight to that layout.
 */
package com.valsavia.mindmap.baserecyclerview;

import android.app.Activity;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldebex.app.R;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

abstract public class BaseRefreshRecyclerViewManager extends BaseRecyclerViewManager {

    public SmartRefreshLayout refreshLayout;

    public BaseRefreshRecyclerViewManager(Activity ac) {
        super(ac);
        // Looked up only after super returns, so refreshLayout is still null while createAdapter
        // and the other setup in the parent constructor run.
        refreshLayout = ac.findViewById(R.id.q9);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void finishRefresh() {
        // Must be called after a refresh completes, or the header keeps showing its refreshing
        // state.
        refreshLayout.finishRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void startAutoRefresh() {
        // Starts a refresh as if the user had pulled down, which also notifies the registered
        // listener.
        refreshLayout.autoRefresh();
    }

    public BaseRefreshRecyclerViewManager(View rootView) {
        super(rootView);
        refreshLayout = rootView.findViewById(R.id.q9);
    }

}

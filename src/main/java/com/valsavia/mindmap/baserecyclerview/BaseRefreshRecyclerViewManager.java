package com.valsavia.mindmap.baserecyclerview;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.caldebex.app.R;
import com.caldebex.app.OnPullRefreshListener;

/**
 * Needs a view with id q9 next to the list. refreshLayout is assigned only after super returns, so
 * it is still null while createAdapter runs.
 */
abstract public class BaseRefreshRecyclerViewManager extends BaseRecyclerViewManager {

    public SmartRefreshLayout refreshLayout;

    public BaseRefreshRecyclerViewManager(Activity ac) {
        super(ac);
        refreshLayout = ac.findViewById(R.id.q9);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.涖谾縐鴭晽釾硊湊拦稰硉訿恕(enabled);
    }

    public void finishRefresh() {
        refreshLayout.联絹殨舣勊鈛胍漶烳菱樅纼晜歈苎();
    }

    public void setOnRefreshListener(OnPullRefreshListener listener) {
        refreshLayout.厼數拚痆泽次嵨殖赶孝午讲(listener);
    }

    public void startAutoRefresh() {
        refreshLayout.悘瑀();
    }

    public BaseRefreshRecyclerViewManager(View rootView) {
        super(rootView);
        refreshLayout = rootView.findViewById(R.id.q9);
    }

}

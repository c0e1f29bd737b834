/*
 * Abstract helper that wires a RecyclerView to a BaseQuickAdapter from the subclass's
 * createAdapter. Each constructor finds or receives the list view, then installs an entry
 * animation, a vertical linear layout manager and a thin divider before attaching the adapter.
 * Callers then feed and clear data, set an empty view and handle item clicks through thin wrappers
 * around the adapter.
 */
package com.valsavia.mindmap.baserecyclerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldebex.app.R;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.caldebex.app.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Extends OnScrollListener, but no constructor registers it, so the scroll callbacks only fire if
 * a caller adds it to a RecyclerView.
 */
abstract public class BaseRecyclerViewManager<T, VH extends BaseViewHolder> extends RecyclerView.OnScrollListener {


    public Context context;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<T, VH> adapter;


    /**
     * Called from the constructors, so it runs before a subclass's own field initialisers and must
     * not rely on them.
     */
    public abstract BaseQuickAdapter<T, VH> createAdapter();

    public BaseRecyclerViewManager(Activity activity) {
        // The activity layout must contain a view with id q7, or the calls on recyclerView below
        // throw.
        recyclerView = activity.findViewById(R.id.q7);
        this.context = activity;
        this.adapter = createAdapter();
        // The adapter must already exist here because setAnimationType dereferences it; this
        // constructor slides items in from the bottom, while the other two fade them in.
        this.setAnimationType(BaseQuickAdapter.AnimationType.SlideInBottom);
        recyclerView.setLayoutManager(createLayoutManager());
        // getItemDecoration is called twice, so the divider built for the null check is discarded;
        // an override returning null skips the divider.
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        // Removing the item animator leaves entry animations to the adapter alone.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.i("recyclerView", "onScrollStateChanged");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Log.i("recyclerView", "onScrolled");
    }

    /**
     * 添加数据到数据集
     *
     * @param data 要添加的数据
     */
    public void addData(List<T> data) {
        adapter.addData(data);
        // Forces a full rebind after appending, in place of a range notification.
        adapter.notifyDataSetChanged();
    }

    /**
     * 得到数据源
     *
     * @return dataList 数据源
     */
    public List<T> getData() {
        return adapter.getData();
    }

    /**
     * 设置加载Item的动画方式
     *
     * @param animationType 动画类型
     */
    public void setAnimationType(BaseQuickAdapter.AnimationType animationType) {
        adapter.setAnimationEnable(true);//开启动画效果
        adapter.setAnimationWithDefault(animationType);
    }

    /**
     * 设置数据为空时候的view.
     *
     * @param tipView view中需要显示的提示内容
     */
    public void setEmptyView(View tipView) {
        adapter.setEmptyView(tipView);
    }

    /**
     * 获取List的分割线。
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Builds a divider 0.5 dp thick, converted to pixels through DensityUtil.
        return new HorizontalDividerItemDecoration.Builder(context)
                .size(DensityUtil.dp2px(0.5f))
                .color(Color.parseColor("#F1EFF1"))
                .build();
    }

    /**
     * 设置List的点击事件.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        adapter.setOnItemClickListener(itemClickListener);
    }


    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Empties the list that the adapter returns in place, then redraws; a null list is left
        // alone.
        List<T> data = getData();
        if (data != null) {
            data.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public BaseRecyclerViewManager(View rootView) {
        // Same setup as the Activity constructor, with the list found under the given root view,
        // such as a fragment's view.
        recyclerView = rootView.findViewById(R.id.q7);
        this.context = rootView.getContext();
        this.adapter = createAdapter();
        this.setAnimationType(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setLayoutManager(createLayoutManager());
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
    }

    /**
     * Takes the RecyclerView directly, so no id lookup is needed.
     */
    public BaseRecyclerViewManager(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.adapter = createAdapter();
        this.setAnimationType(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setLayoutManager(createLayoutManager());
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
    }
}

/*
 * Shows one group of mind map templates in a two-column grid, marks items that are not free, and
 * opens the editor when one is tapped. newInstance stores a HomeType in the arguments;
 * onCreateView binds the views and calls initView, which reads it back, builds the adapter and
 * listeners, and starts a refresh. The refresh runs loadModuleFromNet, which serves a non-empty
 * cached list from CacheKeys or else fetches the group URL and caches a non-empty reply. After any
 * non-empty load, pull-to-refresh is turned off.
 */
package com.valsavia.mindmap.view;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nil.crash.utils.CrashApp;
import com.nil.sdk.ui.BaseUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valsavia.mindmap.base.BaseFragment;
import com.valsavia.mindmap.entity.HomeType;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.valsavia.mindmap.net.HttpBaseCallBack;
import com.valsavia.mindmap.net.NetClient;
import com.caldebex.app.CacheKeys;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caldebex.app.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import java.util.ArrayList;

public class ModuleFragment extends BaseFragment {

    @BindView(R.id.q7)
    public RecyclerView recyclerView;
    @BindView(R.id.q9)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ac0)
    public View mToolView;
    public Unbinder unbinder;

    /**
     * Null unless the fragment was built by newInstance; loadModuleFromNet dereferences it, so
     * that factory is required.
     */
    public HomeType homeType;
    /**
     * Created in initView with an empty list and filled only by loadModuleFromNet.
     */
    private BaseQuickAdapter adapter;

    public ModuleFragment() { }

    /**
     * An item counts as free whenever hasPay() is false, or when its position is negative; with
     * hasPay() true, every item at position 0 or above is not free.
     */
    private boolean isFreeItem(int position) {
        return !OrderBeanV2.hasPay() || position < 0;
    }

    public static ModuleFragment newInstance(HomeType homeType) {
        ModuleFragment fragment = new ModuleFragment();
        Bundle args = new Bundle();
        // The key must match the one initView reads back.
        args.putSerializable("homeType", homeType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * colorRes 不需要颜色时置为0
     */
    public View getEmptyView(String text, int colorRes) {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.ux, null, false);
        if (colorRes != 0) {
            emptyView.setBackgroundColor(ContextCompat.getColor(getActivity(), colorRes));
        }
        TextView textView = emptyView.findViewById(butterknife.R.id.info);
        textView.setText(text);
        return emptyView;
    }

    public void initView() {

        if (getArguments() != null) {
            homeType = (HomeType) getArguments().getSerializable("homeType");
        }

        adapter = new BaseQuickAdapter<MindMapEntity, BaseViewHolder>(R.layout.bl, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, MindMapEntity item) {
                // getItemPosition looks the item up in the adapter data; that index decides below,
                // through isFreeItem, whether ky is shown.
                int position = getItemPosition(item);
                helper.setText(R.id.vo, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
                ((GradientDrawable) helper.itemView.getBackground().mutate()).setColor(item.getTreeModel().getBgColor());
                Glide.with(getActivity()).load(item.getCoverPathFromNet()).into((ImageView) helper.getView(R.id.k1));
                helper.getView(R.id.ki).setVisibility(View.GONE);
                // ki is always hidden; ky shows only for items isFreeItem reports as not free.
                helper.getView(R.id.ky).setVisibility(isFreeItem(position) ? View.GONE : View.VISIBLE);
            }
        };

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadModuleFromNet();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!BaseUtils.shouldSkipClick(getActivity())) {
                    MindMapEntity mindMapEntity = (MindMapEntity) adapter.getData().get(position);
                    // The free flag comes from the tapped position and is passed to the editor;
                    // both branches start it the same way and differ only in the transition.
                    boolean isFreeMindMap = isFreeItem(position);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        MindMapEditActivity.start(getActivity(), mindMapEntity, null, true, isFreeMindMap);
                        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        MindMapEditActivity.start(getActivity(), mindMapEntity, null, true, isFreeMindMap);
                        getActivity().overridePendingTransition(0, 0);
                    }

                    // Reporting runs after the launch inside a catch, so an error there only
                    // prints a stack trace.
                    try {
                        String templateName = mindMapEntity.getName();
                        BaseUtils.trackEvent("mindmap_template", templateName);
                        AdSwitchUtils.reportEvent(getActivity(), "mindmap_template", templateName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        View footView = LayoutInflater.from(getContext()).inflate(R.layout.uy, null);
        adapter.setFooterView(footView);

        // Two columns; ItemSpaceDecoration only calls the base method, which leaves every offset
        // at zero.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new ItemSpaceDecoration());
        recyclerView.setAdapter(adapter);
        // Shows the refresh header and fires the listener above, which performs the first load.
        refreshLayout.autoRefresh();
    }

    private void loadModuleFromNet() {
        // The key is the decimal text of the group URL's hashCode, so HomeTypes with the same URL
        // share one cached list.
        String key = "" + homeType.getGroup_url().hashCode();
        ArrayList<MindMapEntity> list = (ArrayList<MindMapEntity>) CacheKeys.get(key);
        // A non-empty cached list skips the network; the update is posted through
        // CrashApp.runOnUiThread and clears before adding, like the success branch below.
        if (list != null && list.size() > 0) {
            CrashApp.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefresh();
                    adapter.getData().clear();
                    adapter.addData(list);
                    adapter.notifyDataSetChanged();
                    refreshLayout.setEnableRefresh(false);
                }
            });
            return;
        }
        NetClient.get(homeType.getGroup_url(), new HttpBaseCallBack() {
            // An answer that comes after the view was destroyed (its fields unbound) is dropped.
            @Override
            public void onGetFailure() {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onGetSuccess(ArrayList<MindMapEntity> data) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                // A null reply is treated like an empty one.
                int count = data == null ? 0 : data.size();
                if (count == 0) {
                    // An empty result leaves the cache and the refresh switch untouched, so a
                    // later pull tries the network again.
                    adapter.setEmptyView(getEmptyView("暂无数据", 0));
                } else {
                    // Only non-empty replies are cached, so the cache branch above never finds an
                    // empty list stored here.
                    CacheKeys.put(key, data, 1800);
                    adapter.getData().clear();
                    adapter.addData(data);
                    adapter.notifyDataSetChanged();
                    refreshLayout.setEnableRefresh(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ao, container, false);
        // Binding must come before initView, which uses recyclerView and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound fields to null, which is what the null checks in the network
        // callbacks detect.
        unbinder.unbind();
    }


    public static class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

}

/*
 * Shows one tab and one child page per HomeType group, taking the group list from the "ae_list"
 * cache or, if that is empty, from an HTTP GET whose JSON array is parsed with Gson and cached.
 * Every path that gets a list posts initTab to the UI thread, and initTab builds the pager only
 * once the bound views exist. isInitTabSuc records a finished build. The constructor, onResume and
 * onHiddenChanged each call doRequest until that flag is set. onDestroyView clears the flag, so a
 * recreated view gets rebuilt.
 */
package com.valsavia.mindmap.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.nil.crash.utils.CrashApp;
import com.valsavia.mindmap.base.BaseFragment;
import com.valsavia.mindmap.entity.HomeType;
import com.valsavia.mta.util.XMBOkHttp;
import com.caldebex.app.AppContextProvider;
import com.caldebex.app.CacheKeys;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.caldebex.app.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ModuleTabsFragment extends BaseFragment {
    @BindView(R.id.sq)
    public TabLayout mTablayout;
    @BindView(R.id.abz)
    public ViewPager mViewPager;

    /**
     * Groups in tab order; written by the request paths and read by initTab and getPageTitle.
     */
    private ArrayList<HomeType> mList;
    /**
     * Backing list of the pager adapter; it is filled after the adapter is set, so the adapter
     * only sees pages after notifyDataSetChanged.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();
    public Unbinder unbinder;
    private boolean isInitTabSuc;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ap, container, false);
        // Fills mTablayout and mViewPager through the generated binding; until this runs they are
        // null and initTab does nothing.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so a late initTab call skips until the next view is
        // bound.
        unbinder.unbind();
        // A new view gets its tabs built again.
        isInitTabSuc = false;
    }

    public ModuleTabsFragment() {
        // This runs before any view exists, so a cache hit here usually ends in a no-op initTab;
        // the flag stays false and onResume repeats the request.
        doRequest();
    }

    private void initTab() {
        if (mList != null && mList.size() != 0 && mTablayout != null && mViewPager != null) {
            // Keeps every page alive; for example, 5 groups give a limit of 5, so no page fragment
            // is torn down while swiping.
            mViewPager.setOffscreenPageLimit(mList.size());
            // Only the visible page is resumed; the other pages stay at most started.
            mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public int getCount() {
                    return tabFragmentList.size();
                }

                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return tabFragmentList.get(position);
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    // Guards against tabFragmentList and mList differing in size during a rebuild.
                    if (position >= ModuleTabsFragment.this.mList.size()) {
                        return "ERROR";
                    }
                    return ModuleTabsFragment.this.mList.get(position).getGroup_name();
                }
            });
            mTablayout.setupWithViewPager(mViewPager);
            // Drops the tabs that setupWithViewPager created from the adapter's old contents
            // before one tab per group is added.
            mTablayout.removeAllTabs();
            // Cleared so a repeated initTab does not append a second set of pages.
            tabFragmentList.clear();
            for (HomeType homeType : mList) {
                mTablayout.addTab(mTablayout.newTab().setText(homeType.getGroup_name()));
                tabFragmentList.add(ModuleFragment.newInstance(homeType));
            }
            // The notify makes the pager pick up the new page list; with the default auto-refresh,
            // TabLayout also repopulates its tabs from getPageTitle.
            Objects.requireNonNull(mViewPager.getAdapter()).notifyDataSetChanged();
            isInitTabSuc = true;
        }
    }

    public void doRequest() {
        // Unchecked cast: the cache entry must be an ArrayList of HomeType, or a
        // ClassCastException is thrown here.
        ArrayList<HomeType> result = (ArrayList<HomeType>) CacheKeys.get("ae_list");
        if (result != null && result.size() > 0) {
            mList = result;
            CrashApp.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initTab();
                }
            });
        } else {
            // Cache miss: the URL comes from a string resource, and the callbacks only reach views
            // through a posted initTab.
            XMBOkHttp.doGet(AppContextProvider.getContext().getString(R.string.cx), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure the cache is checked again, so a list stored meanwhile by another
                    // request is still used; otherwise an error toast is shown.
                    ArrayList<HomeType> result = (ArrayList<HomeType>) CacheKeys.get("ae_list");
                    if (result != null && result.size() > 0) {
                        mList = result;
                        CrashApp.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initTab();
                            }
                        });
                    } else {
                        ToastUtils.showShort("请求出错");
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A null response or body ends silently, with no toast and the flag still
                        // false.
                        if (response != null && response.body() != null) {
                            // Reads the whole body as text; malformed JSON throws and lands in the
                            // catch below.
                            mList = new Gson().fromJson(response.body().string(), new TypeToken<ArrayList<HomeType>>() {
                            }.getType());
                            // An empty or null list shows a no-data toast and is not cached, so
                            // the next resume asks the network again.
                            if (mList == null || mList.size() == 0) {
                                ToastUtils.showShort("暂无数据");
                                return;
                            }
                            // 缓存30分钟
                            CacheKeys.put("ae_list", mList, 60 * 30);
                            CrashApp.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initTab();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("请求出错");
                    }
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again retries only while the tabs are not yet built.
        if (!hidden && !isInitTabSuc) {
            doRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isInitTabSuc) {
            doRequest();
        }
    }
}

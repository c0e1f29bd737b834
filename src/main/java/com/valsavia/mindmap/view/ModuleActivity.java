/*
 * Shows a list of mind map templates fetched from the network, opens the editor in template mode
 * when one is tapped, and can save the whole shown list to storage. initData wires the back and
 * save buttons, builds a ModuleDelegate that owns the list and pull-to-refresh, and starts a
 * refresh whose listener calls loadMindMaps. saveMindMaps reads the delegate's items, so it relies
 * on initData having run first.
 */
package com.valsavia.mindmap.view;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nil.sdk.ui.BaseUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.valsavia.mindmap.base.BaseActivity;
import com.valsavia.mindmap.delegate.ModuleDelegate;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.valsavia.mindmap.net.HttpBaseCallBack;
import com.valsavia.mindmap.net.NetClient;
import com.caldebex.app.ApiUrls;
import com.caldebex.app.MindMapRepository;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caldebex.app.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class ModuleActivity extends BaseActivity {

    /**
     * Created in initData, so it is null before then; loadMindMaps and saveMindMaps both go
     * through it.
     */
    public ModuleDelegate moduleDelegate;

    public ModuleActivity() {
        super(R.layout.i);
    }

    @Override
    public void initData() {
        findViewById(R.id.js).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.kr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMindMaps();
            }
        });

        moduleDelegate = new ModuleDelegate(this);
        moduleDelegate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMindMaps();
            }
        });

        moduleDelegate.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!BaseUtils.shouldSkipClick(getActivity())) {
                    MindMapEntity mindMapEntity = (MindMapEntity) adapter.getData().get(position);
                    // Both branches open the same editor; they differ only in the transition, a
                    // fade from Lollipop on and none below it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        MindMapEditActivity.startForTemplate(ModuleActivity.this, mindMapEntity, null, true);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        MindMapEditActivity.startForTemplate(ModuleActivity.this, mindMapEntity, null, true);
                        overridePendingTransition(0, 0);
                    }


                    // Reporting runs after the editor is started and inside a catch, so an error
                    // while reporting the template name only prints a stack trace and never undoes
                    // the launch.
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
        // Nothing is fetched until this fires the refresh listener set above.
        moduleDelegate.startAutoRefresh();
    }

    public final void loadMindMaps() {
        // Both callbacks stop the refresh spinner first, so it never keeps spinning after an
        // answer.
        NetClient.get(ApiUrls.getUrl(getActivity(), R.string.cy), new HttpBaseCallBack() {
            @Override
            public void onGetFailure() {
                moduleDelegate.finishRefresh();
            }

            @Override
            public void onGetSuccess(ArrayList<MindMapEntity> list) {
                moduleDelegate.finishRefresh();
                int count = list.size();
                // An empty reply only swaps in the empty tip and returns, leaving earlier rows and
                // pull-to-refresh in place so the user can pull again.
                if (count == 0) {
                    moduleDelegate.setEmptyView(createTipView("暂无数据", 0));
                    return;
                }
                // Clearing before adding keeps a repeated load from doubling rows; refresh is then
                // switched off, so the list is loaded once per screen.
                moduleDelegate.clearData();
                moduleDelegate.addData(list);
                moduleDelegate.setRefreshEnabled(false);
            }
        });
    }

    /**
     * This saves the items currently held by the delegate through MindMapRepository in the
     * background, then toasts the Boolean result, or failure when the save throws. The loading
     * dialog is dismissed in either case.
     */
    public final void saveMindMaps() {
        showLoadingDialog();
        // 后台保存当前列表数据，完成后提示结果
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // Runs off the main thread; saveAll's Boolean result is handed to onSuccess.
                return MindMapRepository.getInstance().saveAll((ArrayList<MindMapEntity>) moduleDelegate.getData());
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // The dialog is closed in both callbacks, so it does not outlive the task whether
                // saveAll returns or throws.
                dismissLoadingDialog();
                ToastUtils.showShort(aBoolean ? "成功！" : "失败！");
            }

            @Override
            public void onFail(Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showShort("失败！");
            }
        });
    }


}

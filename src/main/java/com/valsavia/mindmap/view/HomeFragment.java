/*
 * Lists the saved mind maps on the home screen and wires up their actions: opening a map, creating
 * a blank one, importing a file, and the per-map menu for rename, export, copy, delete and delete
 * all. Loading goes through getData, which checks the all-files permission, queries
 * MindMapRepository on an IO thread and hands the list to HomeDelegate, which owns the list
 * adapter and pull-to-refresh. onResume, onHiddenChanged, manual refresh and the rename, copy and
 * successful delete actions each call getData again. Background tasks share one WaitDialog:
 * showLoading runs before the task and dismissLoading runs in its onSuccess. ButterKnife binds the
 * view fields in onCreateView and unbinds them in onDestroyView, so code that touches them needs
 * the view to exist.
 */
package com.valsavia.mindmap.view;

import android.app.ActivityOptions;
import android.app.ui.PermissionTransferUI;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavia.mindmap.base.BaseFragment;
import com.valsavia.mindmap.delegate.HomeDelegate;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.caldebex.app.R;
import com.caldebex.app.EntityClickListener;
import com.caldebex.app.FileUtils;
import com.caldebex.app.MindMapFileChecker;
import com.caldebex.app.MindMapModuleInstaller;
import com.caldebex.app.PrefsHelper;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.caldebex.app.WaitDialog;
import com.caldebex.app.JsonUtil;
import com.caldebex.app.StoragePermissionChecker;
import com.caldebex.app.AppContextProvider;
import com.caldebex.app.MoreEditDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.caldebex.app.InputConfirmListener;
import com.caldebex.app.FilePickerLauncher;
import com.caldebex.app.FileIoUtil;
import com.caldebex.app.PermissionUtils;
import com.caldebex.app.DialogHelper;
import com.caldebex.app.ShareHelper;
import com.caldebex.app.StoragePaths;
import com.caldebex.app.ImportTask;
import com.caldebex.app.MindMapRepository;
import com.caldebex.app.MindMapMoreListener;
import com.caldebex.app.NameInputDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView assumes onCreateView has
     * run.
     */
    public Unbinder unbinder;
    @BindView(R.id.ac0)
    public View viewTool;
    @BindView(R.id.gb)
    public View empty_view;
    /**
     * Created in onViewCreated. getData and the list callbacks use it without a null check, so
     * they rely on onViewCreated having run; refresh does check for null.
     */
    private HomeDelegate mDelegate;
    /**
     * The single loading dialog shared by every background task here. Null means it was never
     * created or has been dismissed.
     */
    private WaitDialog mWaitDialog;
    /**
     * getData shows this view when the all-files permission is missing and hides it otherwise.
     * Clicking it starts the same permission request as a manual refresh without the permission.
     */
    @BindView(R.id.vs)
    public View tv_permission;

    //---------------------以下为加载中悬浮框--------------------

    public void showLoading() {
        // A dialog that is still shown is reused, so dismissLoading always reaches it.
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(getContext());
        }
        mWaitDialog.show();
    }

    /**
     * Setting the field back to null makes the next showLoading build a new dialog. Calling this
     * when nothing is showing does nothing.
     */
    public void dismissLoading() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }

    /**
     * Created lazily by showMoreDialog and reused for every entity. Each call replaces the
     * dialog's listener and title.
     */
    private MoreEditDialog mMoreEditDialog;


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the layout_ attributes on its root element are
        // not resolved against container.
        View rootView = inflater.inflate(R.layout.al, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed so they do not outlive the fragment. Nulling them means a
        // later showLoading or showMoreDialog creates fresh ones.
        if (mMoreEditDialog != null) {
            mMoreEditDialog.dismiss();
            mMoreEditDialog = null;
        }
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reloads when a fragment transaction shows the fragment again after hiding it, a case in
     * which onResume is not called.
     */
    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // visible
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getData rechecks the permission on every call, so a grant made elsewhere, such as in
        // system settings, takes effect when the fragment resumes.
        getData();
    }

    @OnClick({R.id.dd})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dd) {
            showCreateDialog();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate receives the root view and reports taps on a row's more control through
        // onMoreClick. That opens the same menu as a long press.
        mDelegate = new HomeDelegate(view, new EntityClickListener() {
            @Override
            public void onMoreClick(final MindMapEntity entity) {
                showMoreDialog(entity);
            }
        });
        mDelegate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With all-files access, the list reloads and the spinner stops after a fixed
                // one-second delay, independent of when the query finishes. Without it, the
                // spinner stops at once and the permission prompt opens.
                if (StoragePermissionChecker.isAllFilesAccessGranted(AppContextProvider.getContext())) {
                    // 手动刷新,重新加载列表
                    getData();
                    // A Handler built with no arguments posts to the looper of the thread calling
                    // onRefresh.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDelegate.finishRefresh();
                        }
                    }, 1000);
                } else {
                    mDelegate.finishRefresh();
                    // This prompt and the one behind tv_permission request the same single
                    // permission, MANAGE_EXTERNAL_STORAGE, and run the same grant handling.
                    PermissionTransferUI.request(
                            getActivity()
                            , new PermissionTransferUI.PtVO()
                                    .setTitle("导图")
                                    .setImgLogoID(R.drawable.ch)
                                    .setiImageTintColor(R.color.ak)
                                    .setContent("缺少管理所有文件的权限，刷新本地已创作好的导图暂不可使用~\n\n\n\n")
                                    .setAskMsgTemplate("温馨提醒：刷新本地已创作好的导图需要管理所有文件的权限用于检索本地导图，然后更新导图列表，因此需要您授权管理所有文件的权限哦~")
                                    .setCancel("返回")
                                    .setOk("启用")
                            , new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}
                            , new PermissionUtils.OnGrantedCallback() {
                                @Override
                                public void onGranted(List<String> permissions) {
                                    //模块化安装第一步：先判断持久化配置：已经安装过了，则不再安装，未安装过，则弹出模块化安装
                                    if (!PrefsHelper.getInstance().getBoolean("IS_FIRST_SHOWED")) {
                                        showLoading();
                                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                                            @Override
                                            public Boolean doInBackground() throws Throwable {
                                                // requireActivity throws IllegalStateException if
                                                // the fragment is detached by the time the IO task
                                                // runs.
                                                return MindMapModuleInstaller.installModules(requireActivity());
                                            }

                                            @Override
                                            public void onSuccess(Boolean result) {
                                                // 模块安装完成，更新UI
                                                dismissLoading();
                                                // getData runs whether installModules returned true
                                                // or false, because the boolean is not inspected.
                                                getData();
                                            }
                                        });
                                    }
                                }
                            }
                    );
                }
            }
        });
        mDelegate.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // position indexes the adapter's current list, which getData replaces as a whole
                // through clearData and addData.
                MindMapEntity entity = (MindMapEntity) adapter.getData().get(position);
                // From Lollipop on, the tapped row becomes the shared element named sharedView for
                // the transition into the editor. Below that, overridePendingTransition(0, 0)
                // opens the editor with no animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "sharedView");
                    MindMapEditActivity.startForTemplate(getActivity(), entity, options.toBundle(), false);
                } else {
                    MindMapEditActivity.startForTemplate(getActivity(), entity, null, false);
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        });
        // Returning true consumes the long press, so the item click listener does not also fire
        // for it.
        mDelegate.getAdapter().setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull final BaseQuickAdapter adapter, @NonNull final View view, final int position) {
                showMoreDialog((MindMapEntity) adapter.getData().get(position));
                return true;
            }
        });
        // Manual pulling is switched off here. The only refresh started in this method is the
        // startAutoRefresh below, and only when the permission is already granted.
        mDelegate.setRefreshEnabled(false);

        // 仅当用户授权了 MANAGE_EXTERNAL_STORAGE 权限时，才自动刷新
        if (StoragePermissionChecker.isPermissionGranted("android.permission.MANAGE_EXTERNAL_STORAGE")) {
            refresh();

        }

        //---------------------------------------------
        tv_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionTransferUI.request(
                        getActivity()
                        , new PermissionTransferUI.PtVO()
                                .setTitle("读取思维导图")
                                .setImgLogoID(R.drawable.ch)
                                .setiImageTintColor(R.color.ak)
                                .setContent("缺少管理所有文件的权限，读取本地已创作好的导图暂不可使用~\n\n\n\n")
                                .setAskMsgTemplate("温馨提醒：读取本地已创作好的导图需要管理所有文件的权限用于检索本地导图，然后加载导图列表，因此需要您授权管理所有文件的权限哦~")
                                .setCancel("返回")
                                .setOk("启用")
                        , new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}
                        , new PermissionUtils.OnGrantedCallback() {
                            @Override
                            public void onGranted(List<String> permissions) {
                                //模块化安装第一步：先判断持久化配置：已经安装过了，则不再安装，未安装过，则弹出模块化安装
                                if (!PrefsHelper.getInstance().getBoolean("IS_FIRST_SHOWED")) {
                                    showLoading();
                                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                                        @Override
                                        public Boolean doInBackground() throws Throwable {
                                            return MindMapModuleInstaller.installModules(requireActivity());
                                        }

                                        @Override
                                        public void onSuccess(Boolean result) {
                                            // 模块安装完成，更新UI
                                            dismissLoading();
                                            getData();
                                        }
                                    });
                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * Can be called from outside the fragment. It does nothing until onViewCreated has created
     * mDelegate.
     */
    public void refresh() {
        if (null != mDelegate) mDelegate.startAutoRefresh();
    }

    //---------------------------------创建导图（悬浮对话框）----------------------------
    private void showCreateDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("创建导图")
                .setItems(new String[]{"新建空白导图", "导入[.mindmap]源文件"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index of the tapped item: 0 creates a blank map, 1
                                // imports a source file, and any other value is ignored.
                                if (which == 0) {
                                    doCreateFromNew();
                                } else if (which == 1) {
                                    doCreateFromSrcFile();
                                }
                            }
                        })
                .show();
    }

    // -------------------------新建空白导图-----------------
    private void doCreateFromNew() {
        // The editor opens only once MANAGE_EXTERNAL_STORAGE is granted. It receives a new entity
        // built from a fixed name, an empty second argument and true.
        PermissionTransferUI.request(
                getActivity()
                , new PermissionTransferUI.PtVO()
                        .setTitle("新建空白导图")
                        .setImgLogoID(R.drawable.cb)
                        .setiImageTintColor(R.color.ak)
                        .setContent("缺少管理所有文件的权限，新建空白导图暂不可使用~\n\n\n\n")
                        .setAskMsgTemplate("温馨提醒：新建空白导图存储于SD卡目录方便查找和分享，需要您授权授权管理所有文件的权限哦~")
                        .setCancel("返回")
                        .setOk("启用")
                , new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}
                , new PermissionUtils.OnGrantedCallback() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // For a new map the shared element is viewTool rather than a list row.
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), viewTool, "sharedView");
                            MindMapEditActivity.startForTemplate(getActivity()
                                    , new MindMapEntity("默认", "", true)
                                    , options.toBundle(), false);
                        } else {
                            MindMapEditActivity.startForTemplate(getActivity()
                                    , new MindMapEntity("默认", "", true), null, false);
                            getActivity().overridePendingTransition(0, 0);
                        }
                    }
                });
    }

    //------------------------导入源文件-------------------------
    private void doCreateFromSrcFile() {
        // This path asks for READ_EXTERNAL_STORAGE rather than all-files access. After the grant
        // it opens the picker with request code 2001, the code the picker's result comes back
        // under.
        PermissionTransferUI.request(
                getActivity()
                , new PermissionTransferUI.PtVO()
                        .setTitle("导入[.mindmap]源文件")
                        .setImgLogoID(R.drawable.cd)
                        .setiImageTintColor(R.color.ak)
                        .setContent("缺少文件存储权限，导入[.mindmap]源文件功能暂不可使用~\n\n\n\n")
                        .setAskMsgTemplate("温馨提醒：导入[.mindmap]源文件需要文件存储权限用于读取SD卡内的.mindmap文件，然后加载文件列表，因此需要您授权文件存储权限哦~")
                        .setCancel("返回")
                        .setOk("启用")
                , new String[]{"android.permission.READ_EXTERNAL_STORAGE"}
                , new PermissionUtils.OnGrantedCallback() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        FilePickerLauncher.launch(getActivity()
                                , 2001);
                    }
                });
    }

    //---------------------获取所有导图数据------------
    final void getData() {
        // The visibility update runs synchronously on the caller's thread. The query runs on an IO
        // thread, and ThreadUtils delivers onSuccess on the main thread.
        boolean isGranted = StoragePermissionChecker.isPermissionGranted("android.permission.MANAGE_EXTERNAL_STORAGE");
        //由数据权限确定是否显示导入所有文件
        tv_permission.setVisibility(isGranted ? View.GONE : View.VISIBLE);
        //如果未授权，则不继续执行后续操作
        if (isGranted){
            // Without the permission, this block is skipped, so the list keeps whatever it showed
            // before and empty_view is left as it was.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<MindMapEntity>>() {
                @Override
                public List<MindMapEntity> doInBackground() {
                    return MindMapRepository.getInstance().queryAll();
                }

                @Override
                public void onSuccess(List<MindMapEntity> result) {
                    // A list that comes after the view was destroyed (its fields unbound) is dropped.
                    if (empty_view == null) {
                        return;
                    }
                    // clearData before addData replaces the list instead of appending to it. An
                    // empty or null result shows empty_view.
                    mDelegate.clearData();
                    mDelegate.addData(result);
                    if (result == null || result.size() == 0) {
                        empty_view.setVisibility(View.VISIBLE);
                    } else {
                        empty_view.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    //---------------------------------复制导图----------------------------
    final String[] getCopyParam(MindMapEntity entity) {
        // 查询名称相同的个数
        String[] result = new String[3];
        // Builds the name, cover path and store path for a copy, in that order, in a three-slot
        // array. It runs on the IO thread because copyMindMap calls it from doInBackground, and it
        // queries the repository there.
        String sourceName = entity.getName();
        String sourceCoverPath = entity.getCoverPath();
        String sourceStorePath = entity.getStorePath();
        ArrayList<MindMapEntity> maps = MindMapRepository.getInstance().queryAll();
        // When the repository has no maps, all three slots stay null, and copyMindMap then returns
        // false without copying.
        if (maps.size() == 0) {
            return result;
        }
        // Every map is serialised to one JSON string, and each candidate suffixed name is looked
        // up in that string with containsName.
        String allMapString = JsonUtil.toJson(maps);
        int index = 1;
        // Suffixes (1), (2) and so on are probed until containsName reports one absent. The loop
        // runs at most maps.size() times, so index ends between 1 and maps.size() + 1.
        for (int i = 0; i < maps.size(); i++) {
            if (MindMapFileChecker.containsName(allMapString, sourceName + "(" + (index) + ")")) {
                index++;
            } else {
                break;
            }
        }
        // Example: source name Plan, with Plan(1) and Plan(2) found, gives index 3 and the name
        // Plan(3).
        result[0] = sourceName + "(" + index + ")";
        final String coverNameWithoutExtension = FileUtils.getFileNameWithoutExtension(sourceCoverPath);
        final String mapCoverFolderPath = new File(sourceCoverPath).getParent() + File.separator;
        // Continuing the example, cover /dir/c.png becomes /dir/c(3). The name is built from the
        // file name without its extension, and no extension is appended.
        result[1] = mapCoverFolderPath + coverNameWithoutExtension + "(" + index + ")";

        final String storeNameWithoutExtension = FileUtils.getFileNameWithoutExtension(sourceStorePath);
        // Continuing the example, store /dir/s.mindmap becomes /dir/s(3).mindmap, in the same
        // folder as the source.
        result[2] = new File(sourceStorePath).getParent() + File.separator + storeNameWithoutExtension + "(" + index + ")" + ".mindmap";
        return result;
    }

    //---------------------------------显示[更多]操作对话框----------------------------
    private void showMoreDialog(MindMapEntity entity) {
        // Both the row's more control and a long press arrive here. A null entity only shows a
        // failure toast.
        if (entity == null) {
            ToastUtils.showShort("操作失败");
            return;
        }
        if (mMoreEditDialog == null) {
            mMoreEditDialog = new MoreEditDialog(getActivity());
        }
        // The listener is replaced on every call, so the actions below act on the entity passed in
        // this time, not on one from an earlier call.
        mMoreEditDialog.setMoreListener(new MindMapMoreListener() {
            //---------1. 重命名---------
            @Override
            public void showRenameDialog() {
                // Each rename builds a new input dialog prefilled with the current name. The mode
                // value 3 and the non-empty flag are passed straight to that dialog.
                NameInputDialog nameInputDialog = new NameInputDialog(getActivity());
                nameInputDialog.setMode(3);
                nameInputDialog.setAllowEmpty(false);
                nameInputDialog.setInputText(entity.getName());
                nameInputDialog.setConfirmListener(new InputConfirmListener() {
                    @Override
                    public void onConfirm(String name) {
                        showLoading();
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                            @Override
                            public Boolean doInBackground() {
                                // An empty name keeps the old one, but the entity is still written
                                // as JSON to its store path. setName changes the passed entity
                                // object itself before the write.
                                if (!TextUtils.isEmpty(name)) {
                                    entity.setName(name);
                                }
                                return FileIoUtil
                                        .writeToFile(entity.getStorePath(), JsonUtil.toJson(entity));
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                // The toast reports the boolean returned by writeToFile, and the
                                // list reloads either way.
                                ToastUtils.showShort(result ? "修改成功" : "修改失败");
                                dismissLoading();
                                getData();
                            }
                        });
                    }
                });
            }

            //---------3. 导出---------
            @Override
            public void exportFile() {
                ShareHelper.ShareBuilder builder = new ShareHelper.ShareBuilder(getActivity());
                builder.setType("*/*");
                builder.setStream(Uri
                        .parse("file://" + entity.getStorePath()));
                builder.build().share();
            }

            //---------删除全部导图--------------------------------------
            @Override
            public void showDeleteAllDialog() {
                DialogHelper.showConfirmDialog(getActivity(), "删除全部导图", "确认要删除全部导图？", "确认", "取消", new DialogHelper.ConfirmCallback() {
                    @Override
                    public void sure() {
                        // Deletes the maps directory and the file named in StoragePaths. The
                        // success toast and reload need at least one of the two calls to return
                        // true.
                        boolean dirSuccess = FileUtils.deleteFile(StoragePaths.MINDMAP_DIR);
                        boolean fileSuccess = FileUtils.deleteFile(StoragePaths.MINDMAP_FILE);
                        if (dirSuccess || fileSuccess) {
                            ToastUtils.showShort("删除导图成功");
                            getData();
                        } else {
                            ToastUtils.showShort("删除导图失败");
                        }
                    }
                });
            }

            //---------4. 删除---------
            @Override
            public void showDeleteDialog() {
                DialogHelper.showConfirmDialog(getActivity(), "删除导图", "确认要删除[" + entity.getName() + "]导图？", "确认", "取消", new DialogHelper.ConfirmCallback() {
                    @Override
                    public void sure() {
                        // A file that does not exist counts as deleted; otherwise deleteFile's
                        // result is used. The success toast and reload need only one of the two
                        // results to be true.
                        boolean coverSuccess = !new File(entity.getCoverPath()).exists() || FileUtils.deleteFile(entity.getCoverPath());
                        boolean fileSuccess = !new File(entity.getStorePath()).exists() || FileUtils.deleteFile(entity.getStorePath());
                        if (coverSuccess || fileSuccess) {
                            ToastUtils.showShort("删除成功");
                            getData();
                        } else {
                            ToastUtils.showShort("删除失败");
                        }
                    }
                });
            }

            //---------the copyMindMap action---------
            @Override
            public void copyMindMap() {
                // The loading dialog stays up until onSuccess. That covers the repository query in
                // getCopyParam, the cover copy and ImportTask.copyMindMap, all on the IO thread.
                showLoading();
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                    @Override
                    public Boolean doInBackground() {
                        final String[] copyParam = getCopyParam(entity);
                        // The copy runs only when all three derived values are non-empty. The
                        // cover is copied to copyParam[1] before ImportTask.copyMindMap runs, and
                        // the copy's outcome is not checked.
                        if (!TextUtils.isEmpty(copyParam[0]) && !TextUtils.isEmpty(copyParam[1]) && !TextUtils.isEmpty(copyParam[2])) {
                            //复制缩略图，原导图保留自己的缩略图
                            FileUtils.copyFile(new File(entity.getCoverPath()), new File(copyParam[1]));
                            // 1. 复制文件
                            return ImportTask.copyMindMap(copyParam[0], copyParam[1], copyParam[2], entity.getTreeModel(), entity);
                        }
                        // Reached when any derived value is empty or null, for example when the
                        // repository was empty, and reported with the failure toast.
                        return false;
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // The list reloads after both success and failure, so a partly completed
                        // copy also shows up if the repository lists it.
                        ToastUtils.showShort(result ? "复制成功" : "复制失败");
                        dismissLoading();
                        getData();
                    }
                });
            }
        });
        // The title is reset on every call because the dialog instance is shared across entities.
        mMoreEditDialog.setTitle(entity.getName());
        mMoreEditDialog.show();
    }

}

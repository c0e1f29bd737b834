/*
 * Hosts four tab fragments behind a bottom bar and imports mind-map files that reach the activity.
 * onCreate builds or restores the fragment array, routes tab selection to switchFragment and shows
 * the first tab. It then checks the current intent, first for a shared stream and then for a data
 * URI; onNewIntent runs the same two checks on a later intent. Those checks and the file-picker
 * result all end in importMindMap, which parses the file into a MindMapEntity and writes a copy
 * under a new name on an I/O thread while a loading dialog is shown.
 */
package com.valsavia.mindmap.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.utils.AutoUpdateUtil;
import com.valsavia.mindmap.base.BaseActivity;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.caldebex.app.DensityUtil;
import com.caldebex.app.DisplayMode;
import com.caldebex.app.FileIoUtil;
import com.caldebex.app.FileUtils;
import com.caldebex.app.ImportTask;
import com.caldebex.app.JsonUtil;
import com.caldebex.app.LogUtil;
import com.caldebex.app.MindMapFileChecker;
import com.caldebex.app.R;
import com.caldebex.app.StoragePaths;
import com.caldebex.app.UriUtil;

import java.io.File;

import me.rosuh.filepicker.config.FilePickerManager;
import nl.joery.animatedbottombar.AnimatedBottomBar;

public class MainActivityWithBottomBar extends BaseActivity {
    @BindView(R.id.cg)
    public AnimatedBottomBar bottom_bar;
    /**
     * Indexed by tab position, so fragments[i] is the fragment for tab i.
     */
    public Fragment[] fragments;
    /**
     * The fragment now shown, which switchFragment hides before showing the next one.
     */
    public Fragment currentFragment;

    /**
     * Starts at -1 so that the first switchFragment call never matches it and always commits a
     * transaction.
     */
    public int currentIndex = -1;

    public MainActivityWithBottomBar() {
        super(R.layout.g);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    // Only the first picked path is imported, even if the picker returned several.
                    importMindMap(FilePickerManager.INSTANCE.obtainData().get(0));
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One fragment per tab, created up front. Index i matches the position handled by
        // createFragment, so the length 4 covers positions 0 to 3. After a recreation the
        // fragments restored under their tags are taken instead, and the one still shown is hidden
        // by the first switch.
        if (fragments == null) {
            fragments = new Fragment[4];
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("TAG-" + i);
                if (fragments[i] == null) {
                    fragments[i] = createFragment(i);
                } else if (!fragments[i].isHidden()) {
                    currentFragment = fragments[i];
                }
            }
        }

        bottom_bar.setOnTabSelectListener(new AnimatedBottomBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int lastIndex, AnimatedBottomBar.Tab lastTab, int newIndex, AnimatedBottomBar.Tab newTab) {
                switchFragment(newIndex);
            }

            @Override
            public void onTabReselected(int index, AnimatedBottomBar.Tab tab) {

            }
        });
        // On a new instance currentIndex is still -1 here, so this opens tab 0.
        switchFragment(currentIndex != -1 ? currentIndex : 0);
        
        // The shared-stream check runs before the data-URI check, so an intent that carries both
        // can import twice.
        handleSendIntent();
        handleIntentData();

        //检查版本更新
        AutoUpdateUtil.checkUpdate(getActivity(), true);


        if (DisplayMode.getMode() == 1) {
            bottom_bar.setTextSize(DensityUtil.sp2px(22f));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both handlers read getIntent(), so the new intent must be stored first or the old one
        // would be handled again.
        setIntent(intent);
        handleSendIntent();
        handleIntentData();
    }

    public void handleIntentData() {
        try {
            Uri uri = getIntent().getData();
            // The URI is resolved once for the log line and again below, and a failure in either
            // place is caught by the handler at the end.
            System.out.println("it-->file::" + (uri == null ? null: UriUtil.toFile(uri).getAbsolutePath()));
            if (uri != null) {
                String path = UriUtil.toFile(uri).getAbsolutePath();
                // Paths that fail the check are dropped without a message.
                if (MindMapFileChecker.isValid(path)) {
                    importMindMap(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 导入导图
     *
     * @param path
     */
    public void importMindMap(String path) {
        File file = new File(path);
        // The copy is named from the current time in milliseconds, so each import gets a new file
        // unless two land in the same millisecond.
        File dest = new File(StoragePaths.MINDMAP_DIR, System.currentTimeMillis() + ".mindmap");

        MindMapEntity entity;
        // A read failure or bad JSON leaves entity null, which leads to the error message in the
        // else branch below.
        try {
            entity = JsonUtil.fromJson(FileIoUtil.readString(file, "UTF-8"), MindMapEntity.class);
        } catch (Exception e) {
            entity = null;
        }
        if (entity != null) {
            //导图源文件
            entity.setModule(true);
            entity.setStorePath(dest.getAbsolutePath());
            // Clears the cover path so the copy does not point at the source's cover.
            entity.setCoverPath(null);
            showLoadingDialog();
            // entity is assigned in more than one place, so it cannot be captured by the anonymous
            // task; this single-assignment copy can.
            MindMapEntity mindMap = entity;
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {

                    @Override
                    public void onSuccess(Boolean success) {
                        ToastUtils.showShort(success ? "导图源文件导入成功" : "导图源文件导入失败，请核查源文件是否合法");
                        dismissLoadingDialog();
                    }

                    @Override
                    public Boolean doInBackground() {
                        boolean result = true;
                        // The result becomes false if the file cannot be created or the JSON
                        // cannot be written; in both cases the user sees the failure toast.
                        if (!FileUtils.createFile(dest)) {
                            result = false;
                            Log.d(ImportTask.class.getName(), "文件创建失败");
                        } else {
                            if (!FileIoUtil.writeString(dest, JsonUtil.toJson(mindMap))) {
                                result = false;
                            }
                        }
                        return result;
                    }
            });
        } else {
            BaseUtils.showMessage(this, "导图源文件导入失败，请核查源文件是否合法");
        }
    }

    /**
     * 处理系统分享（用其他App打开）传入的文件
     */
    public void handleSendIntent() {
        try {
            Intent intent = getIntent();
            System.out.println("it-->data::," +
                    "getDataString=" + intent.getDataString() + "," +
                    "getData=" + intent.getData() + "," +
                    "getAction=" + intent.getAction() + "," +
                    "getScheme=" + intent.getScheme() + "," +
                    "getPackage=" + intent.getPackage() + "," +
                    "type=" + intent.getType());
            String action = intent.getAction();

            // Only ACTION_SEND intents that carry a MIME type are handled, and the file URI is
            // taken from EXTRA_STREAM.
            if (intent.getType() != null
                    && Intent.ACTION_SEND.equals(action)) {
                // 系统分享
                Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                System.out.println("it-->file::" + (fileUri == null ? null : UriUtil.toFile(fileUri).getAbsolutePath()));
                if (fileUri != null) {
                    String path = UriUtil.toFile(fileUri).getAbsolutePath();
                    if (MindMapFileChecker.isValid(path)) {
                        importMindMap(path);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void switchFragment(int position) {
        LogUtil.d(">>>changeFrag:" + position);
        // Selecting the tab that is already shown does nothing, so the same fragment is never
        // added twice.
        if (position == currentIndex) {
            return;
        }
        currentIndex = position;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // createFragment returns null for positions outside 0 to 3, so only those positions may be
        // passed.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        // A fragment already in the manager is only shown. A new one is added to the container
        // under the "TAG-" tag that onCreate searches for after a recreation.
        if (fragments[position].isAdded()) {
            transaction.show(fragments[position]);
        } else {
            transaction.add(R.id.hd, fragments[position],
                    "TAG-" + position);
        }
        currentFragment = fragments[position];
        // Allows state loss so that a switch made after state was saved does not throw, though
        // that change may not survive a recreation.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Maps a tab position to a new fragment: 0 home, 1 module tabs, 2 image list, 3 mine. Any
     * other position gives null.
     */
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new ModuleTabsFragment();
            case 2:
                return new ImageListShowFragment();
            case 3:
                return new MineFragment();
            default:
                return null;
        }
    }
}

/*
 * Hosts the mind-map editing screen: it reads a MindMapEntity from the launching Intent, gives its
 * tree to a TreeView, and runs node edits, zoom, theme changes and undo/redo from toolbar clicks.
 * Each edit first pushes a copy of the current TreeModel onto undoStack, and undo/redo swap copies
 * between the two stacks and reapply them through applyTreeModel. Keyboard height changes arrive
 * through onKeyboardChanged, which lifts the bottom toolbar and scrolls the tapped node into view
 * using the location that onNodeClicked saved. Back, the overflow menu and the name dialog all
 * lead into saveAndExport, which saves, exports an image or exports a map file, while onPause
 * auto-saves on an IO thread unless the screen is read-only or cancelled is set. In read-only mode
 * the editing toolbars are hidden and an apply button is shown; after a storage permission grant
 * it can turn editing on.
 */
package com.valsavia.mindmap.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ui.PermissionTransferUI;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.utils.XMBEventUtils;
import com.valsavia.mindmap.base.BaseActivity;
import com.valsavia.mindmap.dialog.ThemeDialog;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.valsavia.mindmap.widget.FixSizeLinkedList;
import com.valsavia.mindmap.widget.treeview.NodeView;
import com.valsavia.mindmap.widget.treeview.TreeView;
import com.valsavia.mindmap.widget.treeview.entity.NodeModel;
import com.valsavia.mindmap.widget.treeview.entity.ThemeEntity;
import com.valsavia.mindmap.widget.treeview.entity.TreeModel;
import com.caldebex.app.R;
import com.caldebex.app.ShareHelper;
import com.caldebex.app.StoragePaths;
import com.caldebex.app.SizeChangeListener;
import com.caldebex.app.FileUtils;
import com.caldebex.app.MindMapFileChecker;
import com.caldebex.app.DimenUtils;
import com.caldebex.app.ImportTask;
import com.caldebex.app.NavigationBarUtils;
import com.caldebex.app.MediaUtils;
import com.caldebex.app.JsonUtil;
import com.caldebex.app.ThemeActionCallback;
import com.caldebex.app.CancelListener;
import com.caldebex.app.KeyboardListener;
import com.caldebex.app.NameInputDialog;
import com.caldebex.app.GestureHelper;
import com.caldebex.app.ScreenUtils;
import com.caldebex.app.FileIoUtil;
import com.caldebex.app.ScreenshotHelper;
import com.caldebex.app.SoftKeyboardPopup;
import com.caldebex.app.ViewUtils;
import com.caldebex.app.VipManager;
import com.caldebex.app.PermissionUtils;
import com.caldebex.app.LogUtil;
import com.caldebex.app.BezierInterpolator;
import com.xvx.sdk.payment.utils.PayUtils;

import java.io.File;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MindMapEditActivity extends BaseActivity implements KeyboardListener {
    public static final String TAG = MindMapEditActivity.class.getSimpleName();
    @BindView(R.id.mw)
    public LinearLayout mLLZoom;
    @BindView(R.id.tz)
    public TreeView mTreeView;
    @BindView(R.id.h7)
    public FrameLayout mFl;
    @BindView(R.id.bottom)
    public ConstraintLayout mBottom;
    @BindView(R.id.top)
    public ConstraintLayout mTop;
    @BindView(R.id.jm)
    public ImageView mIvAddMore;
    @BindView(R.id.k2)
    public ImageView mIvDelete;
    @BindView(R.id.jn)
    public ImageView mIvAddOneLeft;
    @BindView(R.id.jo)
    public ImageView mIvAddOneRight;
    @BindView(R.id.k6)
    public ImageView mIvForward;
    @BindView(R.id.kq)
    public ImageView mIvReCall;

    @BindView(R.id.kd)
    public ImageView mIvLessen;
    @BindView(R.id.kh)
    public ImageView mIvMagnify;

    @BindView(R.id.d6)
    public Button btn_apply;

    public PopupWindow popupMenu;

    /**
     * Window coordinates of the last tapped node, written by onNodeClicked and set back to null by
     * onKeyboardChanged after it shifts the tree, so one tap causes at most one shift.
     */
    public int[] viewLocation;
    /**
     * Height of that tapped node; onKeyboardChanged subtracts it when working out how far to move
     * the tree.
     */
    public int clickedNodeHeight;
    /**
     * Written by onKeyboardChanged; onTreeTouched reads it to decide whether a touch hides the
     * keyboard or toggles the toolbars.
     */
    public boolean keyboardShown;
    public SoftKeyboardPopup keyboardPopup;
    /**
     * Once true, onPause skips autoSave. It is set when the type-0 name dialog is cancelled and
     * when saveAndExport finishes the screen itself.
     */
    public boolean cancelled;
    /**
     * Entity received in the Intent. Its storePath and coverPath name the files that saveCover
     * deletes after a successful save and that hasUnsavedChanges compares against.
     */
    public MindMapEntity entity;
    /**
     * Snapshots taken before each edit, newest first. It is built with size 7 in initData, and its
     * listener keeps the undo button enabled only while it holds entries.
     */
    public FixSizeLinkedList<TreeModel> undoStack;
    /**
     * Snapshots pushed by undo; redo pops from here, and its listener drives the forward button's
     * enabled state.
     */
    public FixSizeLinkedList<TreeModel> redoStack;

    /**
     * true-只读模式
     */
    public boolean readOnly;

    /**
     * freeItem
     */
    public boolean freeItem;

    public MindMapEditActivity() {
        super(R.layout.h);
    }

    private void showKeyboardPopup() {
        keyboardPopup.show();
    }

    /**
     * Called by TreeView when focus moves to a node. Adding a sibling and deleting both need a
     * parent, so they are disabled on the root. The left and right child buttons are enabled for
     * the root (floor 0) or for a node whose orientation equals 117 or 119 respectively.
     */
    private void updateToolbarState(NodeModel currentNode) {
        mIvAddMore.setEnabled(currentNode.getParentNode(mTreeView.treeModel.getRootNode()) != null);
        mIvDelete.setEnabled(currentNode.getParentNode(mTreeView.treeModel.getRootNode()) != null);
        mIvAddOneLeft.setEnabled(currentNode.getFloorInTreeView() == 0 || currentNode.getOrientation() == 117);
        mIvAddOneRight.setEnabled(currentNode.getFloorInTreeView() == 0 || currentNode.getOrientation() == 119);
        KeyboardUtils.hideSoftInput(this);
    }


    /**
     * Skipped in read-only mode. Otherwise it stores the tapped view's window position and height
     * for onKeyboardChanged, makes the previously focused node editable again, and shows all three
     * bars.
     */
    private void onNodeClicked(View view) {
        if (readOnly) {
            return;
        }
        // A fresh array is allocated on every tap because onKeyboardChanged sets the field to null
        // once it has used it.
        viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        clickedNodeHeight = view.getHeight();
        NodeView preNodeView = mTreeView.getCurrentFocusNodeView();
        if (preNodeView != null) {
            preNodeView.setEditable(true);
        }
        mTop.setVisibility(View.VISIBLE);
        mLLZoom.setVisibility(View.VISIBLE);
        mBottom.setVisibility(View.VISIBLE);

    }

    /**
     * Registered with GestureHelper in initData, so a touch on the tree is handled as a
     * keyboard-dismiss or a toolbar toggle.
     */
    private void onTreeTouched(View view) {
        toggleToolbar(keyboardShown);
    }

    /**
     * 切换按钮
     *
     * @param keyboardShown
     */
    public final void toggleToolbar(boolean keyboardShown) {
        if (readOnly) {
            return;
        }
        // While the keyboard is up, a touch only hides it, and the focused node leaves edit mode
        // 250 ms later on the main thread; the toolbars keep their state.
        if (keyboardShown) {
            KeyboardUtils.hideSoftInput(this);
            new Handler().postDelayed(() -> {
                stopFocusedNodeEditing();
            }, 250);
        } else {
            // switch toolbar visibility
            int toolbarVisibleFlag = (int) mTop.getTag();
            // mTop's tag is 1 after initData and then alternates. A negative tag shows the three
            // bars and becomes 1; any other value hides them and becomes -1. For example 1 →
            // hidden, tag -1 → shown, tag 1. The int cast needs the Integer tag that initData
            // sets.
            mTop.setVisibility(toolbarVisibleFlag < 0 ? View.VISIBLE : View.GONE);
            mLLZoom.setVisibility(toolbarVisibleFlag < 0 ? View.VISIBLE : View.GONE);
            mBottom.setVisibility(toolbarVisibleFlag >= 0 ? View.GONE : View.VISIBLE);
            mTop.setTag(toolbarVisibleFlag < 0 ? 1 : -1);
        }
    }

    /**
     * Ends editing on whichever node holds focus when the delayed task in toggleToolbar runs.
     */
    private void stopFocusedNodeEditing() {
        NodeView preNodeView = mTreeView.getCurrentFocusNodeView();
        preNodeView.setEditable(false);
    }

    @Override
    public void initData() {
        // These extras are written by start(); readOnly defaults to false and freeItem to true
        // when absent.
        readOnly = getIntent().getBooleanExtra("isReadOnly", false);
        freeItem = getIntent().getBooleanExtra("isFreeItem", true);
        btn_apply.setText(freeItem ? "使用该模板" : "使用该模板（VIP）");
        // Touches on the tree reach onTreeTouched through GestureHelper; onTouchEvent sends
        // activity-level touches to the same helper.
        GestureHelper.getInstance().bindTouchListener(mTreeView, v -> {
            onTreeTouched(v);
        });

        keyboardPopup = new SoftKeyboardPopup(this);
        // Posting to the decor view delays showing the keyboard popup until the view hierarchy has
        // processed its message queue.
        getWindow().getDecorView().post(this::showKeyboardPopup);
        mIvAddMore.setEnabled(false);
        mIvDelete.setEnabled(false);
        // The tag starts at 1, so the first toggle hides the bars and toggleToolbar's cast always
        // finds an Integer.
        mTop.setTag(1);
        // redo undo init
        mIvReCall.setEnabled(false);
        mIvForward.setEnabled(false);
        // Button state follows the list's empty/non-empty callbacks, so no push or pop site has to
        // update the undo button itself.
        undoStack = new FixSizeLinkedList<>(7, new SizeChangeListener() {
            @Override
            public void onNotEmpty() {
                mIvReCall.setEnabled(true);
            }

            @Override
            public void onEmpty() {
                mIvReCall.setEnabled(false);
            }
        });
        redoStack = new FixSizeLinkedList<>(7, new SizeChangeListener() {
            @Override
            public void onNotEmpty() {
                mIvForward.setEnabled(true);
            }

            @Override
            public void onEmpty() {
                mIvForward.setEnabled(false);
            }
        });
        // setReadOnlyMode runs after the tree is loaded so its sweep over the TreeView's EditText
        // descendants covers the loaded nodes.
        loadDataFromIntent();
        setReadOnlyMode(readOnly);
    }

    /**
     * 只读模式
     *
     * @param readOnly
     */
    public final void setReadOnlyMode(boolean readOnly) {
        // The zoom bar stays visible in both modes. Each EditText is toggled one by one because
        // View.setEnabled on the TreeView does not pass down to its children.
        if (readOnly) {
            btn_apply.setVisibility(View.VISIBLE);
            mTop.setVisibility(View.GONE);
            mLLZoom.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.GONE);
            mTreeView.setEnabled(false);
            for (View view : ViewUtils.getAllViews(mTreeView)) {
                if (view instanceof EditText) {
                    view.setEnabled(false);
                }
            }
        } else {
            btn_apply.setVisibility(View.GONE);
            mTop.setVisibility(View.VISIBLE);
            mLLZoom.setVisibility(View.VISIBLE);
            mBottom.setVisibility(View.VISIBLE);
            mTreeView.setEnabled(true);
            for (View view : ViewUtils.getAllViews(mTreeView)) {
                if (view instanceof EditText) {
                    view.setEnabled(true);
                }
            }
        }
    }

    @OnClick({R.id.jm, R.id.jn, R.id.jo, R.id.js, R.id.k2,
            R.id.kq, R.id.kh, R.id.kd, R.id.kv, R.id.ki,
            R.id.k6, R.id.k4
    })
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Every editing case pushes a copy of the model onto undoStack before it changes anything,
        // so undo returns to the state before the edit. Undo and redo each push a copy of the
        // current model onto the opposite stack and apply the entry they pop.
        switch (view.getId()) {
            case R.id.js: {
                onBackPressed();
                break;
            }
            case R.id.jm: {
                // Adds a sibling of the focused node; the button is enabled only for nodes that
                // have a parent.
                undoStack.addFirst(mTreeView.getTreeModel().copyNew());
                mTreeView.addSibling();
                break;
            }
            case R.id.jn: {
                undoStack.addFirst(mTreeView.getTreeModel().copyNew());
                mTreeView.addChildWithOrientation();
                break;
            }
            case R.id.jo: {
                undoStack.addFirst(mTreeView.getTreeModel().copyNew());
                mTreeView.addChild();
                break;
            }
            case R.id.kq: {
                redoStack.addFirst(mTreeView.getTreeModel().copyNew());
                // applyTreeModel ignores null. The undo button is enabled only while undoStack
                // reports being non-empty.
                applyTreeModel(undoStack.removeFirst());
                break;
            }
            case R.id.k6: {
                undoStack.addFirst(mTreeView.getTreeModel().copyNew());
                applyTreeModel(redoStack.removeFirst());
                break;
            }
            case R.id.k4: {
                mTreeView.resetViewPosition();
                break;
            }
            case R.id.kh: {
                // zoom's boolean result decides whether magnify stays enabled, and lessen is
                // re-enabled because a step in can always be undone by a step out.
                mIvMagnify.setEnabled(mTreeView.zoom(false));
                mIvLessen.setEnabled(true);
                break;
            }
            case R.id.kd: {
                mIvLessen.setEnabled(mTreeView.zoom(true));
                mIvMagnify.setEnabled(true);
                break;
            }
            case R.id.k2: {
                // Deletion asks for confirmation first. The snapshot is taken only when it is
                // confirmed, so cancelling leaves the undo history unchanged.
                new AlertDialog.Builder(this)
                        .setTitle("提示:")
                        .setMessage("是否确定删除当前选中节点?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                undoStack.addFirst(mTreeView.getTreeModel().copyNew());
                                mTreeView.deleteCurrentNode();
                            }
                        })
                        .create()
                        .show();
                break;
            }
            case R.id.kv: {
                // The theme dialog needs a focused node; without one, a toast is shown and nothing
                // else happens.
                NodeModel selectedNode = mTreeView.getCurrentFocusNode();
                if (selectedNode == null) {
                    ToastUtils.showShort("数据有误");
                    return;
                }
                KeyboardUtils.hideSoftInput(this);
                TreeModel currentTreeModel = mTreeView.getTreeModel();
                ThemeDialog.ThemeDialogFactory factory = new ThemeDialog.ThemeDialogFactory();
                // The dialog opens with the focused node's current theme. Both callbacks take a
                // snapshot first. One applies the theme's background color to the model and
                // refreshes a single node; the other refreshes every node. Either way the same
                // model is reapplied to redraw it and to update mFl's background.
                ThemeDialog dialog = factory.newInstance(currentTreeModel.getTheme(selectedNode), new ThemeActionCallback() {
                    @Override
                    public void onThemeApplied(final ThemeEntity themeEntity) {
                        undoStack.addFirst(currentTreeModel.copyNew());
                        currentTreeModel.setBgColor(themeEntity.getBgColor());
                        selectedNode.refreshTheme(themeEntity);
                        applyTreeModel(currentTreeModel);
                    }

                    @Override
                    public void onAllThemeApplied(ThemeEntity themeEntity) {
                        undoStack.addFirst(currentTreeModel.copyNew());
                        currentTreeModel.refreshAllTheme(themeEntity);
                        applyTreeModel(currentTreeModel);
                    }
                });
                dialog.show(getSupportFragmentManager(), "777");
                break;
            }

            case R.id.ki: {
                showMoreMenu();
                break;
            }
            default:
        }
    }

    public final void loadDataFromIntent() {
        this.entity = (MindMapEntity) getIntent().getSerializableExtra("data");
        // Without an entity the screen closes and a toast is shown; initData still goes on to
        // setReadOnlyMode afterward.
        if (this.entity == null) {
            finish();
            ToastUtils.showShort("初始化失败");
            return;
        }
        TreeModel treeModel = entity.getTreeModel();
        if (treeModel == null) {
            // An entity with no stored tree falls back to a default tree built by the entity.
            treeModel = entity.createDefaultTreeModel();
        }
        mFl.setBackgroundColor(treeModel.getBgColor());
        // Two callbacks are wired here: a focus change goes to updateToolbarState, and a node
        // click goes to onNodeClicked.
        mTreeView.initialize(treeModel, node -> {
            updateToolbarState(node);
        }, source -> {
            onNodeClicked(source);
        });
        // 缩放到适应屏幕
        mTreeView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once at the first pre-draw, when measured sizes are available. The listener
                // then removes itself, and returning false skips that frame so the next drawn
                // frame already has the fitted scale.
                scaleTreeToFit();
                mTreeView.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the listener stops keyboard callbacks while the screen is in the background;
        // onResume attaches it again.
        this.keyboardPopup.setListener(null);
        // Leaving the screen auto-saves, except in read-only mode or after the user cancelled or
        // confirmed the save dialog (type 0) that back opens.
        if (!readOnly) {
            if (!cancelled) {
                autoSave();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.keyboardPopup.setListener(this);
    }

    /**
     * Runs on the main thread from saveAndExport. It ends any node edit, then writes a JPEG of the
     * TreeView to IMAGE_DIR/<name>.jpg, for example "plan" → plan.jpg. It reports the result in a
     * dialog and asks the media scanner to index the file. The loading dialog is dismissed on both
     * the success and the failure path.
     */
    public final void saveImage(String name) {
        TreeView treeView = mTreeView;
        treeView.cancelEdit();
        String imagePath = StoragePaths.IMAGE_DIR + File.separator + name + ".jpg";
        if (!FileUtils.createFile(imagePath)) {
            ToastUtils.showShort("图片保存路径创建失败");
            dismissLoadingDialog();
            return;
        }
        boolean result = ScreenshotHelper.getInstance().saveView(treeView, new File(imagePath), false);
        showExportResult(result, imagePath);
        MediaUtils.scanFile(this, imagePath);
        dismissLoadingDialog();
    }

    /**
     * A null model is ignored. The container background is updated too, because the background
     * color is stored on the model.
     */
    public final void applyTreeModel(TreeModel<String> treeModel) {
        if (treeModel == null) {
            return;
        }
        mTreeView.setTreeModel(treeModel);
        mFl.setBackgroundColor(treeModel.getBgColor());
    }

    /**
     * Fits the tree within 80% of the screen without ever enlarging it. Example: screen 1080×2340,
     * tree 2700×1500 → scale1 = 1080×0.8/2700 = 0.32, scale2 stays 1.0, so scale = 0.32. A tree
     * smaller than the screen keeps 1.0.
     */
    public final void scaleTreeToFit() {
        float screenWidth = ScreenUtils.getScreenWidth();
        float screenHeight = ScreenUtils.getScreenHeight();
        float contentWidth = mTreeView.getMeasuredWidth();
        float contentHeight = mTreeView.getMeasuredHeight();
        float defaultScalingRatio = 1.0f;
        float scale1 = defaultScalingRatio;
        if (contentWidth > screenWidth) {
            scale1 = screenWidth * 0.8f / contentWidth;
        }
        float scale2 = defaultScalingRatio;
        if (contentHeight > screenHeight) {
            scale2 = screenHeight * 0.8f / contentHeight;
        }
        float scale = Math.min(scale1, scale2);
        // With zero duration both animators jump straight to the target scale.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mTreeView, "scaleX", mTreeView.getScaleX(), scale).setDuration(0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mTreeView, "scaleY", mTreeView.getScaleX(), scale).setDuration(0);
        final BezierInterpolator interpolator = new BezierInterpolator(0.39F, 0.13F, 0.33F, 1);
        scaleX.setInterpolator(interpolator);
        scaleY.setInterpolator(interpolator);
        scaleX.start();
        scaleY.start();
    }

    @Override
    public void onKeyboardChanged(int keyboardHeight, int inputDisplayHeight) {
        if (keyboardHeight > 0) {
            keyboardShown = true;
            float ty = -keyboardHeight;
            if (NavigationBarUtils.hasNavigationBar(this)) {
                ty -= DimenUtils.getNavigationBarHeight();
            }
            mBottom.animate().translationY(ty).setDuration(200).start();
        } else {
            keyboardShown = false;
            mBottom.animate().translationY(0).setDuration(0).start();
        }
        int displayBottom = keyboardHeight + mBottom.getHeight();
        // Moves the tree only after a recent tap whose node lies below keyboard height plus bar
        // height. Example: keyboard 800, bar 150 → displayBottom 950; node at y 1200 with height
        // 100 → translation changes by 950 − 100 − 1200 = −350.
        if (keyboardHeight > 0 && viewLocation != null && viewLocation[1] > displayBottom) {
            mTreeView.animate().translationY(mTreeView.getTranslationY() + displayBottom - clickedNodeHeight - viewLocation[1]).setDuration(500).start();
            viewLocation = null;
        }
    }

    /**
     * 统计对象的字符串形式中指定内容出现的次数
     *
     * @param obj
     * @param sMsg
     * @return -1说明传入值为空或指定内容比原始字符串长，否则为出现次数
     */
    public int countChildNodes(Object obj, String sMsg) {
        int iRet = -1;
        if (obj != null) {
            String strData = obj.toString();
            iRet = countOccurrences(strData, sMsg);
        }
        return iRet;
    }

    /**
     * 计算出现指定内容的次数
     *
     * @param strData
     * @param sMsg
     * @return
     */
    public int countOccurrences(String strData, String sMsg) {
        // Counts matches that do not overlap, because the search restarts after each whole match.
        // Example: "aaaa" with "aa" finds indices 0 and 2 → 2.
        int iLen = strData.length();
        int iLenMsg = sMsg.length();
        if (iLen < iLenMsg) {
            return -1;
        }
        int iIndex = 0;
        int iCount = 0;
        while ((iIndex = strData.indexOf(sMsg, iIndex)) != -1) {
            iIndex += iLenMsg;
            iCount++;
        }
        return iCount;
    }

    /**
     * Only the title and message depend on flag; both buttons just close the dialog.
     */
    public final void showExportResult(boolean flag, String filePath) {
        String strMsg = "导出失败，请再次试试看";
        String title = "导出失败";
        if (flag) {
            title = "导出成功";
            strMsg = "导出成功，您可以在“我的图库”查看";
        }
        new AlertDialog.Builder(this).setTitle(title).setMessage(strMsg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null).create().show();
    }

    /**
     * Main-thread steps end node editing and read the entity's name and paths. The IO task picks
     * the target file, and its result is only logged and reported as an event. The "end" log
     * prints as soon as the task is queued, before the write finishes.
     */
    public final void autoSave() {
        LogUtil.log(TAG, "autoSave-->begin");
        if (mTreeView == null) {
            return;
        }
        mTreeView.cancelEdit();
        String name = entity.getName();
        String storePath = entity.getStorePath();
        String coverPath = entity.getCoverPath();
        LogUtil.log(TAG, "autoSave-->storePath=" + storePath + ",coverPath=" + coverPath);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                String objPath = storePath;
                // The existing file is overwritten only if its path is valid, exists and lies
                // under MINDMAP_DIR; otherwise the map goes to a new file in MINDMAP_DIR named by
                // the current time in milliseconds.
                if (MindMapFileChecker.isInvalidPath(objPath)
                        || !MediaUtils.isValidPath(objPath)
                        || !FileUtils.exists(objPath)
                        || !MindMapFileChecker.isUnderDir(objPath, StoragePaths.MINDMAP_DIR)) {
                    objPath = new File(StoragePaths.MINDMAP_DIR, System.currentTimeMillis() + ".mindmap").getAbsolutePath();
                }
                String objCover = coverPath;
                // The existing cover is kept only if it exists under COVER_DIR; otherwise the map
                // is saved with no cover.
                if (MindMapFileChecker.isInvalidPath(objCover)
                        || !MediaUtils.isValidPath(objCover)
                        || !FileUtils.exists(objCover)
                        || !MindMapFileChecker.isUnderDir(objCover, StoragePaths.COVER_DIR)) {
                    objCover = null;
                }
                LogUtil.log(TAG, "autoSave-->objPath=" + objPath + ",objCover=" + objCover);
                return ImportTask.saveMindMap(name, objCover, objPath, mTreeView.getTreeModel(), entity);
            }

            @Override
            public void onSuccess(Boolean result) {
                LogUtil.log(TAG, "autoSave-->" + (result ? "保存成功" : "保存失败"));
                XMBEventUtils.onEvent("auto_save", result ? "保存成功" : "保存失败");
            }
        });
        LogUtil.log(TAG, "autoSave-->end");
    }

    // 保存思维导图并生成封面，成功后删除旧文件
    public final void saveCover(String name) {
        // Always writes a new .mindmap and a new .cover, both named by the current time in
        // milliseconds, instead of overwriting. The old files are removed only after a successful
        // save, so a failed save keeps them.
        TreeView treeView = mTreeView;
        if (treeView == null) {
            dismissLoadingDialog();
            return;
        }
        treeView.cancelEdit();
        String storePath = entity.getStorePath();
        String coverPath = entity.getCoverPath();
        final File coverFile = new File(StoragePaths.COVER_DIR, System.currentTimeMillis() + ".cover");
        // A cover that could not be written is left out, so the map never names a missing file.
        boolean bSave = ScreenshotHelper.getInstance().saveView(mTreeView, coverFile, true);
        // When the screenshot fails, the loading dialog is closed early and the save still goes
        // ahead without a cover, as the comment above describes.
        if (!bSave) {
            LogUtil.log(">>>Cover图片保存失败");
            dismissLoadingDialog();
        }

        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                File mindMapFile = new File(StoragePaths.MINDMAP_DIR, System.currentTimeMillis() + ".mindmap");
                return ImportTask.saveMindMap(name, bSave ? coverFile.getAbsolutePath() : null,
                        mindMapFile.getAbsolutePath(), mTreeView.getTreeModel(), entity);
            }

            @Override
            public void onSuccess(Boolean result) {
                dismissLoadingDialog();
                ToastUtils.showShort(result ? "保存成功" : "保存失败");
                if (result) {
                    // storePath and coverPath were captured before the task started, so these
                    // deletes remove the files the screen opened with, not the ones just written.
                    FileUtils.deleteFile(storePath);
                    FileUtils.deleteFile(coverPath);
                }
            }
        });
    }

    /**
     * Writes the image first and stops if that fails, so no map file is exported without its
     * picture. The map is then written on an IO thread with ImportTask.saveAs, which is not given
     * the entity.
     */
    public final void exportMindMap(String name) {
        TreeView treeView = mTreeView;
        if (treeView == null) {
            dismissLoadingDialog();
            return;
        }
        treeView.cancelEdit();
        String imagePath = StoragePaths.EXPORT_IMAGE_DIR;
        String imageName = null;
        // An empty name falls back to millisecond timestamps. The image and the map file each read
        // the clock separately, so their names can differ slightly.
        if (TextUtils.isEmpty(name)) {
            imageName = System.currentTimeMillis() + ".jpg";
        } else {
            imageName = name + ".jpg";
        }
        final File imageFile = new File(imagePath, imageName);
        boolean result = ScreenshotHelper.getInstance().saveView(mTreeView, imageFile, true);
        if (!result) {
            ToastUtils.showShort("图片保存失败");
            dismissLoadingDialog();
            return;
        }
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                String mindMapPath = StoragePaths.EXPORT_MINDMAP_DIR;
                String fileName = null;
                if (TextUtils.isEmpty(name)) {
                    fileName = System.currentTimeMillis() + ".mindmap";
                } else {
                    fileName = name + ".mindmap";
                }
                final File mindMapFile = new File(mindMapPath, fileName);
                return ImportTask.saveAs(name, imageFile.getAbsolutePath(),
                        mindMapFile.getAbsolutePath(), mTreeView.getTreeModel());
            }

            @Override
            public void onSuccess(Boolean result) {
                dismissLoadingDialog();
                ToastUtils.showShort(result ? "保存成功" : "保存失败");
            }
        });
    }

    @SuppressLint("DefaultLocale")
    public final void showExportDialog(final int type, final boolean finishOnExport) {
        try {
            NameInputDialog nameInputDialog = new NameInputDialog(this);
            nameInputDialog.setMode(type);
            nameInputDialog.setInputText(entity.getName());
            nameInputDialog.setCancelListener(new CancelListener() {
                @Override
                public void onCancel() {
                    // Only cancelling the save dialog suppresses auto-save; cancelling an export
                    // leaves it on.
                    if (type == 0) {
                        cancelled = true;
                    }
                }
            });
            nameInputDialog.setConfirmListener((fileName) -> {
                saveAndExport(type, finishOnExport, fileName);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, the save dialog opens with finishOnExport set so the screen closes
        // after saving. A read-only or unchanged map closes at once.
        if (!readOnly && hasUnsavedChanges()) {
            showExportDialog(0, true);
        } else {
            finish();
        }
    }

    /**
     * 检查是否有未保存的更改
     *
     * @return true表示有未保存的更改，false表示没有更改
     */
    public final boolean hasUnsavedChanges() {
        // Reads and parses the stored file on the calling thread. Any missing, empty or unparsable
        // file, a module entity, or a missing stored tree counts as changed; otherwise the result
        // rests on TreeModel.equals.
        String storePath = entity.getStorePath();
        if (TextUtils.isEmpty(storePath)) {
            return true; // 如果没有历史存储路径，说明是新文件，有更改
        }
        String json = FileIoUtil.readText(storePath);
        if (TextUtils.isEmpty(json)) {
            return true; // 如果历史文件为空，说明有更改
        }
        MindMapEntity oldEntity = JsonUtil.fromJson(json, MindMapEntity.class);
        if (oldEntity == null) {
            return true; // 如果解析失败，说明有更改
        }
        if (oldEntity.isModule()) {
            return true;
        }
        TreeModel oldTreeModel = oldEntity.getTreeModel();
        if (oldTreeModel == null) {
            return true; // 如果没有历史数据模型，说明有更改
        }
        // 比较历史数据模型和当前数据模型是否相等
        return !oldTreeModel.equals(mTreeView.getTreeModel());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is added before super.onCreate and only when VipManager.isVip() is true;
        // FLAG_SECURE blocks screenshots of the window and showing it on non-secure displays.
        if (VipManager.isVip()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Dismisses the keyboard popup and overflow menu and drops the stacks and entity.
        // keyboardPopup is assumed to have been created in initData.
        super.onDestroy();
        keyboardPopup.dismissPopup();
        KeyboardUtils.hideSoftInput(this);
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        undoStack = null;
        redoStack = null;
        entity = null;
    }

    /**
     * Inflates the menu content and binds its five items each time it is called. The PopupWindow
     * is created on first use at half the real screen width, and a second tap while it is showing
     * dismisses it. It drops down from mTop with an x offset of one full screen width.
     */
    public final void showMoreMenu() {
        @SuppressLint("InflateParams")
        View contentView = getLayoutInflater().inflate(R.layout.es, null);
        contentView.findViewById(R.id.w3).setOnClickListener(this::onSaveAsCoverClicked);
        contentView.findViewById(R.id.vc).setOnClickListener(this::onExportImageClicked);
        contentView.findViewById(R.id.vd).setOnClickListener(this::onExportMindMapClicked);
        contentView.findViewById(R.id.w4).setOnClickListener(this::onChangeCoverClicked);
        contentView.findViewById(R.id.vh).setOnClickListener(this::onHelpClicked);
        if (popupMenu == null) {
            popupMenu = new PopupWindow(contentView, ScreenUtils.getRealScreenWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupMenu.setOutsideTouchable(true);
        }
        if (popupMenu.isShowing()) {
            popupMenu.dismiss();
        } else {
            popupMenu.showAsDropDown(mTop, ScreenUtils.getRealScreenWidth(), 0);
        }
    }

    private void onSaveAsCoverClicked(View v) {
        // Saves without closing the screen unless BaseUtils.isRestricted says otherwise; the menu
        // is dismissed either way.
        if (!BaseUtils.isRestricted(getActivity())) {
            showExportDialog(0, false);
        }
        popupMenu.dismiss();
    }

    private void onExportImageClicked(View v) {
        // When VipManager.isVip() returns true, the purchase screen opens; otherwise the image
        // export dialog (type 1) is shown.
        if (VipManager.isVip()) {
            PayUtils.gotoBuyViPUI(getActivity());
        } else {
            showExportDialog(1, false);
        }
        popupMenu.dismiss();
    }

    private void onExportMindMapClicked(View v) {
        // Same gate as the image export, but it opens the map-file export dialog (type 2).
        if (VipManager.isVip()) {
            PayUtils.gotoBuyViPUI(getActivity());
        } else {
            showExportDialog(2, false);
        }
        popupMenu.dismiss();

    }

    private void onHelpClicked(View v) {
        ToastUtils.showShort("帮助");
        popupMenu.dismiss();
    }

    private void onChangeCoverClicked(View view) {
        if (VipManager.isVip()) {
            PayUtils.gotoBuyViPUI(getActivity());
        } else {
            ShareHelper.ShareBuilder builder = new ShareHelper.ShareBuilder(getActivity());
            builder.setType("image/*");
            builder.setStream(Uri.parse("file://" + entity.getCoverPath()));
            builder.build().share();
        }
        popupMenu.dismiss();
    }

    /**
     * 按类型保存或导出，finishOnExport为true时完成后关闭页面
     *
     * @param type
     * @param finishOnExport
     * @param name
     */
    private void saveAndExport(final int type, final boolean finishOnExport, final String name) {
        // Shows the loading dialog, then waits one second on the main thread before the work
        // starts; each save path dismisses that dialog itself.
        showLoadingDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Logging is wrapped in try/catch, so an analytics failure never stops the
                    // save. Example: type 1, name "plan", 12 matches gives "导出为图片##plan##结点数:12"
                    // under event "save_picture". type % 3 keeps a non-negative type within the
                    // arrays.
                    String[] sSaveAction = new String[3];
                    sSaveAction[0] = "保存";
                    sSaveAction[1] = "导出为图片";
                    sSaveAction[2] = "导出为模板文件";
                    String[] sSaveEvent = new String[3];
                    sSaveEvent[0] = "save_file";
                    sSaveEvent[1] = "save_picture";
                    sSaveEvent[2] = "save_template";
                    int iChildNodes = countChildNodes(entity, "childNodes");
                    String sMsgInfo = String.format("%s##%s##结点数:%d", sSaveAction[type % 3], name, iChildNodes);
                    LogUtil.log(TAG, "save_info-->" + sMsgInfo);
                    XMBEventUtils.onEvent(sSaveEvent[type % 3], sMsgInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (type == 0) {
                    saveCover(name);
                } else if (type == 1) {
                    // Flips toolbar visibility through mTop's tag before the screenshot is taken.
                    toggleToolbar(false);
                    saveImage(name);
                } else if (type == 2) {
                    exportMindMap(name);
                }
                if (finishOnExport) {
                    // This save writes the map, so leaving must not auto-save a second copy.
                    cancelled = true;
                    // saveCover's write runs on an IO thread, so finish can happen before that
                    // save completes.
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * The entity extra is added only when it is non-null; without it, loadDataFromIntent closes
     * the screen. A non-null bundle is passed as activity start options.
     */
    public static void start(Context context, MindMapEntity entity, Bundle bundle, boolean readOnly, boolean freeItem) {
        Intent intent = new Intent(context, MindMapEditActivity.class);
        intent.putExtra("isReadOnly", readOnly);
        intent.putExtra("isFreeItem", freeItem);
        if (entity != null) {
            intent.putExtra("data", entity);
        }
        if (bundle != null) {
            context.startActivity(intent, bundle);
        } else {
            context.startActivity(intent);
        }
    }

    public static void startForTemplate(Context context, MindMapEntity entity, Bundle bundle, boolean readOnly) {
        // Template launches are always treated as free items.
        start(context, entity, bundle, readOnly, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent gets only the touches no view consumed; these go to the same
        // GestureHelper used for the tree.
        return GestureHelper.getInstance().dispatchTouchEvent(event);
    }

    @OnClick({R.id.d6})
    public void onApplyClicked(View view) {
        Button btn_apply = (Button) view;
        String stitle = btn_apply.getText().toString();
        String content = String.format("缺少管理所有文件的权限，%s功能暂不可使用~\n\n\n\n", stitle);
        String msgTemplate = String.format("温馨提醒：%s需要管理所有文件的权限下载模板文件到本地，然后解析模板文件并加载数据，需要您授权授权管理所有文件的权限哦~", stitle);
        PermissionUtils.OnGrantedCallback callback = new PermissionUtils.OnGrantedCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (!freeItem && VipManager.isVip()) {
                    PayUtils.gotoBuyViPUI(getActivity());
                } else {
                    readOnly = false;
                    setReadOnlyMode(readOnly);
                }
            }
        };
        PermissionTransferUI.PtVO ptVO = new PermissionTransferUI.PtVO().setTitle(stitle).setImgLogoID(R.drawable.ck)
                .setiImageTintColor(R.color.ak).setContent(content).setAskMsgTemplate(msgTemplate)
                .setCancel("返回").setOk("启用");
        PermissionTransferUI.requestPermissions(getActivity(),
                ptVO, new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}, callback);
    }
}

/*
 * Robolectric tests that drive MindMapEditActivity the way a user reaches it, starting from the
 * launcher through AppDriver. A local TemplateServer runs for the whole class, and the app's
 * storage is wiped before each test. Each test opens an editor in one of three ways: through
 * openNewMap, through openListed, or from the templates grid. It then acts through helpers that
 * click, touch, answer dialogs and run the main looper. Saved files are read back as MindMapEntity
 * JSON and compared with the editor's tree through TreeModel.equals. Background saves are waited
 * for by polling with AppDriver.idleUntil. Native graphics mode lets assertLaidOutWithLines check
 * real rendered pixels.
 */
package com.caldebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.ui.PermissionTransferUI;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.valsavia.mindmap.view.MainActivityWithBottomBar;
import com.valsavia.mindmap.view.MindMapEditActivity;
import com.valsavia.mindmap.view.ModuleFragment;
import com.valsavia.mindmap.widget.treeview.NodeView;
import com.valsavia.mindmap.widget.treeview.TreeView;
import com.valsavia.mindmap.widget.treeview.entity.NodeModel;
import com.valsavia.mindmap.widget.treeview.entity.TreeModel;
import com.xvx.sdk.payment.ui.PayPageActivity;

import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import templateserver.TemplateServer;

/** The editor: a new blank map, editing, saving, exporting, template mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {

    /**
     * Started once before the first test and stopped after the last one, so every test in the
     * class shares it.
     */
    @BeforeClass
    public static void startServer() {
        TemplateServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TemplateServer.stop();
    }

    @Before
    public void clearStorage() {
        // Deleting the app's root folder means that folder counts, onlyFile and awaitOnlyMap only
        // ever see what the current test writes.
        com.blankj.utilcode.util.FileUtils.delete(AppPaths.getRootPath());
    }

    @Test
    public void newBlankMapOpensOnDefaultRootTitledFromFolderCount() throws Exception {
        // Two existing folders lead to an expected root title ending in 3, one more than the
        // folder count.
        assertTrue(new File(StoragePaths.MINDMAP_DIR, "a").mkdirs() && new File(StoragePaths.MINDMAP_DIR, "b").mkdirs());
        MindMapEditActivity editor = openNewMap().get();
        NodeModel<String> root = editor.mTreeView.getTreeModel().getRootNode();
        assertEquals("中心主题3", root.getValue());
        assertTrue(root.getChildNodes().isEmpty());
        assertSame(root, editor.mTreeView.getCurrentFocusNode());
        assertEquals(View.VISIBLE, editor.mBottom.getVisibility());
        int[] at = new int[2];
        int[] bar = new int[2];
        View rootView = editor.mTreeView.findNodeView(root);
        rootView.getLocationInWindow(at);
        editor.mTop.getLocationInWindow(bar);
        View screen = editor.getWindow().getDecorView();
        // Window coordinates: the root's view must lie below the top bar and wholly inside the
        // decor view.
        assertTrue(at[1] >= bar[1] + editor.mTop.getHeight() && at[0] >= 0
                && at[0] + rootView.getWidth() <= screen.getWidth() && at[1] + rootView.getHeight() <= screen.getHeight());
    }

    @Test
    public void editTreeWithUndoRedoZoomResetAndToolbarToggle() throws Exception {
        MindMapEditActivity editor = openNewMap().get();
        TreeView tree = editor.mTreeView;
        NodeModel<String> root = tree.getTreeModel().getRootNode();
        // A fresh map starts with all three of these buttons disabled.
        assertFalse(editor.mIvAddMore.isEnabled() || editor.mIvDelete.isEnabled() || editor.mIvReCall.isEnabled());
        click(editor, R.id.jo);
        click(editor, R.id.jo);
        click(editor, R.id.jn);
        NodeModel<String> second = root.getChildNodes().get(1);
        tap(tree, second);
        assertSame(second, tree.getCurrentFocusNode());
        assertTrue(editor.mIvAddMore.isEnabled() && editor.mIvDelete.isEnabled() && !editor.mIvAddOneLeft.isEnabled());
        // A second tap on the already focused node is expected to put its text field in focus for
        // editing.
        tap(tree, second);
        assertTrue(node(tree, second).editText.isFocused());
        node(tree, second).editText.setText("计划");
        click(editor, R.id.jm);
        click(editor, R.id.jo);
        // These are the root's children and the second child's children that the preceding clicks
        // and the text edit are expected to produce.
        assertEquals(List.of("分支主题1", "计划", "分支主题3", "分支主题4"), values(root));
        assertEquals(List.of("子主题1"), values(second));
        assertLaidOutWithLines(tree);

        tap(tree, second.getChildNodes().getFirst());
        click(editor, R.id.k2);
        // The negative answer keeps the child. The positive answer removes it, and focus moves
        // back to its parent.
        answerAlert(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, second.getChildNodes().size());
        click(editor, R.id.k2);
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        assertTrue(second.getChildNodes().isEmpty());
        assertSame(second, tree.getCurrentFocusNode());
        click(editor, R.id.jo);
        click(editor, R.id.jo);
        assertLaidOutWithLines(tree);

        // toString includes every node's text, so this snapshot lets the test compare the whole
        // tree after undo and redo.
        String edited = tree.getTreeModel().toString();
        assertFalse(editor.mIvForward.isEnabled());
        // Undo is clicked until it disables. Exactly seven clicks are expected, leaving one root
        // child.
        assertEquals(7, clickWhileEnabled(editor, editor.mIvReCall));
        assertEquals(List.of("分支主题1"), values(tree.getTreeModel().getRootNode()));
        assertEquals(7, clickWhileEnabled(editor, editor.mIvForward));
        assertEquals(edited, tree.getTreeModel().toString());
        assertTrue(editor.mIvReCall.isEnabled());

        clickWhileEnabled(editor, editor.mIvLessen);
        // Clicking until the button disables reaches the zoom limits, which are expected to be 0.2
        // and 2.5.
        assertEquals(0.2f, tree.getScaleX(), 0.001f);
        clickWhileEnabled(editor, editor.mIvMagnify);
        assertEquals(2.5f, tree.getScaleY(), 0.001f);
        // Dragging from (10, 10) to (70, 50) should move the tree by the difference, (60, 40)
        // pixels.
        touch(tree, 10, 10, 70, 50);
        assertEquals(60f, tree.getTranslationX(), 0.5f);
        assertEquals(40f, tree.getTranslationY(), 0.5f);
        click(editor, R.id.k4);
        assertEquals(0f, Math.abs(tree.getTranslationX()) + Math.abs(tree.getTranslationY()), 0f);

        touch(tree, 10, 10, 10, 10);
        // GONE is 8 and VISIBLE is 0, so the AND equals GONE only when both bars are gone. The OR
        // two lines below equals VISIBLE only when both are visible. A touch that does not move
        // should toggle the bars.
        assertEquals(View.GONE, editor.mTop.getVisibility() & editor.mBottom.getVisibility());
        touch(tree, 10, 10, 10, 10);
        assertEquals(View.VISIBLE, editor.mTop.getVisibility() | editor.mBottom.getVisibility());
    }

    @Test
    public void saveWritesMapAndCoverThatReopenEqualLeavingAutoSavesAndBackAsks() throws Exception {
        ActivityController<MindMapEditActivity> created = openNewMap();
        MindMapEditActivity editor = created.get();
        click(editor, R.id.jo);
        click(editor, R.id.js);
        // confirmName is used instead of answerName because the editor finishes. Its loading
        // dialog is waited for after the pause below.
        confirmName("周计划");
        assertTrue(editor.isFinishing());
        created.pause();
        AppDriver.idleUntil(() -> editor.loadingDialog == null);
        File map = awaitOnlyMap(StoragePaths.MINDMAP_DIR);
        File cover = onlyFile(StoragePaths.COVER_DIR);
        assertEquals(editor.mTreeView.getTreeModel(), read(map).getTreeModel());

        // Relaunches from the launcher, so the map is found again through the home list rather
        // than through the editor still in memory.
        ActivityController<MindMapEditActivity> controller = openListed(AppDriver.launchMain(), "周计划");
        MindMapEditActivity reopened = controller.get();
        assertEquals(read(map).getTreeModel(), reopened.mTreeView.getTreeModel());
        assertEquals(cover.getAbsolutePath(), reopened.entity.getCoverPath());
        assertFalse(reopened.hasUnsavedChanges());
        click(reopened, R.id.jn);
        menu(reopened, R.id.w3);
        answerName(reopened, "月计划");
        // Saving under a new name is expected to remove the old map and its cover, which leaves
        // exactly one of each.
        assertFalse(map.exists() || cover.exists());
        File saved = onlyFile(StoragePaths.MINDMAP_DIR);
        assertEquals("月计划", read(saved).getName());
        assertEquals(reopened.mTreeView.getTreeModel(), read(saved).getTreeModel());
        assertTrue(onlyFile(StoragePaths.COVER_DIR).length() > 0);

        click(reopened, R.id.jo);
        controller.pause();
        // After an edit, pausing alone should write the file. awaitSaved polls until the file's
        // tree equals the editor's.
        awaitSaved(saved, reopened.mTreeView);
        controller.resume();
        click(reopened, R.id.jo);
        click(reopened, R.id.js);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否保存文件", ((TextView) ask.findViewById(R.id.aau)).getText().toString());
        // Leaving with unsaved changes raises this dialog. Its d8 button lets the editor finish,
        // and the final pause is expected to store the third root child.
        ask.findViewById(R.id.d8).performClick();
        assertTrue(reopened.isFinishing());
        controller.pause();
        AppDriver.idle();
        assertEquals(3, read(saved).getTreeModel().getRootNode().getChildNodes().size());
    }

    @Test
    public void aCoverThatCannotBeWrittenIsLeftOutOfTheSavedMap() throws Exception {
        MindMapEditActivity editor = openNewMap().get();
        // COVER_DIR is created through createFile before saving. The saved map must then carry an
        // empty cover path.
        assertTrue(FileUtils.createFile(StoragePaths.COVER_DIR));
        menu(editor, R.id.w3);
        answerName(editor, "周计划");
        assertEquals("", read(awaitOnlyMap(StoragePaths.MINDMAP_DIR)).getCoverPath());
    }

    @Test
    public void autoSaveLeavesAnInstalledTemplateAloneAndKeepsToOneNewMapFile() throws Exception {
        MindMapEntity template = new MindMapEntity("模板", "", true);
        template.setTreeModel(new TreeModel<>(new NodeModel<>("模板")));
        File installed = new File(StoragePaths.STORE_DIR, "模板.mindmap");
        assertTrue(FileIoUtil.writeString(installed, JsonUtil.toJson(template)));
        // The installed template's exact text is kept so the test can show later that no save
        // touched it.
        String original = FileIoUtil.readString(installed, "UTF-8");

        ActivityController<MindMapEditActivity> controller = openListed(AppDriver.launchMain(), "模板");
        MindMapEditActivity editor = controller.get();
        click(editor, R.id.jo);
        controller.pause();
        File map = awaitOnlyMap(StoragePaths.MINDMAP_DIR);
        controller.resume();
        click(editor, R.id.jn);
        controller.pause();
        awaitSaved(map, editor.mTreeView);
        // The second save is expected to overwrite the same file, not to add a second map.
        assertEquals(map, onlyFile(StoragePaths.MINDMAP_DIR));
        assertEquals(original, FileIoUtil.readString(installed, "UTF-8"));
        controller.resume();
        // Once everything is saved, js finishes the editor without a dialog.
        click(editor, R.id.js);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void exportsOpenThePurchasePageUntilPaidThenWriteImageAndMindmapFiles() throws Exception {
        MindMapEditActivity editor = openNewMap().get();
        click(editor, R.id.jo);
        // While unpaid, each of these three menu items is expected to open PayPageActivity instead
        // of exporting.
        for (int item : new int[] {R.id.vc, R.id.vd, R.id.w4}) {
            menu(editor, item);
            assertEquals(PayPageActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        }
        // commit writes synchronously, so the purchase flag is already visible to the next menu
        // click.
        RuntimeEnvironment.getApplication().getSharedPreferences("xvx_payment", Context.MODE_PRIVATE)
                .edit().putBoolean("purchased", true).commit();

        menu(editor, R.id.vc);
        Dialog named = ShadowDialog.getLatestDialog();
        assertEquals("导出为图片", ((TextView) named.findViewById(R.id.aau)).getText().toString());
        assertEquals("请输入图片名", ((TextView) named.findViewById(R.id.gt)).getHint().toString());
        answerName(editor, "导图图片");
        assertTrue(new File(StoragePaths.IMAGE_PATH, "导图图片.jpg").length() > 0);
        assertEquals("导出成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        menu(editor, R.id.vd);
        answerName(editor, "导图源");
        // A mindmap export writes both a .mindmap file and a .jpg with the same name, each into
        // its own export folder.
        assertEquals(editor.mTreeView.getTreeModel(), read(new File(StoragePaths.EXPORT_MINDMAP_DIR, "导图源.mindmap")).getTreeModel());
        assertTrue(new File(StoragePaths.EXPORT_IMAGE_DIR, "导图源.jpg").length() > 0);

        menu(editor, R.id.w3);
        answerName(editor, "封面");
        menu(editor, R.id.w4);
        // The started intent wraps the send intent in EXTRA_INTENT. The wrapped intent's stream
        // must be the single cover file as a file URI.
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("file://" + onlyFile(StoragePaths.COVER_DIR)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        menu(editor, R.id.vh);
        assertEquals("帮助", AppDriver.latestToastText());
    }

    @Test
    public void templateOpensReadOnlyAndUseThisTemplateMeetsThePurchasePageUntilPaid() throws Exception {
        MainActivityWithBottomBar main = AppDriver.launchMain();
        ((AnimatedBottomBar) main.findViewById(R.id.cg)).selectTabAt(1, false);
        // Polls up to 100 times, advancing the looper 100 ms each time, until the templates page
        // lists its grid.
        for (int i = 0; i < 100 && templateGrid(main) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        templateGrid(main).getChildAt(0).performClick();
        ActivityController<MindMapEditActivity> controller = follow(main);
        MindMapEditActivity editor = controller.get();
        TreeView tree = editor.mTreeView;
        NodeModel<String> child = tree.getTreeModel().getRootNode().getChildNodes().getFirst();
        // A template opens read-only: the apply button is shown and the bottom bar is hidden.
        assertFalse(editor.getIntent().getBooleanExtra("isFreeItem", true));
        assertEquals("使用该模板（VIP）", editor.btn_apply.getText().toString());
        assertEquals(View.VISIBLE, editor.btn_apply.getVisibility());
        assertEquals(View.GONE, editor.mBottom.getVisibility());
        touch(node(tree, child).editText, 5, 5, 5, 5);
        touch(tree, 10, 10, 10, 10);
        // In read-only mode, touching a node and then empty space leaves focus on the root and
        // keeps the bar hidden.
        assertSame(tree.getTreeModel().getRootNode(), tree.getCurrentFocusNode());
        assertEquals(View.GONE, editor.mBottom.getVisibility());
        controller.pause().resume();
        AppDriver.idle();
        // Pausing and resuming a read-only template writes no map.
        assertFalse(new File(StoragePaths.MINDMAP_DIR).exists());

        Application app = RuntimeEnvironment.getApplication();
        // Resets the all-files-access app op to its default, so that applying goes through the
        // permission flow checked below.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        editor.btn_apply.performClick();
        assertTrue(editor.readOnly);
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        PermissionTransferUI transfer = Robolectric.buildActivity(PermissionTransferUI.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        // PermissionTransferUI is expected to open the all-files-access settings screen and wait
        // for its result.
        Intent settings = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        AppDriver.grantAllFilesAccess();
        shadowOf(transfer).receiveResult(settings, Activity.RESULT_OK, null);
        AppDriver.idle();
        // Even with access granted, an unpaid apply reaches the pay page and the editor stays
        // read-only.
        assertEquals(PayPageActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.readOnly);
        assertEquals(View.VISIBLE, editor.btn_apply.getVisibility());

        app.getSharedPreferences("xvx_payment", Context.MODE_PRIVATE).edit().putBoolean("purchased", true).commit();
        editor.btn_apply.performClick();
        AppDriver.idle();
        // After the purchase, applying leaves read-only mode, hides the apply button, shows the
        // bottom bar and lets nodes take focus.
        assertFalse(editor.readOnly);
        assertEquals(View.GONE, editor.btn_apply.getVisibility());
        assertEquals(View.VISIBLE, editor.mBottom.getVisibility());
        touch(node(tree, child).editText, 5, 5, 5, 5);
        assertSame(child, tree.getCurrentFocusNode());
        click(editor, R.id.jo);
        controller.pause();
        // The first edit after applying is expected to save a new map whose tree equals the
        // editor's.
        assertEquals(tree.getTreeModel(), read(awaitOnlyMap(StoragePaths.MINDMAP_DIR)).getTreeModel());
    }

    /** The home tab's + button and its first choice. */
    private static ActivityController<MindMapEditActivity> openNewMap() throws Exception {
        MainActivityWithBottomBar main = AppDriver.launchMain();
        AppDriver.grantAllFilesAccess();
        main.currentFragment.getView().findViewById(R.id.dd).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so one is built from the dialog's adapter for
        // position 0.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        return follow(main);
    }

    /** The home list's row of the named map, tapped. */
    private static ActivityController<MindMapEditActivity> openListed(MainActivityWithBottomBar main, String name) throws Exception {
        RecyclerView list = main.currentFragment.getView().findViewById(R.id.q7);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The home list may fill in later from background work, so the test waits until a row with
        // the name appears.
        AppDriver.idleUntil(() -> rows.stream().anyMatch(row -> name.equals(((MindMapEntity) row).getName())));
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(((MindMapEntity) rows.get(i)).getName())) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        return follow(main);
    }

    /** The grid of the shown templates page, once it lists templates. */
    private static RecyclerView templateGrid(MainActivityWithBottomBar main) {
        // Returns null until the templates page is attached and its grid holds more than one child
        // view, so callers poll.
        if (!main.fragments[1].isAdded()) {
            return null;
        }
        for (Fragment page : main.fragments[1].getChildFragmentManager().getFragments()) {
            if (page instanceof ModuleFragment && page.isResumed() && ((ModuleFragment) page).recyclerView.getChildCount() > 1) {
                return ((ModuleFragment) page).recyclerView;
            }
        }
        return null;
    }

    private static ActivityController<MindMapEditActivity> follow(Activity from) {
        // The editor is built from the very intent that was started, so every extra the caller set
        // reaches it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MindMapEditActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MindMapEditActivity> controller = Robolectric.buildActivity(MindMapEditActivity.class, next).setup();
        AppDriver.idle();
        return controller;
    }

    private static void click(MindMapEditActivity editor, int id) {
        editor.findViewById(id).performClick();
        // Running tasks due within 600 ms lets delayed work after the click finish. It also lets
        // ButterKnife's debouncer re-enable before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static int clickWhileEnabled(MindMapEditActivity editor, View button) {
        int clicks = 0;
        // The cap of 20 ends the loop if the button never disables. The returned count tells the
        // caller how many clicks it took.
        for (; button.isEnabled() && clicks < 20; clicks++) {
            click(editor, button.getId());
        }
        return clicks;
    }

    private static void answerAlert(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppDriver.idle();
    }

    private static void menu(MindMapEditActivity editor, int item) {
        // ki opens the popup menu, and the item is then looked up inside that popup's content
        // view.
        click(editor, R.id.ki);
        editor.popupMenu.getContentView().findViewById(item).performClick();
        AppDriver.idle();
    }

    /** Types the name, confirms, and waits until the editor's delayed work is done. */
    private static void answerName(MindMapEditActivity editor, String name) throws InterruptedException {
        confirmName(name);
        AppDriver.idleUntil(() -> editor.loadingDialog == null);
    }

    private static void confirmName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.gt)).setText(name);
        dialog.findViewById(R.id.da).performClick();
        // Runs tasks due within 1100 ms. answerName additionally waits for the loading dialog to
        // clear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private static File onlyFile(String dir) {
        File[] files = new File(dir).listFiles(File::isFile);
        assertEquals(1, files.length);
        return files[0];
    }

    /** The folder's only file, once a background save has written it whole. */
    private static File awaitOnlyMap(String dir) throws InterruptedException {
        AppDriver.idleUntil(() -> {
            File[] files = new File(dir).listFiles(File::isFile);
            return files != null && files.length == 1 && read(files[0]) != null;
        });
        return onlyFile(dir);
    }

    /** Waits for a background save to hold the tree; the file is read once a try, as it may be mid-write. */
    private static void awaitSaved(File file, TreeView tree) throws InterruptedException {
        AppDriver.idleUntil(() -> {
            MindMapEntity saved = read(file);
            return saved != null && saved.getTreeModel().equals(tree.getTreeModel());
        });
    }

    private static MindMapEntity read(File file) {
        return JsonUtil.fromJson(FileIoUtil.readString(file, "UTF-8"), MindMapEntity.class);
    }

    private static NodeView node(TreeView tree, NodeModel<String> model) {
        return (NodeView) tree.findNodeView(model);
    }

    private static void tap(TreeView tree, NodeModel<String> model) {
        node(tree, model).editText.performClick();
        AppDriver.idle();
    }

    private static void touch(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // One down, two moves (the midpoint and the end) and one up, all with the same timestamp.
        // Equal start and end points make this a tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
        AppDriver.idle();
    }

    private static List<String> values(NodeModel<String> parent) {
        List<String> values = new ArrayList<>();
        parent.getChildNodes().forEach(child -> values.add(child.getValue()));
        return values;
    }

    /** Each child beside its parent on its side with a grey line in the gap; no two nodes overlap. */
    static void assertLaidOutWithLines(TreeView tree) {
        AppDriver.idle();
        // Renders the whole tree into a bitmap. This needs native graphics mode to produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(tree.getWidth(), tree.getHeight(), Bitmap.Config.ARGB_8888);
        tree.draw(new Canvas(bitmap));
        List<View> views = new ArrayList<>();
        for (int i = 0; i < tree.getChildCount(); i++) {
            if (tree.getChildAt(i) instanceof NodeView) {
                views.add(tree.getChildAt(i));
            }
        }
        for (View view : views) {
            NodeModel<String> node = ((NodeView) view).getTreeNode();
            NodeModel<String> parent = node.getParentNode(tree.getTreeModel().getRootNode());
            if (parent != null) {
                View p = tree.findNodeView(parent);
                // Orientation 117 puts a node on its parent's left, the same test TreeModel.isLeft
                // uses.
                boolean left = node.getOrientation() == 117;
                int gapLeft = left ? view.getRight() : p.getRight();
                // The gap runs between the facing edges: for a left child from the child's right
                // to the parent's left, and for a right child from the parent's right to the
                // child's left.
                int gapRight = left ? p.getLeft() : view.getLeft();
                int top = Math.min(view.getTop(), p.getTop());
                // The gap must be wider than 12 px. The pixel search skips 6 px at each side and
                // covers the vertical span of both nodes.
                assertTrue("line to " + node.getValue(), gapRight - gapLeft > 12
                        && hasGrey(bitmap, gapLeft + 6, top, gapRight - 6, Math.max(view.getBottom(), p.getBottom())));
            }
            for (View other : views) {
                // Strict comparisons, so nodes whose edges only touch do not count as overlapping.
                assertFalse(node.getValue() + " overlaps", view != other && view.getLeft() < other.getRight()
                        && other.getLeft() < view.getRight() && view.getTop() < other.getBottom() && other.getTop() < view.getBottom());
            }
        }
    }

    private static boolean hasGrey(Bitmap bitmap, int left, int top, int right, int bottom) {
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                int c = bitmap.getPixel(x, y);
                // Any pixel that is not fully transparent and has equal red, green and blue values
                // counts.
                if (Color.alpha(c) > 0 && Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c)) {
                    return true;
                }
            }
        }
        return false;
    }
}

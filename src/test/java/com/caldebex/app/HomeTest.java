/*
 * Drives the home screen of the mind-map app end to end under Robolectric with native graphics.
 * Each test starts from cleared storage, lays out map files, cover PNGs and download folders on
 * disk, launches the main activity through AppDriver, then reads the list adapter, dialogs, toasts
 * and started intents to see what the app did. The helpers build a small two-node map and either
 * write it as plain JSON or save it through ImportTask with a cover. Other helpers find list rows,
 * menu items and picker widgets by walking views. Loading, cover decoding and imports finish
 * later, so the tests wait with AppDriver.idleUntil polling rather than a single idle.
 */
package com.caldebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.valsavia.mindmap.view.MainActivityWithBottomBar;
import com.valsavia.mindmap.widget.treeview.entity.NodeModel;
import com.valsavia.mindmap.widget.treeview.entity.TreeModel;

import me.rosuh.filepicker.FilePickerActivity;
import me.rosuh.filepicker.bean.FileItemBeanImpl;
import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The home list, import from the picker and from other apps, the more dialog; the file rules under them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    /**
     * The failure dialog's message must equal this text after a picked file turns out not to be a
     * readable map.
     */
    private static final String FAILED = "导图源文件导入失败，请核查源文件是否合法";

    @Before
    public void emptyStorage() {
        // Runs before every test so that files left by an earlier test cannot change list counts,
        // ordering or folder sizes checked below.
        FileUtils.deleteFile(AppPaths.getRootPath());
    }

    @Test
    public void homeListShowsSavedMapsWithNameDateAndCover() throws Exception {
        // The two saved maps are stamped 10_000_000_000 ms (about 115.7 days) apart, so the
        // newest-first order is fixed. The older file is kept so its date text can be checked.
        File older = saveMap("Plan", 1_700_000_000_000L);
        saveMap("Trip", 1_710_000_000_000L);
        // This file sits in the store folder with an unrelated extension and the newest stamp of
        // all, and it is expected first in the list. The notes.txt below holds valid map JSON in
        // the map folder but must not appear.
        assertTrue(writeMapFile(new File(StoragePaths.STORE_DIR, "tpl.xxx"), "Template").setLastModified(1_720_000_000_000L));
        // Unparseable, empty and tree-less map files are each expected to be dropped from the list
        // rather than shown, which the count of three confirms.
        write(new File(StoragePaths.MINDMAP_DIR, "broken.mindmap"), "not json");
        write(new File(StoragePaths.MINDMAP_DIR, "empty.mindmap"), "");
        write(new File(StoragePaths.MINDMAP_DIR, "notree.mindmap"), "{\"name\":\"NoTree\"}");
        writeMapFile(new File(StoragePaths.MINDMAP_DIR, "notes.txt"), "Text");
        AppDriver.grantAllFilesAccess();
        MainActivityWithBottomBar main = AppDriver.launchMain();
        // The list fills after launch, so this waits for exactly the three valid maps before the
        // ordering is pinned.
        AppDriver.idleUntil(() -> names(main).size() == 3);

        assertEquals(Arrays.asList("Template", "Trip", "Plan"), names(main));
        assertEquals(View.GONE, main.findViewById(R.id.vs).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.gb).getVisibility());
        View row = row(main, "Plan");
        assertEquals("Plan", ((TextView) row.findViewById(R.id.vo)).getText().toString());
        // The date cell must show the file's last-modified time with pattern yyyy.MM.dd HH:mm:ss
        // in the default locale and zone, e.g. the 1_700_000_000_000 ms stamp set by saveMap.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(new Date(older.lastModified())),
                ((TextView) row.findViewById(R.id.v9)).getText().toString());
        ImageView cover = row.findViewById(R.id.k1);
        // The cover is set after the row binds, so the test waits for a BitmapDrawable. The centre
        // pixel being Color.BLUE shows the image decoded from the saved 40x30 blue PNG.
        AppDriver.idleUntil(() -> cover.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void homeShowsEmptyViewWhenThereAreNoMaps() throws Exception {
        AppDriver.grantAllFilesAccess();
        MainActivityWithBottomBar main = AppDriver.launchMain();
        // With nothing on disk the list must stay empty while gb turns visible; the wait avoids
        // reading it before the load finishes.
        AppDriver.idleUntil(() -> main.findViewById(R.id.gb).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, main.findViewById(R.id.gb).getVisibility());
        assertEquals(0, names(main).size());
    }

    @Test
    public void grantingAccessFromBannerInstallsBundledTemplatesOnceAndReloads() throws Exception {
        // Resets the all-files-access app-op to its default mode, so the activity launches without
        // that access.
        withoutAllFilesAccess();
        MainActivityWithBottomBar main = AppDriver.launchMain();
        View banner = main.findViewById(R.id.vs);
        assertEquals(View.VISIBLE, banner.getVisibility());

        banner.performClick();
        // Robolectric only records started activities, so the explainer activity is built by hand
        // from the recorded intent's class name.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        Intent explainer = shadowOf(main).getNextStartedActivity();
        Activity permission = Robolectric.buildActivity(
                Class.forName(explainer.getComponent().getClassName()).asSubclass(Activity.class), explainer).setup().get();
        // Access is granted before a cancelled result is delivered, so the reload must follow the
        // actual access state rather than the result code.
        ShadowActivity.IntentForResult settings = shadowOf(permission).getNextStartedActivityForResult();
        AppDriver.grantAllFilesAccess();
        shadowOf(permission).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // After access is given, exactly two bundled templates must land in the store folder with
        // one cover each, while the module folder stays empty.
        AppDriver.idleUntil(() -> names(main).size() == 2);

        assertEquals(Arrays.asList("商业计划", "学习笔记"), sorted(names(main)));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(2, FileUtils.listFiles(StoragePaths.STORE_DIR, null).size());
        assertEquals(2, FileUtils.listFiles(StoragePaths.COVER_DIR, null).size());
        assertTrue(FileUtils.listFiles(StoragePaths.MODULE_DIR, null).isEmpty());

        // One installed template is deleted and the view is clicked again. No new dialog and a
        // store count still at one show the templates are installed only once.
        assertTrue(FileUtils.listFiles(StoragePaths.STORE_DIR, null).get(0).delete());
        int dialogs = ShadowDialog.getShownDialogs().size();
        banner.performClick();
        AppDriver.idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(1, FileUtils.listFiles(StoragePaths.STORE_DIR, null).size());
    }

    @Test
    public void importFromPickerCopiesMindmapIntoMapFolderAndUnreadableFileFails() throws Exception {
        // The picked map is placed in Download under external storage, next to a notes.txt that
        // the picker must not offer, since choose returns the offered names.
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        File picked = writeMapFile(new File(downloads, "shared.mindmap"), "Shared");
        write(new File(downloads, "notes.txt"), "not a map");
        AppDriver.grantAllFilesAccess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        MainActivityWithBottomBar main = AppDriver.launchMain();

        ShadowActivity.IntentForResult pick = openImport(main);
        // The picker must be started for a result with request code 2001.
        assertEquals(2001, pick.requestCode);
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        assertEquals(Arrays.asList("shared.mindmap"), choose(picker, "Download", "shared.mindmap"));
        assertTrue(picker.isFinishing());
        int toasts = ShadowToast.shownToastCount();
        // The picker's result is handed back manually. Success is reported by toast, but the list
        // only shows the copy after reloadHome switches tabs away and back.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("导图源文件导入成功", awaitToast(toasts));
        reloadHome(main);
        AppDriver.idleUntil(() -> names(main).contains("Shared"));

        assertEquals(Arrays.asList("Shared"), names(main));
        List<File> copies = FileUtils.listFiles(StoragePaths.MINDMAP_DIR, null);
        assertEquals(1, copies.size());
        // The copy in the map folder stores its own path as its store path, and the picked source
        // is left in place.
        assertEquals(copies.get(0).getPath(), JsonUtil.fromJson(FileIoUtil.readFile(copies.get(0)), MindMapEntity.class).getStorePath());
        assertTrue(picked.exists());

        // The source is overwritten with non-JSON and imported again with no data intent. The
        // failure dialog must appear and the map folder must still hold only the first copy.
        write(picked, "this is not a mind map");
        pick = openImport(main);
        picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        choose(picker, "Download", "shared.mindmap");
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), null);
        assertEquals(FAILED, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, FileUtils.listFiles(StoragePaths.MINDMAP_DIR, null).size());
    }

    @Test
    public void viewAndSendIntentsFromOtherAppsImportTheMindmap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver.grantAllFilesAccess();
        Uri viewed = Uri.parse("content://com.other.files/docs/viewed.mindmap");
        String json = JsonUtil.toJson(map("Viewed"));
        // The shadow content resolver returns the serialized Viewed map whenever the content Uri
        // is opened.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(viewed,
                () -> new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        File sent = writeMapFile(new File(Environment.getExternalStorageDirectory(), "Download/sent.mindmap"), "Sent");

        // A VIEW with a content Uri and a SEND with a file Uri in EXTRA_STREAM must each resolve
        // to the main activity and import on launch. The second launch lists both maps because the
        // first copy is still on disk.
        MainActivityWithBottomBar viewer = openWith(new Intent(Intent.ACTION_VIEW).setDataAndType(viewed, "application/octet-stream"));
        AppDriver.idleUntil(() -> names(viewer).size() == 1);
        assertEquals(Arrays.asList("Viewed"), names(viewer));

        MainActivityWithBottomBar sender = openWith(new Intent(Intent.ACTION_SEND).setType("*/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sent)));
        AppDriver.idleUntil(() -> names(sender).size() == 2);
        assertEquals(Arrays.asList("Sent", "Viewed"), sorted(names(sender)));
        assertEquals(2, FileUtils.listFiles(StoragePaths.MINDMAP_DIR, null).size());
        assertTrue(sent.exists());
    }

    @Test
    public void moreDialogRenamesExportsCopiesDeletesAndDeletesAll() throws Exception {
        File plan = saveMap("Plan", 1_700_000_000_000L);
        AppDriver.grantAllFilesAccess();
        MainActivityWithBottomBar main = AppDriver.launchMain();
        AppDriver.idleUntil(() -> names(main).size() == 1);

        // Menu indexes as used here: 0 rename, 1 copy, 2 export, 3 delete, 4 delete all. The same
        // list opens from the ki button and from a long press on the row.
        more(main, "Plan", 1);
        AppDriver.idleUntil(() -> names(main).size() == 2);
        longPress(main, "Plan", 1);
        AppDriver.idleUntil(() -> names(main).size() == 3);
        // Copies are numbered from the base name: copying Plan twice gives Plan(1) then Plan(2).
        // Each copy keeps the root value "Plan root" and points to its own existing cover, while
        // Plan.png remains.
        assertEquals(Arrays.asList("Plan", "Plan(1)", "Plan(2)"), sorted(names(main)));
        MindMapEntity copy = JsonUtil.fromJson(FileIoUtil.readText(StoragePaths.MINDMAP_DIR + "/Plan(2).mindmap"), MindMapEntity.class);
        assertEquals("Plan(2)", copy.getName());
        assertEquals("Plan root", copy.getTreeModel().getRootNode().getValue());
        assertTrue(new File(StoragePaths.COVER_DIR, "Plan.png").exists());
        assertTrue(new File(copy.getCoverPath()).exists());

        longPress(main, "Plan", 0);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText input = rename.findViewById(R.id.gt);
        assertEquals("Plan", input.getText().toString());
        // A whitespace-only name is rejected: the dialog stays open and a toast asks for a name.
        input.setText("  ");
        rename.findViewById(R.id.da).performClick();
        assertTrue(rename.isShowing());
        assertEquals("请输入项目名", AppDriver.latestToastText());
        input.setText("Roadmap");
        int toasts = ShadowToast.shownToastCount();
        rename.findViewById(R.id.da).performClick();
        assertEquals("修改成功", awaitToast(toasts));
        // Renaming rewrites the name inside the same file, which keeps the path Plan.mindmap. The
        // export step below relies on that path.
        assertEquals("Roadmap", JsonUtil.fromJson(FileIoUtil.readFile(plan), MindMapEntity.class).getName());

        more(main, "Roadmap", 2);
        // Export starts a chooser whose EXTRA_INTENT is a SEND carrying the file Uri of the
        // renamed map's unchanged path.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(plan), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Deleting one map needs the confirm dialog's positive button; only Plan(1)'s file
        // disappears.
        more(main, "Plan(1)", 3);
        confirm();
        AppDriver.idleUntil(() -> names(main).size() == 2);
        assertFalse(new File(StoragePaths.MINDMAP_DIR, "Plan(1).mindmap").exists());
        assertEquals(Arrays.asList("Plan(2)", "Roadmap"), sorted(names(main)));

        // Delete all removes the map folder itself, not just its files, and the list then shows
        // gb.
        more(main, "Roadmap", 4);
        confirm();
        AppDriver.idleUntil(() -> names(main).isEmpty());
        assertFalse(new File(StoragePaths.MINDMAP_DIR).exists());
        assertEquals(View.VISIBLE, main.findViewById(R.id.gb).getVisibility());
    }

    @Test
    public void archiveExtractorUnpacksFoldersAndSkipsEntriesLeavingTheTarget() throws IOException {
        File dir = new File(AppPaths.getRootPath(), "zip");
        File zip = new File(dir, "t.zip");
        assertTrue(dir.mkdirs());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The archive holds a folder entry, two files inside it and one entry whose name
            // climbs above the destination. Each entry's content is its own name, so extracted
            // files can be matched to entries.
            for (String name : new String[]{"t/", "t/map.mindmap", "t/cover.jpg", "../escape.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File dest = new File(dir, "t");
        // Extracting into a folder named t nests the archive's t/ inside it. Only regular files
        // are returned, in archive order, and ../escape.txt must not be written into dir, one
        // level above dest.
        List<File> files = ArchiveExtractor.extract(zip, dest);

        assertEquals(Arrays.asList(new File(dest, "t/map.mindmap"), new File(dest, "t/cover.jpg")), files);
        assertEquals("t/map.mindmap", FileIoUtil.readFile(files.get(0)));
        assertFalse(new File(dir, "escape.txt").exists());
    }

    // ---- helpers ----

    private static void withoutAllFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
    }

    /**
     * The root value is the name plus " root", with one child, e.g. Plan gives "Plan root", which
     * the copy test reads back.
     */
    private static MindMapEntity map(String name) {
        MindMapEntity entity = new MindMapEntity(name, "", false);
        NodeModel<String> root = new NodeModel<>(name + " root");
        TreeModel<String> tree = new TreeModel<>(root);
        tree.addNode(root, new NodeModel<>("child"));
        entity.setTreeModel(tree);
        return entity;
    }

    /**
     * Writes the map as bare JSON with no cover, for files the app should import or list as they
     * are.
     */
    private static File writeMapFile(File file, String name) {
        write(file, JsonUtil.toJson(map(name)));
        return file;
    }

    /**
     * Saves through the app's own ImportTask.saveMindMap with a blue PNG cover and then back-dates
     * the file. The stamp is set after saving so that the save's own write does not replace it.
     */
    private static File saveMap(String name, long time) throws IOException {
        File cover = new File(StoragePaths.COVER_DIR, name + ".png");
        assertTrue(FileUtils.makeDirs(cover));
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(cover)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File file = new File(StoragePaths.MINDMAP_DIR, name + ".mindmap");
        MindMapEntity entity = map(name);
        assertTrue(ImportTask.saveMindMap(name, cover.getPath(), file.getPath(), entity.getTreeModel(), entity));
        assertTrue(file.setLastModified(time));
        return file;
    }

    private static void write(File file, String text) {
        assertTrue(FileIoUtil.writeString(file, text));
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Activity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.q7);
        for (MindMapEntity entity : ((BaseQuickAdapter<MindMapEntity, ?>) list.getAdapter()).getData()) {
            names.add(entity.getName());
        }
        return names;
    }

    private static List<String> sorted(List<String> names) {
        // A null comparator sorts in natural String order, in place, and the same list is
        // returned. It is used where load order is not fixed.
        names.sort(null);
        return names;
    }

    private static void reloadHome(MainActivityWithBottomBar main) {
        AnimatedBottomBar bar = main.findViewById(R.id.cg);
        // Tab 3 and then tab 0 are selected without animation, idling after each. The tests call
        // this after an import so the home list shows new files.
        bar.selectTabAt(3, false);
        AppDriver.idle();
        bar.selectTabAt(0, false);
        AppDriver.idle();
    }

    private static View row(Activity main, String name) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.q7);
        // A reload may reorder the list (newest first) after the data changed, so look the row up until it shows the name.
        AppDriver.idleUntil(() -> shownRow(list, names(main).indexOf(name), name) != null);
        // The lookup is repeated after the wait because positions can shift between calls.
        return shownRow(list, names(main).indexOf(name), name);
    }

    /**
     * Returns null while no holder is bound at that position or it shows another name. An absent
     * name gives index -1, which finds no holder and keeps the wait going.
     */
    private static View shownRow(RecyclerView list, int position, String name) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder != null && name.equals(((TextView) holder.itemView.findViewById(R.id.vo)).getText().toString())
                ? holder.itemView : null;
    }

    private static void more(Activity main, String name, int choice) throws InterruptedException {
        // The ki view inside the row opens the same item dialog that a long press opens.
        row(main, name).findViewById(R.id.ki).performClick();
        pickItem(name, choice);
    }

    private static void longPress(Activity main, String name, int choice) throws InterruptedException {
        assertTrue(row(main, name).performLongClick());
        pickItem(name, choice);
    }

    /**
     * Checking that the title equals the map name makes a stale dialog from an earlier step fail
     * here rather than act on the wrong map.
     */
    private static void pickItem(String title, int choice) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        ListView items = dialog.getListView();
        shadowOf(items).performItemClick(choice);
        AppDriver.idle();
    }

    private static String awaitToast(int shownBefore) throws InterruptedException {
        // Comparing with the count taken earlier keeps an older toast with the same text from
        // satisfying the wait.
        AppDriver.idleUntil(() -> ShadowToast.shownToastCount() > shownBefore);
        return AppDriver.latestToastText();
    }

    private static MainActivityWithBottomBar openWith(Intent intent) throws Exception {
        // First asserts that the manifest routes this intent to the main activity, then launches
        // with it and waits for the success toast before reloading the list.
        assertEquals(MainActivityWithBottomBar.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        int toasts = ShadowToast.shownToastCount();
        MainActivityWithBottomBar main = Robolectric.buildActivity(MainActivityWithBottomBar.class, intent).setup().get();
        assertEquals("导图源文件导入成功", awaitToast(toasts));
        reloadHome(main);
        return main;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    private static ShadowActivity.IntentForResult openImport(Activity main) {
        // The dd view opens a dialog whose item at index 1 starts the file picker for a result,
        // which is returned for the caller to build.
        main.findViewById(R.id.dd).performClick();
        AppDriver.idle();
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(create.getListView()).performItemClick(1);
        AppDriver.idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Steps into the folder, checks the file and presses OK; returns the files the folder offers. */
    private static List<String> choose(FilePickerActivity picker, String folder, String file) {
        // The picker's first ListView found depth-first is clicked twice, first on the folder and
        // then on the file after the list refills. The first Button found confirms the choice.
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        shadowOf(list).performItemClick(offered(list).indexOf(folder));
        List<String> offered = offered(list);
        shadowOf(list).performItemClick(offered.indexOf(file));
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        return offered;
    }

    /**
     * Reads file names from the adapter's items, which must all be FileItemBeanImpl, in list
     * order.
     */
    private static List<String> offered(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((FileItemBeanImpl) list.getAdapter().getItem(i)).getFileName());
        }
        return names;
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null if none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

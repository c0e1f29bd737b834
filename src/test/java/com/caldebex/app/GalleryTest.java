/*
 * Robolectric tests for the image gallery, both as the bottom bar's tab at index 2 and as
 * ImageListShowActivity opened with a folder in its "path" extra. Each test fills a folder with
 * images and other files, and their modification times set the expected order. driveList then runs
 * one shared script over whichever host it is given: tap to view, long-press menu entries for
 * view, share, HD share and delete, and the dismissible hint. Paid state is a shared-preferences
 * flag that setPaid flips. The export test turns that flag on only around the export.
 */
package com.caldebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavia.mindmap.view.ImageListShowActivity;
import com.valsavia.mindmap.view.ImageListShowFragment;
import com.valsavia.mindmap.view.MainActivityWithBottomBar;
import com.valsavia.mindmap.view.MindMapEditActivity;
import com.xvx.sdk.payment.ui.PayPageActivity;

import nl.joery.animatedbottombar.AnimatedBottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gallery tab and ImageListShowActivity: listing, viewing, sharing and deleting images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryTest {

    /**
     * These bytes are written verbatim as wave.gif. The file appears among the expected names, and
     * shownNames requires a loaded thumbnail for it.
     */
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, 0, 0, 0, 0, 0, 0x21, (byte) 0xf9, 4, 0, 0, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0,
            2, 2, 0x44, 1, 0, 0x3b};

    /** StoragePaths stay fixed for the JVM, so images left by earlier tests are removed: a new user has none. */
    @Before
    public void removeImageFolders() {
        deleteTree(new File(StoragePaths.IMAGE_PATH));
        deleteTree(new File(StoragePaths.EXPORT_IMAGE_DIR));
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete() removes only
     * empty directories. listFiles() returns null for a plain file or a missing path, which ends
     * the recursion, so a missing root is a no-op.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Real images and other files; returns the image names newest first. */
    private static List<String> fillFolder(String dir) throws IOException {
        // Modification times, not names, set the order: photo.jpeg (now - 10s), sunset.jpg (-20s),
        // SHOUT.PNG (-30s), wave.gif (-40s), diagram.png (-50s). The other files carry time now,
        // so any of them that were listed would come first. The expected list shows that .webp,
        // the bare name jpg, a trailing .bak, .txt and .mindmap are all skipped, while upper-case
        // .PNG is kept.
        long now = System.currentTimeMillis();
        image(dir, "diagram.png", Bitmap.CompressFormat.PNG, now - 50_000);
        image(dir, "sunset.jpg", Bitmap.CompressFormat.JPEG, now - 20_000);
        write(dir, "wave.gif", GIF, now - 40_000);
        image(dir, "photo.jpeg", Bitmap.CompressFormat.JPEG, now - 10_000);
        image(dir, "SHOUT.PNG", Bitmap.CompressFormat.PNG, now - 30_000);
        image(dir, "still.webp", Bitmap.CompressFormat.WEBP, now);
        image(dir, "jpg", Bitmap.CompressFormat.JPEG, now);
        image(dir, "copy.jpg.bak", Bitmap.CompressFormat.JPEG, now);
        write(dir, "notes.txt", "not an image".getBytes(), now);
        write(dir, "plan.mindmap", "{}".getBytes(), now);
        return new ArrayList<>(Arrays.asList("photo.jpeg", "sunset.jpg", "SHOUT.PNG", "wave.gif", "diagram.png"));
    }

    /**
     * Writes a 40x30 bitmap in the given format. Its red channel is name.length() * 20, for
     * example 11 * 20 = 220 for diagram.png, so names of different lengths give different pixels.
     */
    private static void image(String dir, String name, Bitmap.CompressFormat format, long time) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(name.length() * 20, 120, 200));
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        // The time is set after the stream has closed, since writing the file changes its
        // modification time again.
        file.setLastModified(time);
    }

    private static void write(String dir, String name, byte[] bytes, long time) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        file.setLastModified(time);
    }

    /**
     * commit() writes synchronously, so the next screen action already sees the new purchase flag.
     */
    private static void setPaid(boolean paid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("xvx_payment", Context.MODE_PRIVATE)
                .edit().putBoolean("purchased", paid).commit();
    }

    /** The names the grid shows, in order, after the thumbnails have loaded. */
    private static List<String> shownNames(RecyclerView rv) throws InterruptedException {
        // Waits until the thumbnail ImageView of every laid-out cell has a drawable, then reads
        // the labels in child order.
        AppDriver.idleUntil(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (((ImageView) rv.getChildAt(i).findViewById(R.id.ja)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View cell = rv.getChildAt(i);
            assertNotNull(((ImageView) cell.findViewById(R.id.ja)).getDrawable());
            names.add(((TextView) cell.findViewById(R.id.aau)).getText().toString());
        }
        return names;
    }

    /**
     * The empty state means the adapter's data list is empty and its empty layout is the
     * RecyclerView's only child.
     */
    private static void assertShowsEmptyView(RecyclerView rv) {
        AppDriver.idle();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertTrue(adapter.getData().isEmpty());
        assertEquals(1, rv.getChildCount());
        assertSame(adapter.getEmptyLayout(), rv.getChildAt(0));
    }

    private static View cell(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses a cell and picks a menu entry. */
    private static void menu(RecyclerView rv, int position, int which) {
        // The long press must be consumed and must show a list dialog. The tests use entry 0 for
        // view, 1 for share, 2 for HD share, 3 for delete and 4 for removing the whole folder.
        assertTrue(cell(rv, position).performLongClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        AppDriver.idle();
    }

    private static void confirm() {
        // Presses the positive button of the latest dialog, the confirmation that both delete
        // entries ask for before files go.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
    }

    private static void assertViewer(Intent intent, File file) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(file), intent.getData());
        assertEquals("image/*", intent.getType());
    }

    private static void assertShare(Activity activity, File file, String type) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals(Uri.parse("file://" + file.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Tap, view, share, HD share (purchase page, then paid), delete after confirming, close the hint. */
    private static void driveList(Activity host, RecyclerView rv, View hint, View closeHint, String dir,
                                  List<String> images, List<String> labels) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The grid has three columns. Files are checked by name through images, while the
        // displayed text is checked through labels, because the activity test strips the
        // extensions.
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(labels, shownNames(rv));

        cell(rv, 0).performClick();
        assertViewer(shadowOf(app).getNextStartedActivity(), new File(dir, images.get(0)));
        menu(rv, 1, 0);
        assertViewer(shadowOf(app).getNextStartedActivity(), new File(dir, images.get(1)));
        menu(rv, 2, 1);
        assertShare(host, new File(dir, images.get(2)), "image/*");
        menu(rv, 2, 2);
        assertEquals(PayPageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        setPaid(true);
        menu(rv, 2, 2);
        assertShare(host, new File(dir, images.get(2)), "*/*");

        // Delete asks first: the file still exists until confirm() presses the positive button,
        // and afterwards it is gone and the toast reads 删除成功.
        menu(rv, 3, 3);
        assertTrue(new File(dir, images.get(3)).exists());
        confirm();
        assertFalse(new File(dir, images.get(3)).exists());
        assertEquals("删除成功", AppDriver.latestToastText());
        // Position 3 is dropped from both lists, so the remaining names, still newest first, must
        // match the refreshed grid.
        images.remove(3);
        labels.remove(3);
        assertEquals(labels, shownNames(rv));

        // The hint is visible while images are listed, and clicking its close view sets it to
        // GONE.
        assertEquals(View.VISIBLE, hint.getVisibility());
        closeHint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
    }

    /** Home tab: new blank map, then the editor's "more - export as image" under the given name. */
    private static void exportFromEditor(MainActivityWithBottomBar main, String name) {
        // Opens the home screen's new-map dialog and picks its first entry, which starts
        // MindMapEditActivity. The editor is then built from that recorded intent.
        main.findViewById(R.id.dd).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        AppDriver.idle();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Robolectric does not switch activities itself, so the lifecycle is driven by hand in
        // device order: main is paused, the editor is created and resumed by setup(), and then
        // main is stopped.
        system.callActivityOnPause(main);
        ActivityController<MindMapEditActivity> editing = Robolectric.buildActivity(MindMapEditActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        system.callActivityOnStop(main);
        MindMapEditActivity editor = editing.get();
        editor.findViewById(R.id.ki).performClick();
        // Clicks the editor's menu view and the popup's export entry. The name is typed into the
        // dialog's text field, and its confirm view starts the export.
        editor.popupMenu.getContentView().findViewById(R.id.vc).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.gt)).setText(name);
        input.findViewById(R.id.da).performClick();
        // Advances the main looper's clock by two seconds, which runs anything posted within that
        // span, before leaving the editor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        editing.pause();
        // Returning reverses the order: the editor is paused, main is restarted, started and
        // resumed, and then the editor is stopped and destroyed.
        system.callActivityOnRestart(main);
        system.callActivityOnStart(main);
        system.callActivityOnResume(main);
        editing.stop().destroy();
        AppDriver.idle();
    }

    @Test
    public void galleryTabListsViewsSharesAndDeletesImages() throws Exception {
        List<String> images = fillFolder(StoragePaths.IMAGE_PATH);
        AppDriver.grantAllFilesAccess();
        MainActivityWithBottomBar main = AppDriver.launchMain();
        // The purchase flag is set only around the export and cleared afterwards, so the first HD
        // share in driveList reaches the purchase page.
        setPaid(true);
        exportFromEditor(main, "exported map");
        setPaid(false);
        // The exported file is the typed title plus .jpg and is the newest file, so it leads both
        // the files and the labels.
        images.add(0, "exported map.jpg");
        ((AnimatedBottomBar) main.findViewById(R.id.cg)).selectTabAt(2, false);
        AppDriver.idle();
        // After tab index 2 is selected, the gallery is the main screen's current fragment, and
        // its grid, hint and close view go to driveList.
        ImageListShowFragment gallery = (ImageListShowFragment) main.currentFragment;
        driveList(main, gallery.rv, gallery.llHint, gallery.ivCloseHint, StoragePaths.IMAGE_PATH,
                images, new ArrayList<>(images));
    }

    @Test
    public void imageListActivityShowsFolderOfPathExtraAndDeletesAll() throws Exception {
        String dir = StoragePaths.EXPORT_IMAGE_DIR;
        List<String> images = fillFolder(dir);
        List<String> labels = new ArrayList<>();
        // The activity labels each cell with the file name up to its last dot, so SHOUT.PNG shows
        // as SHOUT, while the tab shows full names.
        for (String name : images) {
            labels.add(name.substring(0, name.lastIndexOf('.')));
        }
        ImageListShowActivity activity = Robolectric.buildActivity(ImageListShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageListShowActivity.class).putExtra("path", dir))
                .setup().get();
        driveList(activity, activity.rv, activity.findViewById(R.id.ma), activity.ivCloseHint, dir, images, labels);

        // Menu entry 4 on a cell, once confirmed, removes the folder itself and not only its
        // images, and the grid falls back to the empty view.
        menu(activity.rv, 0, 4);
        confirm();
        assertFalse(new File(dir).exists());
        assertShowsEmptyView(activity.rv);
    }

    @Test
    public void withoutImageFolderOrPathExtraTheListsShowTheEmptyViewAndNoHint() throws Exception {
        // The @Before step left no image folder, so the tab lists nothing and keeps its hint GONE.
        // The activity built without a path extra behaves the same.
        MainActivityWithBottomBar main = AppDriver.launchMain();
        ((AnimatedBottomBar) main.findViewById(R.id.cg)).selectTabAt(2, false);
        AppDriver.idle();
        ImageListShowFragment gallery = (ImageListShowFragment) main.currentFragment;
        assertShowsEmptyView(gallery.rv);
        assertEquals(View.GONE, gallery.llHint.getVisibility());

        ImageListShowActivity noPath = Robolectric.buildActivity(ImageListShowActivity.class).setup().get();
        assertShowsEmptyView(noPath.rv);
        assertEquals(View.GONE, noPath.findViewById(R.id.ma).getVisibility());
    }
}

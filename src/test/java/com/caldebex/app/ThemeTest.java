/*
 * Robolectric tests that drive the mind-map editor's theme dialog, its colour palette dialog and
 * its custom widgets with real clicks and touch events, then check the models, view colours and
 * natively drawn pixels. The helpers at the bottom share one pattern: click and tap fire an event
 * and then idle through AppDriver, so each assertion sees settled state. latestDialog, answer and
 * typeColour act on whichever dialog was shown last, so calls must follow the order in which
 * dialogs open. pixels renders a view into a bitmap and counts exact colour matches.
 */
package com.caldebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.valsavia.mindmap.dialog.ThemeDialog;
import com.valsavia.mindmap.view.MainActivityWithBottomBar;
import com.valsavia.mindmap.view.MindMapEditActivity;
import com.valsavia.mindmap.view.SquareLayout;
import com.valsavia.mindmap.widget.AmountView;
import com.valsavia.mindmap.widget.colorselector.ColorBoard;
import com.valsavia.mindmap.widget.colorselector.ColorPalette;
import com.valsavia.mindmap.widget.colorselector.ColorPicker;
import com.valsavia.mindmap.widget.expandButton.ExpandButton;
import com.valsavia.mindmap.widget.treeview.NodeView;
import com.valsavia.mindmap.widget.treeview.TreeView;
import com.valsavia.mindmap.widget.treeview.entity.NodeModel;
import com.valsavia.mindmap.widget.treeview.entity.ThemeEntity;
import com.valsavia.mindmap.widget.treeview.entity.TreeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fixed screen qualifiers keep layout sizes repeatable, and tap coordinates computed from view
 * widths rely on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ThemeTest {

    /** The theme dialog restyles the selected node and the background, then every node; undo restores. */
    @Test
    public void themeDialogRestylesSelectedNodeThenAllNodesAndUndoRestores() throws Exception {
        MindMapEditActivity editor = openNewMap();
        TreeView tree = editor.mTreeView;
        // Two clicks here must leave at least two root children, since indexes 0 and 1 are read
        // next.
        click(editor.findViewById(R.id.jo));
        click(editor.findViewById(R.id.jo));
        NodeModel<String> root = tree.getTreeModel().getRootNode();
        NodeModel<String> first = root.getChildNodes().get(0);
        NodeModel<String> second = root.getChildNodes().get(1);
        // Clicking a node's text field focuses that node, and the dialog's per-node apply later
        // acts on it.
        click(((NodeView) tree.findNodeView(first)).editText);
        assertTrue(first.isFocus());
        // Snapshot taken before any theming; the second undo must bring the tree back to exactly
        // this.
        TreeModel<String> before = tree.getTreeModel().copyNew();

        ThemeDialog dialog = openThemeDialog(editor);
        SlidingTabLayout tabs = tabs(dialog);
        assertEquals(4, tabs.getTabCount());
        // The fourth tab, index 3, is the font page used below.
        assertEquals("字体", tabs.getTitleView(3).getText().toString());

        View total = page(dialog, 0);
        ViewGroup presets = total.findViewById(androidx.navigation.ui.R.id.container);
        click(((ViewGroup) presets.getChildAt(1)).getChildAt(1));

        View box = page(dialog, 1);
        click(box.findViewById(R.id.lu));
        // The shape list is the RecyclerView in the newest dialog; this reference is kept to tell
        // it apart from the font list later.
        RecyclerView shapes = findView(latestDialog(), RecyclerView.class);
        click(shapes.getChildAt(6));
        answer(DialogInterface.BUTTON_POSITIVE);
        click(box.findViewById(R.id.lt));
        // typeColour writes into the newest dialog's EditText and confirms, so it must follow the
        // click that opened the colour dialog.
        typeColour("#123456");
        // d1 raises an AmountView by one and d0 lowers it, clamped to its range, as the widget
        // test below shows.
        click(box.findViewById(R.id.ra).findViewById(R.id.d1));
        click(box.findViewById(R.id.ra).findViewById(R.id.d1));
        click(box.findViewById(R.id.lv));
        typeColour("#654321");

        View line = page(dialog, 2);
        click(line.findViewById(R.id.tl));
        click(line.findViewById(R.id.mb));
        typeColour("#00ff00");
        click(line.findViewById(R.id.ra).findViewById(R.id.d1));

        View font = page(dialog, 3);
        click(font.findViewById(R.id.m_));
        // The font list may not be in place right after the click; without waiting, findView could
        // return nothing or the stale shape list.
        AppDriver.idleUntil(() -> {
            RecyclerView fonts = findView(latestDialog(), RecyclerView.class);
            return fonts != null && fonts != shapes;
        });
        RecyclerView fonts = findView(latestDialog(), RecyclerView.class);
        click(fonts.getChildAt(2));
        answer(DialogInterface.BUTTON_POSITIVE);
        click(font.findViewById(R.id.m8));
        typeColour("#ff0000");
        click(font.findViewById(R.id.bx).findViewById(R.id.d1));

        // This button applies the theme only to the focused node and the background; the next
        // asserts check that one node view changed and the second child did not.
        click(dialog.getDialog().findViewById(R.id.vg));
        ThemeEntity styled = new ThemeEntity(Color.parseColor("#010f43"), 8, Color.parseColor("#123456"), 2,
                Color.parseColor("#654321"), 1, Color.GREEN, 2, "DejaVuSerif", Color.RED, 15);
        TreeModel<String> applied = tree.getTreeModel().copyNew();
        assertEquals(styled.toString(), applied.getTheme(tree.getCurrentFocusNode()).toString());
        assertEquals(before.getRootNode().getChildNodes().get(1), second);
        assertEquals(styled.getBgColor(), ((ColorDrawable) editor.mFl.getBackground()).getColor());
        assertEquals(1, countNodeViews(tree, Color.parseColor("#123456"), Color.RED));
        // The green line colour picked on the line page shows up as drawn pixels.
        assertTrue(pixels(tree, Color.GREEN) > 0);

        dialog = openThemeDialog(editor);
        click(page(dialog, 0).findViewById(R.id.lr));
        View board = findView(latestDialog(), ColorBoard.class);
        // The tap lands inside the colour board and picks the cell whose colour becomes the new
        // background, #1e90ff.
        tap(board, board.getWidth() / 16f, board.getWidth() * 3 / 16f);
        answer(DialogInterface.BUTTON_POSITIVE);
        // This button applies the theme to every node, so all three nodes and all three node views
        // must match.
        click(dialog.getDialog().findViewById(R.id.v5));
        styled.setBgColor(Color.parseColor("#1e90ff"));
        for (NodeModel<String> node : new NodeModel[] {root, first, second}) {
            assertEquals(styled.toString(), tree.getTreeModel().getTheme(node).toString());
        }
        assertEquals(styled.getBgColor(), ((ColorDrawable) editor.mFl.getBackground()).getColor());
        assertEquals(3, countNodeViews(tree, Color.parseColor("#123456"), Color.RED));

        // Each undo steps back one apply: first to the single-node state, then to the untouched
        // map with a white background and no green lines.
        click(editor.findViewById(R.id.kq));
        assertEquals(applied, tree.getTreeModel());
        assertEquals(1, countNodeViews(tree, Color.parseColor("#123456"), Color.RED));
        click(editor.findViewById(R.id.kq));
        assertEquals(before, tree.getTreeModel());
        assertEquals(Color.WHITE, ((ColorDrawable) editor.mFl.getBackground()).getColor());
        assertEquals(0, countNodeViews(tree, Color.parseColor("#123456"), Color.RED));
        assertEquals(0, pixels(tree, Color.GREEN));
    }

    /** AmountView, ColorPalette (picker, board, hex) in its dialog, ExpandButton, SquareLayout, TreeView and NodeView. */
    @Test
    public void widgetsWorkWhereLayoutsPlaceThem() throws Exception {
        AppCompatActivity activity = host().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);

        // The font page layout holds the AmountView with id bx, so it is tested where the app
        // places it.
        View fontPage = LayoutInflater.from(activity).inflate(R.layout.ar, content, false);
        content.addView(fontPage);
        AmountView amount = fontPage.findViewById(R.id.bx);
        List<Integer> amounts = new ArrayList<>();
        amount.setOnAmountChangeListener((view, value) -> amounts.add(value));
        amount.setMin(2);
        amount.setMax(4);
        amount.setCurrent(3);
        // From 3, with range 2..4: d1 → 4, d1 stays 4, d0 → 3, d0 → 2, d0 stays 2.
        for (int id : new int[] {R.id.d1, R.id.d1, R.id.d0, R.id.d0, R.id.d0}) {
            click(amount.findViewById(id));
        }
        assertEquals(2, amount.current);
        assertEquals("2", amount.editText.getText().toString());
        // Typed text above the maximum clamps to 4 and rewrites the field; empty text leaves the
        // value at 4.
        amount.editText.setText("45");
        assertEquals(4, amount.current);
        assertEquals("4", amount.editText.getText().toString());
        amount.editText.setText("");
        assertEquals(4, amount.current);
        // Consecutive repeats in this list show that the listener also reports attempts clamped at
        // a bound, not only real changes.
        assertEquals(Arrays.asList(3, 4, 4, 4, 3, 3, 2, 2, 2, 4), amounts);

        int[] chosen = {0};
        // This is the app's own colour dialog, not the widget ColorPicker field with the same
        // simple name.
        com.caldebex.app.ColorPicker dialog = new com.caldebex.app.ColorPicker.Builder(activity)
                .setColor(Color.BLUE, colour -> chosen[0] = colour).build();
        dialog.show();
        AppDriver.idle();
        ColorPalette palette = dialog.palette;
        assertEquals("#0000ff", palette.hexInput.getText().toString());
        ColorPicker field = palette.colorPicker;
        // Across the field x picks the hue, so a third of the width gives 120°, green; the bottom
        // edge gives white.
        tap(field, field.getWidth() / 3f, 0);
        assertEquals(Color.GREEN, palette.getSelectColor());
        tap(field, field.getWidth() / 2f, field.getHeight());
        assertEquals(Color.WHITE, palette.getSelectColor());
        ColorBoard board = palette.colorBoard;
        int cell = board.getWidth() / ColorBoard.COLUMNS;
        // cell is one board column wide, so 4.5 cells across and half a cell down is the centre of
        // column 4, row 0.
        tap(board, cell * 4.5f, cell / 2f);
        assertEquals(Color.parseColor("#e23a5b"), palette.getSelectColor());
        assertEquals("#e23a5b", palette.hexInput.getText().toString());
        // A typed hex is what the positive button hands to the callback.
        palette.hexInput.setText("#336699");
        dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(Color.parseColor("#336699"), chosen[0]);

        ExpandButton expand = new ExpandButton(activity, Robolectric.buildAttributeSet().build());
        expand.setIcon(Arrays.asList(R.mipmap.a, R.mipmap.a));
        List<Integer> items = new ArrayList<>();
        expand.setMenuListener(items::add);
        content.addView(expand, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM));
        AppDriver.idle();
        int size = expand.itemSize;
        // Collapsed, the button is one item tall.
        assertEquals(size, expand.getHeight());
        tap(expand, size / 2f, size / 2f);
        // Expansion is animated, so the looper is advanced and the view drawn before its state and
        // height are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        draw(content);
        assertTrue(expand.expanded);
        // Expanded with two icons, it is three items tall.
        assertEquals(size * 3, expand.getHeight());
        tap(expand, size / 2f, size * 1.5f);
        tap(expand, size / 2f, size * 0.5f);
        tap(expand, size / 2f, size * 2.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        draw(content);
        assertFalse(expand.expanded);
        assertEquals(size, expand.getHeight());
        assertEquals(Arrays.asList(0, 1, 2, 0), items);
        ExpandButton plain = new ExpandButton(activity);
        plain.setIcon(Arrays.asList(R.mipmap.a, R.mipmap.a, R.mipmap.a));
        plain.toggle();
        // measure(0, 0) passes an UNSPECIFIED spec of size 0; expanded with three icons, the
        // button measures one item wide and four tall.
        plain.measure(0, 0);
        assertEquals(size, plain.getMeasuredWidth());
        assertEquals(size * 4, plain.getMeasuredHeight());
        plain.setIcon(Arrays.asList(R.mipmap.a));
        plain.currentOffset = size;
        int[] icons = {0};
        // This canvas only counts drawBitmap calls, so the check covers how many icons onDraw
        // paints at this offset.
        plain.onDraw(new Canvas(Bitmap.createBitmap(size, size * 2, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                icons[0]++;
            }
        });
        assertEquals(2, icons[0]);

        SquareLayout square = new SquareLayout(activity, Robolectric.buildAttributeSet().build());
        View inner = new View(activity);
        square.addView(inner, new RelativeLayout.LayoutParams(-1, -1));
        // Placed in a 200×50 box, the square layout takes its height from its width, and so does
        // its match-parent child.
        content.addView(square, new FrameLayout.LayoutParams(200, 50));
        AppDriver.idle();
        assertEquals(200, square.getHeight());
        assertEquals(200, inner.getHeight());

        content.removeAllViews();
        NodeModel<String> root = new NodeModel<>("root");
        TreeModel<String> model = new TreeModel<>(root);
        NodeModel<String> oval = new NodeModel<>("oval");
        oval.setBoxShape(6);
        NodeModel<String> underlined = new NodeModel<>("underlined");
        // 117 is the value TreeModelTest names LEFT, so this node is laid out on the root's left.
        underlined.setOrientation(117);
        underlined.setBoxShape(5);
        underlined.setBoxStrokeColor(Color.RED);
        underlined.setBoxStrokeSize(2);
        underlined.setFontColor(Color.BLUE);
        model.addNode(root, oval);
        model.addNode(root, underlined);
        TreeView tree = new TreeView(activity, Robolectric.buildAttributeSet().build());
        content.addView(tree, new FrameLayout.LayoutParams(-2, -2));
        List<NodeModel<String>> selected = new ArrayList<>();
        List<View> editing = new ArrayList<>();
        tree.initialize(model, selected::add, editing::add);
        AppDriver.idle();
        NodeView rootView = (NodeView) tree.findNodeView(root);
        NodeView ovalView = (NodeView) tree.findNodeView(oval);
        NodeView underView = (NodeView) tree.findNodeView(underlined);
        assertEquals("oval", ovalView.editText.getText().toString());
        // Box shape 6 gives the oval node a square view.
        assertEquals(ovalView.getWidth(), ovalView.getHeight());
        // Left-side nodes end before the root begins, and right-side nodes start after it ends.
        assertTrue(underView.getRight() <= rootView.getLeft() && rootView.getRight() <= ovalView.getLeft());
        assertEquals(Color.BLUE, underView.editText.getCurrentTextColor());
        assertTrue(pixels(tree, Color.RED) > 0);
        assertTrue(pixels(tree, LineDefaults.DEFAULT_COLOR) > 0);
        assertTrue(rootView.isSelected());

        // The first click only selects the node; the second one opens editing and hands the
        // EditText to the editing callback.
        click(underView.editText);
        assertTrue(underView.isSelected() && underlined.isFocus() && !rootView.isSelected() && !root.isFocus());
        assertTrue(editing.isEmpty());
        click(underView.editText);
        assertEquals(Arrays.asList(underView.editText), editing);
        // Edits in the node's text field write straight through to the model value.
        underView.editText.setText("edited");
        assertEquals("edited", underlined.getValue());
        // The selection callback saw the root, selected at start, and then the clicked node.
        assertEquals(Arrays.asList(root, underlined), selected);
        tree.removeNode(root);
        // Removing the root leaves its view in place.
        assertSame(rootView, tree.findNodeView(root));
    }

    @Test
    public void colourPaletteRefusesBadHexScalesBrightnessAndKeepsTapsOnTheField() throws Exception {
        int[] calls = {0};
        com.caldebex.app.ColorPicker dialog = new com.caldebex.app.ColorPicker.Builder(host().get())
                .setColor(Color.BLUE, colour -> calls[0]++).build();
        dialog.show();
        AppDriver.idle();
        ColorPalette palette = dialog.palette;
        // An eight-digit hex is cut to six digits and applied as opaque.
        palette.hexInput.setText("#12345678");
        assertEquals("#123456", palette.hexInput.getText().toString());
        assertEquals(0xFF123456, palette.getSelectColor());
        // A seven-digit value without # and a value with a non-hex digit are both refused: the
        // error shows and the colour stays #123456.
        palette.hexInput.setText("1234567");
        palette.hexInput.setText("#12345g");
        assertEquals(View.VISIBLE, palette.errorText.getVisibility());
        assertEquals(0xFF123456, palette.getSelectColor());

        palette.brightnessBar.setProgress(128);
        palette.alphaBar.setProgress(64);
        // Brightness 128 scales each channel by 128/255 and truncates, e.g. 0x34 = 52 → 26; the
        // alpha bar sets alpha to 64.
        float scale = 128 / 255f;
        assertEquals(Color.argb(64, (int) (0x12 * scale), (int) (0x34 * scale), (int) (0x56 * scale)), palette.getSelectColor());
        ColorBoard board = palette.colorBoard;
        int cell = board.getWidth() / ColorBoard.COLUMNS;
        // Taps below the last row or past the last column are ignored, so alpha stays 64.
        tap(board, cell / 2f, cell * (board.getRows() + 0.5f));
        tap(board, cell * ColorBoard.COLUMNS + 1, cell / 2f);
        assertEquals(64, Color.alpha(palette.getSelectColor()));
        // Picking a board cell resets alpha and brightness: black comes back opaque and the
        // brightness bar returns to 255.
        tap(board, cell / 2f, cell / 2f);
        assertEquals(Color.BLACK, palette.getSelectColor());
        assertEquals(255, palette.brightnessBar.getProgress());

        ColorPicker field = palette.colorPicker;
        // A tap outside the field is clamped to its edge, so the marker sits at the bottom and the
        // colour is white.
        tap(field, -20, field.getHeight() + 20);
        assertEquals(Color.WHITE, palette.getSelectColor());
        assertEquals(field.getHeight(), field.markerY, 0);
        // The last-colour view restores the colour the dialog opened with.
        palette.lastColorView.performClick();
        assertEquals(Color.BLUE, palette.getSelectColor());
        // The negative button closes the dialog without calling back.
        dialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertFalse(dialog.dialog.isShowing());
        assertEquals(0, calls[0]);
    }

    @Test
    public void themeDialogCancelsKeepTheThemeAndItShowsAfterStateIsSaved() throws Exception {
        ActivityController<AppCompatActivity> host = host();
        FragmentManager fragments = host.get().getSupportFragmentManager();
        ThemeEntity theme = new ThemeEntity();
        theme.setBoxShape(3);
        String unchanged = theme.toString();
        List<ThemeEntity> applied = new ArrayList<>();
        ThemeDialog dialog = new ThemeDialog.ThemeDialogFactory().newInstance(theme, new ThemeActionCallback() {
            @Override
            public void onThemeApplied(ThemeEntity themeEntity) {
                applied.add(themeEntity);
            }

            @Override
            public void onAllThemeApplied(ThemeEntity themeEntity) {
                applied.add(themeEntity);
            }
        });
        // The editor opens its theme dialog under this same tag, as openThemeDialog shows.
        dialog.show(fragments, "777");
        AppDriver.idle();

        View box = page(dialog, 1);
        click(box.findViewById(R.id.lu));
        RecyclerView shapes = findView(latestDialog(), RecyclerView.class);
        // Clicking the same shape twice, picking a colour and then cancelling, and clicking the
        // line style twice must all leave the theme untouched once the dialog is cancelled.
        click(shapes.getChildAt(1));
        click(shapes.getChildAt(1));
        answer(DialogInterface.BUTTON_POSITIVE);
        click(box.findViewById(R.id.lt));
        View board = findView(latestDialog(), ColorBoard.class);
        tap(board, board.getWidth() / 16f, board.getWidth() / 16f);
        answer(DialogInterface.BUTTON_NEGATIVE);
        View line = page(dialog, 2);
        click(line.findViewById(R.id.tl));
        click(line.findViewById(R.id.tl));
        assertEquals("均匀", ((TextView) line.findViewById(R.id.vj)).getText().toString());
        // The cancel button discards every pick: the theme is unchanged, no callback fires and the
        // fragment is removed.
        click(dialog.getDialog().findViewById(R.id.lx));
        assertEquals(unchanged, theme.toString());
        assertTrue(applied.isEmpty());
        assertNull(fragments.findFragmentByTag("777"));

        // Once the host has saved its state, showing the dialog with a null callback still adds
        // the fragment.
        host.pause().stop().saveInstanceState(new Bundle());
        new ThemeDialog.ThemeDialogFactory().newInstance(theme, null).show(fragments, "778");
        AppDriver.idle();
        assertTrue(fragments.findFragmentByTag("778") instanceof ThemeDialog);
    }

    private static ActivityController<AppCompatActivity> host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The AppCompat theme must be set before setup, because AppCompat widgets need it at
        // inflation.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup();
    }

    /**
     * Grants file access, launches the main screen, picks the first entry in its new-map chooser,
     * then builds the editor from the intent the main screen started.
     */
    private static MindMapEditActivity openNewMap() throws Exception {
        AppDriver.grantAllFilesAccess();
        MainActivityWithBottomBar main = AppDriver.launchMain();
        click(main.findViewById(R.id.dd));
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choices.getListView()).performItemClick(0);
        AppDriver.idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        MindMapEditActivity editor = Robolectric.buildActivity(MindMapEditActivity.class, started).setup().get();
        AppDriver.idle();
        return editor;
    }

    private static ThemeDialog openThemeDialog(MindMapEditActivity editor) {
        click(editor.findViewById(R.id.kv));
        return (ThemeDialog) editor.getSupportFragmentManager().findFragmentByTag("777");
    }

    private static SlidingTabLayout tabs(ThemeDialog dialog) {
        return dialog.getDialog().findViewById(R.id.sk);
    }

    /** The node views drawn with this box colour and text colour. */
    private static int countNodeViews(TreeView tree, int boxColour, int textColour) {
        int count = 0;
        for (int i = 0; i < tree.getChildCount(); i++) {
            View child = tree.getChildAt(i);
            // Every NodeView background is cast to GradientDrawable, and its colour is compared
            // through the ColorStateList default.
            if (child instanceof NodeView
                    && ((GradientDrawable) child.getBackground()).getColor().getDefaultColor() == boxColour
                    && ((NodeView) child).editText.getCurrentTextColor() == textColour) {
                count++;
            }
        }
        return count;
    }

    private static Bitmap draw(View view) {
        // Renders at the view's current size, so the view must be laid out first;
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int pixels(View view, int colour) {
        Bitmap bitmap = draw(view);
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only exact ARGB matches count, so blended edge pixels are left out.
                if (bitmap.getPixel(x, y) == colour) {
                    count++;
                }
            }
        }
        return count;
    }

    private static View page(ThemeDialog dialog, int index) {
        // The tab title's parent is the clickable tab; the pager must then show that index before
        // the page fragment's view is returned.
        click((View) tabs(dialog).getTitleView(index).getParent());
        ViewPager pager = dialog.getDialog().findViewById(R.id.abz);
        assertEquals(index, pager.getCurrentItem());
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void typeColour(String hex) {
        findView(latestDialog(), EditText.class).setText(hex);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private static void answer(int button) {
        // The platform AlertDialog cast gives access to its buttons.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    private static void click(View view) {
        view.performClick();
        AppDriver.idle();
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and then an up at the same point 10 ms later, followed by an idle, make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or
     * null.
     */
    private static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Unit tests for the TreeModel rules the editor relies on: adding and removing nodes, focus,
 * themes, copies and structural equality, JSON and Java serialisation, the two traversals, and the
 * lookups of blocks above and below a node. sample builds one fixed tree that most tests share,
 * and add, all and find build and search it. Only the layout test puts a model into a TreeView,
 * through layOut, which idles until layout has run.
 */
package com.caldebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valsavia.mindmap.entity.MindMapEntity;
import com.valsavia.mindmap.widget.treeview.TreeView;
import com.valsavia.mindmap.widget.treeview.entity.NodeModel;
import com.valsavia.mindmap.widget.treeview.entity.ThemeEntity;
import com.valsavia.mindmap.widget.treeview.entity.TreeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The rules the editor rests on: TreeModel's edits, copies, equality, JSON form and layout support. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TreeModelTest {

    /**
     * Orientation values for the two sides of the root.
     */
    private static final int LEFT = 117;
    private static final int RIGHT = 119;

    @Test
    public void addAndRemoveNodesKeepParentsFloorsAndFocus() {
        TreeModel<String> tree = new TreeModel<>(new NodeModel<>("root"));
        NodeModel<String> root = tree.getRootNode();
        NodeModel<String> a = add(tree, root, "x", RIGHT);
        // Two nodes with the same value still get different ids.
        NodeModel<String> b = add(tree, root, "x", RIGHT);
        NodeModel<String> b1 = add(tree, b, "b1", RIGHT);
        assertNotEquals(a.getId(), b.getId());
        assertEquals(b.getId(), b1.getParentId());
        assertSame(b, b1.getParentNode(root));
        // A grandchild of the root is on floor 2 in both the model and the view.
        assertEquals(2, b1.getFloor());
        assertEquals(2, b1.getFloorInTreeView());

        // The root holds focus by default until another node takes it.
        assertSame(root, tree.getCurrentFocus());
        b1.setFocus(true);
        assertSame(b1, tree.getCurrentFocus());

        // Removing b drops its subtree too; removing it a second time is tolerated, and focus
        // falls back to the root.
        tree.removeNode(root, b);
        assertEquals(1, root.getChildNodes().size());
        assertSame(a, root.getChildNodes().getFirst());
        tree.removeNode(root, b);
        assertSame(root, tree.getCurrentFocus());
    }

    @Test
    public void themesComeFromTheNodeAndApplyToAllNodes() {
        TreeModel<String> tree = sample();
        NodeModel<String> a = find(tree, "A");
        a.setBoxColor(0xFF112233);
        tree.setBgColor(0xFFEEEEEE);
        // getTheme combines the tree's background colour with the node's own box colour.
        ThemeEntity theme = tree.getTheme(a);
        assertEquals(0xFFEEEEEE, theme.getBgColor());
        assertEquals(0xFF112233, theme.getBoxColor());
        theme.setBgColor(0xFF000000);
        // refreshAllTheme sets the tree background and copies the box colour to every node.
        tree.refreshAllTheme(theme);
        assertEquals(0xFF000000, tree.getBgColor());
        for (NodeModel<String> node : all(tree)) {
            assertEquals(0xFF112233, node.getBoxColor());
        }
    }

    @Test
    public void copiesAreIndependentAndEqualityIsStructural() {
        TreeModel<String> tree = sample();
        TreeModel<String> copy = tree.copyNew();
        NodeModel<String> copied = find(copy, "A");
        copied.setFocus(true);
        // Focus set on the copy does not move the original's focus.
        assertSame(copied, copy.getCurrentFocus());
        assertEquals(find(tree, "A").hashCode(), copied.hashCode());
        assertSame(tree.getRootNode(), tree.getCurrentFocus());
        // Equality and hash ignore focus, since the trees differ only in which node is focused.
        assertEquals(tree, copy);
        assertEquals(tree.hashCode(), copy.hashCode());

        // Value, line size, background and child order each take part in equality, and edits to a
        // copy never reach the original.
        copied.setValue("changed");
        assertNotEquals(tree, copy);
        assertEquals("A", tree.getRootNode().getChildNodes().getFirst().getValue());
        copy = tree.copyNew();
        find(copy, "B1").setLineSize(3);
        assertNotEquals(tree, copy);
        copy = tree.copyNew();
        copy.setBgColor(1);
        assertNotEquals(tree, copy);
        copy = tree.copyNew();
        copy.getRootNode().getChildNodes().addFirst(copy.getRootNode().getChildNodes().removeLast());
        assertNotEquals(tree, copy);
        assertEquals(4, tree.getRootNode().getChildNodes().size());
    }

    @Test
    public void mapsSurviveJsonAndSerialization() throws Exception {
        TreeModel<String> tree = sample();
        tree.setBgColor(0xFF336699);
        layOut(tree);
        MindMapEntity entity = new MindMapEntity("map", "", false);
        entity.setTreeModel(tree);

        String json = JsonUtil.toJson(entity);
        // bgColor is written as a signed int, so 0xFF336699 appears as a negative decimal.
        assertTrue(json.contains("\"rootNode\"") && json.contains("\"bgColor\":" + 0xFF336699));
        MindMapEntity back = JsonUtil.fromJson(json, MindMapEntity.class);
        assertEquals(tree, back.getTreeModel());
        // Node ids survive the JSON round trip.
        assertEquals(tree.getRootNode().getChildNodes().getFirst().getId(),
                ((NodeModel<?>) back.getTreeModel().getRootNode().getChildNodes().getFirst()).getId());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(entity);
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(tree, ((MindMapEntity) read).getTreeModel());
    }

    @Test
    public void traversalsAndTheBlocksAboveAndBelowANode() {
        TreeModel<String> tree = sample();
        List<String> order = new ArrayList<>();
        tree.addForTreeItem((step, node) -> order.add(step + node.getValue()));
        // ergodicTreeInWith is breadth-first in insertion order, so L sits between B and C; the
        // step argument is passed through to each callback.
        tree.ergodicTreeInWith(1);
        assertEquals(List.of("1root", "1A", "1B", "1L", "1C", "1B1", "1B2", "1L1", "1B2a"), order);
        order.clear();
        // ergodicTreeInDeep is depth-first pre-order.
        tree.ergodicTreeInDeep(3);
        assertEquals(List.of("3root", "3A", "3B", "3B1", "3B2", "3B2a", "3L", "3L1", "3C"), order);

        NodeModel<String> b = find(tree, "B");
        NodeModel<String> b1 = find(tree, "B1");
        // In these cases the lists hold the earlier or later siblings of the node and of its
        // ancestors, on the same side only, outermost first: B2's are A and B1, and B1's later
        // ones are B2 and C.
        assertEquals(List.of("A"), values(tree.getAllPreNodesNew(b1)));
        assertEquals(List.of("A", "B1"), values(tree.getAllPreNodesNew(find(tree, "B2"))));
        assertEquals(List.of("B2", "C"), values(tree.getAllLowNodesNew(b1)));
        assertEquals(List.of("C"), values(tree.getAllLowNodesNew(b)));
        assertTrue(tree.getAllPreNodesNew(find(tree, "L")).isEmpty());
        assertTrue(tree.getAllLowNodesNew(find(tree, "C")).isEmpty());
        // Both lookups resolve to B2a here; an empty list gives null.
        assertEquals("B2a", tree.getTopNode(tree.getAllPreNodesNew(find(tree, "C"))).getValue());
        assertEquals("B2a", tree.getBottomNode(tree.getAllLowNodesNew(b1)).getValue());
        assertEquals(null, tree.getTopNode(new ArrayList<>()));
    }

    @Test
    public void layoutPutsEveryChildBesideItsParentWithoutOverlap() {
        TreeModel<String> tree = sample();
        NodeModel<String> root = tree.getRootNode();
        // A long label and larger fonts on both sides give the nodes different sizes for the
        // layout check.
        NodeModel<String> l2 = add(tree, root, "左边一个很长很长的分支主题", LEFT);
        add(tree, l2, "甲", LEFT).setFontSize(30);
        add(tree, l2, "乙", LEFT);
        add(tree, find(tree, "A"), "A1", RIGHT);
        add(tree, find(tree, "A"), "A2", RIGHT).setFontSize(26);
        add(tree, find(tree, "C"), "C1", RIGHT);
        EditorTest.assertLaidOutWithLines(layOut(tree));
    }

    /** root: A, B (B1, B2 (B2a)), C on the right; L (L1) on the left, added between B and C. */
    private static TreeModel<String> sample() {
        TreeModel<String> tree = new TreeModel<>(new NodeModel<>("root"));
        NodeModel<String> root = tree.getRootNode();
        add(tree, root, "A", RIGHT);
        NodeModel<String> b = add(tree, root, "B", RIGHT);
        NodeModel<String> l = add(tree, root, "L", LEFT);
        add(tree, root, "C", RIGHT);
        add(tree, b, "B1", RIGHT);
        add(tree, add(tree, b, "B2", RIGHT), "B2a", RIGHT);
        add(tree, l, "L1", LEFT);
        return tree;
    }

    private static NodeModel<String> add(TreeModel<String> tree, NodeModel<String> parent, String value, int side) {
        NodeModel<String> node = new NodeModel<>(value);
        node.setOrientation(side);
        tree.addNode(parent, node);
        return node;
    }

    /**
     * Collects nodes in depth-first order with the root first.
     */
    private static List<NodeModel<String>> all(TreeModel<String> tree) {
        List<NodeModel<String>> nodes = new ArrayList<>();
        tree.addForTreeItem((step, node) -> nodes.add(node));
        tree.ergodicTreeInDeep(0);
        return nodes;
    }

    /**
     * Returns the first node with the value in depth-first order and fails the test if none has
     * it.
     */
    private static NodeModel<String> find(TreeModel<String> tree, String value) {
        for (NodeModel<String> node : all(tree)) {
            if (value.equals(node.getValue())) {
                return node;
            }
        }
        throw new AssertionError(value);
    }

    private static List<String> values(List<NodeModel<String>> nodes) {
        List<String> values = new ArrayList<>();
        for (NodeModel<String> node : nodes) {
            values.add(node.getValue());
        }
        return values;
    }

    /**
     * Wraps the view in a plain Activity with wrap-content size and no-op callbacks; the idle lets
     * layout finish before positions are read.
     */
    private static TreeView layOut(TreeModel<String> tree) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        TreeView view = new TreeView(activity);
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);
        view.initialize(tree, node -> { }, node -> { });
        AppDriver.idle();
        return view;
    }
}

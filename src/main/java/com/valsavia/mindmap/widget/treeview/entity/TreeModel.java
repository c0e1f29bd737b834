package com.valsavia.mindmap.widget.treeview.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;

/**
 * 思维导图的数据模型：根节点和背景色。
 * <p>
 * rootNode and bgColor are the .mindmap JSON fields. The layout callback is transient: it holds
 * the TreeView and is set again on every layout pass.
 * </p>
 */
@Keep
public class TreeModel<T> implements Serializable {

    private NodeModel<T> rootNode;

    /**
     * White, as in ThemeEntity.
     */
    private int bgColor = 0xFFFFFFFF;

    private transient ForTreeItem<NodeModel<T>> forTreeItem;

    public TreeModel(NodeModel<T> rootNode) {
        this.rootNode = rootNode;
    }

    public NodeModel<T> getRootNode() {
        return rootNode;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * 添加子节点：子节点挂到父节点之下，层级为父节点的层级加一。
     */
    public void addNode(NodeModel<T> parent, NodeModel<T> child) {
        // Ids are creation times in milliseconds, so a node added within the same millisecond as
        // another would share its id, and getParentNode would then find the wrong parent.
        while (findById(child.getId()) != null) {
            child.setId(child.getId() + 1);
        }
        parent.getChildNodes().add(child);
        child.setParentId(parent.getId());
        child.setFloor(parent.getFloor() + 1);
        child.setFloorInTreeView(parent.getFloorInTreeView() + 1);
    }

    /**
     * 从父节点中移除该节点（连同其子树）。Removal is by identity, because equal-looking siblings
     * are equal under NodeModel.equals.
     */
    public void removeNode(NodeModel<T> parent, NodeModel<T> node) {
        Iterator<NodeModel<T>> iterator = parent.getChildNodes().iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == node) {
                iterator.remove();
                return;
            }
        }
    }

    /**
     * @return 获得焦点的节点，没有时返回根节点
     */
    public NodeModel<T> getCurrentFocus() {
        Deque<NodeModel<T>> queue = new ArrayDeque<>();
        queue.add(rootNode);
        while (!queue.isEmpty()) {
            NodeModel<T> node = queue.poll();
            if (node.isFocus()) {
                return node;
            }
            queue.addAll(node.getChildNodes());
        }
        return rootNode;
    }

    /**
     * @return 背景色加上该节点的边框、连线和字体样式
     */
    public ThemeEntity getTheme(NodeModel<T> node) {
        return new ThemeEntity(bgColor, node.getBoxShape(), node.getBoxColor(), node.getBoxStrokeSize(),
                node.getBoxStrokeColor(), node.getLineShape(), node.getLineColor(), node.getLineSize(),
                node.getFontStyle(), node.getFontColor(), node.getFontSize());
    }

    /**
     * 把主题应用到背景和所有节点
     */
    public void refreshAllTheme(ThemeEntity theme) {
        bgColor = theme.getBgColor();
        Deque<NodeModel<T>> queue = new ArrayDeque<>();
        queue.add(rootNode);
        while (!queue.isEmpty()) {
            NodeModel<T> node = queue.poll();
            node.refreshTheme(theme);
            queue.addAll(node.getChildNodes());
        }
    }

    /**
     * 深拷贝，用于撤销和重做
     */
    public TreeModel<T> copyNew() {
        TreeModel<T> model = new TreeModel<>(rootNode.copyNew());
        model.setBgColor(bgColor);
        return model;
    }

    /**
     * 设置遍历时对每个节点的回调。Each layout pass sets it again, so it replaces the previous one.
     */
    public void addForTreeItem(ForTreeItem<NodeModel<T>> forTreeItem) {
        this.forTreeItem = forTreeItem;
    }

    /**
     * 宽度优先遍历：父节点总在子节点之前。
     */
    public void ergodicTreeInWith(int step) {
        Deque<NodeModel<T>> queue = new ArrayDeque<>();
        queue.add(rootNode);
        while (!queue.isEmpty()) {
            NodeModel<T> node = queue.poll();
            if (forTreeItem != null) {
                forTreeItem.next(step, node);
            }
            queue.addAll(node.getChildNodes());
        }
    }

    /**
     * 深度优先（先序）遍历
     */
    public void ergodicTreeInDeep(int step) {
        Deque<NodeModel<T>> stack = new ArrayDeque<>();
        stack.push(rootNode);
        while (!stack.isEmpty()) {
            NodeModel<T> node = stack.pop();
            if (forTreeItem != null) {
                forTreeItem.next(step, node);
            }
            Iterator<NodeModel<T>> children = node.getChildNodes().descendingIterator();
            while (children.hasNext()) {
                stack.push(children.next());
            }
        }
    }

    /**
     * 给定节点上方的所有子树：从该节点到根节点的路径上，每个节点排在它前面的兄弟节点（根节点的子节点
     * 只算同一侧的）。They are listed from top to bottom, and MindMapLayout moves them up as one
     * block with their subtrees. Example: root with right children A, B, C, where B has children
     * B1, B2: for B2 the list is [A, B1]; for B1 it is [A].
     */
    public ArrayList<NodeModel<T>> getAllPreNodesNew(NodeModel<T> node) {
        ArrayList<NodeModel<T>> preNodes = new ArrayList<>();
        NodeModel<T> current = node;
        NodeModel<T> parent = findParent(rootNode, current);
        while (parent != null) {
            ArrayList<NodeModel<T>> siblings = new ArrayList<>();
            for (NodeModel<T> sibling : parent.getChildNodes()) {
                if (sibling == current) {
                    break;
                }
                if (parent != rootNode || isLeft(sibling) == isLeft(current)) {
                    siblings.add(sibling);
                }
            }
            // The siblings of a higher level lie farther up, so they go in front.
            preNodes.addAll(0, siblings);
            current = parent;
            parent = findParent(rootNode, current);
        }
        return preNodes;
    }

    /**
     * 给定节点下方的所有子树：路径上每个节点排在它后面的兄弟节点（根节点的子节点只算同一侧的），
     * 从上到下排列。For B1 in the example above the list is [B2, C].
     */
    public ArrayList<NodeModel<T>> getAllLowNodesNew(NodeModel<T> node) {
        ArrayList<NodeModel<T>> lowNodes = new ArrayList<>();
        NodeModel<T> current = node;
        NodeModel<T> parent = findParent(rootNode, current);
        while (parent != null) {
            boolean after = false;
            for (NodeModel<T> sibling : parent.getChildNodes()) {
                if (sibling == current) {
                    after = true;
                } else if (after && (parent != rootNode || isLeft(sibling) == isLeft(current))) {
                    // The siblings of a higher level lie farther down, so they go behind.
                    lowNodes.add(sibling);
                }
            }
            current = parent;
            parent = findParent(rootNode, current);
        }
        return lowNodes;
    }

    /**
     * The lowest node of the upper block, the one facing the node it makes room for: from the
     * nearest upper subtree (the last in the list) down along the last children. Its bottom is
     * the edge that MindMapLayout keeps one gap above the node. In the example, for B1 this is
     * A's last leaf.
     */
    public NodeModel<T> getTopNode(ArrayList<NodeModel<T>> preNodes) {
        if (preNodes == null || preNodes.isEmpty()) {
            return null;
        }
        NodeModel<T> node = preNodes.get(preNodes.size() - 1);
        while (!node.getChildNodes().isEmpty()) {
            node = node.getChildNodes().getLast();
        }
        return node;
    }

    /**
     * The highest node of the lower block: from the nearest lower subtree (the first in the list)
     * down along the first children. Its top is the edge that MindMapLayout keeps one gap below
     * the node.
     */
    public NodeModel<T> getBottomNode(ArrayList<NodeModel<T>> lowNodes) {
        if (lowNodes == null || lowNodes.isEmpty()) {
            return null;
        }
        NodeModel<T> node = lowNodes.get(0);
        while (!node.getChildNodes().isEmpty()) {
            node = node.getChildNodes().getFirst();
        }
        return node;
    }

    /**
     * MindMapLayout puts orientation 117 on the left of the root and any other on the right.
     */
    private boolean isLeft(NodeModel<T> node) {
        return node.getOrientation() == 117;
    }

    /**
     * The parent of node under from, found by identity; null for the root or a node not in the
     * tree.
     */
    private NodeModel<T> findParent(NodeModel<T> from, NodeModel<T> node) {
        for (NodeModel<T> child : from.getChildNodes()) {
            if (child == node) {
                return from;
            }
            NodeModel<T> parent = findParent(child, node);
            if (parent != null) {
                return parent;
            }
        }
        return null;
    }

    private NodeModel<T> findById(long id) {
        Deque<NodeModel<T>> queue = new ArrayDeque<>();
        queue.add(rootNode);
        while (!queue.isEmpty()) {
            NodeModel<T> node = queue.poll();
            if (node.getId() == id) {
                return node;
            }
            queue.addAll(node.getChildNodes());
        }
        return null;
    }

    /**
     * Structural: the background colour and the whole node tree as NodeModel.equals compares it.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TreeModel)) {
            return false;
        }
        TreeModel<?> other = (TreeModel<?>) obj;
        if (bgColor != other.bgColor) {
            return false;
        }
        return rootNode == null ? other.rootNode == null : rootNode.equals(other.rootNode);
    }

    /**
     * Only what equals compares: the background colour and the root's text.
     */
    @Override
    public int hashCode() {
        Object value = rootNode == null ? null : rootNode.getValue();
        return 31 * bgColor + (value == null ? 0 : value.hashCode());
    }

    /**
     * The nodes' own text is included: MindMapEditActivity counts the nodes in it by "childNodes".
     */
    @Override
    public String toString() {
        return "TreeModel{" +
                "rootNode=" + rootNode +
                ", bgColor=" + bgColor +
                '}';
    }
}

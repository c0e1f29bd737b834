/*
 * Positions mind-map node views on both sides of a root: children with orientation 117 go left of
 * their parent and those with 119 go right, stacked symmetrically around the parent's vertical
 * center. layout places the root at the origin and registers a callback so each TreeModel
 * traversal step reaches applyStep. It then runs step 1 to place children, step 2 to push nodes
 * clear of the outermost children, layoutTree to recenter each side on the root, and step 3 to
 * grow viewBox. Every step reads positions written by earlier ones, so their order matters;
 * viewBox and both gaps are shared mutable state.
 */
package com.caldebex.app;

import android.view.View;

import com.valsavia.mindmap.widget.treeview.NodeView;
import com.valsavia.mindmap.widget.treeview.TreeView;
import com.valsavia.mindmap.widget.treeview.entity.NodeModel;
import com.valsavia.mindmap.widget.treeview.entity.TreeModel;
import com.valsavia.mindmap.widget.treeview.entity.ViewBox;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 左右两侧展开的思维导图布局：
 * <p>
 * 1 让每个节点的子节点尽量居中于该节点（方向 117 在左侧，119 在右侧）；
 * </p>
 * <p>
 * 2 处理首、尾子节点与上方、下方节点的重叠，移动相应的子树；
 * </p>
 * <p>
 * 3 把两侧的子树整体平移，使其与根节点居中对齐；
 * </p>
 * <p>
 * 4 计算包围所有节点的背景框。
 * </p>
 */
public class MindMapLayout implements TreeLayout {

    /**
     * 包围所有节点的框
     */
    public ViewBox viewBox = new ViewBox();

    /**
     * 各个子节点之间的间距
     */
    public int verticalGap;

    /**
     * 父级节点和子级节点之间的间距
     */
    public int horizontalGap;

    /**
     * verticalGap separates sibling boxes and, in step 2, a moved neighbour from the child it
     * clears; horizontalGap separates a parent's edge from the facing edge of its children.
     * Neither value is checked, and an odd verticalGap loses a pixel wherever it is halved around
     * a center line, e.g. 21 gives 10 on each side.
     */
    public MindMapLayout(int horizontalGap, int verticalGap) {
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
    }

    /**
     * Adapter for the traversal callback registered in layout: the callback hands over the step
     * number and the node, and this only reorders them into applyStep's argument order.
     */
    private void forEachNode(TreeView treeView, int value, NodeModel model) {
        applyStep(value, model, treeView);
    }

    /**
     * 下移给定的节点下方的节点
     *
     * @param node 给定的节点
     * @param tree TreeView
     * @param tm   TreeModel，数据的模型
     */
    public final void moveLowerNodes(NodeModel<String> node, TreeView tree, TreeModel tm) {
        // 根据原始数据信息计算出要被调整的子树或者子节点
        ArrayList<NodeModel<String>> allLowNodes = tm.getAllLowNodesNew(node);
        // getAllLowNodesNew decides which nodes count as below the given one; a null or empty
        // result leaves every view where it is.
        if (allLowNodes == null || allLowNodes.size() == 0) {
            // 下方没有节点，不需要移动
            return;
        }

        // 计算移动的量
        View nodeView = tree.findNodeView(node);
        // Only one of the lower nodes, the one getBottomNode picks, supplies the reference top
        // edge, and every lower node is moved by the same amount. A missing view leaves its edge
        // value at 0.
        View lowNodeView = tree.findNodeView(tm.getBottomNode(allLowNodes));
        int nodeBottom = 0;
        int lowerTop = 0;
        if (nodeView != null) {
            nodeBottom = nodeView.getBottom();
        }
        if (lowNodeView != null) {
            lowerTop = lowNodeView.getTop();
        }
        // The shift that puts the reference node exactly one verticalGap below the given node.
        // Example: node bottom 200, reference top 190 and gap 20 give 200 - 190 + 20 = 30, so the
        // reference top becomes 220. When the reference is already farther away, say top 300, the
        // result is -80 and the lower nodes move up to close the gap.
        int distance = nodeBottom - lowerTop + verticalGap;

        // 移动节点或者子树
        for (NodeModel<String> tempNode : allLowNodes) {
            // Lower nodes without a view are skipped; the others move together with their whole
            // subtree, so their children keep their position relative to them.
            NodeView tempNodeView = (NodeView) tree.findNodeView(tempNode);
            if (tempNodeView == null) {
                continue;
            }
            shiftSubtree(tree, tempNodeView, distance);
        }

    }

    /**
     * 上移给定的节点上方的节点
     *
     * @param node 给定的节点
     * @param tree TreeView
     * @param tm   TreeModel
     */
    public final void moveUpperNodes(NodeModel<String> node, TreeView tree, TreeModel tm) {
        // 根据原始数据信息计算出要被调整的子树或者子节点
        ArrayList<NodeModel<String>> allPreNodes = tm.getAllPreNodesNew(node);
        // Mirror of moveLowerNodes: getAllPreNodesNew decides which nodes count as above, and
        // nothing happens when it returns null or an empty list.
        if (allPreNodes == null || allPreNodes.size() == 0) {
            // 上方没有节点，不需要移动
            return;
        }

        // 计算移动的量
        View nodeView = tree.findNodeView(node);
        // The bottom edge of the node getTopNode picks is the reference; a missing view leaves
        // that edge value at 0.
        View preNodeView = tree.findNodeView(tm.getTopNode(allPreNodes));
        int nodeTop = 0;
        int upperBottom = 0;
        if (nodeView != null) {
            nodeTop = nodeView.getTop();
        }
        if (preNodeView != null) {
            upperBottom = preNodeView.getBottom();
        }
        // distance is how far the upper nodes must rise so the reference bottom ends one
        // verticalGap above the given node's top, which is why the shift below is negated.
        // Example: reference bottom 100, node top 110 and gap 20 give 100 - 110 + 20 = 10, moving
        // the reference bottom to 90. A negative value moves the upper nodes down toward the node.
        int distance = upperBottom - nodeTop + verticalGap;

        // 移动节点或者子树
        for (NodeModel<String> tempNode : allPreNodes) {
            NodeView tempNodeView = (NodeView) tree.findNodeView(tempNode);
            if (tempNodeView == null) {
                continue;
            }
            shiftSubtree(tree, tempNodeView, -distance);
        }
    }

    /**
     * 按照步骤对给定的节点进行相应的布局。
     * <p>
     * 在遍历树的过程中对每个节点调用一次，由步骤决定对该节点做哪种处理。
     * </p>
     *
     * @param value 步骤：1、2或3
     * @param node  NodeModel<String>
     * @param tree  TreeView
     */
    public final void applyStep(int value, NodeModel<String> node, TreeView tree) {

        // A node without a view is ignored in every step, including the bounding-box step, so it
        // never widens viewBox.
        View nodeView = tree.findNodeView(node);
        if (nodeView == null) {
            return;
        }
        // Steps 1 and 2 delegate to layoutChildren and alignEdgeChildren; any value other than 1,
        // 2 or 3 does nothing.
        if (1 == value) {
            // 第一步：让子节点尽可能地居中于该节点
            layoutChildren(tree, (NodeView) nodeView);
        } else if (2 == value) {
            //第二步：处理首、尾子节点与上下方节点的重叠
            alignEdgeChildren(tree, (NodeView) nodeView);
        } else if (3 == value) {
            //第三步：计算整个背景框。
            if (nodeView.getLeft() < viewBox.left) {
                // Each edge only ever moves outward, so after a full pass viewBox is the union of
                // all visited view rectangles; this is why layout clears it before step 3 rather
                // than letting the bounds of an earlier layout remain.
                viewBox.left = nodeView.getLeft();
            }

            if (nodeView.getTop() < viewBox.top) {
                viewBox.top = nodeView.getTop();
            }

            if (nodeView.getBottom() > viewBox.bottom) {
                viewBox.bottom = nodeView.getBottom();
            }

            if (nodeView.getRight() > viewBox.right) {
                viewBox.right = nodeView.getRight();
            }
        }
    }

    @Override
    public void layout(TreeView treeView) {
        // Every position computed below is relative to the root's placement at the origin, and
        // only measured sizes are used, so the views need to have been measured before this runs.
        TreeModel tm = treeView.getTreeModel();

        // Without a model nothing is placed and viewBox keeps whatever it held.
        if (tm != null) {
            //第零步：把根节点布置在原点。
            View tempView = treeView.findNodeView(tm.getRootNode());
            if (tempView != null) {
                // The root's left and top become 0, so left-side children end up at negative x and
                // upper children can end up at negative y.
                tempView.layout(0, 0, tempView.getMeasuredWidth(), tempView.getMeasuredHeight());
            }

            //第一步：让子节点尽量居中于其父节点。
            tm.addForTreeItem((step, node) -> forEachNode(treeView, step, node));
            // The callback registered on the line above turns each visited node into an applyStep
            // call with the given step number. Step 1 reads the parent's current top and edges, so
            // a child's placement depends on its parent having been placed before it in this pass;
            // step 2 then works on the positions step 1 produced.
            tm.ergodicTreeInWith(1);

            //第二步：处理首、尾子节点与上下方节点的重叠。
            tm.ergodicTreeInWith(2);

            //第三步：把两侧的子树与根节点居中对齐
            layoutTree(treeView);

            //第四步：计算整个背景的大小。
            viewBox.clear();
            // Runs after layoutTree has shifted both sides, so step 3 feeds every node's final
            // rectangle into the freshly cleared viewBox.
            tm.ergodicTreeInDeep(3);
        }
    }

    /**
     * 偏移子树
     *
     * @param treeView         树容器
     * @param rootChildren     待处理的内容
     * @param leftOffset       方向为 117 的节点的偏移量
     * @param rightOffset      方向为 119 的节点的偏移量
     */
    public final void shiftSubtrees(TreeView treeView, LinkedList<NodeModel<String>> rootChildren, int leftOffset, int rightOffset) {
        // 如果两个偏移量都是0，不进行布局
        if (leftOffset == 0 && rightOffset == 0) {
            // Both offsets zero means nothing would move, so the whole traversal is skipped.
            return;
        }

        // The walk starts from the nodes collectListModel returns for the root's children, not
        // from those children directly, and visits them and all their descendants breadth first.
        Deque<NodeModel<String>> queue = new ArrayDeque<>(collectListModel(rootChildren));
        NodeModel<String> tempModel;
        NodeView tempNodeView;
        LinkedList<NodeModel<String>> childList;
        // Each node is moved by the offset of its own orientation; a node with neither 117 nor 119
        // stays put, but its children are still queued and moved.
        while (!queue.isEmpty()) {
            tempModel = queue.poll();
            if (tempModel == null) {
                continue;
            }

            tempNodeView = (NodeView) treeView.findNodeView(tempModel);
            // A node without a view ends the walk down that branch, because its children are
            // queued only after this check.
            if (tempNodeView == null) {
                continue;
            }

            // 按节点的方向选用对应的偏移量
            if (tempModel.getOrientation() == 117) {
                // Only the vertical position changes: left is kept, and right and bottom are
                // rebuilt from the measured size, so the view ends up exactly its measured size.
                tempNodeView.layout(tempNodeView.getLeft(), tempNodeView.getTop() + leftOffset, tempNodeView.getLeft() + tempNodeView.getMeasuredWidth(), tempNodeView.getTop() + leftOffset + tempNodeView.getMeasuredHeight());
            } else if (tempModel.getOrientation() == 119) {
                tempNodeView.layout(tempNodeView.getLeft(), tempNodeView.getTop() + rightOffset, tempNodeView.getLeft() + tempNodeView.getMeasuredWidth(), tempNodeView.getTop() + rightOffset + tempNodeView.getMeasuredHeight());
            }

            childList = tempModel.getChildNodes();
            if (childList != null && childList.size() != 0) {
                queue.addAll(childList);
            }
        }
    }

    /**
     * 收集给定集合中的节点：集合中只有一个节点时，改为收集它的子节点。
     *
     * @param leftOrRightModel 给定的集合
     * @return 收集到的节点
     */
    public final LinkedList<NodeModel<String>> collectListModel(LinkedList<NodeModel<String>> leftOrRightModel) {
        // Walks down a chain of single children until it reaches a list with zero or at least two
        // entries, and returns a new list holding that list's entries. Example: [A], where A has
        // [B] and B has [C, D], gives [C, D]; [A] with A childless gives an empty list.
        LinkedList<NodeModel<String>> result = new LinkedList<>();

        // 判空
        if (leftOrRightModel == null || leftOrRightModel.size() == 0) {
            return result;
        }

        if (leftOrRightModel.size() == 1) {
            // 只有一个元素时，继续收集它的子节点
            NodeModel<String> onlyChild = leftOrRightModel.getFirst();
            // A null sole entry ends the walk with an empty result.
            if (onlyChild == null) {
                return result;
            }
            return collectListModel(onlyChild.getChildNodes());
        } else {
            // 有多个节点时，直接全部返回
            result.addAll(leftOrRightModel);
            return result;
        }
    }

    /**
     * 布局整颗树，主要是确定两侧的偏移量；
     *
     * @param treeView TreeView
     */
    public final void layoutTree(TreeView treeView) {
        if (treeView == null) {
            return;
        }

        TreeModel<String> tm = treeView.getTreeModel();
        if (tm == null) {
            return;
        }

        // 树中不存在根节点，什么也不做；
        NodeModel<String> rootModel = tm.getRootNode();
        if (rootModel == null) {
            return;
        }

        // 如果没有子节点，不需要继续处理；
        LinkedList<NodeModel<String>> childList = rootModel.getChildNodes();
        // With no root children there is nothing to center. Otherwise the extreme leaves of each
        // side give that side's vertical span, computeOffsets compares its center with the root's,
        // and shiftSubtrees moves each side by the negated offset. Example: root 0..40 (center 20)
        // and a left span from -100 to 180 (center 40) give offset 20, so the left side moves up
        // 20 and its center lands on 20.
        if (childList == null || childList.size() == 0) {
            return;
        }

        // 查找两侧最上方和最下方的叶子节点；
        NodeModel<String>[] result = findExtremeNodes(childList);

        // 确定两侧和根节点之间的偏移量
        int[] offsets = computeOffsets(treeView, rootModel, result[0], result[1], result[2], result[3]);

        // 把两侧的子树移回与根节点居中对齐
        shiftSubtrees(treeView, childList, -offsets[0], -offsets[1]);
    }

    /**
     * 左侧子树的节点的布局规则：
     * 从中心线开始，成对地向上和向下布置子节点
     *
     * @param treeView  TreeView
     * @param pNodeView NodeView
     * @param alignLine int 父节点的中心线
     * @param modelList LinkedList<NodeModel < String>>
     */
    public final void layoutLeftNodes(TreeView treeView, NodeView pNodeView, int alignLine, LinkedList<NodeModel<String>> modelList) {
        // Left side: every child's right edge sits horizontalGap left of the parent's left edge,
        // and children are placed in pairs, index i above and its mirror sum - 1 - i below,
        // working outward from alignLine.
        int innerIndex;
        int leftOrRight;
        int sum = modelList.size();

        // 子节点在横向上的位置是确定的
        leftOrRight = pNodeView.getLeft() - horizontalGap;

        // With an even count there is no middle child, so the innermost pair straddles alignLine.
        // Example: for 4 children the pairs are (1, 2) and then (0, 3).
        if (modelList.size() % 2 == 0) {
            innerIndex = modelList.size() / 2 - 1;
            int lowerLine = alignLine;
            for (int i = innerIndex; i >= 0; i--) {
                NodeView upperView = (NodeView) treeView.findNodeView(modelList.get(i));
                NodeView lowerView = (NodeView) treeView.findNodeView(modelList.get(sum - 1 - i));
                // A pair with a missing view is skipped without updating alignLine or
                // lowerLine. The next pair is then placed as if this one took no space.
                if (upperView == null || lowerView == null) {
                    continue;
                }

                int upperTop;
                int upperBottom;
                int lowerTop;
                int lowerBottom;
                // The innermost pair leaves half a gap on each side of the center line. With
                // alignLine 100, verticalGap 20 and children 30 high, the upper child gets top 100
                // - 10 - 30 = 60 and bottom 90, and the lower one top 110 and bottom 140, so the
                // two are exactly one gap apart.
                if (i == innerIndex) {
                    // 离中心线最近的两个节点
                    alignLine = alignLine - verticalGap / 2 - upperView.getMeasuredHeight();
                    upperTop = alignLine;
                    upperBottom = upperTop + upperView.getMeasuredHeight();
                    lowerTop = lowerLine + verticalGap / 2;
                    lowerBottom = lowerTop + lowerView.getMeasuredHeight();
                } else {
                    // Farther pairs step outward by a full gap from the previous pair. Continuing
                    // the example, the next upper child gets top 60 - 20 - 30 = 10 and its mirror
                    // starts at 140 + 20 = 160. alignLine holds the top of the last upper child,
                    // and lowerLine holds the bottom of the last lower one.
                    alignLine = alignLine - verticalGap - upperView.getMeasuredHeight();
                    upperTop = alignLine;
                    upperBottom = upperTop + upperView.getMeasuredHeight();

                    lowerTop = lowerLine + verticalGap;
                    lowerBottom = lowerTop + lowerView.getMeasuredHeight();
                }
                // Children are right-aligned against leftOrRight. Example: parent left 300 and
                // horizontalGap 50 put every right edge at 250, so a child 80 wide starts at 170.
                int leftTemp = leftOrRight - upperView.getMeasuredWidth();
                int leftTempSym = leftOrRight - lowerView.getMeasuredWidth();

                // 布局这一对对称的子节点
                upperView.layout(leftTemp, upperTop, leftOrRight, upperBottom);
                lowerView.layout(leftTempSym, lowerTop, leftOrRight, lowerBottom);

                // 用于下一次定位比较
                lowerLine = lowerView.getBottom();
            }
        } else {
            // 中心节点
            int centerLine;
            int sheight;
            // With an odd count the middle child, index sum / 2, is centered on alignLine, and the
            // remaining children pair outward from it. Example: for 5 children index 2 is
            // centered, then pairs (1, 3) and (0, 4) follow; a child 30 high on alignLine 100
            // spans 85 to 115.
            NodeView centerModel = (NodeView) treeView.findNodeView(modelList.get(sum / 2));
            if (centerModel != null) {
                centerLine = alignLine - centerModel.getMeasuredHeight() / 2;
                centerModel.layout(leftOrRight - centerModel.getMeasuredWidth(), centerLine, leftOrRight, centerLine + centerModel.getMeasuredHeight());
                // From here alignLine tracks the top of the highest placed child and sheight the
                // bottom of the lowest one.
                alignLine = centerModel.getTop();
                sheight = centerModel.getBottom();
            } else {
                // Without a center view both running edges start at alignLine itself, so the first
                // pair sits a full gap from the line on each side instead of half a gap.
                sheight = alignLine;
            }

            for (innerIndex = sum / 2 - 1; innerIndex >= 0; innerIndex--) {
                NodeView upperView = (NodeView) treeView.findNodeView(modelList.get(innerIndex));
                NodeView lowerView = (NodeView) treeView.findNodeView(modelList.get(sum - 1 - innerIndex));
                if (upperView == null || lowerView == null) {
                    continue;
                }

                // 布局子节点
                int leftTemp = leftOrRight - upperView.getMeasuredWidth();
                int rightTemp = leftOrRight;
                // Outer pairs start a full verticalGap beyond the current running edges.
                // Continuing the 85..115 center with gap 20 and children 30 high, the next upper
                // child spans 35 to 65 and its mirror 135 to 165.
                int topTemp = alignLine - verticalGap - upperView.getMeasuredHeight();
                int leftTempSym = leftOrRight - lowerView.getMeasuredWidth();
                int rightTempSym = leftOrRight;
                int topTempSym = sheight + verticalGap;
                int bottomTemp = topTemp + upperView.getMeasuredHeight();
                int bottomTempSym = topTempSym + lowerView.getMeasuredHeight();

                upperView.layout(leftTemp, topTemp, rightTemp, bottomTemp);
                lowerView.layout(leftTempSym, topTempSym, rightTempSym, bottomTempSym);
                // Updated only after both views are placed; a skipped pair leaves both edges
                // unchanged, so the next pair takes its space.
                alignLine = upperView.getTop();
                sheight = lowerView.getBottom();
            }
        }
    }

    /**
     * 右侧子树节点
     *
     * @param treeView  TreeView
     * @param pNodeView NodeView
     * @param alignLine int
     * @param modelList LinkedList<NodeModel < String>>
     */
    public final void layoutRightNodes(TreeView treeView, NodeView pNodeView, int alignLine, LinkedList<NodeModel<String>> modelList) {
        // Mirror of layoutLeftNodes for the right side: every child's left edge is horizontalGap
        // right of the parent's right edge, and the vertical arithmetic, including the half gap
        // around alignLine for an even count, is the same.
        int innerIndex;
        int sum;
        // 子节点的左边界横坐标
        int leftOrRight;
        sum = modelList.size();

        // 子节点在横向上的位置是确定的
        leftOrRight = pNodeView.getRight() + horizontalGap;

        // sheight is used only by the odd branch, where it tracks the bottom of the lowest child
        // placed so far.
        int sheight;
        int lowerLine;
        if (sum % 2 == 0) {
            lowerLine = alignLine;
            innerIndex = sum / 2 - 1;
            for (int i = innerIndex; i >= 0; i--) {
                NodeView upperView = (NodeView) treeView.findNodeView(modelList.get(i));
                NodeView lowerView = (NodeView) treeView.findNodeView(modelList.get(sum - 1 - i));
                if (upperView == null || lowerView == null) {
                    continue;
                }

                int upperTop;
                int upperBottom;
                int lowerTop;
                int lowerBottom;

                if (i == innerIndex) {
                    // 离中心线最近的两个节点
                    alignLine = alignLine - verticalGap / 2 - upperView.getMeasuredHeight();
                    upperTop = alignLine;
                    upperBottom = upperTop + upperView.getMeasuredHeight();
                    lowerTop = lowerLine + verticalGap / 2;
                    lowerBottom = lowerTop + lowerView.getMeasuredHeight();
                } else {
                    alignLine = alignLine - verticalGap - upperView.getMeasuredHeight();
                    upperTop = alignLine;
                    upperBottom = upperTop + upperView.getMeasuredHeight();
                    lowerTop = lowerLine + verticalGap;
                    lowerBottom = lowerTop + lowerView.getMeasuredHeight();
                }

                // Children are left-aligned at leftOrRight, so with different widths their right
                // edges differ. Example: parent right 200 and gap 50 put every left edge at 250.
                int leftTemp = leftOrRight;
                int rightTemp = leftOrRight + upperView.getMeasuredWidth();
                int leftTempSym = leftOrRight;
                int rightTempSym = leftOrRight + lowerView.getMeasuredWidth();

                // 布局这一对对称的子节点
                upperView.layout(leftTemp, upperTop, rightTemp, upperBottom);
                lowerView.layout(leftTempSym, lowerTop, rightTempSym, lowerBottom);

                // 用于下一次定位比较
                lowerLine = lowerView.getBottom();
            }
        } else {
            int centerLine;
            // Starting sheight at alignLine covers a missing center view, as the else branch does
            // in layoutLeftNodes; alignLine then also stays the center line.
            sheight = alignLine;

            NodeView centerModel = (NodeView) treeView.findNodeView(modelList.get(sum / 2));
            if (centerModel != null) {
                centerLine = alignLine - centerModel.getMeasuredHeight() / 2;
                centerModel.layout(leftOrRight, centerLine, leftOrRight + centerModel.getMeasuredWidth(), centerLine + centerModel.getMeasuredHeight());
                alignLine = centerModel.getTop();
                sheight = centerModel.getBottom();
            }

            // 居中对称布局，中心节点已经被布局了
            for (innerIndex = sum / 2 - 1; innerIndex >= 0; innerIndex--) {
                NodeView upperView = (NodeView) treeView.findNodeView(modelList.get(innerIndex));
                NodeView lowerView = (NodeView) treeView.findNodeView(modelList.get(sum - 1 - innerIndex));
                if (upperView == null || lowerView == null) {
                    continue;
                }

                // 布局子节点
                int leftTemp = leftOrRight;
                int rightTemp = leftOrRight + upperView.getMeasuredWidth();
                int topTemp = alignLine - verticalGap - upperView.getMeasuredHeight();
                int leftTempSym = leftOrRight;
                int rightTempSym = leftOrRight + lowerView.getMeasuredWidth();
                int topTempSym = sheight + verticalGap;
                int bottomTemp = topTemp + upperView.getMeasuredHeight();
                int bottomTempSym = topTempSym + lowerView.getMeasuredHeight();

                upperView.layout(leftTemp, topTemp, rightTemp, bottomTemp);
                lowerView.layout(leftTempSym, topTempSym, rightTempSym, bottomTempSym);
                alignLine = upperView.getTop();
                sheight = lowerView.getBottom();
            }
        }
    }

    /**
     * 根节点左侧子节点的布局，子节点按序号从给定的表中取出
     *
     * @param sum             左侧子节点的个数
     * @param originDataInfos 序号到子节点的映射
     */
    public final void layoutLeftNodesByIndex(TreeView treeView, NodeView pNodeView, int alignLine, int sum, HashMap<Integer, NodeModel> originDataInfos) {
        // Same index-pair walk as layoutLeftNodes, with lookups by integer key instead of list
        // position; layoutChildren fills the map with keys 0 to sum - 1 in original child order.
        int innerIndex;
        int leftOrRight;

        // 子节点在横向上的位置是确定的
        leftOrRight = pNodeView.getLeft() - horizontalGap;

        // Even counts pair keys sum / 2 - 1 and sum / 2 first; for sum 2 that is the single pair
        // (0, 1) straddling the root's center line.
        if (sum % 2 == 0) {
            innerIndex = sum / 2 - 1;
            int lowerLine = alignLine;
            for (int i = innerIndex; i >= 0; i--) {
                NodeView upperView = (NodeView) treeView.findNodeView(originDataInfos.get(i));
                NodeView lowerView = (NodeView) treeView.findNodeView(originDataInfos.get(sum - 1 - i));
                if (upperView == null || lowerView == null) {
                    continue;
                }

                int upperTop, upperBottom, lowerTop, lowerBottom;
                if (i == innerIndex) {
                    // 离中心线最近的两个节点
                    alignLine = alignLine - verticalGap / 2 - upperView.getMeasuredHeight();
                    upperTop = alignLine;
                    upperBottom = upperTop + upperView.getMeasuredHeight();
                    lowerTop = lowerLine + verticalGap / 2;
                    lowerBottom = lowerTop + lowerView.getMeasuredHeight();
                } else {
                    alignLine = alignLine - verticalGap - upperView.getMeasuredHeight();
                    upperTop = alignLine;
                    upperBottom = upperTop + upperView.getMeasuredHeight();

                    lowerTop = lowerLine + verticalGap;
                    lowerBottom = lowerTop + lowerView.getMeasuredHeight();
                }
                int leftTemp = leftOrRight - upperView.getMeasuredWidth();
                int leftTempSym = leftOrRight - lowerView.getMeasuredWidth();

                // 布局这一对对称的子节点
                upperView.layout(leftTemp, upperTop, leftOrRight, upperBottom);
                lowerView.layout(leftTempSym, lowerTop, leftOrRight, lowerBottom);

                // 用于下一次定位比较
                lowerLine = lowerView.getBottom();
            }
        } else {
            int centerLine;
            int sheight;

            // For an odd count the entry under key sum / 2 is the centered child; with sum 1 it is
            // the only child, and the pair loop below does not run because its start key is -1.
            NodeView centerModel = (NodeView) treeView.findNodeView(originDataInfos.get(sum / 2));
            if (centerModel != null) {
                centerLine = alignLine - centerModel.getMeasuredHeight() / 2;
                centerModel.layout(leftOrRight - centerModel.getMeasuredWidth(), centerLine, leftOrRight, centerLine + centerModel.getMeasuredHeight());
                alignLine = centerModel.getTop();
                sheight = centerModel.getBottom();
            } else {
                sheight = alignLine;
            }

            // Starts the outward pairs at the key just above the center: for sum 5, keys (1, 3)
            // and then (0, 4).
            innerIndex = sum / 2;
            innerIndex = innerIndex - 1;
            for (; innerIndex >= 0; innerIndex--) {
                NodeView upperView = (NodeView) treeView.findNodeView(originDataInfos.get(innerIndex));
                NodeView lowerView = (NodeView) treeView.findNodeView(originDataInfos.get(sum - 1 - innerIndex));
                if (upperView == null || lowerView == null) {
                    continue;
                }

                // 布局子节点
                int leftTemp = leftOrRight - upperView.getMeasuredWidth();
                int rightTemp = leftOrRight;
                int topTemp = alignLine - verticalGap - upperView.getMeasuredHeight();

                int leftTempSym = leftOrRight - lowerView.getMeasuredWidth();
                int rightTempSym = leftOrRight;
                int topTempSym = sheight + verticalGap;

                int bottomTemp = topTemp + upperView.getMeasuredHeight();
                int bottomTempSym = topTempSym + lowerView.getMeasuredHeight();

                upperView.layout(leftTemp, topTemp, rightTemp, bottomTemp);
                lowerView.layout(leftTempSym, topTempSym, rightTempSym, bottomTempSym);
                alignLine = upperView.getTop();
                sheight = lowerView.getBottom();
            }
        }
    }

    /**
     * 根节点右侧子节点的布局，子节点位于父节点右侧一个水平间距处
     *
     * @param sum             右侧子节点的个数
     * @param originDataInfos 序号到子节点的映射
     */
    public final void layoutRightNodesByIndex(TreeView treeView, NodeView pNodeView, int alignLine, int sum, HashMap<Integer, NodeModel> originDataInfos) {
        // Right-side counterpart of layoutLeftNodesByIndex; as layoutChildren calls it, the map
        // holds the root's children whose orientation is not 117, and they are left-aligned
        // horizontalGap right of the parent's right edge.
        int innerIndex;
        // 子节点的左边界横坐标
        int leftOrRight;

        // 子节点在横向上的位置是确定的
        leftOrRight = pNodeView.getRight() + horizontalGap;
        if (sum % 2 == 0) {
            int lowerLine = alignLine;
            innerIndex = sum / 2 - 1;
            for (int i = innerIndex; i >= 0; i--) {
                NodeView upperView = (NodeView) treeView.findNodeView(originDataInfos.get(i));
                NodeView lowerView = (NodeView) treeView.findNodeView(originDataInfos.get(sum - 1 - i));
                if (upperView == null || lowerView == null) {
                    continue;
                }

                int upperTop, upperBottom, lowerTop, lowerBottom;

                if (i == innerIndex) {
                    // 离中心线最近的两个节点
                    alignLine = alignLine - verticalGap / 2 - upperView.getMeasuredHeight();
                    upperTop = alignLine;
                    upperBottom = upperTop + upperView.getMeasuredHeight();
                    lowerTop = lowerLine + verticalGap / 2;
                    lowerBottom = lowerTop + lowerView.getMeasuredHeight();
                } else {
                    alignLine = alignLine - verticalGap - upperView.getMeasuredHeight();
                    upperTop = alignLine;
                    upperBottom = upperTop + upperView.getMeasuredHeight();
                    lowerTop = lowerLine + verticalGap;
                    lowerBottom = lowerTop + lowerView.getMeasuredHeight();
                }

                int leftTemp = leftOrRight;
                int rightTemp = leftOrRight + upperView.getMeasuredWidth();

                int leftTempSym = leftOrRight;
                int rightTempSym = leftOrRight + lowerView.getMeasuredWidth();

                // 布局这一对对称的子节点
                upperView.layout(leftTemp, upperTop, rightTemp, upperBottom);
                lowerView.layout(leftTempSym, lowerTop, rightTempSym, lowerBottom);

                // 用于下一次定位比较
                lowerLine = lowerView.getBottom();
            }
        } else {
            int centerLine, sheight;
            // sheight starts at alignLine, so a missing center view still gives the outward pairs
            // a reference edge.
            sheight = alignLine;

            NodeView centerModel = (NodeView) treeView.findNodeView(originDataInfos.get(sum / 2));
            if (centerModel != null) {
                centerLine = alignLine - centerModel.getMeasuredHeight() / 2;
                centerModel.layout(leftOrRight, centerLine, leftOrRight + centerModel.getMeasuredWidth(), centerLine + centerModel.getMeasuredHeight());
                alignLine = centerModel.getTop();
                sheight = centerModel.getBottom();
            }

            // 居中对称布局，中心节点已经被布局了
            innerIndex = sum / 2;

            innerIndex = innerIndex - 1;
            for (; innerIndex >= 0; innerIndex--) {
                NodeView upperView = (NodeView) treeView.findNodeView(originDataInfos.get(innerIndex));
                NodeView lowerView = (NodeView) treeView.findNodeView(originDataInfos.get(sum - 1 - innerIndex));
                if (upperView == null || lowerView == null) {
                    continue;
                }

                // 布局子节点
                int leftTemp = leftOrRight;
                int rightTemp = leftOrRight + upperView.getMeasuredWidth();
                int topTemp = alignLine - verticalGap - upperView.getMeasuredHeight();

                int leftTempSym = leftOrRight;
                int rightTempSym = leftOrRight + lowerView.getMeasuredWidth();
                int topTempSym = sheight + verticalGap;

                int bottomTemp = topTemp + upperView.getMeasuredHeight();
                int bottomTempSym = topTempSym + lowerView.getMeasuredHeight();

                upperView.layout(leftTemp, topTemp, rightTemp, bottomTemp);
                lowerView.layout(leftTempSym, topTempSym, rightTempSym, bottomTempSym);
                alignLine = upperView.getTop();
                sheight = lowerView.getBottom();
            }
        }
    }

    /**
     * 查找两侧子树中最上方和最下方的叶子节点。
     * 结果：[0] 方向 117 的最上方，[1] 方向 117 的最下方，[2] 方向 119 的最上方，[3] 方向 119 的最下方
     *
     * @param childList 根节点的子节点
     * @return 四个节点，可能为null
     */
    public final NodeModel<String>[] findExtremeNodes(LinkedList<NodeModel<String>> childList) {
        // Java cannot create a generic array directly, so a raw array is used; slots stay null for
        // a side with no children.
        NodeModel<String>[] result = new NodeModel[4];

        // Nothing is ever added to this queue, so this pass only scans the root's direct children
        // from front to back, keeping the first child of each orientation.
        Deque<NodeModel<String>> queue = new ArrayDeque<>(childList);
        NodeModel<String> tempModel;
        LinkedList<NodeModel<String>> childTempList;
        while (!queue.isEmpty()) {
            // 从前往后查找
            tempModel = queue.poll();
            if (tempModel == null) {
                continue;
            }

            // The check runs before the current node is examined, so the loop ends on the visit
            // after both slots are filled, or when the list runs out.
            if (result[0] != null && result[2] != null) {
                break;
            }

            // 查找两种方向各自的第一个节点
            if (result[0] == null && tempModel.getOrientation() == 117) {
                result[0] = tempModel;
            } else if (result[2] == null && tempModel.getOrientation() == 119) {
                result[2] = tempModel;
            }
        }


        // Second scan from the back: pollLast yields the last direct child of each orientation for
        // slots 1 and 3. A side with a single child gets that child in both its top and bottom
        // slot.
        queue = new ArrayDeque(childList);
        while (!queue.isEmpty()) {
            // 从后往前查找
            tempModel = queue.pollLast();
            if (tempModel == null) {
                continue;
            }

            if (result[1] != null && result[3] != null) {
                break;
            }

            // 查找两种方向各自的最后一个节点
            if (result[1] == null && tempModel.getOrientation() == 117) {
                result[1] = tempModel;
            } else if (result[3] == null && tempModel.getOrientation() == 119) {
                result[3] = tempModel;
            }
        }

        // 非叶子节点时，node[0]和node[2]沿第一个子节点向下取叶子；node[1]和node[3]沿最后一个子节点向下取叶子
        for (int i = 0; i < 4; i++) {
            if (result[i] == null) {
                continue;
            }

            childTempList = result[i].getChildNodes();
            if (childTempList == null || childTempList.size() == 0) {
                continue;
            }

            // A non-leaf entry is replaced by the leaf reached by repeatedly following the first
            // child (top slots) or the last child (bottom slots). Example: left top A with
            // children [B, C], where B has [D], becomes D. The choice follows child order only;
            // view positions are not compared.
            if (i == 0 || i == 2) {
                tempModel = childTempList.getFirst();
                while (true) {
                    if (tempModel == null) {
                        break;
                    }

                    LinkedList<NodeModel<String>> tempList = tempModel.getChildNodes();
                    if (tempList == null || tempList.size() == 0) {
                        break;
                    }

                    tempModel = tempList.getFirst();
                }
                // A null first or last child ends the descent with null, which computeOffsets
                // treats as a missing side.
                result[i] = tempModel;
            } else {
                tempModel = childTempList.getLast();
                while (true) {
                    if (tempModel == null) {
                        break;
                    }

                    LinkedList<NodeModel<String>> tempList = tempModel.getChildNodes();
                    if (tempList == null || tempList.size() == 0) {
                        break;
                    }
                    tempModel = tempList.getLast();
                }
                result[i] = tempModel;
            }
        }
        return result;
    }

    /**
     * 布局直接的所有子节点：使子节点的中心纵坐标尽量和父节点的中心坐标对齐；
     * 根节点的子节点按方向分为左右两侧分别处理
     */
    public final void layoutChildren(TreeView treeView, NodeView pNodeView) {
        // Step 1 for one parent: only its direct children are placed here, and deeper levels are
        // placed when applyStep reaches each child.
        NodeModel<String> parentModel = pNodeView.getTreeNode();

        if (parentModel == null) {
            return;
        }

        // 子节点集合
        LinkedList<NodeModel<String>> childList = parentModel.getChildNodes();
        // childList is used without a null check, so getChildNodes must return a list here; an
        // empty list ends the method.
        int sum = childList.size();
        // The parent's vertical center, from its current top plus half its measured height; e.g.
        // top 0 and height 40 give 20. Children are stacked symmetrically around it.
        int alignLine = pNodeView.getTop() + pNodeView.getMeasuredHeight() / 2;
        if (sum == 0) {
            return;
        }

        NodeModel<String> child;
        // Floor 0 marks the root, whose children are split by orientation: 117 goes left and every
        // other value goes right. Each side is keyed 0, 1, 2 and so on in original order and laid
        // out around the same center line.
        if (parentModel.getFloorInTreeView() == 0) {
            // 根节点比较特殊，左右两侧均有
            HashMap<Integer, NodeModel> leftChildren = new HashMap();
            HashMap<Integer, NodeModel> rightChildren = new HashMap();
            int leftCount = 0;
            int rightCount = 0;
            for (int i = 0; i < sum; i++) {
                child = childList.get(i);
                if (child.getOrientation() == 117) {
                    leftChildren.put(leftCount++, child);
                } else {
                    rightChildren.put(rightCount++, child);
                }
            }
            if (leftCount > 0) {
                // 布局左侧节点
                layoutLeftNodesByIndex(treeView, pNodeView, alignLine, leftCount, leftChildren);
            }
            if (rightCount > 0) {
                // 布局右侧节点
                layoutRightNodesByIndex(treeView, pNodeView, alignLine, rightCount, rightChildren);
            }
        } else {
            // 非根节点按第一个子节点的方向布局所有子节点
            if (childList.get(0).getOrientation() == 117) {
                layoutLeftNodes(treeView, pNodeView, alignLine, childList);
            } else {
                layoutRightNodes(treeView, pNodeView, alignLine, childList);
            }
        }
    }

    /**
     * 调整首、尾两个子节点与上方、下方节点的重叠；
     *
     * @param parentNode 父节点
     */
    public void alignEdgeChildren(TreeView treeView, NodeView parentNode) {
        if (treeView == null || parentNode == null) {
            return;
        }

        TreeModel<String> tm = treeView.getTreeModel();
        if (tm == null) {
            return;
        }

        NodeModel<String> parentNodeModel = parentNode.getTreeNode();
        if (parentNodeModel == null) {
            return;
        }

        // 至少有两个子节点时才处理；
        LinkedList<NodeModel<String>> childList = parentNodeModel.getChildNodes();
        // With fewer than two children nothing is adjusted. Otherwise the neighbours above the
        // first child are pushed up and those below the last child are pushed down, each to one
        // verticalGap from it, with the TreeModel helpers deciding which nodes those are.
        if (childList == null || childList.size() < 2) {
            return;
        }

        // 处理第一个子节点上方的节点
        moveUpperNodes(childList.get(0), treeView, tm);

        // 处理最后一个子节点下方的节点
        moveLowerNodes(childList.get(childList.size() - 1), treeView, tm);
    }

    @Override
    public ViewBox getViewBox() {
        // Returns the field itself, so callers see the bounds of the most recent layout and share
        // any change made to it.
        return this.viewBox;
    }

    /**
     * 计算两侧子树的中心与根节点中心之间的偏移量，偏移量不超过3时视为0。
     *
     * @param tree          树
     * @param rootModel     根节点
     * @param leftTop       方向 117 的最上方节点
     * @param leftBottom    方向 117 的最下方节点
     * @param rightTop      方向 119 的最上方节点
     * @param rightBottom   方向 119 的最下方节点
     * @return [方向 117 的偏移量, 方向 119 的偏移量]
     */
    public final int[] computeOffsets(TreeView tree, NodeModel<String> rootModel,
                                      NodeModel<String> leftTop, NodeModel<String> leftBottom,
                                      NodeModel<String> rightTop, NodeModel<String> rightBottom) {

        // A side whose extreme nodes or their views are missing keeps offset 0 and is not moved.
        int[] offsets = {0, 0};
        NodeView rootView = (NodeView) tree.findNodeView(rootModel);

        if (leftTop != null && leftBottom != null) {
            // 方向 117 的一侧
            View leftTopView = tree.findNodeView(leftTop);
            View leftBottomView = tree.findNodeView(leftBottom);
            if (leftTopView != null && leftBottomView != null) {
                // Center of the span from the top of the topmost leaf to the bottom of the
                // bottommost leaf, using integer division. Example: top -100 and bottom 180 give
                // 40.
                int leftCenter = (leftTopView.getTop() + leftBottomView.getBottom()) / 2;

                // A missing root view counts as a root center of 0.
                int rootCenter = rootView == null ? 0 : (rootView.getTop() + rootView.getBottom()) / 2;
                int offset = leftCenter - rootCenter;

                // Offsets of up to 3 pixels in either direction are ignored. Example: leftCenter
                // 24 against rootCenter 20 gives 4 and is kept, while 23 gives 3 and becomes 0.
                if (Math.abs(offset) > 3) {
                    offsets[0] = offset;
                }
            }
        }

        if (rightTop != null && rightBottom != null) {
            // 方向 119 的一侧
            View rightTopView = tree.findNodeView(rightTop);
            View rightBottomView = tree.findNodeView(rightBottom);
            if (rightTopView != null && rightBottomView != null) {
                int rightCenter = (rightTopView.getTop()
                        + rightBottomView.getBottom()) / 2;

                // Same root center as on the left side, with the two terms added in the other
                // order.
                int rootCenter = rootView == null ? 0 : (rootView.getBottom() + rootView.getTop()) / 2;
                int offset = rightCenter - rootCenter;

                if (Math.abs(offset) > 3) {
                    offsets[1] = offset;
                }
            }
        }

        return offsets;
    }

    /**
     * 平移给定的树结构的子树。层序遍历
     *
     * @param tree      树
     * @param origin    给定子树的根节点
     * @param distance  子树需要平移的距离。正值表示向下移动；负值表示向上移动。
     */
    public final void shiftSubtree(TreeView tree, NodeView origin, int distance) {
        // 层序遍历，一层一层地进行处理
        Deque<NodeModel<String>> queue = new ArrayDeque<>();
        // The origin itself is moved first, then its descendants level by level; a null model from
        // getTreeNode is skipped, so the call then moves nothing.
        queue.add(origin.getTreeNode());

        NodeModel<String> tempModel;
        NodeView tempNodeView;
        LinkedList<NodeModel<String>> childList;
        while (!queue.isEmpty()) {
            tempModel = queue.poll();
            if (tempModel == null) {
                continue;
            }

            tempNodeView = (NodeView) tree.findNodeView(tempModel);

            // A node without a view is not moved, and because its children are queued only after
            // this check, none of its descendants are moved either.
            if (tempNodeView == null) {
                continue;
            }
            // 布局
            tempNodeView.layout(tempNodeView.getLeft(), tempNodeView.getTop() + distance, tempNodeView.getLeft() + tempNodeView.getMeasuredWidth(), tempNodeView.getTop() + distance + tempNodeView.getMeasuredHeight());

            // 添加待处理的节点
            childList = tempModel.getChildNodes();
            if (childList != null && childList.size() != 0) {
                queue.addAll(childList);
            }
        }
    }
}

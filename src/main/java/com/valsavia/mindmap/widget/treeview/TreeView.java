/*
 * Shows a TreeModel of string nodes as a mind map, with one NodeView child for each node.
 * initialize and setTreeModel rebuild every child from the model and give one node the focus.
 * During measurement a TreeLayout positions the children, and the whole tree is then shifted so it
 * fits inside this view. Connecting lines are drawn after the children. The add and remove methods
 * update the model and the child views together. The focused node is tracked in currentFocusNode
 * and marked by a separate highlight view, which is rebuilt after each draw.
 */
package com.valsavia.mindmap.widget.treeview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valsavia.mindmap.widget.treeview.entity.NodeModel;
import com.valsavia.mindmap.widget.treeview.entity.TreeModel;
import com.valsavia.mindmap.widget.treeview.entity.ViewBox;
import com.caldebex.app.ShapeDrawables;
import com.caldebex.app.TreeLinePainter;
import com.caldebex.app.MindMapLayout;
import com.caldebex.app.OnSelectedListener;
import com.caldebex.app.DensityUtil;
import com.caldebex.app.TreeLayout;
import com.caldebex.app.OnEditableListener;
import com.caldebex.app.BezierInterpolator;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Children are placed by calling layout on them directly, from the TreeLayout and from
 * offsetSubtree during onMeasure, so onLayout does not compute any positions itself.
 */
public class TreeView extends ViewGroup {
    /**
     * 画笔
     */
    public Paint linePaint;
    public Path linePath;

    /**
     * Kept so that node views and the highlight view can be created, and system services looked
     * up, after construction.
     */
    public Context context;

    public TreeModel<String> treeModel;

    /**
     * 事件回调, 将选中的节点传回外部
     */
    public OnSelectedListener selectedListener;
    /**
     * 事件回调, 将可编辑的节点传回外部
     */
    public OnEditableListener editableListener;

    /**
     * Assigned only in initialize, so a view that has only received setTreeModel has no layout and
     * measures through the fallback branch.
     */
    public TreeLayout treeLayout;
    /**
     * The node whose focus flag was last set to true; setCurrentSelectedNode clears the flag on
     * the previous node before replacing it.
     */
    public NodeModel<String> currentFocusNode;
    /**
     * Created lazily and reused; it is detached and added again as the last child on each refresh.
     */
    public View focusHighlightView;
    /**
     * Adding the highlight starts another draw pass, and that pass calls refreshFocusHighlight
     * again. This flag makes every second call clear itself and return, so the highlight is not
     * rebuilt endlessly.
     */
    public boolean skipHighlight;

    public TreeView(Context context) {
        this(context, null, 0);
    }

    public TreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The highlight sits 2dp outside its node's bounds, and shifted subtrees may reach past
        // this view's edges, so clipping is turned off.
        setClipChildren(false);
        setClipToPadding(false);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePath = new Path();
        linePath.reset();
    }

    /**
     * tag must not be null, because its focus flag is set unconditionally. The listener is told
     * about tag even when no view is found for it.
     */
    private void setCurrentSelectedNode(NodeModel<String> tag) {
        if (this.currentFocusNode != null) {
            this.currentFocusNode.setFocus(false);
            // The previous node's view loses both its selected and editable states, so only one
            // node looks selected or stays in edit mode.
            NodeView prevSelectedCard = (NodeView) findNodeView(this.currentFocusNode);
            if (prevSelectedCard != null)
                prevSelectedCard.setSelected(false);
            if (prevSelectedCard != null)
                prevSelectedCard.setEditable(false);
        }
        this.currentFocusNode = tag;
        currentFocusNode.setFocus(true);
        NodeView currentSelectCard = (NodeView) findNodeView(tag);
        if (currentSelectCard != null)
            currentSelectCard.setSelected(true);

        if (selectedListener != null)
            selectedListener.onSelected(tag);
    }

    /**
     * Measures the card with no size limit, then sets both its width and height to the measured
     * width, making it square: a card measured 120px wide becomes 120x120.
     */
    private void setWithEqualHeight(NodeView card) {
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        card.measure(widthMeasureSpec, widthMeasureSpec);

        int measuredWidth = card.getMeasuredWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = measuredWidth;
        layoutParams.height = measuredWidth;
        card.setLayoutParams(layoutParams);
    }

    /**
     * Children are drawn by super first, so the lines are painted over them. The highlight refresh
     * runs after every draw that has a model.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (treeModel == null) {
            ToastUtils.showShort("请先初始化思维导图");
            return;
        }
        drawLines(canvas, treeModel.getRootNode());
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshFocusHighlight();
            }
        });
    }

    /**
     * 获取当前选中的节点
     *
     * @return 当前选中的节点
     */
    public NodeModel<String> getCurrentFocusNode() {
        return currentFocusNode;
    }

    /**
     * Returns null when nothing has focus or when the focused node has no matching child view.
     */
    public NodeView getCurrentFocusNodeView()  {
        if(getCurrentFocusNode() == null) {
            return null;
        }
        View nodeView = findNodeView(getCurrentFocusNode());
        if(nodeView == null) {
            return null;
        }
        if(nodeView instanceof NodeView) {
            return  (NodeView) nodeView;
        }
        return null;
    }

    public TreeModel<String> getTreeModel() {
        return treeModel;
    }

    /**
     * Returning false means touches on empty space are never consumed here; node taps are handled
     * by each NodeView's own listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Lays each child out again with the bounds it already has, keeping the positions set during
     * onMeasure.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        }
    }


    /**
     * With a layout and a model, the size is the span of the layout's view box: left -300 and
     * right 500 give a width of 800.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // 测量每个子View
        for (int i = 0; i < childCount; i++)
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);

        if (treeLayout != null && treeModel != null) {
            treeLayout.layout(this); // 其内部会对子View进行摆放
            ViewBox viewBox = treeLayout.getViewBox();
            int width = Math.abs(viewBox.left) + viewBox.right;
            int height = Math.abs(viewBox.top) + viewBox.bottom;
            setMeasuredDimension(width, height);
            // Shifts every node by the view box's negative left and top, so content that was laid
            // out at negative coordinates moves into view.
            resizeToFit(viewBox);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * @param tag 树型结构节点
     * @return 节点对应的视图 {@link NodeView}
     */
    public View findNodeView(NodeModel<String> tag) {
        NodeView ret = null;

        if (tag == null)
            return null;

        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);

            if (child instanceof NodeView && ((NodeView) child).getTreeNode() == tag) {
                ret = (NodeView) child;
                break;
            }
        }

        return ret;
    }

    /**
     * titleStart equals the length of the chosen base title, so substring keeps only the suffix
     * after it. If the last child is titled the 3-character base plus "7", the suffix "7" parses
     * and the result is that base plus "8". The prefix itself is never compared, so any title long
     * enough with a numeric tail is counted.
     */
    public final String generateNodeTitle(NodeModel<String> parent) {
        if(parent == null) {
            return "分支主题";
        }
        int titleStart;
        String  baseTitle;
        int floor = parent.getFloorInTreeView() + 1;
        // Children of a parent whose floor is 0 get the four-character base title; deeper levels
        // get the three-character one.
        if(floor == 1) {
            baseTitle = "分支主题";
            titleStart = 4;
        } else {
            baseTitle = "子主题";
            titleStart = 3;
        }
        LinkedList<NodeModel<String>> childNodes = parent.getChildNodes();
        if(childNodes == null || childNodes.size() == 0) {
            return baseTitle + "1";
        }

        NodeModel<String> lastNode = childNodes.get(childNodes.size() - 1);
        if(lastNode ==  null) {
            return baseTitle + (childNodes.size() + 1);
        }
        String lastTitle  = lastNode.getValue();
        if(TextUtils.isEmpty(lastTitle)) {
            return baseTitle + (childNodes.size() + 1);
        }
        if(lastTitle.length() < titleStart) {
            return baseTitle + (childNodes.size() + 1);
        }
        String numberStr = lastTitle.substring(titleStart);
        int number;
        try {
            number = Integer.parseInt(numberStr);
            return baseTitle + (number + 1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return baseTitle + (childNodes.size() + 1);
        }
    }

    /**
     * Builds a box 2dp larger than the focused node on every side. If 2dp converts to 6px, a
     * 100x40 node gets a 112x52 box whose top-left corner is 6px up and to the left of the node.
     */
    public final void refreshFocusHighlight() {
        if(skipHighlight) {
            skipHighlight = false;
            return;
        }
        if(currentFocusNode == null) {
            return;
        }
        View nodeView = findNodeView(currentFocusNode);
        if(nodeView == null){
            return;
        }
        if(focusHighlightView ==  null) {
            focusHighlightView = new View(context);
        }

        // A view can have only one parent at a time, so the highlight is detached before it is
        // added again.
        if(focusHighlightView.getParent() != null){
            removeView(focusHighlightView);
        }

        int size = DensityUtil.dp2px(2.0f);
        int width= nodeView.getMeasuredWidth() + 2 * size;
        int height = nodeView.getMeasuredHeight() + 2 * size;

        LayoutParams mLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLayoutParams.width = width;
        mLayoutParams.height = height;
        focusHighlightView.setLayoutParams(mLayoutParams);
        focusHighlightView.setBackground(ShapeDrawables.createDefaultNodeDrawable(context, currentFocusNode));
        int top = nodeView.getTop() - size;
        int left = nodeView.getLeft() - size;
        int right = left + width;
        int bottom = top + height;
        // Laid out explicitly, because onLayout only keeps the bounds a child already has.
        focusHighlightView.layout(left, top, right, bottom);
        addView(focusHighlightView);
        skipHighlight = true;
    }



    /**
     * Adds a child to the focused node on the right side (orientation 119). Nothing is added if no
     * node has focus.
     */
    public void addChild() {
        addNodeInternal("", true, false);
    }

    /**
     * 恢复到原始位置
     */
    public void resetViewPosition() {
        if (treeModel == null) {
            ToastUtils.showShort("请先初始化思维导图");
            return;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        this.setTranslationX(0);
        this.setTranslationY(0);
    }

    /**
     * 缩放操作
     *
     * @param isZoomIn true:缩小操作,false:放大操作
     * @return 返回是否需要显示放大，缩小按钮
     */
    public boolean zoom(boolean isZoomIn) {
        float scale = this.getScaleX();
        if (isZoomIn && scale <= 0.2f) {
            ToastUtils.showShort("已缩小至最小");
            return false;
        }
        if (!isZoomIn && scale >= 2.5f) {
            ToastUtils.showShort("已放大到最大");
            return false;
        }
        float newScale;
        if (isZoomIn) {
            newScale = Math.max(scale - 0.25f, 0.2f);
        } else {
            newScale = Math.min(scale + 0.25f, 2.5f);
        }

        // Both axes animate from the current X scale over 500ms with the same curve, so the map
        // scales evenly.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), newScale).setDuration(500);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", getScaleX(), newScale).setDuration(500);
        BezierInterpolator timeInterpolator = new BezierInterpolator(0.39f, 0.13f, 0.33f, 1f);
        animatorX.setInterpolator(timeInterpolator);
        animatorY.setInterpolator(timeInterpolator);
        animatorX.start();
        animatorY.start();

        if (isZoomIn && newScale <= 0.2f)
            return false;
        else
            return isZoomIn || !(newScale >= 2.5f);
    }

    /**
     * Detaches the highlight if it is attached but keeps the object for reuse; the focused node
     * does not change.
     */
    public final void removeHighlight() {
        if(focusHighlightView == null)
            return;
        if(focusHighlightView.getParent() != null){
            removeView(focusHighlightView);
        }
    }

    /**
     * Same as addChild, except that the new node's orientation is left (117).
     */
    public void addChildWithOrientation() {
        addNodeInternal("", true, true);
    }

    /**
     * The sibling takes the focused node's side: left if the focused node is 117, right otherwise.
     */
    public void addSibling() {
        NodeModel<String> currentFocusNode = getCurrentFocusNode();
        if(currentFocusNode == null) {
            return;
        }
        addNodeInternal("", false,
                currentFocusNode.getOrientation() == 117);
    }

    /**
     * Walks the model breadth-first from nodeView's node, which must not be null, moving each view
     * by the offsets while keeping its measured size. A node whose view cannot be found is skipped
     * together with its whole subtree, because its children are never queued.
     */
    public final void offsetSubtree(TreeView treeView, NodeView nodeView, int xOffset, int yOffset) {
        if (yOffset == 0 && xOffset == 0) {
            return;
        }

        Deque<NodeModel<String>> queue = new ArrayDeque<>();
        queue.add(nodeView.getTreeNode());
        while (!queue.isEmpty()) {
            NodeModel<String> node = queue.poll();
            if(node == null){
                continue;
            }
            NodeView tmpNode = (NodeView) treeView.findNodeView(node);
            if(tmpNode == null){
                continue;
            }
            int newLeft = tmpNode.getLeft() + xOffset;
            int newTop = tmpNode.getTop() + yOffset;
            int newRight = newLeft + tmpNode.getMeasuredWidth();
            int newBottom = newTop + tmpNode.getMeasuredHeight();
            tmpNode.layout(0, 0, newRight, newBottom);
            tmpNode.layout(newLeft, newTop, newRight, newBottom);
            queue.addAll(node.getChildNodes());
        }
    }

    /**
     * The content width is measured from the right edge plus 20dp of padding. When a content size
     * exceeds the measured size, the layout params grow by that size plus 200dp; otherwise the
     * measured size is kept. For example, right 500 with a measured width of 480 gives a width of
     * 500 + 20dp + 200dp. getLayoutParams must not be null.
     */
    public final void resizeToFit(ViewBox viewBox) {
        int leftPadding = DensityUtil.dp2px(20.0f);
        int extraSize = DensityUtil.dp2px(200.0f);
        int width = viewBox.right  + leftPadding;
        int height  = Math.abs(viewBox.top) + viewBox.bottom;

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height =(height > getMeasuredHeight()) ?  height + extraSize:getMeasuredHeight();
        layoutParams.width =(width > getMeasuredWidth()) ?  width + extraSize:getMeasuredWidth();
        setLayoutParams(layoutParams);
        NodeModel<String> root = getTreeModel().getRootNode();
        if (root == null) {
            return;
        }
        NodeView rootNodeView = (NodeView) findNodeView(root);
        int xOffset = Math.abs(viewBox.left);
        int yOffset = Math.abs(viewBox.top);
        offsetSubtree(this, rootNodeView, xOffset, yOffset);


    }

    /**
     * A child goes under the focused node. A sibling goes under the focused node's parent, which
     * is found by searching from the root, so the sibling path needs a focused node. When there is
     * no parent (for example, adding a sibling to the root), nothing is added. The new node is not
     * given focus.
     */
    public final void addNodeInternal(String nodeValue, boolean isAddChild, boolean isLeft) {
        if (treeModel == null) {
            ToastUtils.showShort("请先初始化思维导图");
            return;
        }
        NodeModel<String> parent;
        if(isAddChild) {
            parent = getCurrentFocusNode();
        } else {
            parent = getCurrentFocusNode().getParentNode(treeModel.getRootNode());
        }

        NodeModel<String> newNode;
        if(TextUtils.isEmpty(nodeValue)) {
            newNode = new NodeModel<>(generateNodeTitle(parent));
        } else {
            newNode = new NodeModel<>(nodeValue);
        }

        // 117 为左侧方向, 119 为右侧方向
        newNode.setOrientation(isLeft ? 117 : 119);
        if (parent != null) {
            treeModel.addNode(parent, newNode);
            // addView triggers a new layout pass, which places the new view on the next measure.
            createNodeView(newNode);
        }
    }

    /**
     * Leaves edit mode and clears the selected look, but currentFocusNode and its focus flag stay
     * as they are.
     */
    public void cancelEdit() {

       NodeView  currentFocusNodeView = getCurrentFocusNodeView();
       if(currentFocusNodeView != null) {
           currentFocusNodeView.setEditable(false);
           currentFocusNodeView.setSelected(false);
           removeHighlight();
       }
    }

    /**
     * 初始化思维导图
     *
     * @param model            树形数据结构
     * @param selectedListener 点击回调
     * @param editableListener 进入编辑状态回调
     */
    public void initialize(TreeModel<String> model, OnSelectedListener selectedListener, OnEditableListener editableListener) {
        // Each call creates a fresh layout with these two dp values, converted to pixels.
        treeLayout = new MindMapLayout(DensityUtil.dp2px(25.0f), DensityUtil.dp2px(30.0f));
        this.selectedListener = selectedListener;
        this.editableListener = editableListener;
        this.treeModel = model;
        removeAllViews();
        buildViews(model);
        // Runs after buildViews so the root's view exists and can be marked selected. The model's
        // root must not be null.
        setCurrentSelectedNode(model.getRootNode());

    }

    /**
     * The view is appended as the last child. Tapping it gives its node focus and refreshes the
     * highlight; entering edit mode is passed on through notifyEditable.
     */
    public final void createNodeView(NodeModel<String> node) {
        NodeView childNodeView = new NodeView(context);
        childNodeView.setTextSize(node.getFontSize());
        childNodeView.setTextColor(node.getFontColor());
        childNodeView.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(NodeModel<String> stringNodeModel) {
                selectNode(TreeView.this, stringNodeModel);
                refreshFocusHighlight(TreeView.this);
            }
        });
        childNodeView.setOnEditableListener(this::notifyEditable);
        childNodeView.setTreeNode(node);
        childNodeView.setBackgroundDrawable(ShapeDrawables.createNodeDrawable(context, node));
        childNodeView.applyFontStyle(context, node);

        // Box shape 6 gets a square card whose sides equal its natural width.
        if (node.getBoxShape() == 6) {
            setWithEqualHeight(childNodeView);
        }
        addView(childNodeView);
    }

    /**
     * 选中节点
     *
     * @param treeView 当前视图
     * @param node     选中的节点
     */
    public static void selectNode(TreeView treeView, NodeModel<String> node) {
        treeView.setCurrentSelectedNode(node);
    }

    public static void refreshFocusHighlight(TreeView treeView){
        treeView.refreshFocusHighlight();
    }

    /**
     * 通知外部节点进入编辑状态
     *
     * @param target 进入编辑状态的节点
     */
    private void notifyEditable(View target) {
        if (editableListener != null)
            editableListener.onEditable(target);
    }

    /**
     * 删除一个节点之内的所有节点
     *
     * @param node 待删除节点
     */
    public void removeNode(NodeModel<String> node) {

        if (treeModel == null) {
            ToastUtils.showShort("请先初始化思维导图");
            return;
        }
        NodeModel<String> parent = node.getParentNode(treeModel.getRootNode());
        // The root has no parent to take the focus, and is not removed.
        if (parent == null) {
            return;
        }
        setCurrentSelectedNode(parent);
        parent = node.getParentNode(treeModel.getRootNode());

        if (parent != null) {
            // 先从TreeModel中移除节点
            treeModel.removeNode(parent, node);
        }

        // 宽度优先遍历
        Queue<NodeModel<String>> queue = new ArrayDeque<>();
        queue.add(node);
        while (!queue.isEmpty()) {
            NodeModel<String> curNode = queue.poll();
            if(curNode == null){
                continue;
            }
            NodeView cardView = (NodeView) this.findNodeView(curNode);
            removeView(cardView);
            LinkedList<NodeModel<String>> childNodes = curNode.getChildNodes();
            if(childNodes!=null){
                queue.addAll(childNodes);
            }
        }
    }
    /**
     * Does nothing when no node has focus.
     */
    public void deleteCurrentNode(){
        NodeModel<String> currentFocusNode = getCurrentFocusNode();
        if(currentFocusNode != null) {
            removeNode(currentFocusNode);
        }
    }

    /**
     * Unlike initialize, this keeps the existing listeners and layout. It gives focus to the
     * model's stored current focus, which must not be null.
     */
    public void setTreeModel(TreeModel<String> model) {
        this.treeModel = model;
        removeAllViews();
        buildViews(treeModel);
        setCurrentSelectedNode(model.getCurrentFocus());

    }

    /**
     * 根据思维导图数据结构初始化界面中所有结点
     *
     * @param treeModel 思维导图树结构
     */
    public final void buildViews(TreeModel<String> treeModel) {
        if (treeModel == null) {
            return;
        }
        NodeModel<String> root = treeModel.getRootNode();
        // 先序遍历树形结构
        Deque<NodeModel<String>> stack = new ArrayDeque<NodeModel<String>>();
        stack.add(root);
        while (!stack.isEmpty()) {
            NodeModel<String> parentNode = stack.poll();
            if(parentNode == null){
                continue;
            }
            createNodeView(parentNode);
            for (NodeModel<String> childNode : parentNode.getChildNodes()) {
                stack.push(childNode);
            }
        }
    }

    /**
     * 递归画出所有连接线
     *
     * @param canvas 画布
     * @param node   父节点
     */
    public final void drawLines(Canvas canvas, NodeModel<String> node) {
        if (node == null)
            return;

        NodeView parentNodeView = (NodeView) findNodeView(node);
        if(parentNodeView == null){
            return;
        }

        for (NodeModel<String> childNode : node.getChildNodes()) {
            NodeView childView = (NodeView) findNodeView(childNode);
            TreeLinePainter.drawTreeLine(linePaint,linePath, canvas, node, childNode,parentNodeView, childView);
            drawLines(canvas, childNode);
        }
    }


}

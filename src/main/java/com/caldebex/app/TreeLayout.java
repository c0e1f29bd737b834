/*
 * A pluggable placement strategy for TreeView nodes that also supplies their bounds.
 */
package com.caldebex.app;

import com.valsavia.mindmap.widget.treeview.TreeView;
import com.valsavia.mindmap.widget.treeview.entity.ViewBox;

/**
 * 树的布局方式：摆放 TreeView 中的节点，并给出包围所有节点的框。
 */
public interface TreeLayout {

    void layout(TreeView treeView);

    ViewBox getViewBox();
}

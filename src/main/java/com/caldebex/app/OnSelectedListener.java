/*
 * Callback given the newly selected tree node, typed with String values.
 */
package com.caldebex.app;

import com.valsavia.mindmap.widget.treeview.entity.NodeModel;

/**
 * 选中的节点发生变化
 */
public interface OnSelectedListener {

    void onSelected(NodeModel<String> node);
}

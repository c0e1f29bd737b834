package com.valsavia.mindmap.widget.treeview.entity;

import java.io.Serializable;

/**
 * Serializable callback that receives a node together with an int index.
 */
public interface ForTreeItem<T extends NodeModel<?>> extends Serializable {

	void next(int index, T t);
}

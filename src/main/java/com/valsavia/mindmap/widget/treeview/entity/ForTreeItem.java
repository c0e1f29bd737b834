package com.valsavia.mindmap.widget.treeview.entity;

import java.io.Serializable;

/**
 * Serializable callback that receives a node together with the step number of the walk.
 */
public interface ForTreeItem<T extends NodeModel<?>> extends Serializable {

	void next(int step, T node);
}

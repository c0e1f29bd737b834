/*
 * Callback given the view of a node that is entering edit mode.
 */
package com.caldebex.app;

import android.view.View;

/**
 * 已选中的节点再次被点击，进入编辑状态
 */
public interface OnEditableListener {

    void onEditable(View view);
}

/*
 * Mutable rectangle of four integer edges that callers read and write directly; clear zeroes every
 * edge so one instance can be reused.
 */
package com.valsavia.mindmap.widget.treeview.entity;

public class ViewBox {
    public int top;
    public int left;
    public int right;
    public int bottom;

    public void clear() {
        top = left = right = bottom = 0;
    }

    @Override
    public String toString() {
        return "ViewBox{" +
                "top=" + top +
                ", left=" + left +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }

}

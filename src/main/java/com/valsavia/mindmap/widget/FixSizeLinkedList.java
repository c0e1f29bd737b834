/*
 * Only addFirst and removeFirst keep the capacity and call the listener; other LinkedList methods
 * bypass both. For example, with capacity 3 and 3 items, addFirst drops the tail first.
 */
package com.valsavia.mindmap.widget;

import com.caldebex.app.SizeChangeListener;

import java.util.LinkedList;

/**
 * 固定大小的LinkedList，超出容量时移除末尾元素，并在有数据或变空时通知监听器
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {
    private final int capacity;
    private final SizeChangeListener listener;

    public FixSizeLinkedList(int capacity, SizeChangeListener listener) {
        this.capacity = capacity;
        this.listener = listener;
    }

    @Override
    public void addFirst(T o) {
        // With capacity 0 this removes from an empty list and throws.
        if ((size() + 1) > capacity) {
            super.removeLast();//移除最后1个元素
        }
        super.addFirst(o); //添加到表头

        if (size() > 0) {
            // Fires on every addFirst, not only on the change from empty.
            listener.onNotEmpty();
        }

    }

    @Override
    public T removeFirst() {
        T obj = super.removeFirst();

        if (size() == 0) {
            listener.onEmpty();
        }

        return obj;
    }

}

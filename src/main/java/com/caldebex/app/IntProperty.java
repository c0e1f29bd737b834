/*
 * Property for Integer values whose set unboxes into the subclass's int setValue; a null Integer
 * throws.
 */
package com.caldebex.app;

import android.util.Property;

public abstract class IntProperty<T> extends Property<T, Integer> {
    public abstract void setValue(T object, int value);

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    @Override
    public final void set(T object, Integer value) {
        setValue(object, value);
    }
}

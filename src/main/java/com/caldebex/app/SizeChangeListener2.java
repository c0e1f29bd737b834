/*
 * Callback receiving two ints, named left and top, on a size change.
 */
package com.caldebex.app;

public interface SizeChangeListener2 {
	void onSizeChanged(int left, int top);
}

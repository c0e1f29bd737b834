/*
 * Collects every descendant view of a root, depth first.
 */
package com.caldebex.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    /**
     * @return 给定视图下的所有子孙视图，不含它自己
     */
    public static List<View> getAllViews(View root) {
        List<View> views = new ArrayList<>();
        // A root that is not a ViewGroup has no children and gives an empty list.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Each child is added before its own descendants. Children A (containing A1) and B
                // give A, A1, B.
                views.add(child);
                views.addAll(getAllViews(child));
            }
        }
        return views;
    }
}

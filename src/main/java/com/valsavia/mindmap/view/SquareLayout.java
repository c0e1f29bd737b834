/*
 * Forces height to equal width. onMeasure takes its own width from the parent's width spec and
 * then measures itself and its children with an EXACTLY spec of that width for both axes.
 */
package com.valsavia.mindmap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with minimum 0 gives 0 for an UNSPECIFIED spec, which makes the square 0
        // by 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // 高度和宽度一样
        heightMeasureSpec = widthMeasureSpec;
        // For example, a width of EXACTLY 300px and a height of AT_MOST 800px end as 300 by 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

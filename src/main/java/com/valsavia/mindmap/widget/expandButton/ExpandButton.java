/*
 * A round floating button that unfolds upward into a column of menu icons. The constructor sizes
 * each item from the screen width, and setIcon stores the sub-icons and their combined height. A
 * tap on the main circle calls toggle, which sets animating, re-measures the view and starts an
 * animation. Each animation frame updates currentOffset and rotationAngle and redraws the view.
 * onDraw paints a capsule that is currentOffset taller than one circle and updates expanded when
 * the offset reaches either end. handleTouch converts the touch distance from the bottom edge into
 * an item index for MenuListener.
 */
package com.valsavia.mindmap.widget.expandButton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.caldebex.app.R;
import com.caldebex.app.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpandButton extends View {
    public Context context;
    /**
     * Item大小
     */
    public int itemSize;
    /**
     * Set only in onDraw, once currentOffset reaches totalHeight or 0. While false, handleTouch
     * ignores taps above the main circle.
     */
    public boolean expanded = false;
    /**
     * 当前展开高度
     */
    public int currentOffset = 0;
    /**
     * icon缩放比例
     */
    public float iconScaleX;
    public float iconScaleY;
    /**
     * Rotation in degrees applied only to the main icon. The animations move it between 0 and 45.
     */
    public int rotationAngle = 0;
    /**
     * Item总高度
     */
    public int totalHeight;
    public List<Integer> icons = new ArrayList<>();
    public MenuListener menuListener;

    public Paint fillPaint;
    public Paint backgroundPaint;
    public Bitmap icon;
    /**
     * Chooses the measured height in onMeasure. toggle sets it before calling requestLayout.
     */
    public boolean animating = false;

    public ExpandButton(Context context) {
        this(context, null);
    }


    public ExpandButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isClickable()) {
            setClickable(true);
        }
        this.context = context;

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.expand_button_background));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_expand_button);
        // Item size is 15% of the screen width; for example, a 1080 px wide screen gives 162.
        itemSize = (int) (ScreenUtils.getScreenWidth() * 0.15f);

        // Scales the icon to half the item size; for example, a 108 px icon with a 162 px item
        // gives 0.75.
        iconScaleX = ((float) itemSize / icon.getWidth()) * 0.5f;
        iconScaleY = ((float) itemSize / icon.getHeight()) * 0.5f;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        int radius = getMeasuredWidth() / 2;
        // Moves the origin to the centre of the bottom circle, so all later drawing is relative to
        // the main button.
        canvas.translate((float) radius, (float) (getMeasuredHeight() - radius));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Draws the lower half circle; in screen coordinates, the sweep from 0 to 180 degrees
            // covers the bottom half.
            canvas.drawArc(-radius, -radius, radius, radius, 0, 180, true, backgroundPaint);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Draws the upper half circle shifted up by currentOffset. The rectangle below joins
            // the two halves into a capsule.
            canvas.drawArc(-radius, -radius - currentOffset, radius, (-currentOffset) + radius, 180, 180, true, backgroundPaint);
        }
        canvas.drawRect(-radius, -currentOffset, radius, 0, backgroundPaint);

        // Sub-icons are drawn only after at least one full item slot has opened.
        boolean visible = currentOffset >= itemSize;
        drawIcon(canvas, icon, 0, true, visible);
        if (visible) {
            for (int i = 0; i < icons.size(); i++) {
                // Each item appears only once its whole slot is uncovered; with itemSize 162, the
                // item at i=1 needs an offset of at least 324.
                if (currentOffset < itemSize * (i + 1)) {
                    continue;
                }
                Bitmap icon = BitmapFactory.decodeResource(context.getResources(), icons.get(i));
                drawIcon(canvas, icon, itemSize * (i + 1), false, false);
            }
        }

        if (currentOffset == totalHeight) {
            expanded = true;
        } else if (currentOffset == 0) {
            expanded = false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //View高度
        int height = this.itemSize;
        if (!this.animating) {
            height = this.itemSize;
        } else {
            // While animating, the measured height is the main item plus totalHeight; at rest the
            // view is one item tall.
            height = this.itemSize + this.totalHeight;
        }
        // The width is always one item; only the height changes with animating.
        setMeasuredDimension(this.itemSize, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN makes the view receive the matching ACTION_UP, where the
                // actual selection happens.
                return handleTouch(event.getY(), false);
            case MotionEvent.ACTION_UP:
                return handleTouch(event.getY(), true);
            default:
                return false;
        }
    }

    public void setIcon(List<Integer> icons) {
        this.icons = icons;
        // The expanded height is one slot per icon; for example, 3 icons at 162 give 486.
        this.totalHeight = this.itemSize * this.icons.size();
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public final boolean handleTouch(float y, boolean click) {
        // Positions are measured upward from the bottom edge, so slot 0 is the main circle
        // whatever the current height is.
        float yFromBottom = getMeasuredHeight() - y;
        // 点击主图标
        if (yFromBottom < itemSize) {
            if (click) {
                toggle();
                if (menuListener != null) {
                    // Position 0 always means the main button; sub-items are reported from 1
                    // upward.
                    menuListener.onItemSelected(0);
                }
            }
            return true;
        }
        if (!expanded) {
            return false;
        }
        // 点击子菜单
        if (click) {
            for (int i = 0; i < icons.size(); i++) {
                // Maps the distance to a slot; with itemSize 162, a distance of 200 lies in 162 to
                // 324, so i is 0 and position 1 is reported.
                if (yFromBottom > itemSize * (i + 1) && yFromBottom <= itemSize * (i + 2)) {
                    if (menuListener != null) {
                        menuListener.onItemSelected(i + 1);
                        return true;
                    }
                }
            }
        }
        // Any touch inside the expanded column is consumed, even when it selects nothing.
        return true;
    }

    /**
     * 绘制Item
     */
    public final void drawIcon(Canvas canvas, Bitmap icon, int yOffset, boolean rotate, boolean scale) {
        if (icon == null) {
            return;
        }
        Matrix matrix = new Matrix();
        // Scales first and then rotates about the origin, so the rotation does not change the
        // icon's size.
        matrix.postScale(iconScaleX, iconScaleY);
        if (rotate) {
            matrix.postRotate(rotationAngle);
        }
        Bitmap adjustedIcon = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
        // Centres the transformed bitmap on the origin and lifts it by yOffset into its slot.
        canvas.drawBitmap(adjustedIcon, -adjustedIcon.getWidth() / 2, -adjustedIcon.getHeight() / 2 - yOffset, fillPaint);
    }

    public void toggle() {
        if (!expanded) {
            // The view grows to its full height before the animation starts, so the capsule is not
            // clipped while it unfolds.
            animating = true;
            requestLayout();

            Animation animation = new ExpandAnimation();
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            startAnimation(animation);
        } else {
            animating = false;
            // Shrinking the view is delayed by the 300 ms animation length, so the collapsing
            // capsule stays visible until it finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            }, 300);

            Animation animation = new CollapseAnimation();
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            startAnimation(animation);
        }
    }

    public interface MenuListener {

        void onItemSelected(int position);

    }


    /**
     * 展开
     */
    public class ExpandAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // At interpolatedTime 0.5 with totalHeight 486, the offset is 243 and the angle is 22.
            currentOffset = (int) (interpolatedTime * totalHeight);
            rotationAngle = (int) (interpolatedTime * 45);
            invalidate();
        }
    }

    /**
     * 收起
     */
    public class CollapseAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Runs the same mapping in reverse, from the full height and 45 degrees back down to
            // 0.
            currentOffset = (int) ((1.0f - interpolatedTime) * totalHeight);
            rotationAngle = (int) ((1.0f - interpolatedTime) * 45);
            invalidate();
        }
    }

}

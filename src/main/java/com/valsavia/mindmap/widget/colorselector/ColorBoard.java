/*
 * Draws a fixed palette of sixteen colours as a grid of square swatches, eight to a row, and
 * reports the colour under the finger when it lifts. onMeasure sizes the view from COLUMNS and
 * getRows. onDraw and onTouchEvent both take the cell size as the view width divided by COLUMNS,
 * so the hit test matches the drawn grid.
 */
package com.valsavia.mindmap.widget.colorselector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.caldebex.app.DensityUtil;

/**
 * Grid of recommended colour swatches; tapping a swatch reports its colour.
 */
public class ColorBoard extends View {

    public interface OnColorBoardSelectListener {
        void onColorSelect(int color);
    }

    public static final int COLUMNS = 8;
    /**
     * Row-major order: the colour at index i sits in column i % 8 and row i / 8, so these sixteen
     * fill exactly two rows.
     */
    public static final int[] COLORS = {
            Color.parseColor("#000000"), Color.parseColor("#555555"), Color.parseColor("#aaaaaa"), Color.parseColor("#ffffff"),
            Color.parseColor("#e23a5b"), Color.parseColor("#ff7f27"), Color.parseColor("#ffd700"), Color.parseColor("#8bc34a"),
            Color.parseColor("#1e90ff"), Color.parseColor("#3f51b5"), Color.parseColor("#9c27b0"), Color.parseColor("#795548"),
            Color.parseColor("#f4f3ec"), Color.parseColor("#fbf6d1"), Color.parseColor("#dfe2f0"), Color.parseColor("#e5f4e0")
    };

    public OnColorBoardSelectListener listener;
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Inset in pixels on every side of each swatch, so neighbouring swatches are two insets apart.
     */
    public int space;

    public ColorBoard(Context context) {
        super(context);
        space = DensityUtil.dp2px(3);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(Color.LTGRAY);
    }

    public void setOnColorSelectListener(OnColorBoardSelectListener listener) {
        this.listener = listener;
    }

    public int getRows() {
        // Ceiling division: 16 colours over 8 columns gives (16 + 7) / 8 = 2 rows, and 17 colours
        // would give 3 rows with a partly filled last row.
        return (COLORS.length + COLUMNS - 1) / COLUMNS;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square cells of 36dp each, shrunk to fit the width the parent offers.
        int width = resolveSize(COLUMNS * DensityUtil.dp2px(36), widthMeasureSpec);
        // Uses the integer cell width, so width 800 gives cells of 100 and a height of 200 for two
        // rows.
        int height = resolveSize(width / COLUMNS * getRows(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer division: any width left over after eight cells stays empty at the right edge.
        int cell = getWidth() / COLUMNS;
        for (int i = 0; i < COLORS.length; i++) {
            float left = (i % COLUMNS) * cell + space;
            float top = (i / COLUMNS) * cell + space;
            // The swatch is narrowed by the inset on both sides, so with cell 100 and space 9 it
            // spans 9 to 91 within its cell.
            float right = left + cell - space * 2;
            float bottom = top + cell - space * 2;
            fillPaint.setColor(COLORS[i]);
            canvas.drawRect(left, top, right, bottom, fillPaint);
            canvas.drawRect(left, top, right, bottom, borderPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming the down event is what makes the view receive the rest of the gesture,
        // including the up event handled below.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int cell = getWidth() / COLUMNS;
            int column = (int) event.getX() / cell;
            // Example: with cell 100, a lift at (250, 130) gives column 2, row 1 and index 10.
            int index = (int) event.getY() / cell * COLUMNS + column;
            // An up event can land outside the view. The raw coordinates are checked because a
            // cast of -0.5 gives 0. The column check rejects the leftover strip at the right, and
            // the index check rejects points below the last row.
            if (event.getX() >= 0 && column < COLUMNS && event.getY() >= 0 && index < COLORS.length && listener != null) {
                listener.onColorSelect(COLORS[index]);
            }
            return true;
        }
        return false;
    }
}

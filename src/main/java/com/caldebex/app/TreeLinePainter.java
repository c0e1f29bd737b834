/*
 * Draws connector curves between a node view and its parent view in a tree of NodeView widgets.
 * drawTreeLine chooses by the parent's line shape between a three-curve connector and a
 * single-curve one. Both connectors skip a null or GONE parent view, set the paint from the
 * parent's line size and colour, pick end points on facing edges, and pass them to an elbow
 * routine that builds two quadratic curves through the midpoint. The Path is reset before each
 * curve, so callers can reuse one instance.
 */
package com.caldebex.app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.valsavia.mindmap.widget.treeview.NodeView;
import com.valsavia.mindmap.widget.treeview.entity.NodeModel;

public class TreeLinePainter {

    /**
     * Builds an S-shaped elbow from two quadratic curves meeting at the midpoint, with offset a
     * quarter of the horizontal span: for start (0,0) and end (100,40), mid is (50,20), offset 25,
     * and the control points are (25,0) and (75,40). Integer division truncates, so a span of 101
     * gives midX 50.
     */
    public static void drawElbow(Canvas canvas, Paint paint, Path path, int startX, int startY, int endX, int endY) {
        path.reset();
        int midX = (endX - startX) / 2 + startX;
        int midY = (endY - startY) / 2 + startY;
        int offset = (midX - startX) / 2;
        path.moveTo(startX, startY);
        path.quadTo(startX + offset, startY, midX, midY);
        // Starts a new contour at the point where the first curve ended, so the drawn shape stays
        // continuous.
        path.moveTo(midX, midY);
        path.quadTo(midX + offset, endY, endX, endY);
        canvas.drawPath(path, paint);
    }

    /**
     * Same construction in float with no rounding: a span of 101 gives midX 50.5 and offset 25.25.
     */
    public static void drawElbowFloat(Canvas canvas, Paint paint, Path path, float startX, float startY, float endX, float endY) {
        path.reset();
        float midX = (endX - startX) / 2.0F + startX;
        float midY = (endY - startY) / 2.0F + startY;
        float offset = (midX - startX) / 2.0F;
        path.moveTo(startX, startY);
        path.quadTo(startX + offset, startY, midX, midY);
        path.moveTo(midX, midY);
        path.quadTo(midX + offset, endY, endX, endY);
        canvas.drawPath(path, paint);
    }

    public static void drawThickConnector(Paint p, Path path, Canvas ca, NodeModel<String> me, NodeModel<String> parent, NodeView mView, NodeView parentView) {
        // Read before the null checks, so parent must be non-null even when parentView is null.
        int strokeWidth = parent.getLineSize();
        if (parentView == null){
            return;
        }
        if (parentView.getVisibility()==View.GONE){
            return;
        }
        p.setStyle(Paint.Style.STROKE);
        // The same converted line size also sets how far the two extra curves below are shifted.
        p.setStrokeWidth(DensityUtil.dpToPx(strokeWidth));
        p.setColor(parent.getLineColor());
        // Box shape 5 anchors the line at the view's bottom edge raised by dpToPx(0.5f); any other
        // shape uses the vertical centre.
        boolean myIsBox = me.getBoxShape() == 5;
        boolean parentIsBox = parent.getBoxShape() == 5;
        float begin_x;
        float begin_y;
        float end_x;
        float end_y;
        // A node at floor 0 takes the orientation from parent, a deeper node from its own tree
        // node; apart from that the two branches compute the same points.
        if (mView.getTreeNode().getFloorInTreeView() == 0) {
            // Orientation 117 runs the line from this view's left edge to the parent's right edge;
            // any other value runs from this view's right edge to the parent's left edge.
            if (parent.getOrientation() == 117) {
                begin_x = mView.getLeft();
                begin_y = mView.getTop() + (myIsBox ? mView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : mView.getMeasuredHeight() / 2f);
                end_x = parentView.getRight();
                end_y = parentView.getTop() + (parentIsBox ? parentView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : parentView.getMeasuredHeight() / 2f);
            } else {
                begin_x = mView.getRight();
                begin_y = mView.getTop() + (myIsBox ? mView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : mView.getMeasuredHeight() / 2f);
                end_x = parentView.getLeft();
                end_y = parentView.getTop() + (parentIsBox ? parentView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : parentView.getMeasuredHeight() / 2f);
            }
        } else {
            if (mView.getTreeNode().getOrientation() == 117) {
                begin_x = mView.getLeft();
                begin_y = mView.getTop() + (myIsBox ? mView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : mView.getMeasuredHeight() / 2f);
                end_x = parentView.getRight();
                end_y = parentView.getTop() + (parentIsBox ? parentView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : parentView.getMeasuredHeight() / 2f);

            } else {
                begin_x = mView.getRight();
                begin_y = mView.getTop() + (myIsBox ? mView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : mView.getMeasuredHeight() / 2f);
                end_x = parentView.getLeft();
                end_y = parentView.getTop() + (parentIsBox ? parentView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : parentView.getMeasuredHeight() / 2f);
            }
        }
        // The curve is drawn three times, shifted up and down by the line width, to look thicker.
        drawElbowFloat(ca, p, path, begin_x, begin_y, end_x, end_y);
        // Only the child end moves, so the three curves start apart at the child and converge at
        // the parent's point.
        drawElbowFloat(ca, p, path, begin_x, begin_y + DensityUtil.dpToPx(strokeWidth), end_x, end_y);
        drawElbowFloat(ca, p, path, begin_x, begin_y - DensityUtil.dpToPx(strokeWidth), end_x, end_y);
    };

    public static void drawTreeLine(Paint p, Path path, Canvas ca, NodeModel<String> me, NodeModel<String> parent, NodeView mView, NodeView parentView) {
        // Line shape 1 selects the three-curve connector; every other value draws the single
        // curve.
        if (parent.getLineShape() == 1) {
            drawThickConnector(p,path,ca,me,parent,mView,parentView);
        }else {
            drawConnector(p,path,ca,me,parent,mView,parentView);
        }

    }

    /**
     * Same end-point rules as drawThickConnector but in int coordinates, drawing one curve through
     * drawElbow.
     */
    public static void drawConnector(Paint p, Path path, Canvas ca, NodeModel<String> me, NodeModel<String> parent, NodeView mView, NodeView parentView) {
        if (parentView == null){
            return;
        }
        if (parentView.getVisibility()==View.GONE){
            return;
        }
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(DensityUtil.dpToPx(parent.getLineSize()));
        p.setColor(parent.getLineColor());
        boolean myIsBox = me.getBoxShape() == 5;
        boolean parentIsBox = parent.getBoxShape() == 5;
        int begin_x;
        int begin_y;
        int end_x;
        int end_y;
        if (mView.getTreeNode().getFloorInTreeView() == 0) {
            if (parent.getOrientation() == 117) {
                begin_x = mView.getLeft();
                // Mid-height uses integer division: a height of 41 gives 20 here versus 20.5 in
                // drawThickConnector.
                begin_y = mView.getTop() + (myIsBox ? mView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : mView.getMeasuredHeight() / 2);
                end_x = parentView.getRight();
                end_y = parentView.getTop() + (parentIsBox ? parentView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : parentView.getMeasuredHeight() / 2);
            } else {
                begin_x = mView.getRight();
                begin_y = mView.getTop() + (myIsBox ? mView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : mView.getMeasuredHeight() / 2);
                end_x = parentView.getLeft();
                end_y = parentView.getTop() + (parentIsBox ? parentView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : parentView.getMeasuredHeight() / 2);
            }
        } else {
            if (mView.getTreeNode().getOrientation() == 117) {
                begin_x = mView.getLeft();
                begin_y = mView.getTop() + (myIsBox ? mView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : mView.getMeasuredHeight() / 2);
                end_x = parentView.getRight();
                end_y = parentView.getTop() + (parentIsBox ? parentView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : parentView.getMeasuredHeight() / 2);
            } else {
                begin_x = mView.getRight();
                begin_y = mView.getTop() + (myIsBox ? mView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : mView.getMeasuredHeight() / 2);
                end_x = parentView.getLeft();
                end_y = parentView.getTop() + (parentIsBox ? parentView.getMeasuredHeight() - DensityUtil.dpToPx(0.5f) : parentView.getMeasuredHeight() / 2);
            }
        }
        // A single curve at the parent's stroke width, with no shifted copies.
        drawElbow(ca, p, path, begin_x, begin_y, end_x, end_y);
    }

}

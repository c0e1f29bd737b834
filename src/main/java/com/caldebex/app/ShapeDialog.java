/*
 * Builds an alert dialog with a labelled list of shape values and reports the chosen value. The
 * constructor builds the content view first, which creates the list delegate. The selection code
 * and the confirm handler both rely on that delegate. Builder then attaches the listener and
 * preselects a shape. On confirm, the delegate's selected position is looked up in its data, and
 * the value there, not the position, goes to the listener.
 */
package com.caldebex.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsavia.mindmap.delegate.BoxShapeDelegate;

import java.util.List;

public class ShapeDialog {
    /**
     * Assigned by buildContentView while the constructor runs, so it is set once construction
     * finishes.
     */
    public BoxShapeDelegate shapeDelegate;
    public AlertDialog dialog;
    /**
     * May stay null, in which case confirming only closes the dialog.
     */
    public ShapeSelectListener listener;

    public interface ShapeSelectListener {
        void onSelected(int shape);
    }

    public final void setListener(ShapeSelectListener listener) {
        this.listener = listener;
    }

    // Selects the list entry whose value equals the given shape
    public final void selectShape(int shape){
        if(shapeDelegate != null) {
            List shapes = shapeDelegate.getData();
            // The int is boxed to Integer, so contains and indexOf compare by value with the list
            // elements. A shape missing from the list leaves the current selection unchanged.
            if(shapes.contains(shape)){
                shapeDelegate.setSelectedPosition(shapes.indexOf(shape));
            }
        }
    }

    public void show() {
        if(dialog != null) {
            dialog.show();
        }
    }

    public ShapeDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // buildContentView runs here, before create, and it is what assigns shapeDelegate for the
        // click handler and selectShape.
        builder.setView(buildContentView(context));
        builder.setPositiveButton(
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int selectedPos = shapeDelegate.getSelectedPosition();
                        // A position of -1 means nothing is selected, so the dialog closes without
                        // calling the listener.
                        if(selectedPos == -1){
                            return;
                        }
                        if(listener != null) {
                            // Passes the value stored at the selected position. With data [0, 3,
                            // 5] and position 2, the listener gets 5, not 2.
                            listener.onSelected((Integer) shapeDelegate.getData().get(selectedPos));
                        }
                    }
                });
        builder.setNegativeButton("取消", null);
        dialog = builder.create();
        // The buttons are looked up in onShow, when the dialog's views have been set up, rather
        // than right after create.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button btn1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btn1.setTextColor(Color.parseColor("#1E90FF"));
                Button btn2 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                btn2.setTextColor(Color.GRAY);
            }
        });
    }

    /**
     * Holds the preselected shape and listener, and each build call makes a new ShapeDialog from
     * them.
     */
    public static class Builder {

        public ShapeSelectListener listener;
        public Context context;
        public int shape;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * shape is a shape value matched against the list data, not an index; it stays 0 unless
         * setSelected was called.
         */
        public ShapeDialog build() {
            ShapeDialog dialog = new ShapeDialog(context);
            dialog.setListener(listener);
            dialog.selectShape(shape);
            return dialog;
        }

        /**
         * Sets shape and listener together. A null listener makes confirm just close the dialog.
         */
        public Builder setSelected(int shape, ShapeSelectListener listener) {
            this.shape = shape;
            this.listener = listener;
            return this;
        }
    }

    /**
     * Stacks a label above the shape list in a vertical layout. Each call also replaces
     * shapeDelegate with a delegate bound to the new list.
     */
    public final View buildContentView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        //tip
        TextView tip = new TextView(context);
        tip.setText("形状：");
        tip.setTextSize(17f);
        tip.setTextColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        tipParams.setMargins(DensityUtil.dp(10), DensityUtil.dp(10), 0, 0);
        layout.addView(tip, tipParams);
        //list
        RecyclerView list = new RecyclerView(context);
        list.setBackgroundColor(Color.parseColor("#f6f6f6"));

        shapeDelegate = new BoxShapeDelegate(context, list);
        // The order of these shape types fixes the positions used by selection and confirm.
        shapeDelegate.addData(ShapeDrawables.getInstance().getShapeTypes());

        // The list fills the width, wraps its height, and gets the same DensityUtil.dp(10) margin
        // on all four sides.
        ViewGroup.MarginLayoutParams listParams = new RecyclerView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        listParams.setMargins(
                DensityUtil.dp(10),
                DensityUtil.dp(10),
                DensityUtil.dp(10),
                DensityUtil.dp(10)
        );
        layout.addView(list, listParams);

        return layout;
    }
}

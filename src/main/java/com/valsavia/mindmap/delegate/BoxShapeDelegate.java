/*
 * Shows a four-column grid of shape previews, one per Integer item, drawn by
 * ShapeDrawables.createShapeDrawable, and tracks at most one selected cell. The binding code and
 * each cell's click handler share selectedPosition, where -1 means nothing is selected.
 */
package com.valsavia.mindmap.delegate;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valsavia.mindmap.baserecyclerview.BaseRecyclerViewManager;
import com.caldebex.app.R;
import com.caldebex.app.ShapeDrawables;

import java.util.ArrayList;

public class BoxShapeDelegate extends BaseRecyclerViewManager {

    /**
     * Layout index of the highlighted cell, or -1 when none is selected.
     */
    public int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public BoxShapeDelegate(Context context, RecyclerView mRecyclerView) {
        super(context, mRecyclerView);
    }

    /**
     * Only stores the index; the highlight appears once the adapter next rebinds its rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.aw, new ArrayList<>()) {

            @Override
            public void convert(@NonNull BaseViewHolder holder, Integer item) {
                int position = holder.getLayoutPosition();
                ImageView imageView = holder.getView(R.id.k1);
                imageView.setImageDrawable(ShapeDrawables.createShapeDrawable(context, item));
                holder.itemView.setBackground(ContextCompat.getDrawable(context, selectedPosition == position ? R.drawable.gq : R.drawable.gs));
                // Tapping the selected item again clears the selection
                holder.itemView.setOnClickListener(v -> {
                    // With 2 selected, tapping row 2 gives -1 and tapping row 5 gives 5;
                    // notifyDataSetChanged rebinds every row, so the old cell's background reverts
                    // as well.
                    selectedPosition = (selectedPosition == position) ?
                            -1 : position;
                    notifyDataSetChanged();
                });
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 4);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Returning null gives the grid no item decoration.
        return null;
    }

}

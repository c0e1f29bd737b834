/*
 * Shows a three-column grid of font names, each drawn in a typeface from FontLoader, and tracks at
 * most one selected entry. The binding code and each cell's click handler share selectedPosition,
 * where -1 means nothing is selected.
 */
package com.valsavia.mindmap.delegate;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valsavia.mindmap.baserecyclerview.BaseRecyclerViewManager;
import com.caldebex.app.FontLoader;
import com.caldebex.app.R;

import java.util.ArrayList;

public class FontStyleDelegate extends BaseRecyclerViewManager {

    /**
     * Layout index of the highlighted name, or -1 when nothing is selected.
     */
    public int selectedPosition = -1;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public FontStyleDelegate(Context context, RecyclerView mRecyclerView) {
        super(context, mRecyclerView);
    }

    /**
     * Sets the index without refreshing; the grid shows it after the next rebind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.bi, new ArrayList<>()) {

            @Override
            public void convert(@NonNull BaseViewHolder holder, String item) {
                int position = holder.getLayoutPosition();
                TextView textView = holder.getView(butterknife.R.id.text);
                textView.setText(item);
                // The same string is both the label and the key passed to FontLoader, so each
                // entry is drawn in the typeface loaded for that name.
                textView.setTypeface(FontLoader.getInstance().load(context, item));
                // The background is chosen afresh on every bind, which is why the click handler
                // has to rebind all rows for the highlight to move.
                holder.itemView.setBackground(ContextCompat.getDrawable(context, selectedPosition == position ? R.drawable.gq : R.drawable.gs));
                // Tapping the selected item again clears the selection
                holder.itemView.setOnClickListener(v -> {
                    selectedPosition = (selectedPosition == position) ?
                            -1 : position;
                    notifyDataSetChanged();
                });
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 3);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

}

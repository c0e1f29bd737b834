/*
 * Binds a two-column grid of mind map entries with cover, name, and a marker and background
 * showing which cell equals selectedPosition. No click handler here changes the selection, so the
 * adapter must be refreshed for a new value to show.
 */
package com.valsavia.mindmap.delegate;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valsavia.mindmap.baserecyclerview.BaseRecyclerViewManager;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.caldebex.app.DensityUtil;
import com.bumptech.glide.Glide;
import com.caldebex.app.R;

import java.util.ArrayList;

public class ThemeDelegate extends BaseRecyclerViewManager {

    /**
     * Starts at Java's default of 0, so the first cell shows as selected until the field changes.
     */
    public int selectedPosition;

    protected ThemeDelegate() {
        super((View) null);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<MindMapEntity, BaseViewHolder>(R.layout.ax, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, MindMapEntity item) {
                int position = holder.getLayoutPosition();
                Glide.with(context).load(item.getCoverPath()).into((ImageView) holder.getView(R.id.k1));
                holder.setText(R.id.vo, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
                // The marker and the background test the same comparison, so they change together
                // on a rebind.
                holder.setVisible(R.id.jw, selectedPosition == position);
                holder.itemView.setBackground(ContextCompat.getDrawable(context, selectedPosition == position ? R.drawable.gp : R.drawable.go));
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            public int spacing = DensityUtil.dpToPx(5.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                // Only even positions, the left column, get a left offset: position 0 gets 5dp
                // left and right, position 1 only 5dp right, so outer edges and the gap between
                // columns are each 5dp.
                if (itemPosition % 2 != 1) {
                    outRect.left = spacing;
                }
                outRect.top = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing;
            }
        };
    }

}

/*
 * Binds a two-column grid of mind maps, each cell showing its name and a cover Glide loads from
 * getCoverPathFromNet, over a background tinted with the map's colour. SpaceItemDecoration,
 * returned as the grid's decoration, spaces the cells so both outer edges and the gap between
 * columns come out at 5dp.
 */
package com.valsavia.mindmap.delegate;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valsavia.mindmap.baserecyclerview.BaseRefreshRecyclerViewManager;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.caldebex.app.DensityUtil;
import com.bumptech.glide.Glide;
import com.caldebex.app.R;

import java.util.ArrayList;

public class ModuleDelegate extends BaseRefreshRecyclerViewManager {

    public ModuleDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<MindMapEntity, BaseViewHolder>(R.layout.bl, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, MindMapEntity item) {
                holder.setText(R.id.vo, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
                // The cell layout's background must be a GradientDrawable, or this cast throws
                // ClassCastException on bind.
                GradientDrawable drawable = (GradientDrawable) holder.itemView.getBackground().mutate();
                // Each cell is tinted with its own map's background colour, on its own copy of the
                // drawable that the cells' layout shares.
                drawable.setColor(item.getTreeModel().getBgColor());
                ImageView imageView = holder.getView(R.id.k1);
                Glide.with(context).load(item.getCoverPathFromNet()).into(imageView);
                View moreBtn = holder.getView(R.id.ki);
                // Set to GONE, the button also takes no space in the cell.
                moreBtn.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpaceItemDecoration();
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every cell gets 5dp on its left and top; no bottom offset is set.
            outRect.left = DensityUtil.dpToPx(5.0F);
            outRect.top = DensityUtil.dpToPx(5.0F);
            // Odd positions are the right column of the two-span grid, so only they add a right
            // offset: position 0 gets left 5 and right 0, position 1 left 5 and right 5.
            if (parent.getChildLayoutPosition(view) % 2 == 1) {
                outRect.right = DensityUtil.dpToPx(5.0F);
            }
        }
    }

}

/*
 * Binds a single-column list of saved mind maps, showing each one's name, the last-modified time
 * of its stored file, a cover image from a local path and the map's background colour. A footer
 * view follows the rows, and each row's more button passes its entity to the EntityClickListener
 * given to the constructor.
 */
package com.valsavia.mindmap.delegate;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valsavia.mindmap.baserecyclerview.BaseRefreshRecyclerViewManager;
import com.valsavia.mindmap.entity.MindMapEntity;
import com.caldebex.app.DateFormatter;
import com.caldebex.app.EntityClickListener;
import com.caldebex.app.FileUtils;
import com.bumptech.glide.Glide;
import com.caldebex.app.R;

import java.io.File;
import java.util.ArrayList;

public class HomeDelegate extends BaseRefreshRecyclerViewManager {

    /**
     * May be null; the click path checks it before calling onMoreClick.
     */
    public EntityClickListener listener;

    public HomeDelegate(View view, EntityClickListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter<MindMapEntity, BaseViewHolder> adapter = new BaseQuickAdapter<MindMapEntity, BaseViewHolder>(R.layout.bm, new ArrayList<>()) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, MindMapEntity item) {
                holder.setText(R.id.vo, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
                // The time is read from the file at getStorePath and shown as year.month.day
                // followed by 24-hour time with seconds.
                holder.setText(R.id.v9, DateFormatter.format(FileUtils.getLastModified(item.getStorePath()), "yyyy.MM.dd HH:mm:ss"));
                ImageView imageView = holder.getView(R.id.k1);
                // The cover path is wrapped as a file Uri, and the placeholder shows until Glide
                // has loaded it.
                Glide
                        .with(context)
                        .load(Uri.fromFile(new File(item.getCoverPath())))
                        .placeholder(R.drawable.cj)
                        .into(imageView);
                imageView.setBackgroundColor(item.getTreeModel().getBgColor());
                View moreBtn = holder.getView(R.id.ki);
                moreBtn.setOnClickListener(v -> {
                    onItemClick(item, v);
                });
            }

            private void onItemClick(MindMapEntity item, View v) {
                if (listener != null) listener.onMoreClick(item);
            }
        };
        // Inflating with a null parent means the footer's root layout parameters are not applied.
        adapter.setFooterView(LayoutInflater.from(context).inflate(R.layout.uz, null));
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 1);
    }

}

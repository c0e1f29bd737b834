// Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration: a line of the given
// size and colour between rows, drawn by AndroidX's DividerItemDecoration.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    private HorizontalDividerItemDecoration(Builder builder) {
        // AndroidX's DividerItemDecoration draws this line under every row, the last one too; the
        // library by default leaves the last row without one.
        super(builder.context, VERTICAL);
        GradientDrawable line = new GradientDrawable();
        line.setColor(builder.color);
        line.setSize(0, builder.size);
        setDrawable(line);
    }

    public static class Builder {
        private final Context context;
        private int size;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder size(int px) {
            this.size = px;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

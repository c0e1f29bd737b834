package com.caldebex.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ScrollView;

import com.valsavia.mindmap.widget.colorselector.ColorPalette;

/**
 * Colour dialog: a ColorPalette opened on the current colour, reporting its selected colour on 确定.
 */
public class ColorPicker {
    public ColorPalette palette;
    public AlertDialog dialog;
    public ColorSelectListener listener;

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    public final void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The colour shows as the last used one and starts as the selection.
     */
    public final void setColor(int color) {
        palette.setLastColor(color);
        palette.setCurrColor(color);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public ColorPicker(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        palette = new ColorPalette(context);
        // The palette is taller than a small screen, so it scrolls above the buttons.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(palette);
        builder.setView(scrollView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onColorSelected(palette.getSelectColor());
                }
            }
        });
        builder.setNegativeButton("取消", null);
        dialog = builder.create();
        // Buttons exist only once the dialog is shown, so their colours are set in onShow.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1E90FF"));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
            }
        });
    }

    public static class Builder {

        public Context context;
        public int color = Color.WHITE;
        public ColorSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColor(int color, ColorSelectListener listener) {
            this.color = color;
            this.listener = listener;
            return this;
        }

        public ColorPicker build() {
            ColorPicker picker = new ColorPicker(context);
            picker.setListener(listener);
            picker.setColor(color);
            return picker;
        }
    }
}

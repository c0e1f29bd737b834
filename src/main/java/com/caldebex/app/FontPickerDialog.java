/*
 * Shows a font-name picker dialog and reports the confirmed choice to a listener. The constructor
 * first builds the content view, which creates the FontStyleDelegate that holds the list data and
 * the current selection. It then builds the AlertDialog with a confirm and a cancel button.
 * Builder then attaches the listener and preselects a font. On confirm, the delegate's selected
 * position is read and the name at that position is passed to the listener; cancel only closes the
 * dialog. Button text colours are applied from a show listener.
 */
package com.caldebex.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsavia.mindmap.delegate.FontStyleDelegate;

import java.util.List;

public class FontPickerDialog {

    /**
     * May stay null, in which case confirming closes the dialog without any callback.
     */
    public FontSelectListener listener;

    /**
     * Assigned once in the constructor; show() is a no-op while it is null.
     */
    public AlertDialog dialog;

    /**
     * Created by createContentView and read by the confirm handler and selectItem, so it must be
     * set before either runs.
     */
    public FontStyleDelegate delegate;

    /**
     * The font passed to setup is preselected in the list.
     */
    public static class Builder {

        public String selectedFont;

        public List<String> items;

        public Context context;

        public FontSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Stores the given references as they are and returns this so calls can be chained before
         * build().
         */
        public Builder setup(String selectedFont, List<String> items, FontSelectListener listener) {
            this.items = items;
            this.selectedFont = selectedFont;
            this.listener = listener;
            return this;
        }

        public FontPickerDialog build() {
            FontPickerDialog dialog = new FontPickerDialog(context, items);
            dialog.setListener(listener);
            // Runs after the constructor because the delegate only exists once createContentView
            // has run; a font not among the items leaves the selection unchanged.
            dialog.selectItem(selectedFont);
            return dialog;
        }
    }

    public final void setListener(FontSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while the delegate is null or when the font is not found in its data.
     */
    public final void selectItem(String fontName) {
        if (delegate != null) {
            List<String> items = delegate.getData();
            if (items.contains(fontName)) {
                delegate.setSelectedPosition(items.indexOf(fontName));
            }
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * createContentView runs before the buttons are wired, so the confirm handler's delegate reads
     * never see null.
     */
    public FontPickerDialog(Context context, List<String> items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View contentView = createContentView(context, items);
        builder.setView(contentView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int index = delegate.getSelectedPosition();
                // -1 means no row is selected, for example when the preselected font was not in
                // the list and the user tapped nothing; the dialog then closes silently.
                if (index == -1) {
                    return;
                }
                if (listener != null) {
                    listener.onFontSelected((String) delegate.getData().get(index));
                }

            }
        });
        // A null click listener means cancel just dismisses the dialog.
        builder.setNegativeButton("取消", null);

        this.dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Qualified with FontPickerDialog.this because the onShow parameter named dialog
                // shadows the field.
                FontPickerDialog.this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#1E90FF"));
                FontPickerDialog.this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
            }
        });
    }

    /**
     * Stacks a label above a RecyclerView in a vertical layout, with margins from
     * DensityUtil.dpToPx(10). As a side effect it replaces the delegate field with a new one
     * filled with the given items.
     */
    public final View createContentView(Context context, List<String> items) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setText("字体：");
        textView.setTextSize(17);
        textView.setTextColor(Color.parseColor("#000000"));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(DensityUtil.dpToPx(10), DensityUtil.dpToPx(10), 0, 0);
        root.addView(textView, layoutParams1);
        RecyclerView recyclerView = new RecyclerView(context);
        delegate = new FontStyleDelegate(context, recyclerView);
        delegate.addData(items);
        ViewGroup.MarginLayoutParams layoutParams2 = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(
                DensityUtil.dpToPx(10),
                DensityUtil.dpToPx(10),
                DensityUtil.dpToPx(10),
                DensityUtil.dpToPx(10)
        );
        root.addView(recyclerView, layoutParams2);
        return root;
    }

    /**
     * Receives one font name from the delegate's data each time confirm is pressed with a row
     * selected.
     */
    public interface FontSelectListener {

        void onFontSelected(String fontName);

    }
}

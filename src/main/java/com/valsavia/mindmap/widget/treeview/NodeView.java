/*
 * Displays a mind-map node as a centered LinearLayout that holds one borderless EditText, which
 * shows and edits the bound NodeModel's string value. Touches on the layout go through a
 * GestureDetector, and a click on the text field also ends in handleTap. That method reports
 * selection through the selected listener, or, if the view is already selected, focuses the field,
 * opens the keyboard and reports editing. Text changes are written back into the model, and box
 * shape 6 then resizes the view into a square. onDraw adds an underline for box shape 5.
 */
package com.valsavia.mindmap.widget.treeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.just.agentweb.R;
import com.valsavia.mindmap.widget.treeview.entity.NodeModel;
import com.caldebex.app.DensityUtil;
import com.caldebex.app.FontLoader;
import com.caldebex.app.OnEditableListener;
import com.caldebex.app.OnSelectedListener;

public class NodeView extends LinearLayout {

    public EditText editText;
    /**
     * Stays null until setTreeNode runs, so onDraw, adjustSquareSize and the text watcher all
     * check it before use.
     */
    public NodeModel<String> treeNode = null;
    public OnSelectedListener selectedListener;
    public OnEditableListener editableListener;

    public NodeView(Context context) {
        this(context, null);
    }

    public NodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setGravity(Gravity.CENTER);
        initEditText(context);

        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                handleTap(NodeView.this);
                return false;
            }
        });

        // Returning true consumes every touch, so the detector receives the whole down-to-up
        // sequence it needs to recognize a single tap, and the layout's own click handling never
        // runs.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    public static void onNodeTapped(NodeView view, View clicked) {
        view.handleTap(clicked);
    }

    public static void refreshSquareSize(NodeView view) {
        view.adjustSquareSize();
    }

    public NodeModel<String> getTreeNode() {
        if (null == this.treeNode) {
            // The empty model is not stored, so anything written to it is lost.
            return new NodeModel<>("");
        }
        return this.treeNode;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == treeNode) {
            return;
        }
        int boxShape = treeNode.getBoxShape();
        // Shape 5 is drawn as a single underline below the node
        if (boxShape != 5) {
            return;
        }
        // The paint is allocated only on the shape-5 path, so other shapes cost nothing extra per
        // frame.
        Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int color = (null != treeNode) ? treeNode.getBoxStrokeColor() : -1;
        rectPaint.setColor(color);
        rectPaint.setStyle(Paint.Style.STROKE);
        float width = (null != treeNode) ? treeNode.getBoxStrokeSize() : 1.0F;
        rectPaint.setStrokeWidth(DensityUtil.dp(width));
        // The line runs along the bottom edge (y equals the height), so the stroke is centered on
        // that edge and half of it falls outside the view.
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), rectPaint);
    }

    /**
     * Only the cursor is toggled here, because focusability is controlled by initEditText and
     * handleTap.
     */
    public void setEditable(boolean editable) {
        if (null != editText) {
            editText.setCursorVisible(editable);
        }
    }

    public void setOnEditableListener(OnEditableListener listener) {
        this.editableListener = listener;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setTextColor(@ColorInt int textColor) {
        if (null != editText) {
            editText.setTextColor(textColor);
        }
    }

    public void setTextSize(int textSize) {
        if (null != editText) {
            editText.setTextSize(textSize);
        }
    }

    /**
     * nodeModel must be non-null, since getValue and isFocus are called on it. setText fires the
     * text watcher, which writes the same value back and re-runs adjustSquareSize.
     */
    public void setTreeNode(NodeModel<String> nodeModel) {
        treeNode = nodeModel;
        if (null != editText) {
            editText.setText(nodeModel.getValue());
        }
        setSelected(nodeModel.isFocus());
    }

    /**
     * This method never calls setSelected, so it depends on something else to mark the view
     * selected before the next tap starts editing. The gesture path passes this view as node,
     * while the field's click path passes the EditText.
     */
    public final void handleTap(View node) {
        if (!isSelected()) {
            if (null != selectedListener) {
                selectedListener.onSelected(treeNode);
            }
            setEditable(false);
        } else {
            // The field was created non-focusable in initEditText, so focus must be enabled before
            // requestFocus can succeed.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardUtils.showSoftInput();
            if (null != editableListener) {
                editableListener.onEditable(node);
            }
        }
    }

    public final void adjustSquareSize() {
        if (null == treeNode) {
            return;
        }
        int boxShape = treeNode.getBoxShape();
        // Shape 6 keeps the node square, sized by its measured width
        if (boxShape != 6) {
            return;
        }
        // Measuring with UNSPECIFIED on both axes lets the content choose its size, so a node
        // whose text measures 120 px wide gets a width and height of 120.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthMeasureSpec, widthMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Params are null until the view is added to a parent, so no resize happens before then.
        if (null == params) {
            return;
        }
        params.height = params.width = getMeasuredWidth();
        setLayoutParams(params);
    }

    public void applyFontStyle(Context context, NodeModel<String> node) {
        if (null == node) {
            return;
        }
        if (null == editText) {
            return;
        }
        if (null == context) {
            return;
        }
        Typeface typeface = FontLoader.getInstance().load(context, node.getFontStyle());
        editText.setTypeface(typeface);
    }

    public final void initEditText(Context context) {
        editText = new EditText(context);
        // Clearing the background removes the EditText's default underline, which keeps it from
        // clashing with the shape-5 line drawn in onDraw.
        editText.setBackground(null);
        // Starting non-focusable keeps the first tap from opening the keyboard.
        editText.setFocusable(false);
        editText.setGravity(Gravity.CENTER);
        editText.setMinWidth(DensityUtil.dp(50));
        int paddingH = DensityUtil.dp(10);
        int paddingV = DensityUtil.dp(5);
        editText.setPadding(paddingH, paddingV, paddingH, paddingV);
        int color = ContextCompat.getColor(context, R.color.white);
        editText.setTextColor(color);
        editText.setTextSize(15);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (treeNode != null) {
                    treeNode.setValue(s.toString());
                }
                // This runs even with no model bound; adjustSquareSize then returns at once.
                adjustSquareSize();
            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTap(v);
            }
        });
        // WRAP_CONTENT lets the text size the node, which is the size adjustSquareSize measures.
        addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

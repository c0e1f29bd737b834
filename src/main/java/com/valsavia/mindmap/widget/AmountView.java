/*
 * Stepper control with a text field between a minus button and a plus button. Button clicks move
 * current one step within min..max and write it into the field. Edits to the field, including the
 * ones the code makes itself, pass through afterTextChanged, which parses the text, caps it at max
 * and notifies the listener. Styled attributes set the button and field widths and text sizes, and
 * the heights are fixed at 35dp.
 */
package com.valsavia.mindmap.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.caldebex.app.DensityUtil;
import com.caldebex.app.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public EditText editText;
    public Button decreaseButton;
    public Button increaseButton;

    /**
     * Defaults give a range of 1 to 30; setMin and setMax do not re-check current against the new
     * bounds.
     */
    public int current = 1;
    public int min = 1;
    public int max = 30;

    public OnAmountChangeListener listener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.uw, this);

        editText = findViewById(R.id.gi);
        decreaseButton = findViewById(R.id.d0);
        increaseButton = findViewById(R.id.d1);

        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        editText.addTextChangedListener(this);

        TypedArray array = getContext().obtainStyledAttributes(attrs, com.valsavia.mindmap.R.styleable.AmountView);
        // 按钮宽度、输入框宽度、输入框字号、按钮字号
        int btnWidth = array.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The default of 80 is in pixels, not dp.
        int tvWidth = array.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        // A size of 0 means the attribute was absent, so the text size from the layout is kept.
        int tvTextSize = array.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = array.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        array.recycle();

        // Both buttons share this one params object.
        LayoutParams params = new LayoutParams(btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height= DensityUtil.dp2px(35.0F);
        decreaseButton.setLayoutParams(params);
        increaseButton.setLayoutParams(params);
        if (btnTextSize != 0) {
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        params = new LayoutParams(tvWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height=DensityUtil.dp2px(35.0F);
        editText.setLayoutParams(params);
        if (tvTextSize != 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.d0) {
            // At the bound nothing changes, but the listener below still fires with the unchanged
            // value.
            if (current > min) {
                current--;
                // setText runs afterTextChanged, which already notifies the listener, so a real
                // step reports twice: with current 2 and min 1, minus gives 1 from
                // afterTextChanged and 1 again from onClick.
                editText.setText(current + "");
            }
        } else if (id == R.id.d1) {
            if (current < max) {
                current++;
                editText.setText(current + "");
            }
        }
        editText.clearFocus();
        if (listener != null) {
            listener.onAmountChanged(this, current);
        }
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setCurrent(int current) {
        // Not clamped here; the setText below sends the value through afterTextChanged, which caps
        // it at max and notifies.
        this.current = current;
        if (editText != null) {
            editText.setText(String.valueOf(current));
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field keeps the previous current instead of resetting it.
        if (s.toString().isEmpty()) {
            return;
        }
        try {
            // Only the upper bound is enforced on typed input; a value below min is accepted as
            // is.
            current = Integer.valueOf(s.toString());
            if (current > max) {
                // This rewrite runs afterTextChanged again with max, which then notifies; with max
                // 30, typing 45 ends as current 30 and one callback with 30.
                editText.setText("" + max);
                return;
            }
            if (listener != null) {
                listener.onAmountChanged(this, current);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}

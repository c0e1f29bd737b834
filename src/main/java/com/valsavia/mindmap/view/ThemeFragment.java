/*
 * Builds one page of a theme editor, choosing the layout and the setup method from the integer
 * "type" argument: 1 edits the box shape, colour and stroke, 2 edits the line shape, colour and
 * size, 3 edits the font style, colour and size, and any other value edits the background colour.
 * onCreateView reads the type and a serialized ThemeEntity from the arguments, and onViewCreated
 * dispatches on the same type to wire the matching controls. Each control first shows the entity's
 * current value. On a change it writes the new value into that one shared entity and passes the
 * same object to the listener set through setCallBack, if there is one. Shape, colour and font
 * dialogs report back through lambdas that update the preview view and the entity together.
 */
package com.valsavia.mindmap.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;

import com.blankj.utilcode.util.ThreadUtils;
import com.valsavia.mindmap.base.BaseFragment;
import com.valsavia.mindmap.dialog.ThemeDialog;
import com.valsavia.mindmap.widget.AmountView;
import com.valsavia.mindmap.widget.treeview.entity.ThemeEntity;
import com.caldebex.app.ColorPicker;
import com.caldebex.app.DensityUtil;
import com.caldebex.app.FontLoader;
import com.caldebex.app.FontPickerDialog;
import com.caldebex.app.R;
import com.caldebex.app.ScreenUtils;
import com.caldebex.app.ShapeDialog;
import com.caldebex.app.ShapeDrawables;

import java.util.List;

public class ThemeFragment extends BaseFragment {

    /**
     * Optional receiver of every change. It stays null until setCallBack is called, and each
     * handler checks for null before notifying.
     */
    ThemeDialog.ThemeSelectListener callBack;
    /**
     * Theme being edited. Handlers change this single instance in place and hand it, not a copy,
     * to the callback.
     */
    ThemeEntity mThemeEntity;
    /**
     * Page selector read from the arguments. It is 0 when there are no arguments, which falls to
     * the default case.
     */
    private int mType;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Arguments are read here so that mType is set before the fragment lifecycle calls
        // onViewCreated, which switches on it.
        Bundle data = getArguments();
        mType = null == data ? 0 : data.getInt("type");
        // Without arguments a fresh ThemeEntity is edited, so the controls start from its
        // defaults.
        mThemeEntity = null == data ? new ThemeEntity() : (ThemeEntity) data.getSerializable("data");

        // The layout chosen here must match the init method that onViewCreated picks for the same
        // type, because each init method looks up view ids from its own layout. A null parent with
        // attachToRoot false leaves attaching the view to the fragment framework.
        switch (mType) {
            case 1:
                return inflater.inflate(R.layout.aq, null, false);
            case 2:
                return inflater.inflate(R.layout.as, null, false);
            case 3:
                return inflater.inflate(R.layout.ar, null, false);
            default:
               return inflater.inflate(R.layout.at, null, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        switch (mType) {
            case 1:
                initBox(view);
                break;
            case 2:
                initLine(view);
                break;
            case 3:
                initFont(view);
                break;
            default:
                initTotal(view);
                break;
        }
    }

    /**
     * Per-instance flag, so the auto-scroll in initBox runs at most once for this fragment, even
     * if the stroke drops back to zero and rises again.
     */
    private boolean isFirst = true;

    private void initBox(View view) {
        ScrollView scrollView = view.findViewById(R.id.r1);
        ImageView shapeView = view.findViewById(R.id.cy);
        View boxColorView = view.findViewById(R.id.cq);
        AmountView strokeSizeView = view.findViewById(R.id.ra);
        View strokeColorView = view.findViewById(R.id.cz);

        strokeSizeView.setCurrent(mThemeEntity.getBoxStrokeSize());
        shapeView.setImageDrawable(ShapeDrawables.createShapeDrawable(getContext(), mThemeEntity.getBoxShape()));
        boxColorView.setBackgroundColor(mThemeEntity.getBoxColor());
        strokeColorView.setBackgroundColor(mThemeEntity.getBoxStrokeColor());

        view.findViewById(R.id.lu).setOnClickListener(v -> {
            if (null == mThemeEntity) {
                return;
            }
            // The shape dialog opens on the current shape index. On selection it updates the
            // preview drawable and the entity together.
            ShapeDialog.Builder builder = new ShapeDialog.Builder(getContext());
            builder.setSelected(mThemeEntity.getBoxShape(), index -> {
                shapeView.setImageDrawable(ShapeDrawables.createShapeDrawable(getContext(), index));
                mThemeEntity.setBoxShape(index);
                if (null != callBack) {
                    callBack.onThemeSelected(mThemeEntity);
                }
            });
            builder.build().show();
        });
        view.findViewById(R.id.lt).setOnClickListener(v -> {
            if (null == mThemeEntity) {
                return;
            }
            ColorPicker.Builder builder = new ColorPicker.Builder(getContext());
            builder.setColor(mThemeEntity.getBoxColor(), code -> {
                boxColorView.setBackgroundColor(code);
                mThemeEntity.setBoxColor(code);
                if (null != callBack) {
                    callBack.onThemeSelected(mThemeEntity);
                }
            });
            builder.build().show();
        });
        // The stroke size control is limited to the range 0 through 10.
        strokeSizeView.setMin(0);
        strokeSizeView.setMax(10);
        strokeSizeView.setOnAmountChangeListener((amountView, size) -> {
            // Scroll once the first time a stroke is enabled
            if (null != mThemeEntity && mThemeEntity.getBoxStrokeSize() == 0 && size > 0 && isFirst) {
                scrollView.smoothScrollBy(0, DensityUtil.dp2px(50));
                isFirst = false;
            }
            // This store must stay after the scroll check above, which relies on the old size
            // still being in the entity. For example, going from 0 to 1 scrolls once, while going
            // from 1 to 2 does not.
            if (null != mThemeEntity) {
                mThemeEntity.setBoxStrokeSize(size);
            }
            if (null != callBack) {
                callBack.onThemeSelected(mThemeEntity);
            }
        });
        view.findViewById(R.id.lv).setOnClickListener(v -> {
            if (null == mThemeEntity) {
                return;
            }
            ColorPicker.Builder builder = new ColorPicker.Builder(getContext());
            builder.setColor(mThemeEntity.getBoxStrokeColor(), code -> {
                strokeColorView.setBackgroundColor(code);
                mThemeEntity.setBoxStrokeColor(code);
                if (null != callBack) {
                    callBack.onThemeSelected(mThemeEntity);
                }
            });
            builder.build().show();
        });
    }

    private void initLine(View view) {
        TextView lineShapeText = view.findViewById(R.id.vj);
        View lineColorView = view.findViewById(R.id.lb);
        AppCompatToggleButton lineShapeButton = view.findViewById(R.id.tl);
        AmountView lineSizeView = view.findViewById(R.id.ra);

        // Any nonzero line shape shows as checked. The state is set before the listener is
        // attached, so setup does not notify the callback. For example, a stored 2 shows as
        // checked and becomes 1 after the button is toggled off and on again.
        lineShapeButton.setChecked(mThemeEntity.getLineShape() != 0);
        lineColorView.setBackgroundColor(mThemeEntity.getLineColor());
        lineSizeView.setCurrent(mThemeEntity.getLineSize());
        lineShapeButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (null == mThemeEntity) {
                return;
            }
            // Checked maps to shape 1 and unchecked maps to 0, and the label text is switched to
            // match.
            if (isChecked) {
                lineShapeText.setText("渐变");
                mThemeEntity.setLineShape(1);
            } else {
                lineShapeText.setText("均匀");
                mThemeEntity.setLineShape(0);
            }
            if (null != callBack) {
                callBack.onThemeSelected(mThemeEntity);
            }
        });
        view.findViewById(R.id.mb).setOnClickListener(v -> {
            if (null == mThemeEntity) {
                return;
            }
            ColorPicker.Builder builder = new ColorPicker.Builder(getContext());
            builder.setColor(mThemeEntity.getLineColor(), code -> {
                lineColorView.setBackgroundColor(code);
                mThemeEntity.setLineColor(code);
                if (null != callBack) {
                    callBack.onThemeSelected(mThemeEntity);
                }
            });
            builder.build().show();
        });
        // Only the maximum is set for line size. The minimum is whatever AmountView uses by
        // default.
        lineSizeView.setMax(7);
        lineSizeView.setOnAmountChangeListener((amountView, size) -> {
            mThemeEntity.setLineSize(size);
            if (null != callBack) {
                callBack.onThemeSelected(mThemeEntity);
            }
        });
    }

    private void initFont(View view) {
        View fontColorView = view.findViewById(R.id.hc);
        TextView fontStyleView = view.findViewById(R.id.vf);
        AmountView fontSizeView = view.findViewById(R.id.bx);

        fontSizeView.setCurrent(mThemeEntity.getFontSize());
        fontStyleView.setText(mThemeEntity.getFontStyle());
        fontColorView.setBackgroundColor(mThemeEntity.getFontColor());

        view.findViewById(R.id.m_).setOnClickListener(v -> {
            if (null == mThemeEntity) {
                return;
            }
            // Load the font list in the background, then show the picker
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List>() {
                @Override
                public List doInBackground() {
                    // requireContext needs the fragment to still be attached when the background
                    // work runs.
                    return FontLoader.getInstance().loadFonts(requireContext());
                }

                @Override
                public void onSuccess(List list) {
                    // The picker is built only after the fonts have loaded and opens on the
                    // current style. The chosen name goes to both the label and the entity.
                    FontPickerDialog.Builder builder = new FontPickerDialog.Builder(getContext());
                    builder.setup(mThemeEntity.getFontStyle(), list, font -> {
                        fontStyleView.setText(font);
                        mThemeEntity.setFontStyle(font);
                        if (null != callBack) {
                            callBack.onThemeSelected(mThemeEntity);
                        }
                    });
                    builder.build().show();
                }
            });
        });
        view.findViewById(R.id.m8).setOnClickListener(v -> {
            if (null == mThemeEntity) {
                return;
            }
            ColorPicker.Builder builder = new ColorPicker.Builder(getContext());
            builder.setColor(mThemeEntity.getFontColor(), code -> {
                fontColorView.setBackgroundColor(code);
                mThemeEntity.setFontColor(code);
                if (null != callBack) {
                    callBack.onThemeSelected(mThemeEntity);
                }
            });
            builder.build().show();
        });
        // No bounds are set for font size here, so its range is whatever AmountView allows.
        fontSizeView.setOnAmountChangeListener((amountView, size) -> {
            mThemeEntity.setFontSize(size);
            if (null != callBack) {
                callBack.onThemeSelected(mThemeEntity);
            }
        });
    }

    private void initTotal(View view) {

        View bgColorView = view.findViewById(R.id.el);

        bgColorView.setBackgroundColor(mThemeEntity.getBgColor());
        view.findViewById(R.id.lr).setOnClickListener(v -> {
            ColorPicker.Builder builder = new ColorPicker.Builder(getContext());
            // White is the picker's starting colour when there is no entity. In that case the
            // preview still changes and the callback still fires, with a null entity.
            builder.setColor(mThemeEntity == null ?Color.WHITE: mThemeEntity.getBgColor(), color -> {
                bgColorView.setBackgroundColor(color);
                if (null != mThemeEntity) {
                    mThemeEntity.setBgColor(color);
                }
                if (null != callBack) {
                    callBack.onThemeSelected(mThemeEntity);
                }
            });
            builder.build().show();
        });

        LinearLayout container = view.findViewById(androidx.navigation.ui.R.id.container);
        // Worked example: on a screen 1080px wide, w is 180. If dp2px(3) returns 9, each swatch
        // gets a base width of 162 plus a margin of 9 on each side, so six swatches span the row.
        final int space = DensityUtil.dp2px(3);
        int w = ScreenUtils.getScreenWidth() / 6;
        // The height is half the i3 dimension (already in pixels), because there are two rows,
        // minus the vertical margins.
        int h = (int) (getResources().getDimension(R.dimen.i3) / 2 - space * 2);
        LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(w - space * 2, h, 1);
        swatchParams.setMargins(space, space, space, space);

        // Preset background colours, two rows of six
        final int[][] presetColors = new int[2][6];
        presetColors[0][0] = Color.parseColor("#f4f3ec");
        presetColors[0][1] = Color.parseColor("#fbf6d1");
        presetColors[0][2] = Color.parseColor("#dfe2f0");
        presetColors[0][3] = Color.parseColor("#e5f4e0");
        presetColors[0][4] = Color.parseColor("#f2c3b7");
        presetColors[0][5] = Color.parseColor("#ede2bf");
        presetColors[1][0] = Color.parseColor("#dde8ea");
        presetColors[1][1] = Color.parseColor("#010f43");
        presetColors[1][2] = Color.parseColor("#887198");
        presetColors[1][3] = Color.parseColor("#5a4734");
        presetColors[1][4] = Color.parseColor("#ffffff");
        presetColors[1][5] = Color.parseColor("#000000");

        // Rows get height 0 with weight 1 so they share the container's height equally. The same
        // params object is reused for both rows, as swatchParams is for all twelve swatches.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        rowParams.setMargins(space, space, space, space);
        for (int i = 0; i < 2; i++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            container.addView(line, rowParams);
            for (int j = 0; j < 6; j++) {
                View swatch = new View(getContext());
                swatch.setClickable(true);
                line.addView(swatch, swatchParams);
                // The loop indices are copied because a lambda can only capture effectively final
                // locals, and i and j are not effectively final.
                int positionRow = i;
                int positionColumn = j;
                swatch.setOnClickListener(v -> {
                    // A preset click updates the preview and the entity the same way the colour
                    // picker does, then notifies the callback.
                    bgColorView.setBackgroundColor(presetColors[positionRow][positionColumn]);
                    if (null != mThemeEntity) {
                        mThemeEntity.setBgColor(presetColors[positionRow][positionColumn]);
                    }
                    if (null != callBack) {
                        callBack.onThemeSelected(mThemeEntity);
                    }
                });
                swatch.setBackgroundColor(presetColors[i][j]);
            }
        }
    }

    /**
     * Set this before the user makes any change. Changes made while it is null still update the
     * entity but are not reported.
     */
    public void setCallBack(ThemeDialog.ThemeSelectListener callBack) {
        this.callBack = callBack;
    }
}

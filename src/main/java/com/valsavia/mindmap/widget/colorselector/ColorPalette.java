/*
 * Builds a vertical color-chooser panel from a picker, a board of suggested colors, a hex text
 * field, alpha and brightness sliders, and swatches for the previous and current color. Each input
 * writes into the same channel fields. A pick from the picker, the board or the previous-color
 * swatch first pushes both sliders to their maximum and then calls updateColor. updateColor
 * records the channels, repaints the current swatch and writes the hex text, and that write
 * re-enters the hex watcher, which parses it and calls updateColor again without rewriting the
 * text. Slider moves only rescale the stored channels through applyBrightness, and the result is
 * read back through getSelectColor.
 */
package com.valsavia.mindmap.widget.colorselector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.caldebex.app.DensityUtil;
import com.caldebex.app.R;
import com.caldebex.app.ScreenUtils;

public class ColorPalette extends LinearLayout {
    /**
     * The color returned by getSelectColor: set verbatim by updateColor, or rebuilt by
     * applyBrightness with the brightness factor applied.
     */
    public int selectColor;
    public ColorPicker colorPicker;
    public ColorBoard colorBoard;
    public EditText hexInput;
    public SeekBar alphaBar;
    public SeekBar brightnessBar;
    public TextView alphaLabel;
    public TextView brightnessLabel;
    public View lastColorView;
    public View currentColorView;
    public TextView errorText;
    /**
     * Written by both the alpha slider and updateColor, so it holds whichever of them ran last.
     */
    public int alpha = 255;
    /**
     * Unscaled channels of the last color passed to updateColor; applyBrightness reads them but
     * never writes them, so dragging brightness down and back to 255 restores the color instead of
     * compounding the darkening.
     */
    public int red;
    public int green;
    public int blue;
    /**
     * Slider position from 0 to 255, applied as the factor brightness/255 on each channel.
     */
    public int brightness = 255;
    /**
     * Restored when lastColorView is tapped; white until setLastColor is called.
     */
    public int lastColor = Color.WHITE;

    public ColorPalette(Context context) {
        this(context, null);
    }

    public ColorPalette(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each init method appends rows with addView, so the call order sets the top-to-bottom layout;
     * setupListeners must come last because it dereferences views created by every init method.
     * The padding is in raw pixels, unlike the converted margins used elsewhere.
     */
    public ColorPalette(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Being focusable in touch mode lets the panel itself hold focus, and being clickable
        // makes it consume taps that land between its children.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setPadding(10, 10, 10, 10);
        setClickable(true);
        initColorPicker(context);
        initColorBoard(context);
        initHexInput(context);
        initSliders(context);
        initPreviewSection(context);
        setupListeners();
    }

    public final void initColorPicker(Context context) {
        colorPicker = new ColorPicker(context);
        addView(colorPicker, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Adds a bold title row followed by the suggested-colors board.
     */
    public final void initColorBoard(Context context) {
        TextView title = new TextView(context);
        title.setText("推荐颜色:");
        title.setTextSize(17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#111111"));
        LayoutParams titleParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.setMargins(
                DensityUtil.dp(15),
                0,
                DensityUtil.dp(15),
                DensityUtil.dp(5)
        );
        addView(title, titleParams);

        colorBoard = new ColorBoard(context);
        addView(colorBoard, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Builds one horizontal row: a label, a fixed-size EditText, and an error label that stays
     * hidden until the watcher in setupListeners fails to parse the text.
     */
    public final void initHexInput(Context context) {
        LinearLayout hexLayout = new LinearLayout(context);
        hexLayout.setOrientation(HORIZONTAL);

        TextView label = new TextView(context);
        label.setText("自定义颜色:");
        label.setTextSize(17);
        label.setTextColor(Color.parseColor("#111111"));
        label.setGravity(Gravity.CENTER_VERTICAL);
        hexLayout.addView(label);

        hexInput = new EditText(context);
        hexInput.setBackground(ContextCompat.getDrawable(context, R.drawable.gt));
        hexInput.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        hexInput.setHeight(DensityUtil.dp(30));
        hexInput.setWidth(DensityUtil.dp(90));
        hexInput.setPadding(
                DensityUtil.dp(5),
                0,
                DensityUtil.dp(5),
                0
        );
        hexInput.setGravity(Gravity.CENTER_VERTICAL);
        hexInput.setTextColor(ContextCompat.getColor(context, R.color.ih));
        LayoutParams inputParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        inputParams.setMargins(
                DensityUtil.dp(5),
                0,
                0,
                0
        );
        hexLayout.addView(hexInput, inputParams);

        errorText = new TextView(context);
        errorText.setTextSize(10);
        errorText.setText("无效输入");
        errorText.setTextColor(Color.parseColor("#e23a5b"));
        // GONE rather than INVISIBLE, so the hidden label takes no space in the row.
        errorText.setVisibility(GONE);
        LayoutParams errorParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        errorParams.setMargins(
                DensityUtil.dp(5),
                0,
                0,
                0
        );
        hexLayout.addView(errorText, errorParams);

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(
                DensityUtil.dp(15),
                DensityUtil.dp(15),
                DensityUtil.dp(15),
                DensityUtil.dp(5)
        );
        addView(hexLayout, layoutParams);
    }

    /**
     * Builds two horizontal rows with the same title, bar, value-label structure; both bars range
     * over 0..255 and start at 255, matching the initial alpha and brightness fields.
     */
    public final void initSliders(Context context) {
        LinearLayout sliderLayout = new LinearLayout(context);
        // Alpha slider
        TextView alphaTitle = new TextView(context);
        alphaTitle.setText("透明度:");
        alphaTitle.setTextSize(17);
        alphaTitle.setTextColor(Color.parseColor("#111111"));
        // measure(0,0) passes UNSPECIFIED specs, so getMeasuredWidth gives the title's natural
        // text width; fixing that width lets the brightness row reuse these params and start its
        // bar at the same x position.
        alphaTitle.measure(0,0);
        LayoutParams alphaTitleLayoutParams = new LayoutParams(alphaTitle.getMeasuredWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
        sliderLayout.addView(alphaTitle, alphaTitleLayoutParams);
        alphaBar = new SeekBar(context);
        alphaBar.setMax(255);
        alphaBar.setProgress(255);
        // Non-focusable bars cannot take focus away from the hex field.
        alphaBar.setFocusable(false);
        // Zero width with weight 1 gives the bar whatever width the title and value label leave
        // over.
        LayoutParams alphaParams = new LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1
        );

        sliderLayout.addView(alphaBar, alphaParams);
        alphaLabel = new TextView(context);
        alphaLabel.setText("255");
        alphaLabel.setTextSize(15);
        alphaLabel.setTextColor(Color.parseColor("#1C1C1C"));
        // Measured while showing "255", and that width is kept for both value labels, so the bars
        // do not resize as the number changes.
        alphaLabel.measure(0,0);
        LayoutParams alphaLabelParams = new LayoutParams(alphaLabel.getMeasuredWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
        sliderLayout.addView(alphaLabel, alphaLabelParams);
        LayoutParams alphaLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        alphaLayoutParams.setMargins(
                DensityUtil.dp(15),
                DensityUtil.dp(15),
                DensityUtil.dp(15),
                0
        );
        addView(sliderLayout, alphaLayoutParams);

        // Brightness slider
        LinearLayout brightnessSliderLayout = new LinearLayout(context);
        TextView brightnessTitle = new TextView(context);
        brightnessTitle.setText("亮度:");
        // END gravity right-aligns this title inside the width measured for the alpha title, whose
        // params it shares.
        brightnessTitle.setGravity(Gravity.END);
        brightnessTitle.setTextSize(17);
        brightnessTitle.setTextColor(Color.parseColor("#111111"));
        // Reusing alphaTitleLayoutParams, alphaParams and alphaLabelParams gives both slider rows
        // the same column widths.
        brightnessSliderLayout.addView(brightnessTitle, alphaTitleLayoutParams);
        brightnessBar = new SeekBar(context);
        brightnessBar.setMax(255);
        brightnessBar.setProgress(255);
        brightnessBar.setFocusable(false);
        brightnessSliderLayout.addView(brightnessBar, alphaParams);
        brightnessLabel = new TextView(context);
        brightnessLabel.setText("255");
        brightnessLabel.setTextSize(15);
        brightnessLabel.setTextColor(Color.parseColor("#1C1C1C"));
        brightnessSliderLayout.addView(brightnessLabel, alphaLabelParams);
        LayoutParams brightLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        brightLayoutParams.setMargins(
                DensityUtil.dp(15),
                DensityUtil.dp(5),
                DensityUtil.dp(15),
                0
        );
        addView(brightnessSliderLayout, brightLayoutParams);
    }

    /**
     * Lays out two equal-weight columns, previous color on the left and current on the right, each
     * a label above a swatch.
     */
    public final void initPreviewSection(Context context) {
        // Swatch size follows the value from ScreenUtils rather than the panel width: for 1080, w
        // = 1080*3/10 = 324 and h = 81; integer division truncates, so 1000 gives 300 by 75.
        int w = ScreenUtils.getRealScreenWidth() * 3 / 10;
        int h = w / 4;
        LayoutParams previewParams = new LayoutParams(
                w,
                h
        );
        previewParams.setMargins(0, DensityUtil.dp(3), 0,0);

        LinearLayout lastColorWrapper = new LinearLayout(context);
        lastColorWrapper.setOrientation(VERTICAL);

        TextView lastColorLabel = new TextView(context);
        lastColorLabel.setText("上次使用颜色:");
        lastColorLabel.setTextSize(17);
        lastColorLabel.setTextColor(Color.parseColor("#111111"));
        lastColorWrapper.addView(lastColorLabel, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        lastColorView = new View(context);
        lastColorView.setBackgroundColor(Color.WHITE);
        // Both swatches share previewParams, so they always have the same size.
        lastColorWrapper.addView(lastColorView, previewParams);

        LinearLayout currentColorWrapper = new LinearLayout(context);
        currentColorWrapper.setOrientation(VERTICAL);

        TextView currentColorLabel = new TextView(context);
        currentColorLabel.setText("当前选中颜色:");
        currentColorLabel.setTextSize(17);
        currentColorLabel.setTypeface(Typeface.DEFAULT_BOLD);
        currentColorLabel.setTextColor(Color.parseColor("#111111"));
        currentColorWrapper.addView(currentColorLabel, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        currentColorView = new View(context);
        currentColorView.setBackgroundColor(Color.WHITE);
        currentColorWrapper.addView(currentColorView, previewParams);

        LinearLayout previewLayout = new LinearLayout(context);
        previewLayout.setOrientation(HORIZONTAL);
        previewLayout.addView(lastColorWrapper, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        LayoutParams curParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        // END gravity pushes the current-color label and swatch to the right edge of their half.
        currentColorWrapper.setGravity(Gravity.END);
        previewLayout.addView(currentColorWrapper, curParams);
        LayoutParams allLayoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        allLayoutParams.setMargins(
                DensityUtil.dp(15),
                DensityUtil.dp(15),
                DensityUtil.dp(15),
                0
        );
        addView(previewLayout, allLayoutParams);
    }

    public final void setupListeners() {
        colorPicker.setOnColorSelectListener(new ColorPicker.OnColorPickListener() {
            @Override
            public void onColorPick(int color) {
                // Both bars go to 255 first, so afterward the sliders read full alpha and
                // brightness, matching the unscaled color that updateColor stores; a setProgress
                // that changes the value fires the slider listener, which briefly applies the old
                // channels before updateColor overwrites selectColor.
                alphaBar.setProgress(alphaBar.getMax());
                brightnessBar.setProgress(brightnessBar.getMax());
                updateColor(color, false);
            }
        });
        colorBoard.setOnColorSelectListener(new ColorBoard.OnColorBoardSelectListener() {
            @Override
            public void onColorSelect(int color) {
                // Same reset-then-update sequence as the picker path.
                alphaBar.setProgress(alphaBar.getMax());
                brightnessBar.setProgress(brightnessBar.getMax());
                updateColor(color, false);
            }
        });
        hexInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared on every edit and shown again only if this edit fails to parse.
                errorText.setVisibility(GONE);
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) return;
                // Text longer than seven characters is cut to seven, for example "#12345678"
                // becomes "#123456"; setText re-enters this watcher, which parses the truncated
                // text in that nested call, so this call just returns.
                if(text.length() > 7) {
                    hexInput.setText(text.substring(0,7));
                    hexInput.setSelection(7);
                    return;
                }
                // Only exactly seven characters with a leading '#' are parsed: "#1a2b3c" is
                // accepted, while partial input or "1a2b3c4" is ignored without showing the error.
                if (text.length() > 6) {
                    if(!text.startsWith("#")) return;
                    try {
                        // Color.parseColor throws IllegalArgumentException for text such as
                        // "#12345g", which reveals the error label; a valid "#RRGGBB" always
                        // parses with alpha 255.
                        int color = Color.parseColor(text);
                        // Passing true stops updateColor from writing the text back, which would
                        // re-enter this watcher endlessly; the sliders are not reset here, so the
                        // swatch shows the parsed color unscaled until a slider moves.
                        updateColor(color, true);
                    } catch (Exception e) {
                        errorText.setVisibility(VISIBLE);
                        e.printStackTrace();
                    }
                }
            }
        });
        alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's value replaces the alpha that updateColor took from the color, then
                // applyBrightness rebuilds selectColor from the stored channels.
                alpha = progress;
                alphaLabel.setText(progress + "");
                applyBrightness();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the factor changes; the stored channels stay as they were, so
                // applyBrightness always scales from the unscaled color.
                brightness = progress;
                brightnessLabel.setText(progress + "");
                applyBrightness();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // 设置颜色按钮的点击监听
        lastColorView.setClickable(true);
        // Tapping the previous swatch restores lastColor through the same reset-then-update
        // sequence as a pick.
        lastColorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alphaBar.setProgress(alphaBar.getMax());
                brightnessBar.setProgress(brightnessBar.getMax());
                updateColor(lastColor, false);
            }
        });
    }

    /**
     * Splits the color into channels, stores it verbatim as selectColor and paints the current
     * swatch, without applying brightness or moving the sliders. With syncHex false it writes
     * "#rrggbb" and puts the cursor at the end; the watcher parses that text and calls back with
     * syncHex true, so alpha ends at 255: picking 0x80FF0000 ends with selectColor 0xFFFF0000.
     */
    public final void updateColor(int color, boolean syncHex) {
        alpha = Color.alpha(color);
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);
        selectColor = color;
        currentColorView.setBackgroundColor(color);
        if(!syncHex) {
            String hex = buildHexString();
            hexInput.setText(hex);
            hexInput.setSelection(hex.length());
        }
    }

    /**
     * Multiplies each stored channel by brightness/255 and truncates: red 200 at brightness 128
     * gives 200*0.502 = 100.4, stored as 100. At 255 the channels pass through unchanged; at 0 the
     * color is black at the current alpha. The hex text is not updated and keeps the unscaled
     * channels.
     */
    public final void applyBrightness() {
        float adjust = brightness / 255f;
        selectColor = Color.argb(alpha,
                (int) (red * adjust),
                (int) (green * adjust),
                (int) (blue * adjust));
        currentColorView.setBackgroundColor(selectColor);
    }

    /**
     * Pads each channel, always 0..255, to two lowercase hex digits: red 10 becomes "0a", so (10,
     * 255, 0) yields "#0aff00". Alpha is left out.
     */
    public final String buildHexString() {
        String rHex = Integer.toHexString(red);
        String gHex = Integer.toHexString(green);
        String bHex = Integer.toHexString(blue);
        rHex = rHex.length() < 2 ? "0" + rHex : rHex;
        gHex = gHex.length() < 2 ? "0" + gHex : gHex;
        bHex = bHex.length() < 2 ? "0" + bHex : bHex;
        return "#" + rHex + gHex + bHex;
    }

    /**
     * May be the brightness-scaled color rather than the one last passed to updateColor.
     */
    public int getSelectColor() {
        return selectColor;
    }

    /**
     * Only stores the color and paints the swatch; the current color changes only when the swatch
     * is tapped.
     */
    public void setLastColor(int lastColor) {
        this.lastColor = lastColor;
        lastColorView.setBackgroundColor(lastColor);
    }

    /**
     * Takes the same hex-writing path as a pick, so selectColor ends with alpha 255 whatever alpha
     * the argument had; the sliders are not reset here.
     */
    public void setCurrColor(int color) {
        updateColor(color, false);
    }
}

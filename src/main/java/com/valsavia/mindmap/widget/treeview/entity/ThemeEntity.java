/*
 * A theme made of a background color plus the same box, line and font style fields that a
 * NodeModel carries, with the same defaults. NodeModel.refreshTheme reads every style getter here
 * and copies the values onto a single node; none of the shown code reads bgColor. A theme is built
 * either with the no-argument constructor, which keeps the field defaults, or with the constructor
 * that takes every value.
 */
package com.valsavia.mindmap.widget.treeview.entity;

import android.graphics.Color;

import androidx.annotation.Keep;

import com.caldebex.app.FontDefaults;
import com.caldebex.app.LineDefaults;
import com.caldebex.app.BoxDefaults;

import java.io.Serializable;

@Keep
public class ThemeEntity implements Serializable {
    /**
     * Parsed from a hex string on each construction, giving opaque white; NodeModel has no
     * matching field.
     */
    private int bgColor = Color.parseColor("#ffffff");

    /**
     * These defaults equal NodeModel's, so applying a default theme leaves a new node's style
     * unchanged.
     */
    private int boxShape = 0;
    private int boxColor = BoxDefaults.DEFAULT_COLOR;
    private int boxStrokeSize = 0;
    private int boxStrokeColor = BoxDefaults.DEFAULT_STROKE_COLOR;

    private int lineShape = 0;
    private int lineColor = LineDefaults.DEFAULT_COLOR;
    private int lineSize = 1;

    private String fontStyle = "默认字体";
    private int fontColor = FontDefaults.DEFAULT_COLOR;
    private int fontSize = 14;

    public int getBgColor() {
        return bgColor;
    }

    public int getBoxColor() {
        return boxColor;
    }

    public int getBoxShape() {
        return boxShape;
    }

    public int getBoxStrokeColor() {
        return boxStrokeColor;
    }

    public int getBoxStrokeSize() {
        return boxStrokeSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineShape() {
        return lineShape;
    }

    public int getLineSize() {
        return lineSize;
    }

    /**
     * Setters change only this object; a node refreshed earlier keeps its old values until
     * refreshTheme runs again.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setBoxColor(int boxColor) {
        this.boxColor = boxColor;
    }

    public void setBoxShape(int boxShape) {
        this.boxShape = boxShape;
    }

    public void setBoxStrokeColor(int boxStrokeColor) {
        this.boxStrokeColor = boxStrokeColor;
    }

    public void setBoxStrokeSize(int boxStrokeSize) {
        this.boxStrokeSize = boxStrokeSize;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineShape(int lineShape) {
        this.lineShape = lineShape;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    @Override
    public String toString() {
        return "ThemeEntity{" +
                "bgColor=" + bgColor +
                ", boxShape=" + boxShape +
                ", boxColor=" + boxColor +
                ", boxStrokeSize=" + boxStrokeSize +
                ", boxStrokeColor=" + boxStrokeColor +
                ", lineShape=" + lineShape +
                ", lineColor=" + lineColor +
                ", lineSize=" + lineSize +
                ", fontStyle='" + fontStyle + '\'' +
                ", fontColor=" + fontColor +
                ", fontSize=" + fontSize +
                '}';
    }

    /**
     * Parameters follow field declaration order, which ends with fontStyle, fontColor, fontSize,
     * unlike NodeModel's fontSize, fontStyle, fontColor. fontColor and fontSize are both int, so
     * passing them swapped still compiles.
     */
    public ThemeEntity(int bgColor, int boxShape, int boxColor, int boxStrokeSize, int boxStrokeColor, int lineShape, int lineColor, int lineSize, String fontStyle, int fontColor, int fontSize) {
        this.bgColor = bgColor;
        this.boxShape = boxShape;
        this.boxColor = boxColor;
        this.boxStrokeSize = boxStrokeSize;
        this.boxStrokeColor = boxStrokeColor;
        this.lineShape = lineShape;
        this.lineColor = lineColor;
        this.lineSize = lineSize;
        this.fontStyle = fontStyle;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
    }

    /**
     * Keeps every field initializer, so the result is the default theme.
     */
    public ThemeEntity() {
    }
}

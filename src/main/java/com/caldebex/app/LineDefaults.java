/*
 * Holds the default connecting-line color as an ARGB int constant.
 */
package com.caldebex.app;

/**
 * 连线的默认颜色
 */
public class LineDefaults {

    public static final int DEFAULT_COLOR = 0xFF888888;
}

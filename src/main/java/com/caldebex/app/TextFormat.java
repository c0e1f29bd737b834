/*
 * Turns a title's sequence number into its plain decimal string.
 */
package com.caldebex.app;

/**
 * 标题中的序号
 */
public class TextFormat {

    public static String format(int number) {
        return String.valueOf(number);
    }
}

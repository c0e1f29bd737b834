/*
 * Maps font names to Typefaces. A lazily created singleton caches each name it has loaded. A name
 * is resolved by listing assets/fonts, keeping .ttf and .otf files, and matching the file name up
 * to its last dot. loadFonts builds the choices the same way, so any name it lists resolves
 * through load.
 */
package com.caldebex.app;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节点字体：字体名就是 assets/fonts 下字体文件去掉扩展名的名字，"默认字体"是系统默认字体。
 */
public class FontLoader {

    public static final String DEFAULT_FONT = "默认字体";

    public static final String FONT_DIR = "fonts";

    private static FontLoader instance;

    private final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Synchronized, so calls racing on first use still create a single instance.
     */
    public static synchronized FontLoader getInstance() {
        if (instance == null) {
            instance = new FontLoader();
        }
        return instance;
    }

    /**
     * @return 该名字的字体；默认字体或找不到的字体为 Typeface.DEFAULT。加载过的字体会缓存。
     */
    public synchronized Typeface load(Context context, String fontName) {
        // Empty names also give the default, without touching the assets or the cache.
        if (TextUtils.isEmpty(fontName) || DEFAULT_FONT.equals(fontName)) {
            return Typeface.DEFAULT;
        }
        Typeface typeface = typefaces.get(fontName);
        if (typeface == null) {
            String file = findFontFile(context, fontName);
            // Unknown names are cached as Typeface.DEFAULT too, so the asset list is read once per
            // name.
            typeface = file == null ? Typeface.DEFAULT
                    : Typeface.createFromAsset(context.getAssets(), FONT_DIR + "/" + file);
            typefaces.put(fontName, typeface);
        }
        return typeface;
    }

    /**
     * @return 可选的字体名：默认字体在前，然后是 assets/fonts 下的字体
     */
    public List<String> loadFonts(Context context) {
        List<String> fonts = new ArrayList<>();
        fonts.add(DEFAULT_FONT);
        for (String file : listFontFiles(context)) {
            // Every kept file has a dot, so lastIndexOf is never -1. For example, Roboto.Bold.ttf
            // becomes Roboto.Bold.
            fonts.add(file.substring(0, file.lastIndexOf('.')));
        }
        return fonts;
    }

    private String findFontFile(Context context, String fontName) {
        for (String file : listFontFiles(context)) {
            // The match is case-sensitive. If Roboto.ttf and Roboto.otf both exist, the one listed
            // first wins.
            if (file.substring(0, file.lastIndexOf('.')).equals(fontName)) {
                return file;
            }
        }
        return null;
    }

    /**
     * The .ttf and .otf files in assets/fonts; none when the folder is missing.
     */
    private List<String> listFontFiles(Context context) {
        List<String> files = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(FONT_DIR);
            if (names != null) {
                for (String name : names) {
                    // Lower-casing makes the extension test case-insensitive, so FOO.TTF counts.
                    String lower = name.toLowerCase();
                    if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                        files.add(name);
                    }
                }
            }
        } catch (IOException e) {
            // When listing fails, the list is empty, so only the default font is offered and every
            // name loads as the default.
            e.printStackTrace();
        }
        return files;
    }
}

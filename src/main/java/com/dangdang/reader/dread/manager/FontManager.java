/*
 * Loads the page typeface from the font path in the reader config, or uses the default one;
 * getTypeface keeps returning the last loaded typeface until initialize runs again.
 */
package com.dangdang.reader.dread.manager;

import android.content.Context;
import android.graphics.Typeface;

import com.dangdang.reader.dread.note.ReaderConfig;

import java.io.File;

/**
 * The typeface of the pages: the font chosen in the fonts screen, or the default one.
 */
public class FontManager {
    private static FontManager instance;
    private Typeface typeface = Typeface.DEFAULT;

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public void initialize(Context context) {
        String path = ReaderConfig.getInstance().getFontPath();
        // An empty path or a missing file keeps the default, so a chosen font whose file is not
        // there yet is not loaded.
        typeface = path.length() > 0 && new File(path).exists() ? Typeface.createFromFile(path) : Typeface.DEFAULT;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}

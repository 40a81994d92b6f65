/*
 * Runs setting loads by request code and gives the default font's name and path. One shared loader
 * holds the application context; the default name comes from the app's string resources and the
 * path from BookFileUtils.
 */
package com.dangdang.reader.dread.db;

import android.content.Context;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.reader.util.BookFileUtils;

import java.io.File;

/**
 * Loads the reader's settings after its files are in place: the font chosen before, kept only
 * while its file is still there.
 */
public class ReaderConfigLoader {
    /**
     * The only request code load acts on; any other value does nothing.
     */
    public static final int LOAD_FONTS = 2;
    private static ReaderConfigLoader instance;
    private final Context context;

    private ReaderConfigLoader(Context context) {
        // The application context is kept, so the shared instance does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ReaderConfigLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ReaderConfigLoader(context);
        }
        return instance;
    }

    public void load(int what) {
        if (what == LOAD_FONTS) {
            ReaderConfig config = ReaderConfig.getInstance();
            String font = config.getFontPath();
            // An empty path is left alone; a path such as "/fonts/a.ttf" whose file is gone
            // becomes "". getFontPath must not give null, since length() is called on it.
            if (font.length() > 0 && !new File(font).exists()) {
                config.setFontPath("");
            }
        }
    }

    /** The name of the reader's own font, first in the fonts list. */
    public String getDefaultFontName() {
        return context.getString(R.string.reader_default_font);
    }

    public String getDefaultFontPath() {
        return BookFileUtils.getTypefacePath();
    }
}

/*
 * Lazily created singleton bound to the application context. Every getter reads the preferences
 * file on each call, and setters write with apply, so nothing is cached in the object. Screen
 * sizes come from the application's display metrics, and bar heights from system dimension
 * resources. Layout reads the size, font size and night mode afresh on each layout, so a changed
 * setting shows from the next layout.
 */
package com.dangdang.reader.dread.note;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.dangdang.reader.DDApplication;

/**
 * The reader's settings (font size, night mode, Chinese conversion, page turning, line colour)
 * and the screen they apply to. Settings are kept in the reader's preferences.
 */
public class ReaderConfig {

    /** How taps turn pages: by the left and right thirds, or also the bottom third for next. */
    public static class PageTurnMode {
        /**
         * Stored under "page_turn_mode"; left and right taps are the default when nothing is
         * saved.
         */
        public static final int TAP_LEFT_RIGHT = 0;
        public static final int TAP_BOTTOM_NEXT = 1;

        public static boolean isTapBottomNext(int mode) {
            return mode == TAP_BOTTOM_NEXT;
        }
    }

    public static final float DEFAULT_FONT_SIZE_SP = 18f;
    private static final String PREFS = "dd_reader_config";
    /**
     * Created on the first getInstance; the method is synchronized so that two threads cannot
     * create two instances.
     */
    private static ReaderConfig instance;

    private final Context context;
    private final SharedPreferences prefs;

    private ReaderConfig(Context context) {
        // The application context is kept so that the singleton holds no Activity.
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ReaderConfig getInstance() {
        if (instance == null) {
            instance = new ReaderConfig(DDApplication.getApplication());
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The reading area: the whole screen. */
    public int getReadWidth() {
        return getScreenWidth();
    }

    public int getReadHeight() {
        return getScreenHeight();
    }

    public int getScreenWidthDp() {
        // Pixels divided by density; for example, 1080 px at density 3.0 gives 360 dp.
        return (int) (getScreenWidth() / metrics().density);
    }

    /** Screens at most this wide (in dp) count as small. */
    public int getSmallScreenWidthDp() {
        return 320;
    }

    private float systemDimen(String name) {
        int id = Resources.getSystem().getIdentifier(name, "dimen", "android");
        // getIdentifier gives 0 when the system has no resource of that name, and then the height
        // is 0.
        return id > 0 ? Resources.getSystem().getDimension(id) : 0;
    }

    public float getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public float getNavigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    /** The text size in pixels. */
    public float getFontSize() {
        // Stored sp times scaledDensity: the default 18 sp at a scaledDensity of 2.0 gives 36 px.
        // getFontSizeSp returns the raw sp instead.
        return prefs.getFloat("font_size_sp", DEFAULT_FONT_SIZE_SP) * metrics().scaledDensity;
    }

    public void setFontSizeSp(float sp) {
        // apply writes to disk in the background, but the next read through these preferences
        // already sees the new value.
        prefs.edit().putFloat("font_size_sp", sp).apply();
    }

    public float getFontSizeSp() {
        return prefs.getFloat("font_size_sp", DEFAULT_FONT_SIZE_SP);
    }

    public boolean isNightMode() {
        return prefs.getBoolean("night_mode", false);
    }

    public void setNightMode(boolean night) {
        prefs.edit().putBoolean("night_mode", night).apply();
    }

    /** Whether the text is shown converted to traditional Chinese. */
    public boolean isChineseConvert() {
        return prefs.getBoolean("chinese_convert", false);
    }

    public int getPageTurnMode() {
        return prefs.getInt("page_turn_mode", PageTurnMode.TAP_LEFT_RIGHT);
    }

    public boolean isFullscreen() {
        // True when never set.
        return prefs.getBoolean("fullscreen", true);
    }

    /** The colour of the next line drawn (0 red, 1 yellow, 2 green, 3 blue, 4 pink). */
    public void saveColor(int color) {
        prefs.edit().putInt("line_color", color).apply();
    }

    public int getLineColor() {
        // 0, the first colour, when nothing has been saved.
        return prefs.getInt("line_color", 0);
    }

    /** The typeface file chosen in the fonts screen; empty for the reader's own. */
    public String getFontPath() {
        // The empty default stands for the reader's own typeface.
        return prefs.getString("font_path", "");
    }

    public void setFontPath(String path) {
        prefs.edit().putString("font_path", path).apply();
    }
}

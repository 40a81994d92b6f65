/*
 * Base class for reader views that caches the screen width and height from the ReaderConfig
 * singleton and the display density at construction, then calls the onInit hook; the log helpers
 * tag messages with the runtime class's simple name.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.view.View;

import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.util.DisplayUtils;

public abstract class BaseView extends View {

    private int screenWidth;
    private int screenHeight;
    private float density = 1.0f;

    public BaseView(Context context) {
        super(context);
        initScreenMetrics();
    }

    /**
     * Being final, it keeps the order fixed for subclasses: metrics are read first, then onInit
     * runs, so onInit can use the getters.
     */
    public final void initScreenMetrics() {
        ReaderConfig config = ReaderConfig.getInstance();
        this.screenWidth = config.getScreenWidth();
        this.screenHeight = config.getScreenHeight();
        this.density = DisplayUtils.getDensity();

        // Called from the constructor, so in a subclass this runs before the subclass's own field
        // initializers.
        this.onInit();
    }

    public void onInit() {

    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getDensity() {
        return density;
    }

    public void logInfo(String msg) {
        Logger.info(getClass().getSimpleName(), msg);
    }

    public void logDebug(String msg) {
        Logger.debug(getClass().getSimpleName(), msg);
    }

    public void logWarn(String msg) {
        Logger.warn(getClass().getSimpleName(), msg);
    }

    public void logError(String msg) {
        Logger.error(getClass().getSimpleName(), msg);
    }

    public void logVerbose(String msg) {
        Logger.verbose(getClass().getSimpleName(), msg);
    }
}

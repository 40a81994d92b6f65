/*
 * A seek bar that keeps its own reference to the thumb drawable and can ignore touch input. While
 * touch is disabled, onTouchEvent reports every event as handled without passing it on, so the
 * user cannot move the progress.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dangdang.zframework.log.Logger;

public class ReadProgressSeekBar extends AppCompatSeekBar {
    
    private boolean touchEnabled = true;
    private Drawable thumbDrawable;

    public ReadProgressSeekBar(Context context) {
        super(context);
    }

    public ReadProgressSeekBar(Context context, AttributeSet attrs) {
        // Both constructors that take attributes use the theme's seek bar style, or the
        // defStyleAttr given to the three-argument one.
        super(context, attrs);
    }

    public ReadProgressSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // The field has no initializer, so a thumb set during the superclass constructor is kept.
        // getSeekBarThumb returns this reference.
        thumbDrawable = thumb;
    }

    public Drawable getSeekBarThumb() {
        return thumbDrawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is disabled this returns true without calling super, which consumes the
        // event. Otherwise it returns the superclass result.
        return !touchEnabled || super.onTouchEvent(event);
    }

    public void enableTouch() {
        touchEnabled = true;
    }

    public void disableTouch() {
        touchEnabled = false;
    }

    protected void logDebug(String msg) {
        // The tag is the runtime class's simple name, so subclasses log under their own name.
        Logger.debug(getClass().getSimpleName(), msg);
    }

    protected void logError(String msg) {
        Logger.error(getClass().getSimpleName(), msg);
    }
}

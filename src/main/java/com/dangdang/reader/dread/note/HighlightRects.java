/*
 * Holds the screen rectangles of one highlight plus an on/off state. The state starts at FLAG_ON,
 * and isEnabled is true only while it equals FLAG_ON, so any other value, not just FLAG_OFF,
 * counts as off.
 */
package com.dangdang.reader.dread.note;

import android.graphics.Rect;

public class HighlightRects {
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = -1;

    /**
     * Null until setRects is called; the setter keeps the caller's array.
     */
    private Rect[] rects;

    private int state = FLAG_ON;

    public Rect[] getRects() {
        return rects;
    }

    public void setRects(Rect[] rects) {
        this.rects = rects;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isEnabled() {
        return state == FLAG_ON;
    }
}

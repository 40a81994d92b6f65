/*
 * Catches the IllegalArgumentException that ViewPager's intercept step can throw for a bad pointer
 * index, and treats that touch as not intercepted.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager of the picture preview: a touch the pager cannot take (a pinch that lifts a finger
 * mid-swipe) is dropped instead of crashing.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture to the child view, for example the zooming photo.
            return false;
        }
    }
}

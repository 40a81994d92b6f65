/*
 * Scroller that forces every scroll to use its own fixed duration, 500ms by default, and can put
 * itself in place of a ViewPager's private mScroller by reflection so page changes animate at that
 * speed. attachToViewPager sets the duration and then swaps the field; both startScroll overloads
 * ignore any duration passed in.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    private int scrollDuration = 500;             // 滑动时长

    Context context;
    public ViewPagerScroller(Context context) {
        super(context);
        this.context=context;
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.context=context;
    }
    
    public void attachToViewPager(ViewPager viewPager, int durationTm) {  
        try {  
            Class<?> viewpager = ViewPager.class;  
            // If the field cannot be found or set, the exception is swallowed and the pager keeps
            // its own scroller.
            Field scroller = viewpager.getDeclaredField("mScroller");  
            scroller.setAccessible(true);  
            setScrollDuration(durationTm);  
            scroller.set(viewPager, this);  
        } catch (Exception e) {  
        }  
    }  

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Use fixed duration
    	super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    /**
     * Applies to every later startScroll call, including those the pager makes after attachment.
     */
    public void setScrollDuration(int durationMs) {
        scrollDuration = durationMs;
    }
    
    public int getScrollDuration() {
        return scrollDuration;
    }
}

/*
 * Wraps GridView with over-scroll, fading edges and the selector highlight turned off, and catches
 * and prints exceptions from touch, layout, measure and child drawing instead of letting them
 * propagate; all except drawing also catch OutOfMemoryError. It records whether a scroll listener
 * is set and keeps an idle flag that callers set and read. isMeasuring is true from the start of
 * onMeasure until the next onLayout.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 书架GridView
 */

public class ShelfGridView extends GridView {
    /**
     * Set by onMeasure and cleared by onLayout.
     */
    private AtomicBoolean measuring = new AtomicBoolean(false);
    private boolean scrollListenerSet = false;
    /**
     * Only changed through setIdle; this class never reads it itself.
     */
    protected boolean idle = true;

    public ShelfGridView(Context context) {
        super(context);
        initView();
    }

    public ShelfGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShelfGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);
        // A fully transparent selector, so pressed items show no highlight.
        setSelector(new ColorDrawable(0));
    }

    public boolean isIdle() {
        return idle;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        super.setOnScrollListener(l);
        // Passing null marks the listener as removed, so hasScrollListener reflects the latest
        // call.
        if (l == null) {
            this.scrollListenerSet = false;
        } else {
            this.scrollListenerSet = true;
        }
    }

    public boolean hasScrollListener() {
        return this.scrollListenerSet;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the parent throws, the event is reported as consumed.
        boolean ret = true;
        try {
            ret = super.onTouchEvent(event);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } catch (OutOfMemoryError error) {
            ThrowableExtension.printStackTrace(error);
        }

        return ret;
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } catch (OutOfMemoryError error) {
            ThrowableExtension.printStackTrace(error);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set before measuring children so isMeasuring is true during the pass; it stays true
        // until onLayout, even if the pass throws.
        measuring.set(true);
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } catch (OutOfMemoryError error) {
            ThrowableExtension.printStackTrace(error);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared before the parent lays out children, so isMeasuring is already false during
        // layout.
        measuring.set(false);
        super.onLayout(changed, l, t, r, b);
    }

    public boolean isMeasuring() {
        return measuring.get();
    }
}

/*
 * Vertical scroll view around the horizontal scroller of the zoomable image. It tracks the touch
 * mode while intercepting events: once a second finger lands, it stops intercepting moves so the
 * image view receives the pinch. When the horizontal child is shorter than this view, the child is
 * laid out vertically centered.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.dangdang.reader.R;

public class InteractiveBlockScrollView extends ScrollView {

    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;

    InteractiveBlockHScrollView hScrollView;

    int touchMode = MODE_NONE;

    public InteractiveBlockScrollView(Context context) {
        super(context);

        bindViews();
    }

    public InteractiveBlockScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindViews();
    }

    /**
     * Runs in the constructor, where inflated children may not be attached yet; onLayout repeats
     * the lookup while the field is null.
     */
    public void bindViews() {
        hScrollView = (InteractiveBlockHScrollView) findViewById(R.id.interactiveBlockHScrollView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = MODE_DRAG;
                break;

            case MotionEvent.ACTION_MOVE:
                // while zooming, never intercept so the image view receives the moves
                if (touchMode == MODE_ZOOM) {
                    // The move is still fed to ScrollView so its internal drag tracking stays
                    // current, but the result is discarded.
                    super.onInterceptTouchEvent(event);
                    return result;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = MODE_ZOOM;
                break;

            // When any extra finger lifts, the mode returns to NONE, so later moves can be
            // intercepted for scrolling again.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = MODE_NONE;
                break;
        }
        result = super.onInterceptTouchEvent(event);

        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (hScrollView == null) {
            hScrollView = (InteractiveBlockHScrollView) findViewById(R.id.interactiveBlockHScrollView);
        }

        int hScrollHeight = hScrollView.getMeasuredHeight();
        // The space split above and below the child, for example a height of 1000 and a child of
        // 600 give 200, placing the child at 200 to 800.
        int interval = (b - t - hScrollHeight) / 2;

        // center the horizontal scroll view vertically when it is shorter than this view
        if (hScrollHeight < b - t && hScrollHeight > 0) {
            hScrollView.layout(0, interval, r - l, b - t - interval);
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }
}

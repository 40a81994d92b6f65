/*
 * The content child fills the row's width, and the menu children are laid out past its right edge.
 * Opening the menu scrolls the row by the width of the menu. A static field holds the row whose
 * menu is open, shared across all instances, so opening or touching one row closes the previously
 * open row. The intercept step decides when a horizontal drag begins, touch events scroll the row
 * within [0, menuWidth], and the release snaps the menu open or shut.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are menu buttons hidden
 * to its right: swiping left opens the menu, swiping right or closeMenu() closes it. One row is
 * open at a time; getViewCache() is that row while its menu is open.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Static, so it is shared by every row in the process; it is cleared on close and on detach.
     */
    private static SwipeMenuLayout viewCache;
    /**
     * The platform's smallest distance that counts as a drag, scaled to the screen density.
     */
    private final int touchSlop;
    /**
     * The total measured width of the visible menu children, recomputed on every measure.
     */
    private int menuWidth;
    private float downX;
    /**
     * The previous x of the finger, used to scroll by the change since the last move.
     */
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    public void closeMenu() {
        // Scrolling back to 0 shows the content at its normal position and hides the menu off the
        // right edge.
        scrollTo(0, 0);
        if (viewCache == this) {
            viewCache = null;
        }
    }

    private void openMenu() {
        if (viewCache != null && viewCache != this) {
            // The previously open row closes first, so at most one menu is visible.
            viewCache.closeMenu();
        }
        // Scrolling by menuWidth moves the content left just far enough to uncover every menu
        // child.
        scrollTo(menuWidth, 0);
        viewCache = this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // This resets the sum, so the sum is built again each measure instead of growing.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The first child is forced to the row's exact width; the menu children use their own
            // layout widths.
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                // For example, two buttons 80 and 100 wide give a menuWidth of 180.
                menuWidth += child.getMeasuredWidth();
            }
        }
        // The height is the tallest child, limited by the parent's height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed side by side from x = 0, so with width W the menu starts at W and
        // lies outside the visible area until scrolled.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Every child gets the row's full height, whatever height it measured.
            child.layout(x, 0, x + child.getMeasuredWidth(), getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both positions start at the touch point, so the first move is measured from
                // here.
                downX = lastX = event.getX();
                dragging = false;
                // Touching any other row closes the open menu, even when that touch turns out to
                // be a tap.
                if (viewCache != null && viewCache != this) {
                    viewCache.closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel past the slop starts a drag; smaller moves still reach
                // the children as taps.
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    // This stops a scrolling parent list from taking over the gesture once the
                    // swipe has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // While this is false, events continue down to the children; once it turns true,
        // onTouchEvent receives the rest of the gesture.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the scroll: from scroll 0, lastX 300 and a new x
                // of 270, x becomes 30.
                int x = (int) (getScrollX() + lastX - event.getX());
                // The scroll is clamped to [0, menuWidth], so the row never slides past the menu
                // or to the right of its resting place.
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing past half the menu snaps it open; with menuWidth 180, a scroll of 91
                // opens it and 90 closes it.
                if (getScrollX() > menuWidth / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                dragging = false;
                return true;
            default:
                // Taking every other action keeps this view the target for the rest of the
                // gesture.
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row is dropped from the static field, so that field never holds a view that
        // is no longer shown.
        if (viewCache == this) {
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }
}

/*
 * Turns raw touches into controller calls. A press is recorded and forwarded, and a long-press
 * timer is armed. Movement past the touch slop becomes a drag, and the release becomes a
 * long-press release, a drag release or a single tap. Page turns go through turnPage, which asks
 * the controller, moves it, and repaints the single EpubPageView from the controller's current
 * chapter, page and range. Selection drawing from the controller only sets or clears the page
 * view's rectangles.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dangdang.reader.dread.core.base.BasePageView;
import com.dangdang.reader.dread.core.base.BaseReaderWidget;
import com.dangdang.reader.dread.core.base.DrawingPainter;
import com.dangdang.reader.dread.core.base.IReaderController;
import com.dangdang.reader.dread.core.base.page.PageTurnDirection;

/**
 * The EPUB reading widget: one page view, and the finger on it. A tap goes to the controller
 * (which turns pages by the tapped third, opens the menu or toggles the bookmark), a long press
 * starts a selection, and a sideways drag turns the page. Pages change without animation.
 */
public class EpubReaderWidget extends BaseReaderWidget {
    private final EpubPageView pageView;
    /**
     * Distance in pixels a finger may wander before a press becomes a drag.
     */
    private final int touchSlop;
    private final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    /**
     * Where the finger went down. The long-press callback, the slop test and onTouchRelease all
     * measure from it.
     */
    private int downX;
    private int downY;
    private boolean dragging;
    /**
     * True only when the controller accepted the long press; later moves then adjust the selection
     * instead of dragging.
     */
    private boolean longPressed;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Skipped if a drag has begun, even when the timer was not removed in time.
            if (controller != null && !dragging) {
                longPressed = controller.onFingerLongPress(downX, downY);
            }
        }
    };

    public EpubReaderWidget(Context context) {
        super(context);
        // The page view reads notes and marks through the EpubReaderController singleton.
        pageView = new EpubPageView(context, EpubReaderController.getInstance());
        addView(pageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(PageIndicatorAdapter adapter) {
        super.setAdapter(adapter);
        pageView.setAdapter(adapter);
    }

    @Override
    public BasePageView getCurrentView() {
        return pageView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a controller, touches are not consumed and pass on to other views.
        if (controller == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // A new gesture clears both flags left over from the last one.
                dragging = false;
                longPressed = false;
                controller.onFingerPress(x, y);
                // Fires after the system long-press delay unless a move past the slop, a release
                // or a cancel removes it first.
                postDelayed(longPressRunnable, longPressTimeout);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (longPressed) {
                    controller.onFingerMoveAfterLongPress(x, y);
                } else if (dragging || Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    removeCallbacks(longPressRunnable);
                    dragging = true;
                    controller.onFingerMove(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                if (longPressed) {
                    controller.onFingerLongPressRelease(x, y);
                } else if (dragging) {
                    // The last argument tells whether the finger was lifted inside the widget's
                    // bounds.
                    controller.onFingerRelease(x, y, x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight());
                } else {
                    // A touch that neither long-pressed nor dragged counts as a tap, stamped with
                    // the uptime clock.
                    controller.onFingerSingleTap(x, y, SystemClock.uptimeMillis());
                }
                longPressed = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                longPressed = false;
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Turns to the page before or after, when the controller allows it, and shows it. */
    public boolean turnPage(IReaderController.PageIndex direction) {
        // Refused while fingers are down or when the controller says it cannot move in that
        // direction.
        if (controller.hasTouchPoints() || !controller.canScroll(direction)) {
            return false;
        }
        // The controller is moved first, so repaintPage then reads the page it landed on.
        controller.onPageScrollChanged(true);
        controller.onScrollingEnd(direction);
        repaintPage();
        return true;
    }

    @Override
    public void showPanel(int x, int y, int type, boolean createNew) {
        // On a 1080-pixel-wide view, a tap at x=300 goes back and one at x=540 goes on.
        turnPage(x < getWidth() / 2 ? IReaderController.PageIndex.Previous : IReaderController.PageIndex.Next);
    }

    /** Pages change without animation, so there is no turn to start before a jump. */
    @Override
    public void turnPage(int x, int y, PageTurnDirection direction) {
    }

    @Override
    public void onPressDown(int x, int y, IReaderController.TurnDirection direction) {
        downX = x;
        downY = y;
    }

    @Override
    public void onTouchStart(int x, int y) {
        // Marks a drag as started, so that a later release is handled as a drag.
        dragging = true;
    }

    /** A sideways drag of more than a tenth of the width turns the page the way it went. */
    @Override
    public boolean onTouchRelease(int x, int y, boolean releaseInside) {
        int dx = x - downX;
        // Width/10 uses integer division. At width 1080 the drag must pass 108 pixels and be more
        // sideways than vertical, so dx=-200, dy=30 turns to the next page while dx=-200, dy=250
        // does nothing.
        if (Math.abs(dx) > getWidth() / 10 && Math.abs(dx) > Math.abs(y - downY)) {
            return turnPage(dx < 0 ? IReaderController.PageIndex.Next : IReaderController.PageIndex.Previous);
        }
        return false;
    }

    @Override
    public void drawShadow(IReaderController.PageIndex page, DrawingPainter.DrawingType type, DrawPoint start,
                           DrawPoint end, DrawPoint touch, Rect[] rects, int lineColor) {
        // The selection is shown as the given rects; null clears it.
        pageView.setSelection(rects);
    }

    @Override
    public void showShadow(DrawingPainter.DrawingType type, DrawPoint touch, boolean startArrowVisible,
                           boolean endArrowVisible) {
        pageView.invalidate();
    }

    @Override
    public void changeSelection(boolean isCmd, boolean animate) {
        pageView.setSelection(null);
    }

    @Override
    public void resetPage() {
        pageView.setSelection(null);
    }

    /** Shows the controller's current page. */
    @Override
    public void repaintPage() {
        // Nothing is shown until a controller is set.
        if (controller != null) {
            pageView.setPage(controller.getCurrentChapter(), controller.getCurrentPageIndexInChapter(),
                    controller.getCurrentPageRange());
        }
    }

    @Override
    public void refresh(boolean resetSelection, boolean animate) {
        if (resetSelection) {
            pageView.setSelection(null);
        }
        repaintPage();
    }
}

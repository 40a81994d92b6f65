/*
 * Stacks a full-size main view (child 0) and a panel (child 1) whose top edge follows the panel
 * state: slideOffset turns the state into 0, 0.5 or 1 and onLayout raises the panel by that share
 * of its height. setPanelState stores the state, asks for layout and drawing, then tells each
 * listener the offset and the state change. When expanded, the main view is drawn under the fade
 * colour, and touches above the panel are taken from it and, on release, sent to the fade click
 * listener.
 */
package com.ralrato.student.base.widget.topic;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A main view (first child) with a panel (second child) that slides up from the bottom: collapsed
 * it is out of sight, anchored half of it shows, expanded all of it shows and the main view behind
 * is dimmed; a tap on the dimmed part goes to the fade listener.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    /**
     * DRAGGING is refused by setPanelState, so the state never takes it here.
     */
    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private static final int FADE_COLOR = 0x99000000;
    private final List<PanelSlideListener> listeners = new ArrayList<>();
    /**
     * Starts collapsed, so the panel begins just below the bottom edge.
     */
    private PanelState state = PanelState.COLLAPSED;
    private OnClickListener fadeOnClickListener;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        // Setting the current state again does nothing, so listeners are not told twice.
        if (newState == null || newState == PanelState.DRAGGING || newState == state) {
            return;
        }
        PanelState previous = state;
        state = newState;
        requestLayout();
        invalidate();
        View panel = getPanel();
        // Iterates a copy so a listener may add listeners during the call; each gets the new
        // offset first, then the state change.
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelSlide(panel, slideOffset());
            listener.onPanelStateChanged(panel, previous, newState);
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** How much of the panel shows: 0 collapsed or hidden, 0.5 anchored, 1 expanded. */
    private float slideOffset() {
        return state == PanelState.EXPANDED ? 1f : state == PanelState.ANCHORED ? 0.5f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // The main view always gets the full height; the panel gets the full height for
            // match_parent, its own height when fixed, and at most the full height otherwise.
            int childHeight = i == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, r - l, height);
        }
        View panel = getPanel();
        if (panel != null) {
            // With a height of 1000 and a 600 px panel, the top is 400 when expanded, 700 when
            // anchored and 1000, just below the edge, when collapsed or hidden.
            int top = height - (int) (panel.getMeasuredHeight() * slideOffset());
            panel.layout(0, top, r - l, top + panel.getMeasuredHeight());
            // HIDDEN differs from COLLAPSED only here: the panel is also made GONE.
            panel.setVisibility(state == PanelState.HIDDEN ? GONE : VISIBLE);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // The fade is drawn right after the main view and before the panel, so only the main view
        // is dimmed, and only when expanded.
        if (child == getChildAt(0) && slideOffset() == 1f) {
            canvas.drawColor(FADE_COLOR);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View panel = getPanel();
        // Expanded only: a touch above the panel's top is taken from the main view so it reaches
        // onTouchEvent.
        return slideOffset() == 1f && panel != null && event.getY() < panel.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && fadeOnClickListener != null) {
            fadeOnClickListener.onClick(this);
        }
        // Consumes every event that reaches it so the release follows the press; any ACTION_UP
        // that arrives goes to the fade listener.
        return true;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without params fill the layout.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Other params are converted to this class by
        // generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof LayoutParams;
    }
}

// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib:library), not served by any registry: a layout put
// around an activity's content. A drag that starts at the tracked (left) edge moves the content to the right;
// let go past a third of the width (or flung) it slides out and the activity finishes, else it slides back.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    private static final float SCROLL_THRESHOLD = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private int mEdgeFlag = EDGE_LEFT;
    private int mEdgeSize;
    private boolean mDownInEdge;
    private boolean mFinishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mEdgeSize = mDragHelper.getEdgeSize();
    }

    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void scrollToFinishActivity() {
        if (mContentView == null || getWidth() == 0) {
            finishActivity();
            return;
        }
        mDragHelper.smoothSlideViewTo(mContentView, getWidth(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /** Moves the activity's content (the decor view's child) into this layout, and this layout into the decor view. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    private void finishActivity() {
        if (mActivity != null && !mFinishing) {
            mFinishing = true;
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only the left edge is checked here, so edge flags for the right or bottom edge never
            // start a drag. The library also tracks those edges.
            mDownInEdge = (mEdgeFlag & EDGE_LEFT) != 0 && event.getX() <= mEdgeSize;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable || mContentView == null) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * This stub draws no edge shadow or scrim behind the moving content. The library does.
     */
    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContentView && mDownInEdge;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(getWidth(), Math.max(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (left >= getWidth() && getWidth() > 0) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean out = xvel > 0 || xvel == 0 && releasedChild.getLeft() > getWidth() * SCROLL_THRESHOLD;
            mDragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
        }
    }
}

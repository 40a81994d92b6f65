// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), not served by any registry:
// a container for one content view with a header above and a footer below. Pulling the content down past the
// header starts a refresh (OnRefreshListener), pulling it up past the footer loads more (OnLoadmoreListener /
// OnLoadMoreListener); autoRefresh starts a refresh from code; finishRefresh/finishLoadmore end them.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    protected static DefaultRefreshHeaderCreater sHeaderCreater = new DefaultRefreshHeaderCreater() {
        @Override
        public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
            return new ClassicsHeader(context);
        }
    };
    protected static DefaultRefreshFooterCreater sFooterCreater = new DefaultRefreshFooterCreater() {
        @Override
        public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
            return new ClassicsFooter(context);
        }
    };

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadmore = false;
    /** Set once setEnableLoadmore was called: a load-more listener no longer turns load-more on. */
    protected boolean mManualLoadmore = false;
    protected boolean mLoadmoreFinished = false;

    protected OnRefreshListener mRefreshListener;
    protected OnLoadmoreListener mLoadmoreListener;
    protected OnLoadMoreListener mLoadMoreListener;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;

    private int mState = STATE_NONE;
    /** How far the content is moved: down (header shown) when positive, up (footer shown) when negative. */
    private int mSpinner;
    private float mTouchY;
    private boolean mDragging;
    private boolean mDragDown;
    private int mTouchSlop;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeader = sHeaderCreater.createRefreshHeader(context, this);
        mRefreshFooter = sFooterCreater.createRefreshFooter(context, this);
        addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The one content child: the first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshHeader.getView() && child != mRefreshFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChild(mRefreshHeader.getView(), widthMeasureSpec, unspecified);
        measureChild(mRefreshFooter.getView(), widthMeasureSpec, unspecified);
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width += content.getMeasuredWidth();
            height += content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        View header = mRefreshHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        View footer = mRefreshFooter.getView();
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        if (mAnimator == null || !mAnimator.isRunning()) {
            if (mState == STATE_REFRESHING) {
                mSpinner = header.getMeasuredHeight();
            } else if (mState == STATE_LOADING) {
                mSpinner = -footer.getMeasuredHeight();
            }
        }
        moveSpinner(mSpinner);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (getHeight() == 0 || mSpinner == target) {
            moveSpinner(target);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a drag when the finger moved past the slop towards an edge the content cannot scroll past. */
    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - mTouchY;
        if (mDragging || mState != STATE_NONE || Math.abs(dy) <= mTouchSlop) {
            return;
        }
        View content = content();
        if (dy > 0 && mEnableRefresh && !canScroll(content, -1)
                || dy < 0 && mEnableLoadmore && !canScroll(content, 1)) {
            mDragging = true;
            mDragDown = dy > 0;
            mTouchY = ev.getY();
        }
    }

    /**
     * Only plain touch interception is done here. The library also takes part in nested scrolling,
     * which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (mDragging) {
                    // The header or footer follows half of the finger's travel, with no upper
                    // bound. The library damps the pull and limits how far past the header or
                    // footer height it can go.
                    int offset = (int) ((ev.getY() - mTouchY) / 2);
                    if (mDragDown) {
                        moveSpinner(Math.max(0, offset));
                        mRefreshHeader.onPulling(mSpinner >= mRefreshHeader.getView().getMeasuredHeight());
                    } else {
                        moveSpinner(Math.min(0, offset));
                        mRefreshFooter.onPulling(-mSpinner >= mRefreshFooter.getView().getMeasuredHeight());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void onRelease() {
        int headerHeight = mRefreshHeader.getView().getMeasuredHeight();
        int footerHeight = mRefreshFooter.getView().getMeasuredHeight();
        if (mSpinner > 0 && mSpinner >= headerHeight) {
            startRefresh();
        } else if (mSpinner < 0 && -mSpinner >= footerHeight && !mLoadmoreFinished) {
            startLoadmore();
        } else {
            animateSpinner(0);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        animateSpinner(mRefreshHeader.getView().getMeasuredHeight());
        mRefreshHeader.onStartAnimator(this);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(3000);
        }
    }

    /**
     * This stub only loads more after a pull up past the footer. By default the library also
     * starts loading when the list is scrolled to its end.
     */
    private void startLoadmore() {
        mState = STATE_LOADING;
        animateSpinner(-mRefreshFooter.getView().getMeasuredHeight());
        mRefreshFooter.onStartAnimator(this);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        } else if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        } else {
            finishLoadmore(2000);
        }
    }

    /** Ends a running refresh (or load-more) after {@code delayed} ms: the header shows the result, then hides. */
    private void finish(final int state, int delayed, final boolean success) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState != state) {
                    return;
                }
                mState = STATE_NONE;
                int shown = state == STATE_REFRESHING ? mRefreshHeader.onFinish(SmartRefreshLayout.this, success)
                        : mRefreshFooter.onFinish(SmartRefreshLayout.this, success);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == STATE_NONE) {
                            animateSpinner(0);
                            mRefreshHeader.onPulling(false);
                            mRefreshFooter.onPulling(false);
                        }
                    }
                }, shown);
            }
        };
        if (delayed <= 0) {
            finish.run();
        } else {
            postDelayed(finish, delayed);
        }
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mLoadMoreListener = null;
        if (!mManualLoadmore && listener != null) {
            mEnableLoadmore = true;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mLoadmoreListener = null;
        if (!mManualLoadmore && listener != null) {
            mEnableLoadmore = true;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadmoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        finish(STATE_REFRESHING, delayed, success);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        return finishLoadmore(0, true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        return finishLoadmore(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishLoadmore(boolean success) {
        return finishLoadmore(0, success);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadmore(0, success);
    }

    private SmartRefreshLayout finishLoadmore(int delayed, boolean success) {
        finish(STATE_LOADING, delayed, success);
        return this;
    }

    @Override
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        mRefreshFooter.setLoadmoreFinished(finished);
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        return setLoadmoreFinished(noMoreData);
    }

    @Override
    public boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        // This stub starts the refresh at once and only animates the header open. The library
        // plays a pull-down first, as if the user had dragged.
        startRefresh();
        return true;
    }
}

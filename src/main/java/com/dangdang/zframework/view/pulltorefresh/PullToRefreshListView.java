/*
 * Stacks a header LoadingLayout, the list and a footer vertically, and grows the header as the
 * user drags down from the top of the list. dispatchTouchEvent tracks the drag: it starts only
 * when the list is at its top and sets the header height to half the finger's travel. On release
 * it either holds the header at the threshold and calls onRefresh, or collapses it. Until
 * onRefreshComplete, refreshing stays set and, by default, every touch is swallowed.
 */
package com.dangdang.zframework.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list with a header that is pulled down to refresh it: pulled past the header's height and
 * released, the header shows the refreshing state and the listener's onRefresh() runs until
 * onRefreshComplete(). The footer shows while more pages load.
 */
public abstract class PullToRefreshListView extends LinearLayout implements AbsListView.OnScrollListener {
    public static final int STATE_PULL_DOWN = 1;
    public static final int STATE_NONE = 4;

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    protected ListView refreshableView;
    protected OnRefreshListener refreshListener;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private boolean refreshing;
    private boolean disableScrollingWhileRefreshing = true;
    private int loadState = STATE_PULL_DOWN;
    private float downY = -1;
    private int pulled;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLayout = createHeaderLoadingLayout(context);
        // The header starts at zero height and changes only through setHeaderHeight. The list
        // takes all the remaining height through its weight of 1.
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        View view = createRefreshableView(context, attrs);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        footerLayout = createFooterLoadingLayout(context);
        footerLayout.setVisibility(GONE);
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    protected abstract LoadingLayout createHeaderLoadingLayout(Context context);

    protected abstract LoadingLayout createFooterLoadingLayout(Context context);

    protected ListView createListView(Context context, AttributeSet attrs) {
        refreshableView = new ListView(context, attrs);
        // Stores the list so isAtTop can read its scroll position. A subclass that builds its view
        // without this method leaves refreshableView null, and isAtTop then treats the list as
        // always at the top.
        refreshableView.setOnScrollListener(this);
        return refreshableView;
    }

    public ListView getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setDisableScrollingWhileRefreshing(boolean disable) {
        this.disableScrollingWhileRefreshing = disable;
    }

    /**
     * Any value other than STATE_PULL_DOWN, such as STATE_NONE, turns the pull gesture off.
     */
    public void setLoadState(int state) {
        this.loadState = state;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Collapses the header and resets its labels. It also ends a pull that was released short of
     * the threshold.
     */
    public void onRefreshComplete() {
        refreshing = false;
        pulled = 0;
        setHeaderHeight(0);
        headerLayout.resetLayout();
        footerLayout.setVisibility(GONE);
    }

    private boolean isAtTop() {
        // At the top means the list is empty, or the first item is showing with its top edge not
        // scrolled above the list.
        return refreshableView == null || refreshableView.getChildCount() == 0
                || (refreshableView.getFirstVisiblePosition() == 0 && refreshableView.getChildAt(0).getTop() >= 0);
    }

    private int threshold() {
        // This is 60 dp in pixels: at density 2 it is 120 px, so the finger must travel 240 px
        // because the pull distance is halved.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        params.height = height;
        headerLayout.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshing && disableScrollingWhileRefreshing) {
            return true;
        }
        if (loadState == STATE_PULL_DOWN && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down away from the top stores -1, so the moves that follow scroll the list
                    // instead of pulling.
                    downY = isAtTop() ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY >= 0 && ev.getY() > downY) {
                        if (pulled == 0) {
                            // On the first pulling move the children get a cancel copy of the
                            // event, so the list drops the press or scroll it had started.
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        // Half the travel: a finger 150 px below the down point gives a 75 px
                        // header.
                        pulled = (int) ((ev.getY() - downY) / 2);
                        setHeaderHeight(pulled);
                        headerLayout.setPullProgress(Math.min(pulled, threshold()), threshold());
                        if (pulled >= threshold()) {
                            headerLayout.releaseToRefresh();
                        } else {
                            headerLayout.pullToRefresh();
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (downY >= 0 && pulled > 0) {
                        downY = -1;
                        // With no listener set, even a full pull collapses like a short one.
                        if (pulled >= threshold() && refreshListener != null) {
                            refreshing = true;
                            // The header stays at exactly the threshold height while refreshing,
                            // however far it was pulled.
                            setHeaderHeight(threshold());
                            headerLayout.showRefreshing();
                            refreshListener.onRefresh();
                        } else {
                            onRefreshComplete();
                        }
                        return true;
                    }
                    downY = -1;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

/*
 * Extends a pull-to-refresh list so that stopping a scroll on the last row asks the refresh
 * listener for another page, and shows an inflated footer with a progress row while it waits.
 * setLoadState decides whether that footer is attached and whether triggerLoadMore may fire. The
 * loading flag blocks repeat requests until onRefreshComplete clears it and hides the progress
 * row. onScroll and onScrollStateChanged forward events to an optional ScrollListener, and
 * onScroll also drives an optional pinned view that appears once the first row has moved up far
 * enough. showEndFooter and hideEndFooter add and remove a separate text footer.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dangdang.reader.DDApplication;
import com.dangdang.reader.R;
import com.dangdang.reader.util.DateUtils2;
import com.dangdang.zframework.view.DDTextView;
import com.dangdang.zframework.view.pulltorefresh.LoadingLayout;
import com.dangdang.zframework.view.pulltorefresh.PullToRefreshListView;
import com.dangdang.zframework.util.DensityUtils;

public class MyPullToRefreshListView extends PullToRefreshListView {

    private ScrollListener scrollListener;
    /**
     * Holds the value last passed to setLoadState; only 2 and 3 keep the load-more footer attached
     * and let triggerLoadMore run, so the default 1 does neither.
     */
    private int loadState = 1;// 默认为下拉刷新状态
    /**
     * Set by triggerLoadMore and cleared only by onRefreshComplete, so at most one onLoadMore call
     * is outstanding at a time.
     */
    private boolean loading = false; // 正在加载分页数据

    private View loadMoreFooter;
    private View loadMoreLayout;
    private ProgressBar loadMoreProgress;
    private TextView loadMoreText;
    /**
     * Built lazily by showEndFooter and reused across later add and remove calls.
     */
    private TextView endFooter = null;// 全部加载完毕时显示的footer

    private boolean pinnedEnabled = false; // 是否显示固定在顶部的view
    private View pinnedView; // 顶部view
    /**
     * Pixel value compared with the bottom edge of the first child in updatePinnedView.
     */
    private int pinnedTop; // 触发显示的高度位置


    public MyPullToRefreshListView(Context context) {
        super(context);
    }

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor changes the setting; the one-argument constructor keeps the parent
        // class default.
        setDisableScrollingWhileRefreshing(false);
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context) {
        // Mode 1 with empty label strings for the header, against mode 2 and real labels for the
        // footer.
        return new RoundLoadingLayout(context, 1, "", "", "");
    }

    @Override
    protected LoadingLayout createFooterLoadingLayout(Context context) {
        String pullLabel = context.getString(R.string.pull_up_to_refresh_pull_label);
        String releaseLabel = context.getString(R.string.pull_up_to_refresh_release_label);
        String refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        // Release label is passed before pull label, matching the parameter order of the
        // LoadingLayout constructor used by RoundLoadingLayout.
        return new BottomLoadingLayout(context, 2, releaseLabel, pullLabel, refreshingLabel);
    }

    private void triggerLoadMore() {
        // Returns unless paging is on (state 2 or 3), a listener exists and no page request is
        // already pending.
        if ((loadState != 3 && loadState != 2) || refreshListener == null
            || loading) {
            return;
        }
        loading = true;
        // The footer views exist only after setLoadState(2 or 3); without them the request is
        // still sent but nothing is shown.
        if (loadMoreFooter != null) {
            loadMoreLayout.setVisibility(View.VISIBLE);
            loadMoreText.setText(R.string.listview_footer_loading);
            loadMoreProgress.setVisibility(View.VISIBLE);
        }
        // refreshListener is inherited from the base class, and this is the only call to
        // onLoadMore in this class.
        refreshListener.onLoadMore();
    }

    public void showEndFooter() {
        if (endFooter == null) {
            // Built with the application context rather than this view's context.
            Context ctx = DDApplication.getApplication().getApplicationContext();
            endFooter = new DDTextView(ctx);
            endFooter.setBackgroundColor(Color.WHITE);
            endFooter.setText(R.string.listview_footer_loaded);
            endFooter.setTextColor(DateUtils2.getColor(ctx, R.color.c));
            endFooter.setGravity(Gravity.CENTER);
            // 40dp converted to pixels for the current screen density.
            endFooter.setHeight(DensityUtils.dip2px(ctx, 40.0F));
        }
        // Adds the end footer only when the list reports exactly one footer; once it is added the
        // count becomes two, so repeated calls add nothing, and with no footer attached nothing is
        // added either.
        if (refreshableView.getFooterViewsCount() == 1) {
            refreshableView.addFooterView(endFooter, null, false);
        }
    }

    public void hideEndFooter() {
        // Does nothing if showEndFooter never created the footer.
        if (refreshableView != null && endFooter != null) {
            refreshableView.removeFooterView(endFooter);
        }
    }

    private void toggleLoadMoreFooter(boolean showFooter) {
        if (showFooter) {
            if (loadMoreFooter == null) {
                // Inflated only once per attach; a second true call while the footer is attached
                // changes nothing.
                loadMoreFooter = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.more_list_footer, null);
                loadMoreFooter.setBackgroundColor(Color.WHITE);
                loadMoreLayout = loadMoreFooter.findViewById(R.id.load_more_layout);
                loadMoreProgress = (ProgressBar) loadMoreLayout.findViewById(R.id.load_more_progress);
                loadMoreText = (TextView) loadMoreLayout.findViewById(R.id.load_more);
                // The progress row stays hidden until triggerLoadMore shows it.
                loadMoreLayout.setVisibility(View.GONE);
                // Added as a non-selectable footer with no data object.
                refreshableView.addFooterView(loadMoreFooter, null, false);
            }
        } else {
            if (loadMoreFooter != null) {
                refreshableView.removeFooterView(loadMoreFooter);
                // Clearing the field makes the next true call inflate and attach a fresh footer.
                loadMoreFooter = null;
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        // Clears the pending flag so the next scroll to the bottom can request another page.
        loading = false;
        if (loadMoreLayout != null) {
            loadMoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state is handled, so paging is checked when a scroll settles, and the
        // ScrollListener never sees other scroll states.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int last = refreshableView.getLastVisiblePosition();
            int count = refreshableView.getCount();
            // getCount includes header and footer rows, so the last footer must be in view; for
            // example count 21 and last visible position 20 triggers, while an empty list with
            // count 0 never does.
            if (last == count - 1 && count > 0) {
                triggerLoadMore();
            }
            if (scrollListener != null) {
                scrollListener.onStateChanged(view, scrollState);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        // Runs on every scroll callback, after the external listener and the base class have been
        // told.
        updatePinnedView(view, firstVisibleItem);
    }

    /**
     * 设置分页状态
     * 
     * @param state 2或3时显示加载更多的footer，否则移除
     */
    @Override
    public void setLoadState(int state) {
        loadState = state;
        if (state == 2) {
            // State 2 also sets the base class state to 4; state 3 does not.
            super.setLoadState(4);
        }
        if (state == 3 || state == 2) {
            // Both directions are idempotent, so calling setLoadState repeatedly with the same
            // value adds or removes the footer at most once.
            toggleLoadMoreFooter(true);
        } else {
            toggleLoadMoreFooter(false);
        }
    }

    public void setScrollListener(ScrollListener l) {
        scrollListener = l;
    }

    /**
     * 设置顶部固定显示的view内容
     * 
     * @param enabled 是否显示
     * @param top 显示的触发高度
     * @param view view
     */
    public void setPinnedView(boolean enabled, int top, View view) {
        pinnedEnabled = enabled;
        if (!pinnedEnabled) {
            // Disabling drops the view reference but leaves its current visibility and the old
            // pinnedTop untouched.
            pinnedView = null;
        } else {
            pinnedView = view;
            pinnedTop = top;
        }
    }

    /**
     * 更新顶部固定view的显示状态
     */
    private void updatePinnedView(AbsListView view, int firstVisibleItem) {
        if (!pinnedEnabled || pinnedView == null) {
            return;
        }
        // While the first row is on screen the view shows only when that row's bottom is at or
        // above pinnedTop; with pinnedTop 120, a bottom of 150 hides it and 100 shows it, and no
        // child at all hides it.
        if (firstVisibleItem == 0) {
            View itemView = view.getChildAt(0);
            if (itemView != null && itemView.getBottom() <= pinnedTop) {
                pinnedView.setVisibility(View.VISIBLE);
            } else {
                pinnedView.setVisibility(View.GONE);
            }
        } else if (pinnedView.getVisibility() != View.VISIBLE) {
            pinnedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        // Assigns the inherited refreshableView, which the footer methods rely on; ShelfListView
        // catches exceptions thrown from its own touch, layout, measure and draw calls.
        refreshableView = new ShelfListView(context);
        refreshableView.setCacheColorHint(0);
        refreshableView.setDivider(null);
        // This class takes the list's scroll callbacks itself; callers hook in through
        // setScrollListener instead of replacing it.
        refreshableView.setOnScrollListener(this);
        refreshableView.setVerticalFadingEdgeEnabled(false);
        refreshableView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        return refreshableView;
    }

    /**
     * Receives idle scroll-state changes and every scroll callback forwarded by this list.
     */
    public interface ScrollListener {
        public void onStateChanged(AbsListView view, int scrollState);

        public void onScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

}

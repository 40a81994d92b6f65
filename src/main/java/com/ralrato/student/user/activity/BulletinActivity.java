package com.ralrato.student.user.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.util.ClickThrottle;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.SwipeMenuLayout;
import com.ralrato.student.user.adapter.BulletinListAdapter;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.contract.BulletinListContract;
import com.ralrato.student.user.entity.response.BulletinItem;
import com.ralrato.student.user.entity.response.BulletinList;
import com.ralrato.student.user.presenter.BulletinListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description：公告页面
 */

public class BulletinActivity extends BaseMvpActivity<BulletinListPresenter> implements BulletinListContract
        .BulletinListView, OnRefreshLoadmoreListener {
    /**
     * Only the presenter calls, the item listeners and the scroll listener below change this
     * screen's list, paging and scroll state.
     */
    public static final String TAG = BulletinActivity.class.getSimpleName();
    /**
     * 未读消息数量
     */
    public static final String UN_READ_MSG_COUNT_EXTRA = "unReadMsgCount";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_read_message)
    TextView redMessageTv;

    private BulletinListAdapter adapter;
    private List<BulletinItem> bulletins = new ArrayList<>();
    /**
     * Next page to request. refreshList resets it to 1, and it advances only after a response that
     * actually brought rows, so an empty or failed response asks for the same page again.
     */
    private int page = 1;
    /**
     * Passed with every page request. The first unread click changes it from 0 to 1 and nothing
     * here sets it back, so later unread clicks only scroll.
     */
    private int readAllState = 0;
    /**
     * 未读公告数量
     */
    private int unReadCount;
    /**
     * Set before the reload that an unread click starts. showBulletinList reads it only after the
     * new rows are bound, so the search for an unread item runs on the fresh list.
     */
    private boolean scrollToUnreadPending = false;
    /**
     * Second stage of a scroll to an item below the visible children. scrollTarget holds that
     * item's position until the scroll listener sees the list go idle.
     */
    private boolean scrollPending;
    private int scrollTarget;

    @Override
    protected void initInjector() {
        this.getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulletin;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText(R.string.message_center);
        // A missing extra gives 0, which hides the badge.
        unReadCount = getIntent().getIntExtra(UN_READ_MSG_COUNT_EXTRA, 0);
        updateUnreadBadge(unReadCount);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(BulletinActivity.this));
        adapter = new BulletinListAdapter(BulletinActivity.this, bulletins);
        adapter.setItemClickListener(new ThrottledClickListener<BulletinItem>() {
            @Override
            public void onClick(View view, int position, BulletinItem item) {
                openBulletin(item);
            }
        });
        adapter.setDeleteClickListener(new ThrottledClickListener<BulletinItem>() {
            @Override
            public void onClick(View view, int position, BulletinItem item) {
                showProgress();
                deleteBulletin(item.getBulletinId());
            }
        });
        mRecyclerView.setAdapter(adapter);
        // Any open swipe menu closes on finger lift. Returning false lets the RecyclerView still
        // handle the gesture, so scrolling and item clicks keep working.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.closeMenu();
                    }
                }
                return false;
            }
        });
        mRecyclerView.setOnScrollListener(scrollListener);

        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        if (emptyView != null) {
            emptyView.setEmptyImageResource(R.drawable.notice_empty);
        }

        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                refreshList();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingView();
        refreshList();
    }

    /**
     * 刷新公告列表
     */
    private void refreshList() {
        // The badge is hidden while reloading. showBulletinList shows it again only when rows
        // arrive.
        redMessageTv.setVisibility(View.GONE);
        page = 1;
        mRefreshLayout.setLoadmoreFinished(false);
        presenter.loadBulletinPage(page, readAllState);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        presenter.loadMoreBulletins(page, readAllState);
    }

    /**
     * 删除公告
     *
     * @param bulletinId 公告id
     */
    private void deleteBulletin(int bulletinId) {
        showLoadingDialog(getResources().getString(R.string.deleting) + "...");
        presenter.deleteBulletin(bulletinId);
    }

    @OnClick({R.id.tv_title, R.id.tv_read_message, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_read_message:
                onUnreadClick();
                break;
            case R.id.tv_title:
                onUnreadClick();
                break;
        }
    }

    @Override
    public void showBulletinList(BulletinList data) {
        // The first page replaces everything held. The list is cleared even when the response is
        // null or has no rows.
        bulletins.clear();
        adapter.notifyDataSetChanged();
        if (data == null) {
            showToast(R.string.get_data_fail);
            mRefreshLayout.finishRefresh(false);
        } else {
            List<BulletinItem> rows = data.getRows();
            if (rows != null && rows.size() > 0) {
                bulletins.addAll(rows);
                // The server total caps the list. For example, 25 rows held with a total of 25
                // means no further page is expected.
                if (bulletins.size() >= data.getTotal()) {
                    //数目已达上限
                    mRefreshLayout.setLoadmoreFinished(true);
                }
                adapter.notifyDataSetChanged();
                showContentView();
                mRefreshLayout.finishRefresh(true);
                page++;
                updateUnreadBadge(unReadCount);

                // The flag is cleared after the scroll, so a later pull-to-refresh does not jump
                // again.
                if (scrollToUnreadPending) {
                    scrollToNextUnread();
                    scrollToUnreadPending = false;
                }
            } else {
                if (data.getTotal() == 0) {
                    showNoDataToast(R.string.no_data);
                } else {
                    showToast(R.string.get_data_fail);
                }
                mRefreshLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public void onRequestError(int code, String errorMessage) {
        mRefreshLayout.finishRefresh(false);
        showErrorMessage(code, errorMessage);
    }

    @Override
    public void appendBulletinList(BulletinList data) {
        if (data == null) {
            showInfoToast(R.string.get_data_fail);
            mRefreshLayout.finishLoadmore(false);
        } else {
            List<BulletinItem> rows = data.getRows();
            if (rows != null && rows.size() > 0) {
                bulletins.addAll(rows);
                if (bulletins.size() >= data.getTotal()) {
                    //数目已达上限
                    mRefreshLayout.setLoadmoreFinished(true);
                }
                adapter.notifyDataSetChanged();
                mRefreshLayout.finishLoadmore(true);
                page++;
            } else {
                // An empty page with the held count already at or above the total is the normal
                // end of the list, not a failure.
                if (bulletins.size() >= data.getTotal()) {
                    //数目已达上限
                    mRefreshLayout.setLoadmoreFinished(false);
                    showInfoToast(R.string.no_more);
                } else {
                    showInfoToast(R.string.get_data_fail);
                }
                mRefreshLayout.finishLoadmore(false);
            }
        }
    }

    @Override
    public void onRequestFailure(int code, String errorMessage) {
        mRefreshLayout.finishLoadmore(false);
        showErrorToast(code, errorMessage);
    }

    @Override
    public void onDeleteSuccess() {
        showLoadingDialog(getResources().getString(R.string.loading) + "...");
        bulletins.clear();
        refreshList();
    }

    @Override
    public void onDeleteError(int code, String error) {
        hideProgress();
        showErrorToast(code, error);
        Log.e(TAG, "deleteBulletinFailed msg:" + error);
    }

    private void onUnreadClick() {
        // Nothing happens when the count is 0 or when ClickThrottle.isFastClick() returns false.
        // The first accepted click reloads with readAllState 1 and scrolls after the load. Later
        // clicks scroll on the current list.
        if (unReadCount > 0 && ClickThrottle.isFastClick()) {
            if (readAllState == 0) {
                scrollToUnreadPending = true;
                readAllState = 1;
                showLoadingView();
                refreshList();
            } else {
                scrollToNextUnread();
            }
        }
    }

    private void scrollToNextUnread() {
        int position = findFirstUnread();
        if (position >= 0) {
            scrollToPosition(position);
        }
    }

    private int findFirstUnread() {
        if (bulletins != null || bulletins.size() > 0) {
            int size = bulletins.size();
            for (int i = 0; i < size; i++) {
                BulletinItem item = bulletins.get(i);
                // An item is unread when getIsReading() is 0. Null entries are skipped, and -1
                // means no unread item is held.
                if (item != null && item.getIsReading() == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void updateUnreadBadge(int unreadCount) {
        if (redMessageTv != null) {
            // Examples: 150 shows "99+", 0 hides the badge, 7 shows "7".
            if (unreadCount > 99) {
                redMessageTv.setText("99+");
                redMessageTv.setVisibility(View.VISIBLE);
            } else if (unreadCount == 0) {
                redMessageTv.setVisibility(View.GONE);
            } else {
                redMessageTv.setText("" + unreadCount);
                redMessageTv.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 打开公告
     *
     * @param bulletinItem 公告
     */
    private void openBulletin(BulletinItem bulletinItem) {
        if (context == null || bulletinItem == null) return;
        // Local state changes before the detail opens, so the row and badge look read on return
        // without a reload. Only a previously unread item lowers the count, so opening it again
        // does not count twice.
        if (bulletinItem.getIsReading() == 0) {
            bulletinItem.setIsReading(1);
            //标记已读
            unReadCount--;
            updateUnreadBadge(unReadCount);
        }
        UserNavigator.openBulletinDetail(context, bulletinItem.getBulletinId(), bulletinItem.getTypeId());
        adapter.notifyDataSetChanged();
    }

    /**
     * This callback loads the next page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadMore();
    }

    /**
     * This callback reloads from page 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshList();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on key-down and routed through goBack. Other keys and actions
        // pass on.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                goBack();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void goBack() {
        finish();
    }

    private void scrollToPosition(int position) {
        // Adapter positions of the first and last attached children decide which scroll strategy
        // is used.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() -
                1));
        if (position < firstItem) {
            // 目标位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 在RecyclerView可见位置，滚动RecyclerView
            int childIndex = position - firstItem;
            // smoothScrollBy with the child's top offset brings that item to the top edge.
            if (childIndex >= 0 && childIndex < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(childIndex).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 在RecyclerView最后位置，滚动到该位置使其漏出，在使用smoothScrollBy方法移动至指定位置
            mRecyclerView.smoothScrollToPosition(position);
            // 记录目标项位置
            scrollPending = true;
            scrollTarget = position;
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 处于scrollToPosition的移动状态
                if (scrollPending) {
                    // 再次滚动，使目标项移动至顶部
                    scrollPending = false;
                    // scrollPending is cleared first, so this runs once. By then the target is
                    // attached and takes the visible-range branch.
                    scrollToPosition(scrollTarget);
                }
            }
        }
    };

}

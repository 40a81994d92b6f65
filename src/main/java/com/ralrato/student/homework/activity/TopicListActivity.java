/*
 * Shows a paged, pull-to-refresh list of discussion topics for one plan, using the class id saved
 * in AppPrefs and the plan id from the launching intent. Requests go from loadData or the refresh
 * layout through requestTopicList to the presenter, and replies come back in showTopics for the
 * first page or showMoreTopics for later pages. pageIndex is the shared cursor: refreshData resets
 * it to 1, and each reply that carries rows moves it on by one. Tapping a topic opens its
 * discussions.
 */
package com.ralrato.student.homework.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.adapter.TopicAdapter;
import com.ralrato.student.homework.contract.TopicListContract;
import com.ralrato.student.homework.entity.response.TopicItem;
import com.ralrato.student.homework.entity.response.TopicList;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.homework.presenter.TopicListPresenter2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends BaseMvpActivity<TopicListPresenter2> implements TopicListContract.View2, OnRefreshLoadmoreListener {
    public static final String PLAN_ID_EXTRA = "planId";
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mLemonRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private String classId;
    private int planId;
    /**
     * Handed to TopicAdapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<TopicItem> topicItems = new ArrayList<>();
    private TopicAdapter adapter;

    /**
     * Advanced only after a reply with at least one row, so a failed or empty load asks for the
     * same page again.
     */
    private int pageIndex; // 页码 从1开始

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toplist;
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv.setText(R.string.topic_list);
        // With nothing saved the class id is an empty string, and a missing extra leaves planId at
        // -1; both go to the presenter as they are.
        classId = AppPrefs.getInstance(this).getString("classId", "");
        planId = getIntent().getIntExtra(PLAN_ID_EXTRA, -1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicAdapter(this, topicItems);
        mRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ThrottledClickListener<TopicItem>() {
            @Override
            public void onClick(View view, int position, TopicItem t) {
                super.onClick(view, position, t);
                if (t != null) {
                    ActivityRouter.openTopicDiscussions(TopicListActivity.this.context, t.getTopicId());
                }
            }
        });
        mLemonRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Retry keeps the current pageIndex, so it repeats whichever request, first page or
        // load-more, would be sent next.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                requestTopicList();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        refreshData();
    }

    private void refreshData() {
        pageIndex = 1;
        // Re-enables load-more, which an earlier reply may have closed on reaching the total;
        // without it a pull-down after the end could never page again.
        mLemonRefreshLayout.setLoadmoreFinished(false);
        requestTopicList();
    }

    /**
     * pageIndex alone picks the call: page 1 goes to loadTopics, any later page to loadMoreTopics.
     */
    private void requestTopicList() {
        if (pageIndex == 1) {
            presenter.loadTopics(classId, planId, pageIndex);
        } else {
            presenter.loadMoreTopics(classId, planId, pageIndex);
        }
    }

    @OnClick(R.id.iv_back)
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closePage();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back is handled on the key press and the event is consumed, so the page closes through
        // closePage instead of the default back handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    closePage();
                    return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }


    private void closePage() {
        finish();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        requestTopicList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void showTopics(TopicList topicList) {
        mLemonRefreshLayout.finishRefresh(true);
        // Cleared on every first-page reply, a null one included, so a failed refresh leaves the
        // list empty.
        topicItems.clear();
        if (topicList == null) {
            showToast(R.string.get_data_fail);
        } else {
            List<TopicItem> rows = topicList.getRows();
            if (rows != null && rows.size() > 0) {
                topicItems.addAll(rows);
                // Load-more closes once the collected count reaches the total; with total 25 and
                // 10 rows a page it stays open at 10 and 20 items and closes at 25.
                if (topicItems.size() >= topicList.getTotal()) {
                    mLemonRefreshLayout.setLoadmoreFinished(true);
                }
                pageIndex++;
                hideLoading();
            } else {
                // An empty first page with total 0 gets the fixed no-topics toast; empty rows with
                // a non-zero total count as a failure.
                if (topicList.getTotal() == 0) {
                    showToast("暂时没有相关话题噢~");
                } else {
                    showToast(R.string.get_data_fail);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int errorCode, String msg) {
        mLemonRefreshLayout.finishRefresh(false);
        showErrorToast(errorCode, msg);
    }

    @Override
    public void showMoreTopics(TopicList topicList) {
        mLemonRefreshLayout.finishLoadmore(true);
        if (topicList == null) {
            showMessage(R.string.get_data_fail);
        } else {
            List<TopicItem> rows = topicList.getRows();
            if (rows != null && rows.size() > 0) {
                topicItems.addAll(rows);
                if (topicItems.size() >= topicList.getTotal()) {
                    mLemonRefreshLayout.setLoadmoreFinished(true);
                }
                pageIndex++;
                adapter.notifyDataSetChanged();
            } else {
                // An empty page when the list already holds the total is reported as the end,
                // otherwise as a failure; pageIndex stays put either way.
                if (topicItems.size() >= topicList.getTotal()) {
                    showMessage(R.string.no_more);
                } else {
                    showMessage(R.string.get_data_fail);
                }
            }
        }
    }

    @Override
    public void showLoadError(int errorCode, String msg) {
        showLoadErrorToast(errorCode, msg);
        mLemonRefreshLayout.finishLoadmore(false);
    }
}

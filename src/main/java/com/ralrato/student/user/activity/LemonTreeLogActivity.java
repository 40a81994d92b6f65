/*
 * Shows a paged list of lemon tree log entries with pull-to-refresh and load-more. A refresh
 * resets pageNo to 1 and asks the presenter for state 0, while load-more asks for state 1 with the
 * current pageNo. appendLemonTreeLog clears the list and handles a full reload with empty and
 * error views. showLemonTreeLog adds rows and reports problems only as toasts. The logs list is
 * shared with the adapter, and pageNo advances only when a response actually brings rows.
 */
package com.ralrato.student.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.user.adapter.LemonTreeLogAdapter;
import com.ralrato.student.user.contract.LemonTreeLogContract;
import com.ralrato.student.user.presenter.TreeLogPresenter;
import com.ralrato.student.user.entity.response.LemonTreeLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 柠檬树记录日志
 */
public class LemonTreeLogActivity extends BaseMvpActivity<TreeLogPresenter> implements LemonTreeLogContract.LemonTreeLogView, com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter receives the logs list instance itself, so the list must be mutated in place,
     * never reassigned, and followed by notifyDataSetChanged.
     */
    LemonTreeLogAdapter adapter;

    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;

    List<LemonTreeLog.LemonTreeLogItem> logs = new ArrayList<>();

    /**
     * Next page to request: 1 after a refresh, increased by one after each response that contains
     * rows.
     */
    private int pageNo = 1;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_tree_log;
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv.setText(R.string.my_log);

        adapter = new LemonTreeLogAdapter(this, logs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Retrying from the error or empty view shows the loading view again and restarts from
        // page 1.
        setRetryListener(v -> {
            showLoading();
            refresh();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        refresh();
    }

    private void refresh() {
        pageNo = 1;
        // Reopens load-more, because an earlier page may have marked it finished.
        refreshLayout.setLoadmoreFinished(false);
        requestLog(0);
    }

    // loadMoreState: 0 reloads the first page, 1 appends the next page
    private void requestLog(int loadMoreState) {
        presenter.loadLemonTreeLog(loadMoreState, pageNo);
    }

    @Override
    public void appendLemonTreeLog(LemonTreeLog data) {
        // The list is cleared before the result is checked, so a failed reload leaves the list
        // empty rather than showing stale rows.
        logs.clear();
        if (data == null) {
            showErrorView(R.string.get_data_fail);
        } else {
            List<LemonTreeLog.LemonTreeLogItem> rows = data.getRows();
            if (rows == null || rows.size() == 0) {
                //请求到空
                if (data.getTotal() == 0) {
                    showEmptyView(R.string.no_data);
                } else {
                    showErrorView(R.string.get_data_fail);
                }
            } else {
                logs.addAll(rows);
                // For example, with a total of 25, getting 25 rows closes load-more, while getting
                // 20 leaves it open and sets pageNo to 2.
                if (logs.size() >= data.getTotal()) {
                    //没有更多数据了
                    refreshLayout.setLoadmoreFinished(true);
                }
                pageNo++;
                showContent();
            }
        }

        // Runs on every branch, so a cleared list is also reflected after an error.
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onRequestFailure(int code, String message) {
        // A failed reload only shows the request error here; the list and pageNo are left as they
        // were.
        showRequestError(code, message);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void showLemonTreeLog(LemonTreeLog data) {
        if (data == null) {
            showToast(R.string.get_data_fail);
        } else {
            List<LemonTreeLog.LemonTreeLogItem> rows = data.getRows();
            if (rows == null || rows.size() == 0) {
                // An empty page means the end only when the held rows already reach the total;
                // otherwise it is a failure, and pageNo is unchanged so the next load-more retries
                // the same page.
                if (logs.size() >= data.getTotal()) {
                    showToast(R.string.no_more);
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    showToast(R.string.get_data_fail);
                }
            } else {
                logs.addAll(rows);
                // For example, with 20 rows held and a total of 25, five new rows reach 25, which
                // closes load-more and moves pageNo to 3.
                if (logs.size() >= data.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                pageNo++;
                adapter.notifyDataSetChanged();
            }
        }
        // Called on every path, including null data, so the load-more footer always stops.
        refreshLayout.finishLoadmore(true);
    }

    @Override
    public void onRequestError(int code, String message) {
        // The list and pageNo are untouched, so the next load-more requests the same page again.
        refreshLayout.finishLoadmore(false);
        showRequestErrorToast(code, message);
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Uses pageNo as already advanced by the last successful page.
        requestLog(1);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        refresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitPage();
                break;
        }
    }

    private void exitPage() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean dispatchKeyEvent;
        // The back key's down event finishes the page directly and is consumed; the matching up
        // event still goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitPage();
            dispatchKeyEvent = true;
        } else {
            dispatchKeyEvent = super.dispatchKeyEvent(event);
        }
        return dispatchKeyEvent;
    }
}

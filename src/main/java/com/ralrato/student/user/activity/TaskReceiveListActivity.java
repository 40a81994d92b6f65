/*
 * Shows a paged list of task award records. loadData shows the loading state and requests page 1
 * with 15 rows; showTaskAward replaces the list with that page, and appendTaskAward adds the later
 * pages that pull-up load-more requests. pageNo is shared state: loadFirstPage resets it to 1 and
 * each non-empty page received advances it, so the next request asks for the following page.
 * onRequestError replaces the content with an error view and ends the refresh, while
 * onRequestFailure only shows a message and ends the load-more.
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
import com.ralrato.student.user.adapter.TaskAwardReceiveAdapter;
import com.ralrato.student.user.contract.TaskAwardContract;
import com.ralrato.student.user.entity.response.TaskAwardReceiveItem;
import com.ralrato.student.user.entity.response.TaskAwardReceiveList;
import com.ralrato.student.user.presenter.TaskAwardPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 任务奖励领取列表
 */
public class TaskReceiveListActivity extends BaseMvpActivity<TaskAwardPresenter> implements TaskAwardContract.TaskAwardView, OnRefreshLoadmoreListener {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Number of the next page to request; it is 1-based, since loadFirstPage resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Backing list given to the adapter; it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    List<TaskAwardReceiveItem> awardList = new ArrayList<>();
    TaskAwardReceiveAdapter adapter;

    @Override
    protected void initInjector() {

        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_task_complete_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(R.string.receive_record);
        adapter = new TaskAwardReceiveAdapter(this, awardList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registers this activity as the listener, so refreshLayout calls back onLoadmore and onRefresh
        // below.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // The retry action on the error view restarts from the loading state and page 1.
        setOnRetryClickListener(view -> {
            loadData();
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        loadFirstPage();
    }

    private void loadFirstPage() {
        pageNo = 1;
        // Both load-more flags are reset because a previous pass may have disabled load-more in
        // showTaskAward or marked it finished in appendTaskAward.
        refreshLayout.setLoadmoreFinished(false);
        refreshLayout.setEnableLoadmore(true);
        // The first page passes 0 as the third argument, while onLoadmore passes 1.
        requestPage(0);
    }

    private void requestPage(int rule) {
        // Page size is fixed at 15; the end-of-data checks compare the rows held against the
        // server total, not against this size.
        presenter.loadTaskAward(pageNo, 15, rule);
    }

    @Override
    public void showTaskAward(TaskAwardReceiveList taskAwards) {
        // The list is cleared first, so a null or empty reload also removes earlier rows; the
        // adapter is notified below in every branch.
        awardList.clear();
        if (taskAwards == null) {
            showErrorView(R.string.get_data_fail);
        } else {
            List<TaskAwardReceiveItem> reportCaltureEBooks = taskAwards.getRows();
            if (reportCaltureEBooks == null || reportCaltureEBooks.size() == 0) {
                // No rows with a total of 0 means there is nothing to show; no rows with a
                // positive total is treated as a failed fetch.
                if (taskAwards.getTotal() == 0) {
                    showEmptyView(R.string.no_data);
                } else {
                    showErrorView(R.string.get_data_fail);
                }
            } else {
                awardList.addAll(reportCaltureEBooks);
                // The check is on rows held against the server total. With 15 of 15,
                // refreshLayout.setEnableLoadmore(false) is called; with 15 of 40 it is not.
                if (awardList.size() >= taskAwards.getTotal()) {
                    refreshLayout.setEnableLoadmore(false);
                }
                // After page 1 arrives pageNo becomes 2, which onLoadmore requests next.
                pageNo++;
                showContent();
            }
        }
        adapter.notifyDataSetChanged();
        // The refresh animation ends as successful even when an empty or error view was shown.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onRequestError(int code, String msg) {
        showErrorView(code, msg);
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void appendTaskAward(TaskAwardReceiveList taskAwards) {
        if (taskAwards == null) {
            showMessage("系统异常");
        } else {
            List<TaskAwardReceiveItem> required = taskAwards.getRows();
            if (required == null || required.size() == 0) {
                // With no rows, holding at least the total (40 of 40) means the end was reached;
                // holding fewer (30 of 40) means this page failed to arrive.
                if (awardList.size() >= taskAwards.getTotal()) {
                    showMessage("没有更多数据了");
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    showMessage("获取数据失败");
                }
            } else {
                awardList.addAll(required);
                // Reaching the total marks load-more finished so no further page is asked for;
                // loadFirstPage clears this flag again.
                if (awardList.size() >= taskAwards.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                pageNo++;
                adapter.notifyDataSetChanged();
            }
        }
        // The load-more animation ends as successful in every branch, including the null and empty
        // ones.
        refreshLayout.finishLoadmore(true);
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        showErrorMessage(code, msg);
        // Only a message is shown, so the rows already loaded stay visible.
        refreshLayout.finishLoadmore(false);
    }

    /**
     * 加载下一页
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        requestPage(1);
    }

    /**
     * 重新加载第一页
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadFirstPage();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back icon reaches this handler; any other id falls through without action.
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key down and consumed, so super's default back handling never sees
        // it; other keys and actions pass through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK://返回键
                    finishActivity();
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /***
     * 关闭界面并返回上级界面
     */
    private void finishActivity() {
        TaskReceiveListActivity.this.finish();
    }
}

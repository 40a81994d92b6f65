/*
 * Lists the user's recharge records with pull-to-refresh and paged load-more, 20 rows per page.
 * initView attaches an adapter over the records list and calls onReload, which shows the loading
 * state and requests page 1. The presenter replies through showRechargeRecords for page 1,
 * appendRechargeRecords for later pages, or onRequestError and onRequestFailure. pageNumber holds
 * the page last requested: it advances before a load-more request and steps back when that page
 * fails, so the next attempt asks for the same page.
 */
package com.ralrato.student.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.user.adapter.RechargeRecordAdapter;
import com.ralrato.student.user.contract.RechargeRecordContract;
import com.ralrato.student.user.entity.response.RechargeRecordResponse;
import com.ralrato.student.user.presenter.RechargeRecordPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseMvpActivity<RechargeRecordPresenter> implements RechargeRecordContract.RechargeRecordView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    /**
     * Shared with the adapter, which reads it in place, so every change here is followed by
     * notifyDataSetChanged.
     */
    List<RechargeRecordResponse.RowsBean> records = new ArrayList<>();
    private RechargeRecordAdapter adapter;
    /**
     * 1-based page index of the most recent request.
     */
    private int pageNumber = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }


    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();

        mTvTitle.setText(R.string.title_recharge_record);
        adapter = new RechargeRecordAdapter(RechargeRecordActivity.this,records);
        mListview.setAdapter(adapter);
        // A null divider removes the separator lines between rows.
        mListview.setDivider(null);
        initRefreshListeners();
        // The first page loads as the screen opens, the same way a retry loads it.
        onReload();

    }

    private void initRefreshListeners() {
        // pull to refresh
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        // load more
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request. For example, with pages 1 and 2 loaded this asks
                // for page 3, and a failure steps it back to 2.
                pageNumber++;
                presenter.loadMoreRechargeRecords(pageNumber, 20);
            }
        });
        // Tapping reload on the error view retries from page 1, with the loading state shown.
        setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
    }

    @Override
    protected void onReload() {
        super.onReload();
        showLoading();
        loadFirstPage();
    }

    private void loadFirstPage() {
        pageNumber = 1;
        // Re-enables load-more, which may have been switched off after the last page was reached
        // earlier.
        mRefreshLayout.setLoadmoreFinished(false);
        presenter.loadRechargeRecords(pageNumber, 20);
    }

    /**
     * Undoes the load-more increment and only shows a toast, leaving the rows already on screen in
     * place.
     */
    @Override
    public void onRequestError(int state, String msg) {
        mRefreshLayout.finishLoadmore(false);
        pageNumber--;
        toastError(state, msg);
    }

    @Override
    public void onRequestFailure(int state, String msg) {
        // Ends a pull refresh as unsuccessful and replaces the list with the error view.
        mRefreshLayout.finishRefresh(false);
        showError(state, msg);
    }

    @Override
    public void showRechargeRecords(RechargeRecordResponse response) {
        // Old rows are cleared before the response is checked, so a failed or empty first page
        // never leaves stale records on screen.
        records.clear();
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh(true);
        if (response == null) {
            showErrorMessage(R.string.get_data_fail);
        } else {
            List<RechargeRecordResponse.RowsBean> rows = response.getRows();
            if (rows == null || rows.size() == 0) {
                // Empty rows with a positive total means records exist but none came back, which
                // is shown as a failure. A total of 0 shows the empty state.
                if (response.getTotal() > 0) {
                    showErrorMessage(R.string.get_data_fail);
                } else {
                    showEmpty(R.string.no_data);
                }
            } else {
                records.addAll(rows);
                adapter.notifyDataSetChanged();
                showContent();
            }
        }
    }

    @Override
    public void appendRechargeRecords(RechargeRecordResponse response) {
        // The load-more spinner stops as successful in every case. Failures are reported by toast
        // and by stepping pageNumber back.
        mRefreshLayout.finishLoadmore(true);
        if (response == null) {
            pageNumber--;
            toast(R.string.get_data_fail);
        } else {
            List<RechargeRecordResponse.RowsBean> rows = response.getRows();
            if (rows == null || rows.size() == 0) {
                // An empty page when all rows are already held, for example 40 of a total of 40,
                // means there is nothing more, so load-more is switched off. Otherwise the page
                // counts as failed.
                if (records.size() >= response.getTotal()) {
                    toast(R.string.no_more);
                    mRefreshLayout.setLoadmoreFinished(true);
                } else {
                    pageNumber--;
                    toast(R.string.get_data_fail);
                }
            } else {
                records.addAll(rows);
                adapter.notifyDataSetChanged();
                // For example, with a total of 45, page 3 adds 5 rows to 40; the size reaches 45,
                // so load-more is switched off.
                if (records.size() >= response.getTotal()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}

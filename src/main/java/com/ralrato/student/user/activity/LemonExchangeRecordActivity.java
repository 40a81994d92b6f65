/*
 * Screen showing a paged list of exchange records with pull-to-refresh and load-more. page is the
 * next page to request. Refresh and retry reset it to 1 and replace the list through
 * showExchangeRecords, while load-more appends through appendExchangeRecords. Each non-empty
 * response advances page by one. records is the same list the adapter displays, so it is changed
 * in place and followed by notifyDataSetChanged. Load-more is switched off once the record count
 * reaches the server's total.
 */
package com.ralrato.student.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.user.adapter.LemonExchangeRecordAdapter;
import com.ralrato.student.user.contract.LemonExchangeRecordContract;
import com.ralrato.student.user.entity.response.LemonExchangeRecordItem;
import com.ralrato.student.user.entity.response.LemonExchangeRecordList;
import com.ralrato.student.user.presenter.ExchangeRecordPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class LemonExchangeRecordActivity extends BaseMvpActivity<ExchangeRecordPresenter> implements LemonExchangeRecordContract.LemonExchangeRecordView, OnRefreshLoadmoreListener {
    /**
     * Simple class name, usable as a log tag.
     */
    public static final String TAG = LemonExchangeRecordActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LemonExchangeRecordAdapter adapter;
    /**
     * The adapter shares this list object, so it must be cleared and refilled in place rather than
     * replaced.
     */
    List<LemonExchangeRecordItem> records = new ArrayList<>();
    /**
     * One-based number of the next page to fetch.
     */
    private int page;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_exchange_record;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(R.string.exchange_record);
        //点击事件
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the initial load: loading view, page 1 and refresh mode.
                showLoading();
                page = 1;
                loadRecords(0);
            }
        });

        // This activity receives both the refresh and the load-more callbacks.
        refreshLayout.setOnRefreshLoadmoreListener(this);
        adapter = new LemonExchangeRecordAdapter(this, records);
        //搞一个线性布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        page = 1;
        loadRecords(0);

    }

    /**
     * 加载兑换记录
     * @param load 0 刷新 1 加载更多
     */
    private void loadRecords(int load) {
        // The page size is fixed at 15, and load selects which view callback receives the result.
        presenter.loadExchangeRecords(load, page, 15);
    }


    @Override
    public void showExchangeRecords(LemonExchangeRecordList data) {
        // Cleared before the response is checked, so a null or empty refresh leaves the list
        // empty.
        records.clear();
        if (data == null) {
            showError(R.string.get_data_fail);
        } else {
            List<LemonExchangeRecordItem> rows = data.getRows();
            // Empty rows with a total of 0 show the empty state. Empty rows with a nonzero total
            // are treated as a failure.
            if (rows == null || rows.size() == 0) {
                if (data.getTotal() == 0) {
                    showEmpty(R.string.no_data);
                } else {
                    showError(R.string.get_data_fail);
                }

            } else {
                records.addAll(rows);
                // For example, page goes from 1 to 2 after the first refresh, so the next
                // load-more asks for page 2.
                page++;
                showContent();
            }
        }
        adapter.notifyDataSetChanged();
        // The refresh animation is ended as successful even when the error or empty state was
        // shown above.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void appendExchangeRecords(LemonExchangeRecordList data) {
        if (data == null) {
            showToast(R.string.get_data_fail);
        } else {
            List<LemonExchangeRecordItem> rows = data.getRows();
            if (rows == null || rows.size() == 0) {
                // For example, 15 records held with a total of 15 and an empty page means there is
                // no more data, so load-more is disabled.
                if (records.size() >= data.getTotal()) {
                    showToast(R.string.no_more);
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    showToast(R.string.get_data_fail);
                }
            } else {
                records.addAll(rows);
                // For example, 15 held plus 15 new makes 30, which is at least a total of 28, so
                // load-more is turned off.
                if (records.size() >= data.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                page++;
                adapter.notifyDataSetChanged();
            }
        }
        // Ends the load-more animation in every branch above.
        refreshLayout.finishLoadmore(true);
    }

    @Override
    public void onRequestError(int errorCode, String message) {
        showError(errorCode, message);
        // The error path ends the load-more animation as failed.
        refreshLayout.finishLoadmore(false);
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        showFailure(code, msg);
        // The failure path ends the refresh animation as failed.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Does not reset page, so it fetches the page after the last one loaded.
        loadRecords(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Re-enables load-more in case an earlier response had marked it finished.
        refreshLayout.setNoMoreData(false);
        loadRecords(0);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back icon closes the screen.
                finishActivity();
                break;
            default:
                break;
        }
    }

    private void finishActivity() {
        finish();
    }

}

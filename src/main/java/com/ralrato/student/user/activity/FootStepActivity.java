/*
 * Lists the user's footstep records and loads them one page at a time through the presenter, with
 * pull-to-refresh and load-more. A fresh load (first open, retry or refresh) passes 0 with page 1.
 * Load-more passes 1 with the next page number. appendFootSteps clears the list and fills it from
 * the response. showFootSteps adds rows to the end and turns load-more off once the shown count
 * reaches the reported total.
 */
package com.ralrato.student.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.user.adapter.FootStepAdapter;
import com.ralrato.student.user.contract.FootStepContract;
import com.ralrato.student.user.entity.response.FootStepResponse;
import com.ralrato.student.user.presenter.FootStepPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的足迹界面
 */
public class FootStepActivity extends SwipeBackActivity<FootStepPresenter> implements FootStepContract.FootStepView {


    @BindView(R.id.listview)
    ListView listview;
    private FootStepAdapter adapter;
    private List<FootStepResponse.RowsBean> footSteps = new ArrayList<>();
    /**
     * The number of the last page requested, starting at 1.
     */
    private int page;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_foot_step;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText(getString(R.string.my_footstep));
        adapter = new FootStepAdapter(this, footSteps);
        listview.setAdapter(adapter);
        listview.setDivider(null);
        // Retrying starts again from page 1 and re-enables load-more, in case an earlier response
        // had turned it off.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                page = 1;
                refreshLayout.setLoadmoreFinished(false);
                presenter.loadFootSteps(0, page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // The page is advanced before the request and is rolled back in onRequestError if
                // the request fails.
                ++page;
                presenter.loadFootSteps(1, page);
            }
        });

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // A refresh has to re-enable load-more, because showFootSteps may have turned it
                // off when the old list reached the total.
                refreshLayout.setLoadmoreFinished(false);
                page = 1;
                presenter.loadFootSteps(0, page);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        page = 1;
        presenter.loadFootSteps(0, page);
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onRequestError(int errorCode, String msg) {
        // Ends the load-more spinner as failed.
        showErrorToast(errorCode, msg);
        --page;
        refreshLayout.finishLoadmore(false);

    }

    @Override
    public void onRequestFailure(int code, String msg) {
        // Only the refresh spinner is ended here; page is left unchanged.
        handleError(code, msg);
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showFootSteps(FootStepResponse footStepsResponse) {
        // A null response only shows a toast, and the list keeps its current rows.
        if (footStepsResponse == null) {
            //获取数据失败
            showToastRes(R.string.get_data_fail);
        } else {
            List<FootStepResponse.RowsBean> rows = footStepsResponse.getRows();
            if ((rows == null || rows.size() == 0)) {
                // An empty page with the shown count at or past the total means there is no more
                // data. For example, 20 rows shown with a total of 20 turns load-more off and
                // shows "no more"; 15 shown with a total of 20 is treated as a failed load
                // instead.
                if (adapter.getCount() >= footStepsResponse.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                    showToastRes(R.string.no_more);
                } else {
                    showToastRes(R.string.get_data_fail);
                }
            } else {
                adapter.addAll(rows);
                // For example, adding 10 rows to 30 with a total of 40 reaches the total, so
                // load-more is turned off.
                if (adapter.getCount() >= footStepsResponse.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);

                }
            }
        }
        // Load-more is ended as successful in every case above, including a null or empty
        // response.
        refreshLayout.finishLoadmore(true);
    }

    @Override
    public void appendFootSteps(FootStepResponse footStepsResponse) {
        // The list is cleared before the null check, so a failed refresh leaves it empty behind
        // the error state.
        adapter.clear();
        refreshLayout.finishRefresh(true);
        if (footStepsResponse == null) {
            //获取数据失败
            showErrorStateRes(R.string.get_data_fail);
        } else {
            List<FootStepResponse.RowsBean> rows = footStepsResponse.getRows();
            if (rows == null || rows.size() == 0) {
                //获取数据为空--空视图
                if (footStepsResponse.getTotal() > 0) {
                    showErrorStateRes(R.string.get_data_fail);
                } else {
                    showNetworkErrorStateRes(R.string.no_data);
                }
            } else {
                //加载数据
                hideLoadingAndShowContent();
                adapter.addAll(rows);
            }
        }
    }


}

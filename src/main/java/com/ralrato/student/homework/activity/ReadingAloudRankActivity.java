/*
 * Shows the like ranking for one batch in a paged list. initView reads batchId and attaches
 * rankAdapter to rankRows. initData and retry ask the presenter for the first page and load-more
 * asks for the next one; both responses append to rankRows before the adapter is notified. Refresh
 * clears rankRows and reloads, and a load-more failure steps pageNum back.
 */
package com.ralrato.student.homework.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.adapter.LikeRankAdapter;
import com.ralrato.student.homework.contract.ReadingAloudLikeContract;
import com.ralrato.student.homework.entity.response.LikeListResponse;
import com.ralrato.student.homework.entity.response.ReadingAloudLikeRankResponse;
import com.ralrato.student.homework.presenter.ReadingAloudRankPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ReadingAloudRankActivity extends SwipeBackActivity<ReadingAloudRankPresenter> implements ReadingAloudLikeContract.View2 {

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    public static final String KEY_BATCH_ID = "batchId";

    private int batchId;


    private List<ReadingAloudLikeRankResponse.RowsBean> rankRows = new ArrayList<>();
    private LikeRankAdapter rankAdapter;
    private int pageNum = 1;

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("排行榜");
        initRefresh();
        // A missing extra gives -1, which is still passed to the adapter and the presenter.
        batchId = getIntent().getIntExtra(KEY_BATCH_ID, -1);
        // The adapter is given rankRows, so rows are added to that list and then
        // notifyDataSetChanged is called.
        rankAdapter = new LikeRankAdapter(ReadingAloudRankActivity.this, rankRows,batchId);
        mListView.setDivider(null);
        mListView.setAdapter(rankAdapter);
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mPresenter.loadLikeRank(batchId);
            }
        });
    }

    private void initRefresh() {
        // Load-more raises pageNum before calling loadLikeRankPage, so from 1 it asks for page 2;
        // showError returns it to 1 if that fails.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //上拉加载数据
                mPresenter.loadLikeRankPage(++pageNum, batchId);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新数据
                pageNum = 1;
                // rankRows must be cleared before reloading, because showLikeRank appends rather
                // than replaces.
                rankRows.clear();
                rankAdapter.notifyDataSetChanged();
                mPresenter.loadLikeRank(batchId);
                // finishRefresh runs as soon as the request is sent, not when showLikeRank
                // arrives.
                ReadingAloudRankActivity.this.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        // The first load uses loadLikeRank, which takes no page number; pageNum starts at 1 to
        // match it.
        mPresenter.loadLikeRank(batchId);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_aloud_rank;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(String msg) {
        showErrorTip(msg);
        // Undoes the increment made in onLoadmore and ends load-more as failed.
        pageNum--;
        refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showMessage(String msg) {
        // Shows the error view for a failed first page and ends a running refresh as failed.
        showErrorView(msg);
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showLike(LikeListResponse likeListResponses) {

    }

    @Override
    public void showLikeRank(ReadingAloudLikeRankResponse likeListResponses) {

        // Rows are appended, so after a refresh the list holds only the new page because onRefresh
        // cleared it. A null response shows an error view, and empty rows show an empty view.
        if (likeListResponses == null) {
            showErrorView("获取数据失败");
        } else {
            List<ReadingAloudLikeRankResponse.RowsBean> rows = likeListResponses.getRows();
            if (rows == null || rows.size() <= 0) {
                showEmptyView("暂无数据");
            } else {
                List<ReadingAloudLikeRankResponse.RowsBean> rows1 = likeListResponses.getRows();
                rankRows.addAll(rows1);
                //刷新
                rankAdapter.notifyDataSetChanged();
                showContent();

            }
        }
    }

    @Override
    public void showMoreLikeRank(ReadingAloudLikeRankResponse likeListResponses) {
         // Appends the next page's rows to rankRows, then redraws and ends load-more.
         List<ReadingAloudLikeRankResponse.RowsBean> rows = likeListResponses.getRows();
                rankRows.addAll(rows);
                //刷新加载更多
                rankAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore();

    }
}

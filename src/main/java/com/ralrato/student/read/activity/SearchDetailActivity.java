/*
 * Shows book search results for a name passed in the launching Intent, loading them ten rows at a
 * time through SearchBookPresenter. initView reads the name and wires up the list adapter and the
 * load-more listener. initData resets paging and starts the first request, and showResults and
 * showError are the presenter's callbacks. The page counter and the results list are shared state:
 * each successful non-empty response advances page and either replaces or extends results.
 */
package com.ralrato.student.read.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.adapter.SearchResultAdapter2;
import com.ralrato.student.read.contract.SearchResultContract;
import com.ralrato.student.read.entity.response.SearchResultBean;
import com.ralrato.student.read.presenter.SearchBookPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 搜索详情
 */

public class SearchDetailActivity extends BaseMvpActivity<SearchBookPresenter> implements SearchResultContract.SearchResultView {


    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_read_compare_title)
    TextView mTvReadCompareTitle;

    public static final String EXTRA_SEARCH_NAME = "searchName";
    @BindView(R.id.listview)
    ListView mListview;
    /**
     * The activity owns this list and shares it with the adapter, which is told to redraw after
     * each change.
     */
    private List<SearchResultBean.RowsBean> results = new ArrayList<>();
    private SearchResultAdapter2 adapter;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    private String searchName;
    /**
     * This is the 1-based page requested next; it rises only when a non-empty page arrives, so a
     * failed request retries the same page.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);


    }

    @Override
    protected void initView() {
        super.initView();
        searchName = getIntent().getStringExtra(EXTRA_SEARCH_NAME);

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                requestSearch(searchName);
            }

        });

        adapter = new SearchResultAdapter2(this, results);
        mListview.setAdapter(adapter);

        // Only pull-to-refresh is turned off here; loading more by scrolling stays enabled.
        mRefreshLayout.setEnableRefresh(false);//禁用上拉加载。
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Page goes back to 1, but results are kept until the first page arrives, so a retry does
        // not blank the list in the meantime.
        page = 1;

        if (!StringUtils.isBlank(searchName)) {
            hideLoadingState();
            requestSearch(searchName);

        }
    }


    private void requestSearch(String name) {
        // This asks for ten rows at the current page; the first argument is always the fixed
        // string "0".
        presenter.search("0", name, page, 10);


    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void showResults(SearchResultBean bean) {

        hideLoadingAndShowContent();

        mRefreshLayout.finishLoadmore(true);

        if (bean == null) {
            showErrorStateRes(R.string.get_data_fail);

        } else {
            List<SearchResultBean.RowsBean> rows = bean.getRows();
            if (rows == null || rows.size() == 0) {
                // No rows with a zero total means nothing matched; no rows with a nonzero total is
                // treated as a failed load.
                if (bean.getTotal() == 0) {
                    showNetworkErrorState("暂无相关书籍");
                } else {
                    showErrorStateRes(R.string.get_data_fail);
                }

            } else {

                page++;

                // A first page replaces the rows already shown; later pages are appended.
                if (page == 2) {
                    results.clear();
                }
                results.addAll(rows);

                adapter.notifyDataSetChanged();

                // Example: with a total of 25, three loads give 10, 20 and 25 rows, and the third
                // marks load-more as finished.
                if (results.size() >= bean.getTotal()){
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            }

        }
    }

    @Override
    public void showError(int code, String message) {
        mRefreshLayout.finishLoadmore(false);
        showErrorToast(code, message);

    }


}

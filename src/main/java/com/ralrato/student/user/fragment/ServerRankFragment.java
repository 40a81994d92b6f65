/*
 * Shows a paged server-wide rank list in a RecyclerView inside a refresh layout with
 * pull-to-refresh and load-more. rankList is the one list the adapter was given, so every update
 * mutates it in place and then notifies the adapter. initData, the retry button and
 * pull-to-refresh call presenter.loadServerRank, while load-more calls loadMoreServerRank with the
 * next page number. showServerRank and onRequestError finish a refresh, while appendServerRank and
 * onRequestFailure finish a load-more and keep currentPage in step.
 */
package com.ralrato.student.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.user.adapter.ServerRanklistAdapter;
import com.ralrato.student.user.contract.ServerRankContract;
import com.ralrato.student.user.entity.response.ServerRankListResponse;
import com.ralrato.student.user.presenter.ServerRankPresenter;

import java.util.ArrayList;
import java.util.List;

public class ServerRankFragment extends BaseMvpFragment<ServerRankPresenter> implements ServerRankContract.ServerRankView {
    @BindView(R.id.server_rank_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;

    /**
     * Page counter starting at 1; reset to 1 on pull-to-refresh, and lowered again by
     * appendServerRank and onRequestFailure when a requested page fails.
     */
    private int currentPage = 1;

    private ServerRanklistAdapter adapter;
    /**
     * The same instance is handed to the adapter in initViews, so it is only cleared and appended
     * to, never reassigned.
     */
    private List<ServerRankListResponse.RowsBean> rankList = new ArrayList<>();

    public ServerRankFragment() {
    }

    public static ServerRankFragment newInstance() {
        return new ServerRankFragment();
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        initRefreshLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ServerRanklistAdapter(getActivity(), rankList);
        mRecyclerView.setAdapter(adapter);
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                // loadServerRank always asks for the first page, whatever currentPage holds.
                presenter.loadServerRank(currentPage);
            }
        });
    }

    private void initRefreshLayout() {
        // load-more listener
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The page number is increased before the request is made and is rolled back
                // when the load-more fails, so the next load-more asks for the same page again.
                presenter.loadMoreServerRank(++currentPage);
            }
        });
        // pull-to-refresh listener
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                currentPage = 1;
                // Cleared before the request so the addAll in showServerRank rebuilds the list
                // instead of appending a second copy of page 1; the adapter is not notified until
                // that response arrives.
                rankList.clear();
                // Re-enables load-more in case an earlier response had marked the list as
                // complete.
                refreshlayout.setNoMoreData(false);
                presenter.loadServerRank(currentPage);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        presenter.loadServerRank(currentPage);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_server_rank;
    }

    @Override
    protected void initArguments() {
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }


    @Override
    public void onRequestError(int code, String msg) {
        handleError(code, msg);
        // Only stops the refresh animation as failed; currentPage and rankList stay as they are.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showServerRank(ServerRankListResponse response) {
        hideLoadingAndShowContent();
        refreshLayout.finishRefresh(true);
        if (response == null) {
            showErrorStateRes(R.string.get_data_fail);
        } else {
            List<ServerRankListResponse.RowsBean> rows = response.getRows();
            // An empty page with total 0 means there is nothing to show and gives the no_data
            // state; an empty page while total is non-zero counts as a failed load.
            if (rows == null || rows.size() == 0) {
                if (response.getTotal() == 0) {
                    showNetworkErrorStateRes(R.string.no_data);
                } else {
                    showErrorStateRes(R.string.get_data_fail);
                }
            } else {
                rankList.addAll(rows);
                adapter.notifyDataSetChanged();
                // For example, if total is 25 and the list now holds 25 rows, 25 >= 25 switches
                // load-more off.
                if (rankList.size() >= response.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);  //上拉加载完毕
                }
            }
        }
    }

    @Override
    public void appendServerRank(ServerRankListResponse response) {
        refreshLayout.finishLoadmore(true);
        if (response == null) {
            // A null response counts as a failed page, so the counter steps back and the next
            // load-more asks for the same page.
            currentPage--;
            showToastRes(R.string.get_data_fail);
        } else {
            List<ServerRankListResponse.RowsBean> rows = response.getRows();
            if (rows == null || rows.size() == 0) {
                // An empty page when the list already holds total rows means the end was reached;
                // otherwise the page counts as failed, and currentPage goes back so the same page
                // is requested again.
                if (rankList.size() >= response.getTotal()) {
                    showToastRes(R.string.no_more);
                    refreshLayout.setLoadmoreFinished(true);  //上拉加载完毕
                } else {
                    currentPage--;
                    showToastRes(R.string.get_data_fail);
                }
            } else {
                rankList.addAll(rows);
                adapter.notifyDataSetChanged();
                if (rankList.size() >= response.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);  //上拉加载完毕
                }
            }
        }
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        showErrorToast(code, msg);
        // Stepped back like the failure cases in appendServerRank, because this callback finishes
        // a load-more.
        currentPage--;
        refreshLayout.finishLoadmore(false);
    }
}

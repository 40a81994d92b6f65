/*
 * Shows a paged list of orders for one status, read from the fragment arguments, in a RecyclerView
 * inside a pull-to-refresh layout. A pull to refresh, the retry button and the first data load all
 * go through reloadOrders, which starts again from page 1. A load-more gesture asks the presenter
 * for the current page instead. Results come back through showOrder, which replaces the shared
 * order list, and updateOrder, which appends to it. The page counter and the order list are the
 * state shared between requests and results.
 */
package com.ralrato.student.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.user.adapter.OrderAdapter;
import com.ralrato.student.user.contract.BulletinOrderContract;
import com.ralrato.student.user.entity.response.Order;
import com.ralrato.student.user.presenter.OrderPresenter;
import com.ralrato.student.user.provider.entity.BulletinListResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderFragment extends BaseMvpFragment<OrderPresenter> implements BulletinOrderContract.BulletinOrderView, OnRefreshLoadmoreListener {

    /**
     * Sent unchanged with every presenter request; it stays 0 when the fragment has no arguments,
     * and Bundle.getInt also gives 0 when the key is absent.
     */
    private int status;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderAdapter adapter;

    /**
     * The adapter is given this same instance, so the list is changed in place with clear and
     * addAll and never reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<Order.RowsBean> orders = new ArrayList<>();

    /**
     * This is the next page to request. It is reset to 1 on reload and raised only when a
     * non-empty page arrives, so after a first page of 10 rows it is 2 and load-more asks for page
     * 2.
     */
    private int page = 1;

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.readhomeworkfragment_layout;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        adapter = new OrderAdapter(getActivity(), orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        if (emptyLayout != null)
            emptyLayout.setEmptyImageResource(R.drawable.order_empty);

        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                reloadOrders();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        reloadOrders();
    }

    private void reloadOrders() {
        page = 1;
        // Load-more may have been switched off when an earlier pass reached the total, so a new
        // first page has to switch it back on.
        refreshLayout.setLoadmoreFinished(false);
        presenter.loadBulletins(status, page);
    }

    @Override
    protected void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            status = args.getInt("status");
            AppLogger.warn("mStatus" + status);
        }
    }

    @Override
    public void onRequestError(int code, String msg) {
        showErrorToast(code, msg);
        refreshLayout.finishLoadmore(false);

    }

    @Override
    public void onRequestFailure(int code, String msg) {
        handleError(code, msg);
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showBulletins(BulletinListResponse data) {

    }

    @Override
    public void appendBulletins(BulletinListResponse data) {

    }

    @Override
    public void showOrder(Order data) {
        hideLoadingAndShowContent();
        refreshLayout.finishRefresh(true);
        // The list is cleared before the response is checked, so a null or empty response leaves
        // no stale rows under the error or empty state.
        orders.clear();
        if (data == null) {
            showErrorStateRes(R.string.get_data_fail);
        } else {
            List<Order.RowsBean> rows = data.getRows();
            if (rows != null && rows.size() != 0) {
                page++;
                orders.addAll(rows);
                // With a total of 25 and a first page of 10 rows, 10 < 25 keeps load-more enabled;
                // at 25 or more it is disabled.
                if (orders.size() >= data.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else {
                // No rows together with a total of 0 means there are no orders. No rows with a
                // non-zero total is treated as a failed load.
                if (data.getTotal() == 0) {
                    showEmptyStateRes(R.string.no_order_record);
                } else {
                    showErrorStateRes(R.string.get_data_fail);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateOrder(Order data) {
        refreshLayout.finishLoadmore(true);
        if (data == null) {
            showToastRes(R.string.get_data_fail);
        } else {
            List<Order.RowsBean> rows = data.getRows();
            if (rows != null && rows.size() != 0) {
                page++;
                orders.addAll(rows);
                if (orders.size() >= data.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else {
                // An empty page does not advance page, so a later load-more asks for the same page
                // again. The user is told "no more" only when the loaded count already covers the
                // total.
                if (orders.size() >= data.getTotal()) {
                    showToastRes(R.string.no_more);
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    showToastRes(R.string.get_data_fail);
                }

            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more uses loadBulletinsSorted with the current page, while a reload uses
        // loadBulletins with page 1.
        presenter.loadBulletinsSorted(status, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        reloadOrders();
    }
}

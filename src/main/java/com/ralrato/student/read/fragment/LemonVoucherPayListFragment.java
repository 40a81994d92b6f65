/*
 * Shows one paged list of vouchers for a given status and amount, both read from the fragment
 * arguments, and loads it through the presenter. refreshFirstPage resets page to 1, and loadPage
 * asks for the first page or a later one depending on page. The presenter answers through
 * onListLoaded, onMoreListLoaded or their failure methods; these append rows, advance page and
 * stop load-more once the list reaches the reported total. After each first-page result a "68"
 * event carries the status and total to the hosting activity. Tapping an item while the amount is
 * positive posts a "67" event with the chosen voucher and closes the activity.
 */
package com.ralrato.student.read.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.listener.OnItemClickListener;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.contract.LemonVoucherPayContract;
import com.ralrato.student.read.adapter.LemonVoucherPayAdapter;
import com.ralrato.student.read.presenter.LemonVoucherPayPresenter;
import com.ralrato.student.read.entity.response.LemonVoucherPayList;
import com.ralrato.student.read.entity.response.LemonVoucherPayListItem;
import com.ralrato.student.read.entity.response.OptimalPayLemonVoucher;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 代金券列表
 */
public class LemonVoucherPayListFragment extends BaseMvpFragment<LemonVoucherPayPresenter> implements LemonVoucherPayContract.VoucherListView, OnRefreshLoadmoreListener {

    private LemonVoucherPayAdapter adapter;
    private List<LemonVoucherPayListItem> items = new ArrayList<>();
    /**
     * Amount to pay; a tap on an item only selects it when this is above 0.
     */
    private int coin = 0;
    /**
     * Starts at 1 but becomes 0 when arguments exist without a "status" key, since readArguments
     * defaults it to 0.
     */
    private int status = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    /**
     * Next page to request. A value of 1 means the next load replaces the list, and each
     * successful non-empty load adds 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lemon_voucher_pay_list;
    }

    @Override
    protected void injectPresenter() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        status = bundle.getInt("status", 0);
        coin = bundle.getInt("coin", 0);

    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        adapter = new LemonVoucherPayAdapter(mContext, items, status);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // A retry after an error reloads from page 1 behind the loading view.
        setOnRetryListener(view -> {
            showLoading();
            refreshFirstPage();
        });
        adapter.setOnItemClickListener(new OnItemClickListener<LemonVoucherPayListItem>() {
            @Override
            public void onClick(View v, int position, LemonVoucherPayListItem response) {
                super.onClick(v, position, response);
                if (response != null && coin > 0) {
                    //发消息
                    MessageEvent messageEvent = new MessageEvent("67");
                    OptimalPayLemonVoucher optimalPayLemonVoucher = new OptimalPayLemonVoucher();
                    optimalPayLemonVoucher.setCouponUserId(response.getCouponUserId());
                    int lemonVoucherAmount = response.getAmount();
                    optimalPayLemonVoucher.setLemonCouponAmount(lemonVoucherAmount);
                    // The pay amount never goes below 0: with coin 100, a 30 voucher gives 70 and
                    // a 120 voucher gives 0.
                    if (lemonVoucherAmount >= coin) {
                        optimalPayLemonVoucher.setPayAmount(0);
                    } else {
                        optimalPayLemonVoucher.setPayAmount(coin - lemonVoucherAmount);
                    }
                    messageEvent.setObject(optimalPayLemonVoucher);
                    EventBus.getDefault().post(messageEvent);
                    // getActivity() is null once the fragment is detached, so this check avoids a
                    // crash on a late tap.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        showLoading();
        refreshFirstPage();
    }

    private void refreshFirstPage() {
        page = 1;
        // Turns load-more back on, since an earlier load may have switched it off after reaching
        // the total.
        refreshLayout.setLoadmoreFinished(false);
        loadPage();
    }

    private void loadPage() {
        if (page == 1) {
            mPresenter.getVoucherList(coin, status, page);
        } else {
            mPresenter.getMoreVoucherList(coin, status, page);
        }
    }


    // 加载更多
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadPage();
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshFirstPage();
    }

    @Override
    public void onListLoaded(LemonVoucherPayList response) {
        // A first-page result always replaces the current rows, even when the response is null or
        // empty.
        items.clear();
        items.clear();
        MessageEvent messageEvent = new MessageEvent("68");
        messageEvent.setStatus(status);
        if (response == null) {
            showError(R.string.get_data_fail);
            messageEvent.setObject(null);
        } else {
            // The total is posted even when the rows are empty, so the tab count can show 0.
            messageEvent.setObject(response.getTotal());
            List<LemonVoucherPayListItem> list = response.getRows();
            if (list == null || list.size() == 0) {
                // An empty page with total 0 is a real empty list; empty rows with a nonzero total
                // are treated as a failure.
                if (response.getTotal() == 0) {
                    showEmpty(R.string.no_data);
                } else {
                    showError(R.string.get_data_fail);
                }
            } else {
                items.addAll(list);
                // E.g. with total 25 and 10 rows loaded, load-more stays on and page becomes 2;
                // once items reach 25 it is switched off.
                if (items.size() >= response.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                page++;
                showContent();
            }
        }
        EventBus.getDefault().post(messageEvent);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onListLoadFailed(int code, String msg) {
        // Posting a null object makes the activity fall back to the tab label without a count.
        refreshLayout.finishRefresh(false);
        showRequestError(code, msg);
        MessageEvent messageEvent = new MessageEvent("68");
        messageEvent.setStatus(status);
        messageEvent.setObject(null);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void onMoreListLoaded(LemonVoucherPayList response) {
        if (response == null) {
            showToast(R.string.get_data_fail);
        } else {
            List<LemonVoucherPayListItem> list = response.getRows();
            if (list == null || list.size() == 0) {
                // An empty later page counts as "no more" only if the items already cover the
                // total; otherwise it is reported as a failure and load-more stays on.
                if (items.size() >= response.getTotal()) {
                    showToast(R.string.no_more);
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    showToast(R.string.get_data_fail);
                }
            } else {
                items.addAll(list);
                if (items.size() >= response.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                page++;
                adapter.notifyDataSetChanged();
            }
        }
        // Load-more is finished on every path through this method, including a null response, so
        // the footer does not keep spinning.
        refreshLayout.finishLoadmore(true);
    }

    @Override
    public void onMoreListLoadFailed(int code, String msg) {
        refreshLayout.finishLoadmore(false);
        showLoadMoreError(code, msg);
    }
}

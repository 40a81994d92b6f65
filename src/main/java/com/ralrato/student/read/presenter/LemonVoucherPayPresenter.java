/*
 * Loads one page of lemon vouchers for the payment screen and hands it to the attached view.
 * getVoucherList and getMoreVoucherList both go through loadVouchers. They differ only in a flag
 * that picks which view callback receives the page or the error. Each request sends the user id
 * and token read from App, plus coin, status and page, with the page size fixed at 10. The request
 * is registered through addSubscribe, and both callbacks check isViewAttach before touching the
 * view.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.LemonVoucherPayContract;
import com.ralrato.student.read.entity.response.LemonVoucherPayList;

import java.util.Map;

import javax.inject.Inject;

/**
 * 付款时可用/不可用的柠檬代金券，每页 10 张
 */
public class LemonVoucherPayPresenter extends BasePresenter<LemonVoucherPayContract.VoucherListView>
        implements LemonVoucherPayContract.VoucherListPresenter {

    @Inject
    public LemonVoucherPayPresenter() {
    }

    @Override
    public void getVoucherList(int coin, int status, int page) {
        loadVouchers(coin, status, page, false);
    }

    @Override
    public void getMoreVoucherList(int coin, int status, int page) {
        loadVouchers(coin, status, page, true);
    }

    /**
     * more is final so the anonymous callback can read it. True routes the result to
     * onMoreListLoaded or onMoreListLoadFailed, false to onListLoaded or onListLoadFailed.
     */
    private void loadVouchers(int coin, int status, int page, final boolean more) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("coin", coin);
        params.put("status", status);
        params.put("currentPage", page);
        // The page size is fixed here and callers cannot change it; they choose only the page
        // number.
        params.put("pageSize", 10);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/lemonCoupon/getPayCouponList", params,
                new ResultCallback<BaseBean<LemonVoucherPayList>>() {
                    @Override
                    public void onResponse(BaseBean<LemonVoucherPayList> response) {
                        // A response that arrives after the view has detached is dropped without
                        // any call.
                        if (isViewAttach()) {
                            if (more) {
                                // The retobj of the response goes to the view unchanged; this
                                // presenter does not check it.
                                getView().onMoreListLoaded(response.getRetobj());
                            } else {
                                getView().onListLoaded(response.getRetobj());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            if (more) {
                                // Only the throwable's message reaches the view, together with the
                                // error code.
                                getView().onMoreListLoadFailed(code, e.getMessage());
                            } else {
                                getView().onListLoadFailed(code, e.getMessage());
                            }
                        }
                    }
                }));
    }
}

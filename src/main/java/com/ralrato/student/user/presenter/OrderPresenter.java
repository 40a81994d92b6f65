/*
 * Loads pages of purchase orders from one GET endpoint for two view flows. loadBulletins and
 * loadBulletinsSorted both send the same request through loadOrders. The type flag they pass is
 * not sent to the server. The callback captures it and uses it to pick which view methods get the
 * result and the error. Results reach the view only while it is attached.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.user.contract.BulletinOrderContract;
import com.ralrato.student.user.entity.response.Order;

import java.util.Map;

import javax.inject.Inject;

public class OrderPresenter extends BasePresenter<BulletinOrderContract.BulletinOrderView> implements BulletinOrderContract.BulletinOrderPresenter {

    /**
     * Route flags for the loadOrders callback. TYPE_PENDING sends results to showOrder and errors
     * to onRequestFailure, and TYPE_FINISHED sends them to updateOrder and onRequestError.
     */
    public static final int TYPE_PENDING = 0;
    public static final int TYPE_FINISHED = 1;

    @Inject
    public OrderPresenter() {

    }

    @Override
    public void loadBulletins(int status, int page) {
        // status and page pass through unchanged, and only the route flag differs from
        // loadBulletinsSorted.
        loadOrders(status, page, TYPE_PENDING);
    }

    @Override
    public void loadBulletinsSorted(int status, int page) {
        loadOrders(status, page, TYPE_FINISHED);
    }


    private void loadOrders(int status, int page, int type) {
        Map<String, Object> params = new NullSafeMap<>();

        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("currentPage", page);
        // The page size is fixed at 10, so callers choose only the page index and the status
        // filter.
        params.put("pageSize", 10);
        params.put("status", status);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/purchase/order", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Order>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    // type is the method parameter captured by the anonymous callback, so each
                    // response follows the route of the call that started it.
                    if(type==TYPE_FINISHED){
                        getView().onRequestError(code, error.getMessage());
                    }else {
                        getView().onRequestFailure(code,error.getMessage());
                    }

                }
            }

            public void handleResponse(BaseBean<Order> base) {

                if (isViewAttach()) {
                    if(type==TYPE_FINISHED){
                        getView().updateOrder(base.getRetobj());
                    }else {
                        getView().showOrder(base.getRetobj());
                    }
                }

            }
        }));

        // This logs as soon as the request is issued, before any response or error arrives.
        AppLogger.info("获取订单列表。。。。");
    }
}

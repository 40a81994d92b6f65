/*
 * Loads the user's payment records page by page from one endpoint, with two public entry points
 * that differ only in mode. MODE_DEFAULT requests replace the view's list through
 * showRechargeRecords, and MODE_ALT requests add to it through appendRechargeRecords. The mode is
 * captured by the callback, so each reply is routed by the mode of its own request, even if
 * another request was sent in the meantime.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.user.contract.RechargeRecordContract;
import com.ralrato.student.user.entity.response.RechargeRecordResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * @function: 充值记录
 */
public class RechargeRecordPresenter extends BasePresenter<RechargeRecordContract.RechargeRecordView>
        implements RechargeRecordContract.RechargeRecordPresenter {
    /** 首次加载 */
    public static final int MODE_DEFAULT = 0;
    /** 加载更多 */
    public static final int MODE_ALT = 1;

    @Inject
    public RechargeRecordPresenter(){}

    @Override
    public void loadRechargeRecords(int currentPage, int pageSize) {
        // For example, loadRechargeRecords(1, 20) asks for page 1 of 20 records and shows them as
        // a fresh list.
        loadRecordPage(currentPage,pageSize,MODE_DEFAULT);
    }

    @Override
    public void loadMoreRechargeRecords(int currentPage, int pageSize) {
        // For example, loadMoreRechargeRecords(2, 20) asks for page 2 and appends those records to
        // the list already shown.
        loadRecordPage(currentPage,pageSize,MODE_ALT);
    }

    /**
     * Both branches below test only for MODE_ALT, so any mode other than MODE_ALT behaves like
     * MODE_DEFAULT.
     */
    private void loadRecordPage(int currentPage, int pageSize, int mode) {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token",App.getmToken());
        params.put("currentPage", currentPage);
        params.put("pageSize",pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/pay/getPayRecordList",
                params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                onRechargeRecordLoaded((BaseBean<RechargeRecordResponse>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    // A failed append goes to onRequestError and a failed first load to
                    // onRequestFailure, the opposite pairing from TaskAwardPresenter.
                    if (MODE_ALT == mode) {
                        getView().onRequestError(errNo,t.getMessage());
                    }else {
                        getView().onRequestFailure(errNo, t.getMessage());
                    }
                }
            }

            public void onRechargeRecordLoaded(BaseBean<RechargeRecordResponse> response){
                if (isViewAttach()) {
                    if (MODE_ALT == mode) {
                        getView().appendRechargeRecords(response.getRetobj());
                    }else {
                        getView().showRechargeRecords(response.getRetobj());
                    }
                }
            }
        }));
        // Logged once the request is registered, before any reply.
        AppLogger.info("充值记录。。。。");
    }
}

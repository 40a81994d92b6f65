/*
 * Handles the recharge screen: loading the list of payment options and submitting a recharge
 * order. The public contract methods loadPayCodes and submitPayment only forward to the private
 * loadPayList and recharge. loadPayList builds its query string by hand and calls
 * getWithQueryAndHeader. recharge sends a JSON body through postJson that also carries device
 * details from DeviceInfo and android.os.Build. Each request is registered with addSubscribe, and
 * replies reach the view only while isViewAttach() is true.
 */
package com.ralrato.student.user.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.user.contract.PayContract;
import com.ralrato.student.user.entity.response.PayCodeResponse;
import com.ralrato.student.user.entity.response.PayListResponse;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PayPresenter extends BasePresenter<PayContract.PayView>
        implements PayContract.PayPresenter {

    @Inject
    public PayPresenter() {
    }

    @Override
    public void loadPayCodes() {
        loadPayList();
    }

    @Override
    public void submitPayment(String index, int value, String type, String tradeType) {
        // The argument is renamed on the way: submitPayment's value arrives in recharge as money
        // and is sent as the "money" field.
        recharge(index, value, type, tradeType);
    }

    private void loadPayList() {
        // The query string is assembled by plain concatenation and passed unchanged to
        // getWithQueryAndHeader.
        String query = "?userId=" + App.getmUserId() + "&&token=" + App.getmToken();
        addSubscribe(ApiClient.getInstance().getWithQueryAndHeader("/pay/getPayList", query, new ResultCallback<BaseBean<List<PayListResponse>>>() {
            @Override
            public void onResponse(BaseBean<List<PayListResponse>> response) {
                if (isViewAttach()) {
                    getView().showPayList(response.getRetobj());
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    AppLogger.warn("获取可选充值列表errCode" + ex.getMessage());
                    getView().showToastMessage(ex.getMessage().trim().toString());
                }
            }
        }));
        // This log call runs as soon as the request has been handed to addSubscribe, before any
        // reply, so it records that the request was sent, not how it ended.
        AppLogger.info("获取可选充值列表。。。。");
    }

    private void recharge(String index, int money, String type, String tradeType) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("index", index);
        params.put("money", money);
        params.put("type", type);
        params.put("tradeType", tradeType);
        // Every recharge carries the device uuid, model and OS release, and clientType is always
        // the fixed string "2".
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/pay/recharge", params, new ResultCallback<BaseBean<PayCodeResponse>>() {
            @Override
            public void onResponse(BaseBean<PayCodeResponse> response) {
                if (isViewAttach()) {
                    // On success the PayCodeResponse in retobj goes to showPayCode unchanged.
                    getView().showPayCode(response.getRetobj());
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    getView().onPaySuccess(ex.getMessage().trim().toString());
                }
            }
        }));
    }
}

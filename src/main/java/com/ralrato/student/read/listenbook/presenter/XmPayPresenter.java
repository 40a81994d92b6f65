/*
 * Places an order by posting JSON to the order path with the user id, price type, content, price
 * and device fields. It then passes the full wrapped response, or the error code and message, to
 * an attached XmPayContract view. That view has no collect or cancel calls.
 */
package com.ralrato.student.read.listenbook.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.listenbook.contract.XmPayContract;
import com.ralrato.student.read.listenbook.entity.FmApiPaths;
import com.ralrato.student.read.listenbook.entity.response.XmPayResponse;

import java.util.Map;

import javax.inject.Inject;

public class XmPayPresenter extends BasePresenter<XmPayContract.PayView> implements XmPayContract.PayPresenter {


    @Inject
    public XmPayPresenter() {

    }

    @Override
    public void pay(int priceType, String payContent, double price) {
        Map<String, Object> params = new NullSafeMap<>();
        // No token is sent. The user id from App fills both third_uid and userId.
        params.put("third_uid", App.getmUserId());
        params.put("userId",App.getmUserId());
        params.put("price_type", priceType);
        params.put("pay_content", payContent);
        params.put("price", price);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("clientType","2");

        // Posts the order with a parameter set matching XmPayFavoritePresenter.pay.
        addSubscribe(ApiClient.getInstance().postJson(FmApiPaths.FM_PLACE_ORDER_URL, params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                // The cast expects ApiClient to deliver a BaseBean carrying an XmPayResponse.
                handleResponse((BaseBean<XmPayResponse>) o);
            }

            @Override
            public void onError(int i, Throwable throwable) {
                if (isViewAttach()) {
                    getView().showError(i, throwable.getMessage());
                }
            }

            public void handleResponse(BaseBean<XmPayResponse> baseBean) {
                // Both callbacks check isViewAttach, so a result that arrives with no view
                // attached is dropped.
                if (isViewAttach()) {
                    getView().showPayResult(baseBean);

                }
            }
        }));
    }
}

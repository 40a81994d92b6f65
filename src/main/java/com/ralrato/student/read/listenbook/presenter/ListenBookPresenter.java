/*
 * Builds one order request from the user id, the purchase choice and device details, then posts it
 * as JSON. Either outcome reaches the view only while it is attached. The presenter does not
 * inspect the answer's status.
 */
package com.ralrato.student.read.listenbook.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.listenbook.contract.ListenBookContract;
import com.ralrato.student.read.listenbook.entity.FmApiPaths;
import com.ralrato.student.read.listenbook.entity.response.XmPayResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * Places the order for tracks of an album (or the album) and hands the prepay answer to the view.
 */
public class ListenBookPresenter extends BasePresenter<ListenBookContract.View> implements ListenBookContract.Presenter {

    @Inject
    public ListenBookPresenter() {
    }

    @Override
    public void pay(int priceType, String albumId, String trackIds, double price) {
        Map<String, Object> params = new NullSafeMap<>();
        // third_uid and userId both carry the same App user id.
        params.put("third_uid", App.getmUserId());
        params.put("userId", App.getmUserId());
        params.put("price_type", priceType);
        // Tracks bought one by one are named by their ids, a whole album by its id.
        params.put("pay_content", priceType == 1 ? trackIds : albumId);
        params.put("album_id", albumId);
        // price is sent as given. For example, pay(1, "42", "11,12", 2.5) posts price 2.5 with
        // pay_content "11,12" and album_id "42".
        params.put("price", price);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson(FmApiPaths.FM_PLACE_ORDER_URL, params, new ResultCallback<BaseBean<XmPayResponse>>() {
            @Override
            public void onResponse(BaseBean<XmPayResponse> baseBean) {
                // The answer can arrive after the view has detached, and then it is dropped.
                if (isViewAttach()) {
                    getView().showWxPay(baseBean);
                }
            }

            @Override
            public void onError(int code, Throwable throwable) {
                if (isViewAttach()) {
                    // getMessage may return null, and in that case showError receives a null
                    // message.
                    getView().showError(code, throwable.getMessage());
                }
            }
        }));
    }
}

/*
 * Handles collecting an album, cancelling a collection and placing an order. Collect and cancel
 * post JSON with the token, user id, album id and device fields. They answer only through the
 * callback given with that call, never through the view. Pay posts the order fields and reports
 * the wrapped response, or the error code and message, to the view. Each request is registered
 * through addSubscribe.
 */
package com.ralrato.student.read.listenbook.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.listenbook.contract.XmPayFavoriteContract;
import com.ralrato.student.read.listenbook.entity.FmApiPaths;
import com.ralrato.student.read.listenbook.entity.response.Collect;
import com.ralrato.student.read.listenbook.entity.response.XmPayResponse;

import java.util.Map;

import javax.inject.Inject;

public class XmPayFavoritePresenter extends BasePresenter<XmPayFavoriteContract.FavoriteView> implements XmPayFavoriteContract.FavoritePresenter {

    @Inject
    public XmPayFavoritePresenter() {

    }

    @Override
    public void collect(String albumId,XmPayFavoriteContract.CollectCallback callback) {
        requestCollect(albumId,callback);

    }

    @Override
    public void cancelCollect(String albumId,XmPayFavoriteContract.CancelCallback callback) {
        requestCancel(albumId,callback);

    }

    @Override
    public void pay(int priceType, String payContent, double price) {
        Map<String, Object> params = new NullSafeMap<>();
        // The same value from App fills both third_uid and userId. Unlike collect and cancel, no
        // token is sent with the order.
        params.put("third_uid", App.getmUserId());
        params.put("userId",App.getmUserId());
        params.put("price_type", priceType);
        params.put("pay_content", payContent);
        // The price is put into the map as a double, unchanged from the caller.
        params.put("price", price);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("clientType","2");

        addSubscribe(ApiClient.getInstance().postJson(FmApiPaths.FM_PLACE_ORDER_URL, params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseBean<XmPayResponse>) o);
            }

            @Override
            public void onError(int i, Throwable throwable) {
                if (isViewAttach()) {
                    getView().showError(i, throwable.getMessage());
                }
            }

            // The whole BaseBean is passed on, not just getRetobj, so the view gets the wrapper
            // together with its XmPayResponse payload.
            public void handleResponse(BaseBean<XmPayResponse> baseBean) {
                getView().showPayResult(baseBean);
            }
        }));
    }

    /**
     * Results go to the callback rather than the view, so they are delivered whether or not a view
     * is attached. With a null callback, both outcomes are dropped.
     */
    private void requestCollect(String albumId,XmPayFavoriteContract.CollectCallback callback) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("albumId",albumId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("clientType","2");

        addSubscribe(ApiClient.getInstance().postJson("/xmlyFM/addToFavorites", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                // The Collect payload is cast but never read, so any delivered response counts as
                // success.
                handleResponse((BaseBean<Collect>) o);
            }

            @Override
            public void onError(int i, Throwable throwable) {
                    // Only the throwable's message reaches the callback; the code i is not passed
                    // on.
                    if (callback!=null){
                        callback.onFailure(throwable.getMessage());
                    }
            }

            public void handleResponse(BaseBean<Collect> baseBean) {
                if (callback!=null){
                    callback.onSuccess();
                }
            }
        }));
    }
    /**
     * Works like requestCollect, but posts to the cancelCollection path, types the response as an
     * untyped BaseBean, and reports through CancelCallback.
     */
    private void requestCancel(String albumId,XmPayFavoriteContract.CancelCallback callback) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("albumId",albumId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("clientType","2");

        addSubscribe(ApiClient.getInstance().postJson("/xmlyFM/cancelCollection", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseBean<Object>) o);
            }

            @Override
            public void onError(int i, Throwable throwable) {
                    if (callback!=null){
                        callback.onFailure(throwable.getMessage());
                    }
            }

            public void handleResponse(BaseBean<Object> baseBean) {
                // As with collecting, success is signalled for every delivered response without
                // looking at its content.
                if (callback!=null){
                    callback.onSuccess();
                }
            }
        }));
    }
}

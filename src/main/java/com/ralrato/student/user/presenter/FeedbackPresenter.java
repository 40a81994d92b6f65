/*
 * Sends a user's feedback to the server as one JSON POST. The caller's type and content go in with
 * the session token, user id, device id, device model, OS release and a fixed client type. The
 * reply's content is not read: success only tells the attached view that feedback was sent, and a
 * failure passes the error number and message to it.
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
import com.ralrato.student.user.contract.PasswordContract;

import java.util.Map;

import javax.inject.Inject;

/**
 * @function: 问题反馈
 */
public class FeedbackPresenter extends BasePresenter<PasswordContract.PasswordView> implements PasswordContract.PasswordPresenter {

    /**
     * Injectable no-argument constructor; FeedbackPresenterFactory builds instances with it.
     */
    @Inject
    public FeedbackPresenter(){}

    @Override
    public void sendFeedback(String type, String content) {
        // type代表的是反馈类型，content代表的是反馈内容
        Map<String,Object> params = new NullSafeMap<>();
        params.put("content",content);
        params.put("type",type);
        params.put("token", App.getmToken());
        params.put("userId",App.getmUserId());
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion",Build.VERSION.RELEASE);
        // clientType is always the string "2", not an int.
        params.put("clientType","2");
        // The callback receives the reply as a plain Object, so onResponse casts it before handing
        // it to the helper below.
        addSubscribe(ApiClient.getInstance().postJson(" /feedback/userFeedback",params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                onFeedbackSent((BaseBean<Object>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                // The check drops a reply that arrives after the view has detached, so getView()
                // is never called on a missing view.
                if (isViewAttach()) {
                    getView().onRequestError(errNo,t.getMessage());
                }
            }

            public void onFeedbackSent(BaseBean<Object> response){
                if (isViewAttach()) {
                    getView().onFeedbackSent();
                }
            }
        }));
    }
}

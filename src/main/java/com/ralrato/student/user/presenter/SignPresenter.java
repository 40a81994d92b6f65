/*
 * Serves a sign-in view: it loads the user's personal index, loads the week sign record, and
 * submits a sign-in. loadWeekSign builds its query string by hand for a GET. submitSignIn posts a
 * JSON map with session and device fields. loadMyData delegates to the private loadPersonalIndex.
 * Every request handle goes to addSubscribe, and each callback reaches the view only while it is
 * attached, with its own success and error methods.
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
import com.ralrato.student.user.api.UserApi;
import com.ralrato.student.user.contract.SignContract;
import com.ralrato.student.user.entity.response.SignResponse;
import com.ralrato.student.user.entity.response.WeekSignResponse;
import com.ralrato.student.user.provider.entity.MyDataBean;

import java.util.Map;

import javax.inject.Inject;

public class SignPresenter extends BasePresenter<SignContract.SignView> implements SignContract.SignPresenter {
    @Inject
    public SignPresenter() {


    }

    /**
     * Loads the personal index through loadPersonalIndex, not through the sign endpoint.
     */
    @Override
    public void loadMyData() {
        loadPersonalIndex();
    }


    @Override
    public void signIn() {


    }

    @Override
    public void loadWeekSign() {

        // The query is built by hand. With user id 42 and token abc, the string is
        // ?userId=42&token=abc, including its leading question mark. This method appends the
        // values as they are and does not encode them.
        StringBuilder buffer = new StringBuilder();

        buffer.append("?").append("userId=").append(App.getmUserId()).
                append("&").append("token=").append(App.getmToken());

        addSubscribe(ApiClient.getInstance().getWithQueryAndHeader("/v2/personal/getWeekSign", buffer.toString(), new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<WeekSignResponse>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    // Week-sign failures go to onRequestError and submit failures go to
                    // onRequestFailure, so the view can tell which request failed.
                    getView().onRequestError(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<WeekSignResponse> base) {
                if (isViewAttach()) {
                    getView().showWeekSign(base.getRetobj());
                }
            }
        }));

    }

    @Override
    public void submitSignIn() {

        // The request carries the same session and device fields as the personal-info edits, with
        // clientType as the string "2", and no sign-specific parameter.
        Map<String, Object> params = new NullSafeMap<>();

        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/v2/personal/userSign", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<SignResponse>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    getView().onRequestFailure(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<SignResponse> base) {
                if (isViewAttach()) {
                    // Only showSignResult is called. The week view is not refreshed here, so a
                    // caller that wants updated week data calls loadWeekSign again.
                    getView().showSignResult(base.getRetobj());
                }
            }
        }));

    }

    /**
     * Fetches the personal index through UserApi. Failures go to onMyDataError, and success goes
     * to showMyData.
     */
    private void loadPersonalIndex() {

        addSubscribe(UserApi.getPersonalIndex(new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<MyDataBean>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    // Index failures use onMyDataError, which is kept apart from the sign request
                    // error callbacks.
                    getView().onMyDataError(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<MyDataBean> base) {
                if (isViewAttach()) {
                    getView().showMyData(base.getRetobj());
                }
            }
        })
        );

    }

}

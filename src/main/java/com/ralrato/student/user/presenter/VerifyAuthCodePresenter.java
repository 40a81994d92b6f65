/*
 * Checks an auth code from the settings screen against the server. verifyAuthCode sends the code,
 * the current user id and the token from App as GET parameters to /personal/verifyAuthCode. The
 * request is registered with addSubscribe. A reply leads to onAuthCodeVerified and an error to
 * onRequestError, each only while isViewAttach() is true.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.SettingsContract;

import java.util.Map;

import javax.inject.Inject;

public class VerifyAuthCodePresenter extends BasePresenter<SettingsContract.SettingsView>
        implements SettingsContract.SettingsPresenter {

    @Inject
    public VerifyAuthCodePresenter() {
    }

    @Override
    public void verifyAuthCode(String code) {
        Map<String, Object> params = new NullSafeMap<>();

        // The code is sent as given; nothing here checks it for null, empty or format.
        params.put("authCode", code);
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());

        addSubscribe(ApiClient.getInstance().getWithParams("/personal/verifyAuthCode", params, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                if (isViewAttach()){
                    // The response body is not read; any successful reply counts as the code
                    // being accepted.
                    getView().onAuthCodeVerified();
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()){
                    // The error code and exception message pass to the view unchanged.
                    getView().onRequestError(errCode, ex.getMessage());
                }
            }
        }));
    }
}

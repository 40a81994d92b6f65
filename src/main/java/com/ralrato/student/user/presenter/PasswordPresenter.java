/*
 * Drives the verification-code and set-password steps of a register view. sendVerifyCode posts the
 * user name and a caller-given type as JSON, and setPassword hands all its arguments to UserApi.
 * In both, the request handle goes to addSubscribe, and the callback reaches the view only while
 * it is attached. Neither success callback reads the response body, so the view learns only that
 * the call succeeded.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.api.UserApi;
import com.ralrato.student.user.contract.RegisterContract;
import com.ralrato.student.user.entity.response.Setpwd;

import java.util.Map;

import javax.inject.Inject;

public class PasswordPresenter extends BasePresenter<RegisterContract.RegisterView> implements RegisterContract.RegisterPresenter {
    @Inject
    public PasswordPresenter() {
    }

    @Override
    public void sendVerifyCode(String userName, String type) {

        // No user id or token is added to this map, unlike the other presenters' requests, so it
        // does not depend on App holding a session.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("type", type);
        params.put("userName", userName);

        // Posted as JSON. On success the view's onCodeSent is called.
        addSubscribe(ApiClient.getInstance().postJson("/sendVerificationCodeInMob", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                // Code-sending failures use onRequestError, which is a different callback from the
                // one setPassword reports to.
                if (isViewAttach()) {
                    getView().onRequestError(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> base) {
                if (isViewAttach()) {
                    getView().onCodeSent();
                }
            }
        }));

    }

    /**
     * Delegates to UserApi.setPassword. On success the view's onPasswordSet is called, and errors go
     * to onRequestFailure.
     */
    @Override
    public void setPassword(String userName, String password, String verifyCode, String type) {
        addSubscribe(UserApi.setPassword(userName, password, verifyCode, type, new ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        // The Setpwd payload is cast but never read, and success only triggers
                        // onPasswordSet.
                        handleResponse((BaseBean<Setpwd>) response);
                    }

                    @Override
                    public void onError(int code, Throwable error) {
                        if (isViewAttach()) {
                            getView().onRequestFailure(code, error.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<Setpwd> base) {
                        if (isViewAttach()) {
                            getView().onPasswordSet();
                        }
                    }

                })
        );
    }
}

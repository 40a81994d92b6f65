/*
 * Drives the sign-in screen through three UserApi requests: password login, sending a verification
 * code, and checking that code. Login and the code check both end in showLoginResult with the
 * reply's retobj. The boolean argument, false for password and true for code, is the only thing
 * that tells the view which path produced the result. Each request is registered with
 * addSubscribe, and its callbacks reach the view only while isViewAttach() is true. Errors go to
 * three different view methods: onRequestError for login, onVerifyError for sending a code and
 * onRequestFailure for checking one.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.api.UserApi;
import com.ralrato.student.user.contract.SessionContract;
import com.ralrato.student.user.entity.response.LoginResultBean;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<SessionContract.SessionView>
        implements SessionContract.SessionPresenter {

    @Inject
    public LoginPresenter() {
    }

    /**
     * name and pwd go to UserApi.signIn unchanged; nothing here checks them for null or empty
     * values.
     */
    @Override
    public void login(String name, String pwd) {
        addSubscribe(UserApi.signIn(name, pwd, new ResultCallback<BaseBean<LoginResultBean>>() {
            @Override
            public void onResponse(BaseBean<LoginResultBean> loginResultBeanBaseBean) {
                if (isViewAttach()) {
                    getView().showLoginResult(loginResultBeanBaseBean.getRetobj(), false);
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    getView().onRequestError(errCode, ex.getMessage());
                }
            }
        }));
    }

    @Override
    public void requestVerifyCode(String name) {
        // Only asks for a code to be sent; success is reported through onVerifyCodeSent.
        addSubscribe(UserApi.sendVerificationCode(name, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().onVerifyCodeSent();
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    getView().onVerifyError(errCode, ex.getMessage());
                }
            }
        }));
    }

    /**
     * Checks the verification code and reports the result as a login with
     * the flag true.
     */
    @Override
    public void checkVerifyCode(String name, String verifyCode) {
        addSubscribe(UserApi.checkVerificationCode(name, verifyCode, new ResultCallback<BaseBean<LoginResultBean>>() {
            @Override
            public void onResponse(BaseBean<LoginResultBean> response) {
                if (isViewAttach()) {
                    getView().showLoginResult(response.getRetobj(), true);
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    getView().onRequestFailure(errCode, ex.getMessage());
                }
            }
        }));
    }
}

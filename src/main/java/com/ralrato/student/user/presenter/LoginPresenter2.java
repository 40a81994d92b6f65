/*
 * Runs two account actions through UserApi and reports each one to the attached view. The first
 * sets a password from a phone number, new password, verification code and type; the second signs
 * in with an account and password. Each request is registered with addSubscribe, and each reply is
 * cast from Object to its BaseBean type before use. A successful login hands the LoginResultBean
 * from retobj to the view, while a successful password set sends only a notice.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.api.UserApi;
import com.ralrato.student.user.contract.ThirdPartyLoginContract;
import com.ralrato.student.user.entity.response.LoginResultBean;
import com.ralrato.student.user.entity.response.Setpwd;

import javax.inject.Inject;

/**
 * @function: 密码登录 OR 手机登录
 */
public class LoginPresenter2 extends BasePresenter<ThirdPartyLoginContract.ThirdPartyLoginView>
        implements ThirdPartyLoginContract.ThirdPartyLoginPresenter {

    /**
     * Injectable no-argument constructor used by LoginPresenterFactory2.
     */
    @Inject
    public LoginPresenter2(){}

    @Override
    public void setPassword(String phone, String password, String verifyCode, String type) {
        // The four strings go to UserApi.setPassword in the same order they arrive: phone,
        // password, verifyCode, type.
        addSubscribe(UserApi.setPassword(phone,password,verifyCode,type, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // The Setpwd payload is not read; any successful reply counts as the password set.
                onPasswordSet((BaseBean<Setpwd>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    // Password-set failures are reported through onRequestFailure.
                    getView().onRequestFailure(errNo,t.getMessage());
                }
            }

            // Called only from onResponse; the response argument is not read.
            public void onPasswordSet(BaseBean<Setpwd> response){
                if (isViewAttach()) {
                    getView().onPasswordSet();
                }
            }
        }));
    }

    @Override
    public void loginWithPassword(String account, String password) {
        // Account and password are passed on as given; the callback turns the reply into
        // showLoginResult or onRequestError.
        addSubscribe(UserApi.signIn(account,password,new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                onLoginResult((BaseBean<LoginResultBean>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    // Password-login failures use onRequestError, unlike setPassword.
                    getView().onRequestError(errNo,t.getMessage());
                }
            }

            // The view receives retobj directly, so what it sees is whatever LoginResultBean the
            // reply carried.
            public void onLoginResult(BaseBean<LoginResultBean> response){
                if (isViewAttach()) {
                    getView().showLoginResult(response.getRetobj());
                }
            }
        }));
    }
}

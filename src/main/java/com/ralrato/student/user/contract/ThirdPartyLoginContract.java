package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LoginResultBean;

/**
 * Pairs presenter and view for setting a password and logging in with it.
 */
public interface ThirdPartyLoginContract {

    /**
     * setPassword sends the verification code and a type with the password; loginWithPassword takes
     * the user's existing credentials.
     */
    interface ThirdPartyLoginPresenter extends MvpPresenter<ThirdPartyLoginView> {

        /**
         * 设置密码
         *
         * @param phone    手机号
         * @param password 密码
         * @param verifyCode 验证码
         * @param type 类型
         */
        void setPassword(String phone, String password, String verifyCode, String type);

        /**
         * 用户原登录账号密码登录
         *
         * @param username 用户名
         * @param password 密码
         */
        void loginWithPassword(String username, String password);

    }

    /**
     * The login result and a separate password-set signal arrive through different callbacks.
     */
    interface ThirdPartyLoginView extends MvpView {

        /**
         * 显示登录结果
         */
        void showLoginResult(LoginResultBean loginResultBean);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);

        /**
         * 显示密码设置成功
         */
        void onPasswordSet();

    }

}

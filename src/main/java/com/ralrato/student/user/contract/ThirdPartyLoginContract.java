package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LoginResultBean;

/**
 * Pairs presenter and view for linking a third-party login to an account.
 */
public interface ThirdPartyLoginContract {

    /**
     * loginWithPhone binds through sourceId and also passes an avatar; loginWithPassword takes the
     * user's existing credentials.
     */
    interface ThirdPartyLoginPresenter extends MvpPresenter<ThirdPartyLoginView> {

        /**
         * 手机号登录
         *
         * @param phone    手机号
         * @param smsCode  验证码
         * @param sourceId 第三方 id
         * @param head 头像
         */
        void loginWithPhone(String phone, String smsCode, String sourceId, String head);

        /**
         * 用户原登录账号密码登录
         *
         * @param username 用户名
         * @param password 密码
         */
        void loginWithPassword(String username, String password);

    }

    /**
     * The login result and a separate success signal arrive through different callbacks.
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
         * 显示登录成功
         */
        void onLoginSuccess();

    }

}

package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LoginResultBean;

/**
 * Pairs presenter and view for verification-code login and password reset.
 */
public interface SessionContract {

    /**
     * Login and reset both need a code first obtained through requestVerifyCode.
     */
    interface SessionPresenter extends MvpPresenter<SessionView> {

        /**
         * 发送验证码
         *
         * @param loginPhone 手机号
         */
        void requestVerifyCode(String loginPhone);

        /**
         * 手机验证码登录
         *
         * @param name 账号
         * @param pwd  密码
         */
        void login(String name, String pwd);

        /**
         * 校验验证码
         *
         * @param loginPhone 账号手机号
         */
        void checkVerifyCode(String loginPhone, String verifyCode);

    }

    /**
     * showLoginResult passes codeChecked with the result; code errors go to onVerifyError.
     */
    interface SessionView extends MvpView {

        /**
         * 显示验证码错误以及错误原因
         */
        void onVerifyError(int code, String msg);

        /**
         * 显示登录结果
         *
         * @param loginResultBean 登录结果
         * @param codeChecked     是否为验证码校验结果
         */
        void showLoginResult(LoginResultBean loginResultBean, boolean codeChecked);

        /**
         * 验证码发送成功时调用
         */
        void onVerifyCodeSent();

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);

    }

}

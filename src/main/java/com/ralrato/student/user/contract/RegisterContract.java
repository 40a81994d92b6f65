package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * Pairs presenter and view for sending codes and setting a password.
 */
public interface RegisterContract {

    /**
     * sendVerifyCode takes a type string as well as the phone; type is passed to setPassword as
     * given.
     */
    interface RegisterPresenter extends MvpPresenter<RegisterView> {

        /**
         * 发送验证码
         *
         * @param loginPhone 手机号
         */
        void sendVerifyCode(String loginPhone,String type);

        /**
         * 设置密码
         *
         * @param loginPhone  手机号
         * @param password  密码
         * @param verifyCode  验证码
         * @param type 类型
         */
        void setPassword(String loginPhone, String password, String verifyCode, String type);

    }

    /**
     * Code sending and password setting each have their own success callback.
     */
    interface RegisterView extends MvpView {

        /**
         * 显示密码设置成功
         */
        void onPasswordSet();

        /**
         * 显示验证码发送成功
         */
        void onCodeSent();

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

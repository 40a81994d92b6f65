package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * Pairs presenter and view for sending codes and registering.
 */
public interface RegisterContract {

    /**
     * sendVerifyCode takes a type string as well as the phone; yaoqingma is passed to register as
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
         * 注册
         *
         * @param loginPhone  手机号
         * @param verifyCode  验证码
         * @param password  密码
         * @param yaoqingma 邀请码
         */
        void register(String loginPhone, String verifyCode, String password, String yaoqingma);

    }

    /**
     * Code sending and registration each have their own success callback.
     */
    interface RegisterView extends MvpView {

        /**
         * 显示验证码发送成功
         */
        void onCodeSent();

        /**
         * 显示注册成功
         */
        void onRegisterSuccess();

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

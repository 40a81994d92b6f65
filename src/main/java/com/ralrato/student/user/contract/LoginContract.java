package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LoginResultBean;
import com.ralrato.student.user.entity.response.SetHeadResultBean;

/**
 * Pairs presenter and view for SMS-code login and registration.
 */
public interface LoginContract {

    /**
     * register carries the avatar as a base64 string in head, along with the phone and SMS code
     * used for login.
     */
    interface LoginPresenter extends MvpPresenter<LoginView> {

        /**
         * 请求发送验证码
         */
        void requestSmsCode(String loginPhone);

        /**
         * 登录
         */
        void login(String loginPhone, String smsCode, String pushId);

        /**
         * 注册
         *
         * @param schoolId 学校id
         * @param gradeName 年级名称
         * @param nickname 昵称
         * @param pushId 推送id
         * @param head 头像base64
         */
        void register(String loginPhone, String smsCode, String schoolId, String gradeName,
                      String nickname, String pushId,String head);
    }

    /**
     * Verification problems have their own callback, onVerifyFailure, separate from the general
     * request error and failure.
     */
    interface LoginView extends MvpView {

        /**
         * 显示登录结果
         */
        void showLoginResult(LoginResultBean loginResultBean);
        /**
         * Receives the result of setting the avatar, apart from the login result.
         */
        void showHeadResult(SetHeadResultBean setHeadResultBean);

        /**
         * 显示验证码
         */
        void showSmsCode(String smsCode, String loginPhone);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);

        /**
         * 显示验证错误
         */
        void onVerifyFailure(int code, String msg);

    }

}

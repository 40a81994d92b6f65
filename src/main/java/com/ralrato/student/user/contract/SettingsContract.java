package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * Pairs presenter and view for verifying a class auth code.
 */
public interface SettingsContract {

    /**
     * The code is sent as a single string value.
     */
    interface SettingsPresenter extends MvpPresenter<SettingsView> {

        /**
         * 校验班级验证码
         * @param authCode 验证码
         */
        void verifyAuthCode(String authCode);

    }

    /**
     * Success is reported only after the code has been accepted.
     */
    interface SettingsView extends MvpView {

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 验证码校验成功后调用
         */
        void onAuthCodeVerified();

    }

}

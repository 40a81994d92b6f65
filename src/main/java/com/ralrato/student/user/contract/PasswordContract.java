package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * Pairs presenter and view for changing the password.
 */
public interface PasswordContract {

    /**
     * The old password is sent with the new one.
     */
    interface PasswordPresenter extends MvpPresenter<PasswordView> {

        /**
         * 发起更改密码请求
         *
         * @param oldPwd 旧密码
         * @param newPwd 新密码
         */
        void changePassword(String oldPwd, String newPwd);

    }

    /**
     * Only one error callback exists here; there is no separate failure callback.
     */
    interface PasswordView extends MvpView {

        /**
         * 请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 密码修改成功
         */
        void onPasswordChanged();

    }

}

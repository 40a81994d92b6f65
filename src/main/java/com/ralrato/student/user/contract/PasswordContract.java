package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * Pairs presenter and view for sending feedback.
 */
public interface PasswordContract {

    /**
     * The feedback type is sent with its content.
     */
    interface PasswordPresenter extends MvpPresenter<PasswordView> {

        /**
         * 发起反馈请求
         *
         * @param type 反馈类型
         * @param content 反馈内容
         */
        void sendFeedback(String type, String content);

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
         * 反馈发送成功
         */
        void onFeedbackSent();

    }

}

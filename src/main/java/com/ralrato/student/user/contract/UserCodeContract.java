package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.UserIdCode;
import com.ralrato.student.user.entity.response.WebUrl;

/**
 * Pairs presenter and view for the user code and the address used to build a QR code.
 */
public interface UserCodeContract {

    /**
     * loadUserCode takes the QR content and hands it back through showUserCode.
     */
    interface UserCodePresenter extends MvpPresenter<UserCodeView> {

        /**
         * 加载用于生成二维码的地址
         */
        void loadWebUrl();

        /**
         * 加载用户编码
         *
         * @param content 二维码内容
         */
        void loadUserCode(String content);

    }

    /**
     * showUserCode also receives the QR image address with the code.
     */
    interface UserCodeView extends MvpView {

        /**
         * 显示用户编码
         */
        void showUserCode(UserIdCode userIdCode, String qrImgUrl);

        /**
         * 显示首页地址
         */
        void showWebUrl(WebUrl beans);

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

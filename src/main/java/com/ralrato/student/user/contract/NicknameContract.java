package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * Pairs presenter and view for reading the public account's WeChat QR code image.
 */
public interface NicknameContract {

    /**
     * Loads the QR code image address only.
     */
    interface NicknamePresenter extends MvpPresenter<NicknameView> {

        /**
         * 加载公众号二维码
         */
        void loadWechatCode();

    }

    /**
     * The image address is handed over as a plain string.
     */
    interface NicknameView extends MvpView {

        /**
         * 显示公众号二维码
         */
        void showWechatCode(String imageUrl);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

    }

}

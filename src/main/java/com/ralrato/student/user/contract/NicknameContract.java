package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * Pairs presenter and view for reading the user's nickname.
 */
public interface NicknameContract {

    /**
     * Loads the nickname only; changes are made through PersonalInfoContract.
     */
    interface NicknamePresenter extends MvpPresenter<NicknameView> {

        /**
         * 加载昵称信息
         */
        void loadNickname();

    }

    /**
     * The nickname is handed over as a plain string.
     */
    interface NicknameView extends MvpView {

        /**
         * 显示用户昵称
         */
        void showNickname(String nickname);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

    }

}

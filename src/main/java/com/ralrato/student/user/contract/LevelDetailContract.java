/*
 * Declares both sides of the level page. The view asks the presenter for a user's levels by id,
 * and the presenter answers through the view's callbacks.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LevelList;

/**
 * Pairs presenter and view for the level page: the levels and where a user stands among them.
 */
public interface LevelDetailContract {

    interface Presenter extends MvpPresenter<View> {

        /**
         * 加载用户的等级列表
         */
        void getLevelList(String userId);
    }

    interface View extends MvpView {

        /**
         * Receives the level rows and the user's own standing in one object.
         */
        void showLevelList(LevelList levelList);

        /**
         * Called instead of showLevelList when loading fails, with a numeric code and a message.
         */
        void showError(int code, String msg);

        void showLoading();

        void hideLoading();
    }
}

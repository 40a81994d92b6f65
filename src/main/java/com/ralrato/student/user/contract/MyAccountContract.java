/*
 * Declares the account page's presenter and view. loadPublicNum takes no arguments, and its result
 * comes back through one of the two view callbacks, for success or for error.
 */
package com.ralrato.student.user.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * Pairs presenter and view for the account page, which also shows the public account's page.
 */
public interface MyAccountContract {

    interface Presenter extends MvpPresenter<View> {

        /**
         * 加载公众号推荐页的地址
         */
        void loadPublicNum();
    }

    interface View extends MvpView {

        /**
         * The loaded value arrives wrapped in a BaseBean whose payload is a String.
         */
        void onPublicNumLoaded(BaseBean<String> data);

        void onPublicNumError(int code, String msg);
    }
}

/*
 * Binds a recommendation presenter to its view. The view gets the user's PersonalInfoBean, and it
 * gets LemonRecommendResponse pages through showRecommend and showMoreRecommend.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.LemonRecommendResponse;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

public interface RecommendContract {

    interface RecommendPresenter extends MvpPresenter<RecommendView> {

        /**
         * Takes no arguments, unlike the two book loads, which need an index and paging values.
         */
        void loadPersonalInfo();

        /**
         * Takes the same arguments as loadMoreBooks.
         */
        void loadBooks(int index, int currentPage, int pageSize);

        /**
         * Takes the index first, then the page and the page size.
         */
        void loadMoreBooks(int index, int currentPage, int pageSize);
    }

    interface RecommendView extends MvpView {

        void showError(String msg);

        void showMessage(String msg);

        void showRecommend(LemonRecommendResponse response);

        void showPersonalInfo(PersonalInfoBean infoBean);

        /**
         * This is the only callback here that carries an int code; showError and showMessage pass
         * only a String.
         */
        void showResult(int code, String msg);

        void showMoreRecommend(LemonRecommendResponse response);
    }

}

package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.LemonRecommendResponse;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

/**
 * Pairs the presenter and view for recommendations.
 */
public interface RecommendContract {

    interface RecommendPresenter extends MvpPresenter<RecommendView> {

        void loadRecommend();

        /**
         * Argument order differs from loadMoreBooks, so check each call.
         */
        void loadBooks(int pageNumber, int perPage, int componentId);

        /**
         * Takes the component id first; loadBooks takes it last.
         */
        void loadMoreBooks(int componentId, int pageNumber, int perPage);
    }

    /**
     * Recommend and personal info come back through separate callbacks.
     */
    interface RecommendView extends MvpView {

        void showError(String msg);

        void showMessage(String msg);

        void showRecommend(LemonRecommendResponse response);

        void showPersonalInfo(PersonalInfoBean infoBean);

        void showResult(int position, String msg);

        void showMoreRecommend(LemonRecommendResponse response);
    }

}

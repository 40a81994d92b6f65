/*
 * Pairs a short-essay list view with a presenter. The presenter loads a first page by grade and
 * type, and later pages by an explicit page number.
 */
package com.ralrato.student.school.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.school.entity.response.ShortEssayInfo;

public interface ShortEssayContract {

    interface View2 extends MvpView {
        void showMoreShortEssays(ShortEssayInfo info);
        /**
         * The first page uses the same info type as the further pages.
         */
        void showShortEssayList(ShortEssayInfo info);
        void showError(String message);
        void showLoadError(String message);
    }

    interface Presenter extends MvpPresenter<View2> {
       void loadShortEssayList(int grade, int type);

        /**
         * Unlike loadShortEssayList, this takes the page number from the caller, so the caller has
         * to track which page comes next.
         */
        void loadMoreShortEssays(int grade, int type, int page);

    }
}

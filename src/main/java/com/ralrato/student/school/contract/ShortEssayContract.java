package com.ralrato.student.school.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.school.entity.response.ShortEssayInfo;

public interface ShortEssayContract {

    interface View2 extends MvpView {
        void showShortEssayInfo(ShortEssayInfo info);
        /**
         * The submit result uses the same info type as the load.
         */
        void showSubmitResult(ShortEssayInfo info);
        void showError(String message);
        void showLoadError(String message);
    }

    interface Presenter extends MvpPresenter<View2> {
       /**
        * Takes the last passed essay id and the difficulty level.
        */
       void loadShortEssayList(int grade, int type);

        /**
         * Takes a code, a time and an essay id as ints.
         */
        void loadShortEssayDetail(int grade, int type, int page);

    }
}

/*
 * ScorePresenter implements this contract. It loads the score without arguments, then calls
 * showScore and hideLoadingAndShowContent, or calls showErrorState on failure.
 */
package com.ralrato.student.school.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.school.entity.response.getScoreResponse;

public interface ScoreContract {

    interface View2 extends MvpView {
        void showScore(getScoreResponse result);

        void showErrorState(String message);

        void hideLoadingAndShowContent();
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadScore();
    }
}

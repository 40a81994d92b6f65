/*
 * Declares a view that shows a ReadBookResultBean, a short essay's detail and its question list,
 * with separate error paths for questions and the rest. It is paired with a presenter that claims,
 * submits and loads by essay id.
 */
package com.ralrato.student.school.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.school.entity.response.EssayQuestionList;
import com.ralrato.student.school.entity.response.ReadBookResultBean;
import com.ralrato.student.school.entity.response.ShortEssayDetailResponse;

import java.util.List;

public interface EssayContract {

    interface View2 extends MvpView{
        void showReadBook(ReadBookResultBean bean);

        void showError(String message);

        void showShortEssay(ShortEssayDetailResponse detail);

        void showEssayQuestionsError(String message);

        void showEssayQuestions(List<EssayQuestionList> essayQuestionList);
    }

    interface Presenter extends MvpPresenter<View2>{

        /**
         * The essay id is a String here and in submitShortEssay, while both load methods take an
         * int.
         */
        void claimReward(String essayId);

        void submitShortEssay(String answer, String essayId, String time);

        void loadShortEssayDetail(int essayId);

        void loadEssayQuestions(int essayId);
    }
}

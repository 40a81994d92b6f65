/*
 * QuestionPresenter implements this contract. It loads an article with its questions by essay id
 * and commits the student's answers.
 */
package com.ralrato.student.school.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.school.entity.response.ArticleAndQuestionsBean;
import com.ralrato.student.school.entity.response.CommitAnswerResult;

public interface QuestionContract {

    interface View2 extends MvpView {
        /**
         * QuestionPresenter calls this for commit failures and uses showErrorState for load
         * failures.
         */
        void showError(int code, Throwable e);
        void showCommitResult(BaseBean<CommitAnswerResult> result);
        void showArticleAndQuestions(ArticleAndQuestionsBean result);

        void showErrorState(String message);

        void hideLoadingAndShowContent();
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadArticleAndQuestions(int essayId);
        /**
         * time is a long, and nextEssayId is sent to the server along with the answered essayId.
         */
        void commitAnswers(long time, int essayId, int nextEssayId, String answer);
    }
}

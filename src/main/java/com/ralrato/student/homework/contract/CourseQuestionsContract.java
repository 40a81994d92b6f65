/*
 * MVP contract for a course's questions: the presenter loads them by plan id and submits the
 * answers as one String with a seconds count and the plan id, and the view shows the questions,
 * errors and the submission.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.CourseQuestionsResponse;

import java.util.List;

/**
 * 课内读：课程基本问题请求contract
 */
public interface CourseQuestionsContract {
    interface View2 extends MvpView {
        void showQuestions(BaseBean<List<CourseQuestionsResponse>> response);

        void showError(int code, String msg);

        /**
         * Carries the Throwable itself instead of a message, unlike showError.
         */
        void showFailure(int code, Throwable t);

        /**
         * 答案提交成功
         */
        void showSubmitted();
    }

    interface Presenter extends MvpPresenter<View2> {
        /**
         * 加载问题列表
         *
         * @param planId
         */
        void loadQuestions(int planId);

        /**
         * 提交答案
         *
         * @param seconds
         * @param lessonPlanId
         * @param answers   答案
         */
        void submitAnswers(long seconds, String lessonPlanId, String answers);
    }


}

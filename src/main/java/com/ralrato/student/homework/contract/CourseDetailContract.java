/*
 * MVP contract for a course detail screen. The presenter loads a plan's questions, the plan detail
 * and the comment entrance. The view gets the questions wrapped in BaseBean, the course detail, an
 * evaluation item and three error callbacks with code and message.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.CourseDetail;
import com.ralrato.student.homework.entity.response.CourseEvaluationItem;
import com.ralrato.student.homework.entity.response.CourseQuestionsResponse;

import java.util.List;

/**
 * 课内阅读：课程详情相关信息
 */
public interface CourseDetailContract {
    interface View2 extends MvpView {
        void showQuestions(BaseBean<List<CourseQuestionsResponse>> data);

        void showCourseDetail(CourseDetail courseDetail);

        /**
         * 显示课程完成比例 、老师评语等
         */
        void showEvaluationItem(CourseEvaluationItem courseEvaluationStatusBean);

        //错误提示
        void showError(int code, String msg);

        void showFailure(int code, String msg);

        /**
         * A separate callback for comment-entrance errors, kept apart from the general showError.
         */
        void showCommentEntranceError(int code, String msg);
    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * Takes the plan id as an int, while loadPlanDetail takes it as a String, so callers hold
         * or convert both forms.
         */
        void loadQuestions(int lessonPlanId);

        /**
         * 根据课程计划id获取课程详情
         *
         * @param lessonPlanId
         */
        void loadPlanDetail(String lessonPlanId);

        /**
         * 根据课程id获取课程评价入口
         *
         * @param lessonId
         */
        void loadCommentEntrance(String lessonId);
    }
}

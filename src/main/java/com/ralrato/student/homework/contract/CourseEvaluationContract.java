package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.CourseEvaluationList;
import com.ralrato.student.homework.entity.response.EvaluateStatistics;

/**
 * desc   : 课内阅读点赞订阅
 */
public interface CourseEvaluationContract {

    /**
     * The filter string is passed through and echoed back in the view callbacks, so the view
     * knows which filter a result belongs to.
     */
    interface Presenter extends MvpPresenter<View2> {

        /**
         * 获取
         * hasEvaluate 1表示已收藏，0表示未收藏
         * orderType   0正序，1逆序
         */
        void loadStatistics(String lessonId, boolean loadFirstPage);

        /**
         * 获取评论
         * course_id   课程id
         * greenDaoNextId 页码
         * page_size   每页大小
         * course_code 课程编码
         * orderType   正逆序，0正序，1逆序，查询参数
         */
        void loadEvaluation(String lessonId, int currentPage, String filter);

        /**
         * 加载更多评价
         */
        void loadMoreEvaluation(String lessonId, int currentPage, String filter);
    }

    interface View2 extends MvpView {

        /**
         * filter is returned with every result so a response for an old filter can be told
         * apart.
         */
        void showEvaluations(CourseEvaluationList evaluations, String filter);

        /**
         * hasEvaluate tells the view whether the user has already evaluated, as a boolean.
         */
        void showStatistics(EvaluateStatistics statistics, boolean loadFirstPage);

        /**
         *  错误信息
         */
        void showError(int code, String message);



        void showEvaluationsError(int code, String message, String filter);

        void showMoreEvaluations(CourseEvaluationList otherEvaluations, String filter);

        void showMoreEvaluationsError(int code, String message, String filter);
    }
}

package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.CourseTopicDiscussionsList;

/**
 * desc   :课内阅读话题讨论区
 */
public interface CourseDiscussionContract {


    /**
     * Most ids here are Strings; loadDiscussions and loadMoreDiscussions take a page number first.
     */
    interface Presenter extends MvpPresenter<View> {
        /**
         * 加载讨论列表
         *
         * @param page
         */
        void loadDiscussions(int page, String topicPlanId);


        /**
         * position lets the view update a single row once the like result comes back.
         */
        void likeDiscussion(String commentId, int position);

        /**
         * 发表讨论
         *
         * @param topicPlanId  讨论区id
         * @param content
         */
        void addDiscussion(String topicPlanId, String content);

        /**
         * 修改讨论
         *
         * @param commentId 评论id
         * @param content
         * @param position
         */
        void updateDiscussion(String commentId, String content, int position);

        /**
         * 加载更多讨论
         *
         * @param page
         * @param topicPlanId
         */
        void loadMoreDiscussions(int page, String topicPlanId);


    }

    /**
     * Failures are split into load, like, add and update errors, each with its own callback.
     */
    interface View extends MvpView {

        //错误提示
        void showError(int code, String msg);

        /**
         * 讨论已修改
         *
         * @param position
         */
        void showUpdated(int position);

        /**
         * 点赞
         *
         * @param code
         * @param msg
         */
        void showLikeError(int code, String msg);

        /**
         * 点赞或取消点赞已完成
         *
         * @param position
         */
        void showLiked(int position);

        /**
         * Replaces the list. showMoreDiscussions appends a further page.
         */
        void showDiscussions(CourseTopicDiscussionsList list);


        /**
         * 显示加载失败
         */
        void showLoadError(int code, String msg);

        void showMoreDiscussions(CourseTopicDiscussionsList otherDiscussions);

        void showAddError(int code, String msg);

        void showAdded();

        void showUpdateError(int code, String resultMsg);
    }


}

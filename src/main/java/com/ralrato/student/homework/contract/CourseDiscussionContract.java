package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.CourseTopicDiscussionsList;

/**
 * desc   :课内阅读话题讨论区
 */
public interface CourseDiscussionContract {


    /**
     * Most ids here are Strings; postDiscussion and deleteDiscussion take a page number first.
     */
    interface Presenter extends MvpPresenter<View> {
        /**
         * 提交评论
         *
         * @param page
         */
        void postDiscussion(int page, String topicPlanId);


        /**
         * position lets the view update a single row once the like result comes back.
         */
        void likeDiscussion(String commentId, int position);

        /**
         * 回复评论
         *
         * @param topicPlanId  讨论区id
         * @param content
         */
        void replyDiscussion(String topicPlanId, String content);

        /**
         * 回复评论
         *
         * @param commentId 评论id
         * @param content
         * @param position
         */
        void replyDiscussionAt(String commentId, String content, int position);

        /**
         * 删除讨论区
         *
         * @param page
         * @param topicPlanId
         */
        void deleteDiscussion(int page, String topicPlanId);


    }

    /**
     * Failures are split into load, like, other and action errors, each with its own callback.
     */
    interface View extends MvpView {

        //错误提示
        void showError(int code, String msg);

        /**
         * 点赞
         *
         * @param position
         */
        void showLikeCount(int position);

        /**
         * 点赞
         *
         * @param code
         * @param msg
         */
        void showLikeError(int code, String msg);

        /**
         * 提交评论
         *
         * @param position
         */
        void showCount(int position);

        /**
         * Replaces the list. showMoreDiscussions appends a further page.
         */
        void showDiscussions(CourseTopicDiscussionsList likeList);


        /**
         * 显示加载失败
         */
        void showLoadError(int code, String msg);

        void showMoreDiscussions(CourseTopicDiscussionsList otherDiscussions);

        void showOtherError(int code, String msg);

        void hideLoading();

        void showActionError(int code, String resultMsg);
    }


}

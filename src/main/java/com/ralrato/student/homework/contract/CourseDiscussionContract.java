package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.CourseTopicDiscussionsList;

/**
 * desc   :课内阅读话题讨论区
 */
public interface CourseDiscussionContract {


    /**
     * Most ids here are Strings, but postDiscussion takes an int and deleteDiscussion takes its id
     * as an int with a String position.
     */
    interface Presenter extends MvpPresenter<View> {
        /**
         * 提交评论
         *
         * @param id
         */
        void postDiscussion(int id, String content);


        /**
         * position lets the view update a single row once the like result comes back.
         */
        void likeDiscussion(String discussionId, int position);

        /**
         * 回复评论
         *
         * @param discussionId  讨论区id
         * @param content
         */
        void replyDiscussion(String discussionId, String content);

        /**
         * 回复评论
         *
         * @param discussionId 评论id
         * @param item
         * @param position
         */
        void replyDiscussionAt(String discussionId, String item, int position);

        /**
         * 删除讨论区
         *
         * @param item
         * @param position
         */
        void deleteDiscussion(int item, String position);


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
         * @param type
         */
        void showLikeCount(int type);

        /**
         * 点赞
         *
         * @param type
         * @param position
         */
        void showLikeError(int type, String position);

        /**
         * 提交评论
         *
         * @param str
         */
        void showCount(int str);

        /**
         * Replaces the list. showMoreDiscussions appends a further page.
         */
        void showDiscussions(CourseTopicDiscussionsList likeList);


        /**
         * 显示加载失败
         */
        void showLoadError(int type, String msg);

        void showMoreDiscussions(CourseTopicDiscussionsList otherDiscussions);

        /**
         * The parameter names are swapped against the types: the int comes first and the String
         * second.
         */
        void showOtherError(int resultMsg, String code);

        void hideLoading();

        void showActionError(int code, String resultMsg);
    }


}

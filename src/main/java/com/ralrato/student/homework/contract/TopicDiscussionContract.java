package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.TopicDiscussionsList;

/**
 * desc   : 课内阅读话题讨论区联合同
 */
public interface TopicDiscussionContract {

    /**
     * Ids are longs here, unlike the int ids in most other contracts.
     */
    interface Presenter extends MvpPresenter<View2> {

        /**
         * 获取评论列表
         *
         * @param topicId
         * @param currentPage
         */
        void loadDiscussions(long topicId, int currentPage);

        /**
         * 提交评论
         *
         * @param topicId
         * @param toUserId
         * @param content 内容
         * @param commentId   评论id
         * @param source
         */
        void postDiscussion(long topicId, int toUserId, String content, long commentId, int position, int count, int source);

        /**
         * 获取评论列表
         *
         * @param discussTargetId 课程Id
         * @param disucssType     0为讨论区，1为评论区
         */
        void loadDiscussionPage(long discussTargetId, int disucssType, int page_size, int bookId);

        /**
         * 加载更多评论
         *
         * @param topicId
         * @param currentPage
         */
        void loadMoreDiscussions(long topicId, int currentPage);

        /**
         * 点赞
         *
         * @param commentId        评论ID
         * @param position
         */
        void likeDiscussion(long commentId, int position);

        /**
         * 点赞
         *
         * @param commentId        评论目标ID
         * @param position
         */
        void unlikeDiscussion(long commentId, int position);
    }

    /**
     * Likes report state per row through showLikeState and a total through showLikeCount. Replies
     * and deletes each have their own error callback.
     */
    interface View2 extends MvpView {

        /**
         * 评论数量
         *
         * @param position
         */
        void showCount(int position);

        //错误提示
        void showError(int code, String msg);

        /**
         * 评论的id
         *
         * @param position
         */
        void showPage(int position, int count, int source);

        void showDiscussions(TopicDiscussionsList discussionsResponse);

        void showMoreDiscussions(TopicDiscussionsList otherDiscussions);

        void showLoadError(int code, String msg);


        /**
         * 点赞状态
         *
         * @param position
         * @param count
         */
        void showLikeState(int position, int count);

        void showOtherError(int code, String msg);

        void showActionError(int code, String msg);

        /**
         * 点赞数量
         *
         * @param position
         */
        void showLikeCount(int position);

        /**
         * 点赞失败 position 点赞讨论区id
         *
         * @param code
         * @param msg
         */
        void showLikeError(int code, String msg);

        /**
         * 回复评论数量
         *
         * @param position
         */
        void showReplyCount(int position);

        /**
         * 回复评论错误
         *
         * @param code
         * @param msg
         */
        void showReplyError(int code, String msg);

        /**
         * 删除讨论区错误
         *
         * @param code
         * @param msg
         */
        void showDeleteError(int code, String msg);


    }
}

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
        void postDiscussion(long topicId, int toUserId, String content, long commentId, int position, int replyPosition, int source);

        /**
         * 删除评论或回复
         *
         * @param commentId        课程Id
         * @param type             0为讨论区，1为评论区
         */
        void deleteDiscussion(long commentId, int type, int selectedPosition, int position);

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
     * Likes, unlikes, posts and the deletes of comments and replies each have their own success
     * and error callback.
     */
    interface View2 extends MvpView {

        /**
         * 点赞成功
         *
         * @param position
         */
        void showLiked(int position);

        //错误提示
        void showError(int code, String msg);

        /**
         * 评论发表成功
         *
         * @param position
         */
        void showPosted(int position, int replyPosition, int source);

        void showDiscussions(TopicDiscussionsList discussionsResponse);

        void showMoreDiscussions(TopicDiscussionsList otherDiscussions);

        void showLoadError(int code, String msg);


        /**
         * 回复已删除
         *
         * @param position
         * @param replyPosition
         */
        void showReplyDeleted(int position, int replyPosition);

        void showLikeError(int code, String msg);

        void showUnlikeError(int code, String msg);

        /**
         * 取消点赞成功
         *
         * @param position
         */
        void showUnliked(int position);

        /**
         * 删除评论失败
         *
         * @param code
         * @param msg
         */
        void showCommentDeleteError(int code, String msg);

        /**
         * 评论已删除
         *
         * @param position
         */
        void showCommentDeleted(int position);

        /**
         * 删除回复失败
         *
         * @param code
         * @param msg
         */
        void showReplyDeleteError(int code, String msg);

        /**
         * 发表评论失败
         *
         * @param code
         * @param msg
         */
        void showPostError(int code, String msg);


    }
}

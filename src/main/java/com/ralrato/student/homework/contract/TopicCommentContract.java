package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.AllTopicCommentRestore;

/**
 * 课内阅读 ：所有话题评论
 */
public interface TopicCommentContract {
    /**
     * Each action has its own error callback (reply, like, delete) so the view can report them
     * apart.
     */
    interface View2 extends MvpView {

        void showComments(AllTopicCommentRestore allTopicCommentRestoreList);

        void showReplyDeleted(int position);

        void showError(int code, String msg);

        void showMoreComments(AllTopicCommentRestore otherComments);

        void showLoadError(int code, String msg);

        void showLiked();

        void showLikeError(int code, String msg);

        void showUnliked();

        void showUnlikeError(int code, String msg);

        /**
         * 删除评论错误
         *
         * @param code
         * @param msg
         */
        void showCommentDeleteError(int code, String msg);

        /**
         * 删除回复错误
         *
         * @param code
         * @param msg
         */
        void showReplyDeleteError(int code, String msg);

        /**
         * 回复评论错误
         *
         * @param code
         * @param msg
         */
        void showReplyError(int code, String msg);

        //删除评论成功
        void showCommentDeleted();

        /**
         * 评论发表成功
         */
        void showReplied();
    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * 获取评论列表
         *
         * @param commentId
         * @param currentPage
         */
        void getCommentDetail(int commentId, int currentPage);

        /**
         * 点赞
         *
         * @param commentId     评论目标ID
         */
        void likeComment(long commentId);

        /**
         * 回复评论
         *
         * @param topicId
         * @param toUserId
         * @param content      文本内容
         * @param commentId        评论id
         */
        void replyComment(long topicId, int toUserId, String content, long commentId);

        /**
         * 删除评论
         *
         * @param commentId     评论目标ID
         * @param type      类型 1 本条评论 2 回复
         * @param position  回复在列表中的位置
         */
        void deleteComment(long commentId, int type, int position);

        /**
         * 加载更多评论
         *
         * @param commentId
         * @param currentPage
         */
        void getMoreCommentDetail(int commentId, int currentPage);

        /**
         * 取消点赞
         *
         * @param commentId 评论目标ID
         */
        void cancelLikeComment(long commentId);
    }
}

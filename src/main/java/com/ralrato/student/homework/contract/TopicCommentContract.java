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
     * apart. showEmpty is for an empty list.
     */
    interface View2 extends MvpView {

        void showComments(AllTopicCommentRestore allTopicCommentRestoreList);

        void showCount(int position);

        void showError(int code, String msg);

        void showMoreComments(AllTopicCommentRestore otherComments);

        void showLoadError(int code, String msg);

        void hideLoading();

        void showOtherError(int code, String msg);

        void showEmpty();

        void showActionError(int code, String msg);

        /**
         * 回复评论错误
         *
         * @param code
         * @param msg
         */
        void showReplyError(int code, String msg);

        /**
         * 点赞错误
         *
         * @param code
         * @param msg
         */
        void showLikeError(int code, String msg);

        /**
         * 删除评论错误
         *
         * @param code
         * @param msg
         */
        void showDeleteError(int code, String msg);

        //系统繁忙
        void showWarning();

        /**
         * Asks the view to offer a retry.
         */
        void showRetry();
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

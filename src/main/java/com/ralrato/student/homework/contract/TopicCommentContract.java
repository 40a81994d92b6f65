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

        void showCount(int num);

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
         * @param courseId 课程Id
         * @param type     类型
         */
        void getCommentDetail(int courseId, int type);

        /**
         * 点赞
         *
         * @param id     评论目标ID
         */
        void likeComment(long id);

        /**
         * 回复评论
         *
         * @param discussionId 讨论区id
         * @param s_courseId   课程id
         * @param content      文本内容
         * @param objId        评论id
         */
        void replyComment(long discussionId, int s_courseId, String content, long objId);

        /**
         * 删除评论
         *
         * @param objId     评论目标ID
         * @param type      类型 1 本条评论 2 回复
         * @param position  回复在列表中的位置
         */
        void deleteComment(long objId, int type, int position);

        /**
         * 加载更多评论
         *
         * @param courseId     课程Id
         * @param page_num
         */
        void getMoreCommentDetail(int courseId, int page_num);

        /**
         * 取消点赞
         *
         * @param objId 评论目标ID
         */
        void cancelLikeComment(long objId);
    }
}

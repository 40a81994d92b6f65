package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.read.entity.response.NewsCommentDetail;

/**
 * Pairs the presenter and view for one news comment and its replies.
 */
public interface NewsCommentDetailContract {

    interface NewsCommentDetailPresenter extends MvpPresenter<NewsCommentDetailView> {

        /**
         * The reply id and the user come before the reply text and the list position.
         */
        void postReply(int replayId, int toUserId, String content, int layoutPos);

        void loadComment(int commentId);

        void loadReplies(int commentId, int page);

        void likeComment(int commentId);

        /**
         * Also takes a page, while likeComment takes only the comment id.
         */
        void unlikeComment(int commentId, int currentPage);

        void collectComment(int commentId);

        /**
         * Takes a page, as unlikeComment does.
         */
        void uncollectComment(int commentId, int currentPage);

        void reportComment(int commentId);

        /**
         * Deleting takes a reply id and a list position.
         */
        void deleteComment(int replyId, int position);
    }

    /**
     * Callbacks for one news comment; most results carry an error code and a message.
     */
    interface NewsCommentDetailView extends MvpView {

        void showMoreReplies(CommonCommentList list);

        void showPosted(CommentResponse response);

        /**
         * Gives the first page of replies to showReplies and later ones to showMoreReplies.
         */
        void showReplies(CommonCommentList list);

        void showUnlikeResult(int code, String msg);

        void showDetail(NewsCommentDetail detail);

        void showCount(int total);

        void showUncollectResult(int code, String msg);

        void showDeleteResult(int code, String msg);

        void showPostResult(int code, String msg);

        void showFailure(int code, String msg);

        void showEmpty();

        void showCollectResult(int code, String msg);

        /**
         * Carries the position of the comment the reply went to, while showPosted has none.
         */
        void showReplyPosted(CommentResponse response, int position);

        void showLoading();

        void showReportResult(int code, String msg);

        void showLikeResult(int code, String msg);

        void hideLoading();
    }

}

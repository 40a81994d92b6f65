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
         * The comment id and the user come before the reply text and the list position.
         */
        void postReply(int commentId, int toUserId, String content, int replyPosition);

        void loadComment(int commentId);

        void loadCommentPage(int commentId, int page);

        void deleteComment(int commentId);

        /**
         * Also takes a page, while deleteComment takes only the comment id.
         */
        void loadReplies(int commentId, int currentPage);

        void likeComment(int commentId);

        /**
         * Takes a page, as loadReplies does.
         */
        void loadMoreReplies(int commentId, int currentPage);

        void unlikeComment(int commentId);

        /**
         * Deleting takes a reply id and a list position.
         */
        void deleteReply(int replyId, int position);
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

        void showReplyError(int code, String msg);

        void showDetail(NewsCommentDetail detail);

        void showReplyDeleted(int replyPosition);

        void showDeleteReplyError(int code, String msg);

        void showDeleteError(int code, String msg);

        void showDetailError(int code, String msg);

        void showUnlikeError(int code, String msg);

        void showDeleted();

        void showRepliesError(int code, String msg);

        /**
         * Carries the position of the comment the reply went to, while showPosted has none.
         */
        void showReplyPosted(CommentResponse response, int replyPosition);

        void showUnliked();

        void showMoreRepliesError(int code, String msg);

        void showLikeError(int code, String msg);

        void showLiked();
    }

}

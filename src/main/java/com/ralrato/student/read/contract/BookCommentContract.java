package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.read.entity.response.BookCommentDetail;

/**
 * Pairs the presenter and view for the comments on one book.
 */
public interface BookCommentContract {
    interface BookCommentPresenter extends MvpPresenter<BookCommentView> {

        /**
         * Loads the comment itself, which showDetail shows.
         */
        void loadDetail(int commentId);

        /**
         * Loads the comment and a reply page by number, which showComments shows.
         */
        void loadCommentPage(int commentId, int page);

        void postComment(int commentId, int replyUserId, String content, int position);

        /**
         * Takes only the comment id, while loadReplies also needs a page.
         */
        void deleteComment(int commentId);

        void loadReplies(int commentId, int page);

        void likeComment(int commentId);

        void loadMoreReplies(int commentId, int page);

        void deleteReply(int replyId, int position);

    }

    /**
     * Callbacks for the book comment screen; most results carry an error code and a message.
     */
    interface BookCommentView extends MvpView {

        void showDeleteError(int code, String msg);

        void showComments(CommonCommentList list);

        void showDetail(BookCommentDetail detail);

        void showMoreComments(CommonCommentList list);

        void showDeleted();

        void showReplyDeleted(int position);

        /**
         * Carries the position of the comment the reply belongs to, while showPosted has none.
         */
        void showReplyPosted(CommentResponse response, int position);

        void showReplyError(int code, String msg);

        void showLiked();

        void showPosted(CommentResponse response);

        void showLikeError(int code, String msg);

        void showDetailError(int code, String msg);

        void showRepliesError(int code, String msg);

        void showMoreRepliesError(int code, String msg);

        void showDeleteReplyError(int code, String msg);

    }

}

package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.read.entity.response.BookCommentsResponse;

/**
 * Pairs the presenter and view for a list of comments.
 */
public interface BookCommentsContract {

    interface BookCommentsPresenter
            extends MvpPresenter<BookCommentsView> {

        void loadCommentPage(int bookId, int orderType, int page, int pageSize, int loadType);

        void loadComments(int bookId, int orderType);

        /**
         * The second id is the user being replied to.
         */
        void replyComment(int commentId, int toUserId, String content, int adapterPosition);

        /**
         * Takes the whole row, not just an id.
         */
        void likeComment(BookCommentsResponse.BookCommentsBean.RowsBean data);

    }

    /**
     * Callbacks for the comment list; showLiked toggles the like of a single row.
     */
    interface BookCommentsView extends MvpView {

        void showCommentsError(int code, String msg);

        void showComments(BookCommentsResponse response);

        void showMoreComments(BookCommentsResponse data);

        void showLiked(BookCommentsResponse.BookCommentsBean.RowsBean row);

        /**
         * Passes the error code, as the other result callbacks do.
         */
        void showLikeError(int code, String msg);

        void showReplyError(int code, String msg);

        void showMoreCommentsError(int code, String msg);

        /**
         * Carries the position of the comment the reply went to.
         */
        void showPosted(CommentResponse response, int position);

    }

}

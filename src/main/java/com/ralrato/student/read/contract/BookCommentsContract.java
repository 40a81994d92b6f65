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

        void postComment(int bookId, int orderType, int page, int pageSize, int loadType);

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
     * Callbacks for the comment list; showComment adds a single row.
     */
    interface BookCommentsView extends MvpView {

        void showDeleteResult(int position, String msg);

        void showMoreComments(BookCommentsResponse response);

        void showComments(BookCommentsResponse data);

        void showComment(BookCommentsResponse.BookCommentsBean.RowsBean row);

        /**
         * Passes an id, where the other result callbacks pass a position.
         */
        void showLikeResult(int id, String msg);

        void showReportResult(int position, String msg);

        void showResult(int position, String msg);

        /**
         * Carries the position of the comment the reply went to.
         */
        void showPosted(CommentResponse response, int position);

    }

}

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
         * Loads the first page, which showComments shows.
         */
        void loadComments(int bookId);

        /**
         * Loads a page by count, which showMoreComments shows.
         */
        void loadCommentPage(int bookId, int count);

        void postComment(int studentId, int bookId, String content, int type);

        /**
         * Takes only the comment id, while unlikeComment also needs the book id.
         */
        void likeComment(int commentId);

        void unlikeComment(int bookId, int commentId);

        void collectComment(int commentId);

        void uncollectComment(int bookId, int commentId);

        void reportComment(int bookId, int commentId);

    }

    /**
     * Callbacks for the book comment screen; most results carry a list position and a message for
     * that row.
     */
    interface BookCommentView extends MvpView {

        void showLikeResult(int position, String msg);

        void showComments(CommonCommentList list);

        void showDetail(BookCommentDetail detail);

        void showMoreComments(CommonCommentList list);

        void showEmpty();

        void showCount(int total);

        /**
         * Carries the position of the comment the reply belongs to, while showPosted has none.
         */
        void showReplyPosted(CommentResponse response, int position);

        void showDeleteResult(int position, String msg);

        void hideLoading();

        void showPosted(CommentResponse response);

        void showUncollectResult(int position, String msg);

        void showPostResult(int position, String msg);

        void showCollectResult(int position, String msg);

        void showReportResult(int position, String msg);

        void showUnlikeResult(int position, String msg);

    }

}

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
        void loadComments(int commentId);

        /**
         * Loads the comment and a reply page by number, which showComments shows.
         */
        void loadCommentPage(int commentId, int page);

        void postComment(int commentId, int replyUserId, String content, int position);

        /**
         * Takes only the comment id, while unlikeComment also needs a page.
         */
        void likeComment(int commentId);

        void unlikeComment(int commentId, int page);

        void collectComment(int commentId);

        void uncollectComment(int commentId, int page);

        void reportComment(int replyId, int position);

    }

    /**
     * Callbacks for the book comment screen; most results carry an error code and a message.
     */
    interface BookCommentView extends MvpView {

        void showLikeResult(int code, String msg);

        void showComments(CommonCommentList list);

        void showDetail(BookCommentDetail detail);

        void showMoreComments(CommonCommentList list);

        void showEmpty();

        void showCount(int position);

        /**
         * Carries the position of the comment the reply belongs to, while showPosted has none.
         */
        void showReplyPosted(CommentResponse response, int position);

        void showDeleteResult(int code, String msg);

        void hideLoading();

        void showPosted(CommentResponse response);

        void showUncollectResult(int code, String msg);

        void showPostResult(int code, String msg);

        void showCollectResult(int code, String msg);

        void showReportResult(int code, String msg);

        void showUnlikeResult(int code, String msg);

    }

}

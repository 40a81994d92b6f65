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
         * Paging values come before the reply text and comment id.
         */
        void postReply(int perPage, int page, String adviceName, int commentId);

        void loadComment(int commentId);

        void loadReplies(int commentId, int page);

        void likeComment(int commentId);

        /**
         * Undoing a like also needs pid, while likeComment needs only the comment id.
         */
        void unlikeComment(int commentId, int pid);

        void collectComment(int commentId);

        /**
         * Needs pid, as unlikeComment does.
         */
        void uncollectComment(int commentId, int pid);

        void reportComment(int commentId);

        /**
         * Deleting takes a book id and a comment id.
         */
        void deleteComment(int bookId, int commentId);
    }

    /**
     * Callbacks for one news comment; most results carry a list position and a message.
     */
    interface NewsCommentDetailView extends MvpView {

        void showMoreReplies(CommonCommentList list);

        void showPosted(CommentResponse response);

        /**
         * Gives the first page of replies to showReplies and later ones to showMoreReplies.
         */
        void showReplies(CommonCommentList list);

        void showUnlikeResult(int position, String msg);

        void showDetail(NewsCommentDetail detail);

        void showCount(int total);

        void showUncollectResult(int position, String msg);

        void showDeleteResult(int position, String msg);

        void showPostResult(int position, String msg);

        void showFailure(int position, String msg);

        void showEmpty();

        void showCollectResult(int position, String msg);

        /**
         * Carries the position of the comment the reply went to, while showPosted has none.
         */
        void showReplyPosted(CommentResponse response, int position);

        void showLoading();

        void showReportResult(int position, String msg);

        void showLikeResult(int position, String msg);

        void hideLoading();
    }

}

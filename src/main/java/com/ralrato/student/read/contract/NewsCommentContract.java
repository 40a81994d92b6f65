/*
 * Declares a news comment list screen. The presenter replies to, deletes, likes and unlikes
 * comments and loads pages, and most view callbacks pair a success with an error that passes only
 * a String. The outer interface also declares start and stop, so any class implementing
 * NewsCommentContract must provide them.
 */
package com.ralrato.student.read.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.NewsCommentResponse;
import com.ralrato.student.read.entity.response.NewsCommentsResponse;

public interface NewsCommentContract {

    /**
     * These are abstract members of the outer interface, not of the presenter or the view, so they
     * bind only classes that implement NewsCommentContract itself.
     */
    void start();

    void stop();

    interface NewsCommentPresenter extends MvpPresenter<NewsCommentView> {

        void replyToComment(int toUserId, int newsId, String content);


        void deleteComment(int commentId, int position);

        void loadComments(int newsId, int pageNo, int pageSize, int mode);


        /**
         * Takes the comment id as a String and a list position, so the caller keeps the position
         * to update.
         */
        void likeComment(String commentId, int position);

        void cancelLikeComment(String commentId, int position);


    }

    interface NewsCommentView extends MvpView {

        void showUnliked(int position);

        void showUnlikeError(String errorMsg);


        void showPostResult(BaseBean<NewsCommentResponse> response);

        void showComments(NewsCommentsResponse response);

        void showLoadError(String errorMsg);

        void showMoreComments(NewsCommentsResponse response);

        void showReplied();



        void showReplyError(String errorMsg);


        void showError(String errorMsg);

        void showLiked(int position);


        void showDeleteError(String errorMsg);

        void showDeleted(int position);

        void showLikeError(String errorMsg);


    }


}

/*
 * Declares the post detail view and presenter, covering loading a post, commenting on it, liking
 * it and deleting its comments. Unlike the list contracts, only deleteComment carries a position,
 * which comes back through showCommentDeleted. showCommentAdded and showLikeSuccess take no
 * position, and like failures go to showLikeError with a code and message.
 */
package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.community.entity.response.SocailDetailVBean;

public interface SocialDetailContract {

    interface View2 extends MvpView {
        void showCommentDeleted(int position);

        void showError(int code, String msg);

        void showCommentResult(BaseBean<CommentResponse> bean);

        void showCommentAdded(CommentResponse response);

        void showCommentList(CommonCommentList commonCommentList);

        void showDetail(SocailDetailVBean detailVBean);

        void showReplyError(int code, String msg);

        void hideLoading();
        void showCommentDeleteError(int code, String msg);
        void showLikeError(int code, String msg);

        void showLikeSuccess();

        void showToastMessage(String msg);

    }

    /**
     * Presenter for the detail screen; every call is keyed by a post or comment id.
     */
    interface Presenter extends MvpPresenter<View2> {
        void loadDetail(int id);

        void deleteComment(int commentId, int position);

        void commentPost(int commentUserId, int postId, String content);

        void likePost(int postId);
    }

}

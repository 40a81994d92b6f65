/*
 * Declares the social post comment screen. The presenter likes a post, comments on it, removes
 * comments and loads comment pages, while the view shows the detail, the comment list and action
 * results. Liking reports through a Callback2 passed into the call, not through View2. onComplete
 * signals completion, and onFailed carries a code and message.
 */
package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.community.entity.response.SocailDetailVBean;

public interface SocialCommentContract {
    void start();
    void stop();
    interface Callback2{
        void onComplete();
        void onFailed(int code, String message);
    }
    interface View2 extends MvpView{
        void showCommentResult(BaseBean<CommentResponse> bean);
        void showCommentAdded(CommentResponse commentResponse, int position);
        void showCommentList(CommonCommentList commonCommentList);
        void showDetail(SocailDetailVBean detail);
        void showCommentDeleted(int position);
        void showError(int code, String msg);
        void showMoreComments(CommonCommentList commonCommentList);
        void showMoreCommentsError(int code, String msg);
        void showReplyError(int code, String msg);
        void showCommentDeleteError(int code, String msg);

        void hideLoadingAndShowContent();

        void showErrorState(String msg);
    }
    interface Presenter extends MvpPresenter<View2>{
        void likePost(int postId, Callback2 callback);
        void removeComment(int commentId, int position);
        void commentPost(int toUserId, int postId, String content, int position);
        /**
         * Next to showCommentList, the view has showMoreComments and showMoreCommentsError, which
         * pair with loadMoreComments for later pages.
         */
        void loadCommentsByPage(int postId, int pageNo, int pageSize);
        void loadMoreComments(int postId, int pageNo, int pageSize);
    }
}

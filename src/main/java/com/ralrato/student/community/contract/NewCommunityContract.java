/*
 * Declares the community feed view and the presenter bound to it, covering paged loading,
 * commenting, liking, and removing posts and comments. Each action besides loading has its own
 * error callback taking a code and message. Row actions pass a list position, named currentItem in
 * commentPost and removePost, so the matching success callback can address that row.
 */
package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.community.entity.response.NewCommunityResponse;

public interface NewCommunityContract {

    interface View2 extends MvpView {
        void showCommentResult(BaseBean<CommentResponse> bean);
        void showCommentAdded(CommentResponse response, int position);
        void showCommunity(NewCommunityResponse response);
        void showLikeSuccess(int position);
        void showError(int code, String msg);
        /**
         * Hands the post's list position and the comment's position back to the view, so the view
         * can remove that comment.
         */
        void showCommentDeleted(int listPosition, int itemPosition);
        /**
         * Carries only the list position of the deleted post.
         */
        void showPostDeleted(int position);
        void showReplyError(int code, String msg);
        void showCommentDeleteError(int code, String msg);
        void showLikeError(int code, String msg);
        void showPostDeleteError(int code, String msg);
    }
    interface Presenter extends MvpPresenter<View2>{
        void loadCommunity(int pageNo, int pageSize);
        void commentPost(int toUserId, int postId, String commentContent, int currentItem);
        /**
         * Takes the same two positions that showCommentDeleted hands back, in the same order.
         */
        void removeComment(int commentId, int listPosition, int itemPosition);
        void likeCommunity(int postId, int position);
        void removePost(int postId, int currentItem);
    }
}

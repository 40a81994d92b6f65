package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.community.entity.response.NewCommunityResponse;

/**
 * Contract for the new community feed with paging, likes and replies.
 */
public interface NewCommunityContract {

    interface View2 extends MvpView {
        void showCommentResult(BaseBean<CommentResponse> bean);
        void showCommentAdded(CommentResponse response, int position);
        void showCommunity(NewCommunityResponse response);
        void showTotal(int total);
        void showError(int code, String msg);
        /**
         * Hands the page and property type back to the view, so the view can track which page it
         * currently shows.
         */
        void showPage(int listPosition, int itemPosition);
        /**
         * Like success carries only the community id; like and unlike failures have separate
         * callbacks.
         */
        void showLikeSuccess(int position);
        void showLikeError(int code, String msg);
        void showUnlikeError(int code, String msg);
        void showDeleteError(int code, String msg);
        void showReplyError(int code, String msg);
    }
    interface Presenter extends MvpPresenter<View2>{
        void loadCommunity(int pageNo, int pageSize);
        void loadCommunityByKeyword(int toUserId, int postId, String commentContent, int currentItem);
        void loadCommunityByPage(int commentId, int pageNo, int pageSize);
        /**
         * Position lets the view update the matching row after the result arrives.
         */
        void likeCommunity(int postId, int position);
        void unlikeCommunity(int postId, int currentItem);
    }
}

/*
 * Declares the free recite list view and the presenter bound to it. The presenter loads the first
 * and later pages, likes, comments on and deletes recitations, and removes comments. Row actions
 * pass a list position so that the matching view callback can address that row.
 */
package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.community.entity.response.FreeReciteListBean;

public interface FreeReciteListContract {
    interface View2 extends MvpView {
        void showCommentResult(BaseBean<CommentResponse> bean);
        void showCommentAdded(CommentResponse response, int position);
        void showFreeReciteList(FreeReciteListBean bean);
        void showLikeSuccess(int position);
        void showError(int code, String msg);
        void showMoreFreeRecite(FreeReciteListBean folloRes);
        void showRecordDeleteError(int code, String msg);
        /**
         * Receives the row position and the position of the deleted comment in that row.
         */
        void showCommentDeleted(int position, int commentPosition);
        /**
         * The first page and later pages each have their own error callback, apart from showError.
         */
        void showFreeReciteListError(int code, String msg);
        /**
         * Takes no arguments and is separate from showCommentAdded, which receives the response
         * and a position.
         */
        void clearCommentInput();
        void showMoreFreeReciteError(int code, String msg);
        void showRecordDeleted(int position);
        void showWarning(int code, String msg);
        void showFailed(int code, String msg);
    }
    /**
     * Presenter for free recite entries; postRecitationComment takes the content first while the
     * other comment and paged calls take ints first.
     */
    interface Presenter extends MvpPresenter<View2>{
        void postRecitationComment(String content, int recitationId);
        void loadFreeRecite(int currentPage, int pageSize);
        void commentRecitation(int toUserId, int recitationId, String content, int position);
        /**
         * Takes the comment id, then the recitation's row position, then the comment's position
         * inside it. These are the same two positions that showCommentDeleted receives.
         */
        void removeRecitationComment(int commentId, int position, int commentPosition);
        void loadMoreFreeRecite(int currentPage, int pageSize);
        void likeRecitation(int recitationId, int position);
        void deleteFreeRecite(int recitationId, int position);
    }
}

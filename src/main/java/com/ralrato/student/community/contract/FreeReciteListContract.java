package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.community.entity.response.FreeReciteListBean;

/**
 * Contract for the free recite list, covering first and appended pages, likes, replies, deletes
 * and an empty state.
 */
public interface FreeReciteListContract {
    interface View2 extends MvpView {
        void showCommentResult(BaseBean<CommentResponse> bean);
        void showCommentAdded(CommentResponse response, int position);
        void showFreeReciteList(FreeReciteListBean bean);
        void showTotal(int total);
        void showError(int code, String msg);
        void showMoreFreeRecite(FreeReciteListBean folloRes);
        void showLikeError(int code, String msg);
        /**
         * Receives the new total and the row position affected by the like.
         */
        void showLikeSuccess(int total, int position);
        void showReplyError(int code, String msg);
        void hideLoading();
        void showDeleteError(int code, String msg);
        void showEmpty(int code);
        void showWarning(int code, String msg);
        void showFailed(int code, String msg);
    }
    /**
     * Presenter for free recite entries; the user variant takes a string id while the paged
     * variants take ints.
     */
    interface Presenter extends MvpPresenter<View2>{
        void loadFreeReciteByUser(String content, int recitationId);
        void loadFreeRecite(int currentPage, int pageSize);
        void loadFreeReciteByKeyword(int toUserId, int recitationId, String content, int code);
        void loadFreeReciteByPage(int commentId, int code, int page);
        void likeFreeRecite(int currentPage, int pageSize);
        void unlikeFreeRecite(int recitationId, int code);
        void deleteFreeRecite(int recitationId, int code);
    }
}

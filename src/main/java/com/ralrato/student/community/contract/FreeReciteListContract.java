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
        void loadFreeReciteByUser(String user_id, int freereciteMessageType);
        void loadFreeRecite(int freereciteMessageType, int playTime);
        void loadFreeReciteByKeyword(int page, int propertyType, String keywords, int state);
        void loadFreeReciteByPage(int page, int propertyType, int defaultSize);
        void likeFreeRecite(int page, int propertyType);
        void unlikeFreeRecite(int page, int propertyType);
        void deleteFreeRecite(int page, int propertyType);
    }
}

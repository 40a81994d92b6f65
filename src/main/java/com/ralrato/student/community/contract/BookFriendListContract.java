package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.community.entity.response.BookFriendListResponse;

/**
 * The outer start and stop methods belong to the contract interface itself, so any class
 * implementing this contract must supply them alongside the nested view and presenter types.
 */
public interface BookFriendListContract {
    void start();
    void stop();
    /**
     * Callbacks the book friend list presenter drives; paging results split into a first load and
     * appended loads.
     */
    interface View2 extends MvpView{
        void showTotal(int total);
        void showError(int code, String msg);
        void showCommentResult(BaseBean<CommentResponse> bean);
        void showCommentAdded(CommentResponse response, int position);
        void showBookFriendList(BookFriendListResponse response);
        void showMoreBookFriends(BookFriendListResponse response);
        void showDeleteFailed(int code, String msg);
        /**
         * Receives the new total together with the list position, so the view can update both the
         * count and the removed row.
         */
        void showDeleteSuccess(int total, int position);
        void showReplyError(int code, String msg);
        void showLikeError(int code, String msg);
        void showLoadingState(int state);
        void showLoadFailed(int code, String msg);
        void showEmpty(int code);
        void showMessageError(int code, String msg);
        void showWarning(int code, String msg);
    }
    /**
     * Presenter for the book friend list; the load and remove variants differ only in the extra
     * filter they pass with page and property type.
     */
    interface Presenter extends MvpPresenter<View2>{
        void loadBookFriendList(int page, int propertyType);
        void loadBookFriendListByPage(int page, int propertyType, int defaultSize);
        void loadBookFriendListByTime(int page, int propertyType, long publishTimeMillis);
        void loadBookFriendListByKeyword(int page, int propertyType, String keywords, int queryType);
        /**
         * The position is passed through so the result callback can address the same row in the
         * view.
         */
        void removeBookFriend(int community_id, int position);
        void removeBookFriendByType(int page, int propertyType, int type);
        void removeBookFriendByTime(int page, int propertyType, long publishTimeMillis);
        void removeBookFriendByKeyword(int page, int propertyType, String keywords, int queryType);
        void likeBookFriend(int community_id, int position);
        void unlikeBookFriend(int community_id, int position);
    }

}

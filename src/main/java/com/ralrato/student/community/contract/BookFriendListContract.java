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
        void loadBookFriendList(int postId, int position);
        void loadBookFriendListByPage(int commentId, int page, int limit);
        void loadBookFriendListByTime(int currentPage, int pageSize, long requestTime);
        void loadBookFriendListByKeyword(int commentUserId, int postId, String content, int position);
        /**
         * The position is passed through so the result callback can address the same row in the
         * view.
         */
        void removeBookFriend(int postId, int position);
        void removeBookFriendByType(int replyId, int recordId, int position);
        void removeBookFriendByTime(int currentPage, int pageSize, long requestTime);
        void removeBookFriendByKeyword(int toUserId, int commentId, String content, int position);
        void likeBookFriend(int commentId, int position);
        void unlikeBookFriend(int userId, int commentId);
    }

}

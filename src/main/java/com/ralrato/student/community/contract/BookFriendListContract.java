/*
 * Declares the book friend list screen's view callbacks and a presenter bound to that view through
 * MvpPresenter. Paged loads take a page number, a page size and a request time. The first page and
 * later pages have separate view callbacks. Row actions carry a list position, and comment
 * removals carry a second, inner position.
 */
package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.community.entity.response.BookFriendListResponse;

public interface BookFriendListContract {
    void start();
    void stop();
    interface View2 extends MvpView{
        void showLikeSuccess(int position);
        void showError(int code, String msg);
        void showCommentResult(BaseBean<CommentResponse> bean);
        void showCommentAdded(CommentResponse response, int position);
        void showBookFriendList(BookFriendListResponse response);
        void showMoreBookFriends(BookFriendListResponse response);
        /**
         * A later page's failure has a callback of its own, apart from showError.
         */
        void showMoreBookFriendsError(int code, String msg);
        /**
         * Receives the row position and the position of the deleted comment in that row.
         */
        void showDeleteSuccess(int position, int commentPosition);
        void showCommentDeleteError(int code, String msg);
        void showReplyError(int code, String msg);
        void showPostDeleted(int position);
        void showLikeError(int code, String msg);
        void showBookCommentLikeSuccess(int position);
        void showPostDeleteError(int code, String msg);
        void showWarning(int code, String msg);
    }
    /**
     * Presenter for the book friend list: its pages, and the posts, comments, replies and likes
     * on it.
     */
    interface Presenter extends MvpPresenter<View2>{
        void likePost(int postId, int position);
        void deleteComment(int commentId, int position, int commentPosition);
        void loadBookFriendListByTime(int currentPage, int pageSize, long requestTime);
        void commentPost(int commentUserId, int postId, String content, int position);
        void removePost(int postId, int position);
        /**
         * Takes the reply id, then the post's row position, then the reply's position inside it.
         * This is the same order as deleteComment's id, position and commentPosition.
         */
        void removeBookCommentReply(int replyId, int postPosition, int position);
        void loadMoreBookFriendsByTime(int currentPage, int pageSize, long requestTime);
        void replyBookComment(int toUserId, int commentId, String content, int position);
        void likeBookComment(int commentId, int position);
        /**
         * Unlike the other row actions, this takes a user id and a comment id and no list
         * position.
         */
        void unlikeBookFriend(int userId, int commentId);
    }

}

package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.community.entity.response.AllChosenNoteListBean;

/**
 * Contract for chosen notes; start and stop are declared on the outer interface.
 */
public interface AllChosenNoteContract {
    void start();
    void stop();
    /**
     * Unlike the other callbacks here, onFailed carries no code or message, so callers cannot tell
     * failure causes apart.
     */
    interface Callback2{
        void onSuccess();
        void onFailed();
    }
    /**
     * View for notes covering lists, comments, likes and deletions, each with its own
     * success and error callback.
     */
    interface View2 extends MvpView{
        void showNoteList(AllChosenNoteListBean bean);
        void showCommentResult(BaseBean<CommentResponse> bean);
        void showCommentAdded(CommentResponse commentResponse, int position);
        void showLikeSuccess(int position);
        void showError(int code, String msg);
        void showMoreNotes(AllChosenNoteListBean folloRes);
        void showMoreNotesError(int code, String msg);
        /**
         * Receives the row position and the position of the deleted comment in that row.
         */
        void showCommentDeleted(int position, int listPosition);
        void showReplyError(int code, String msg);
        void showMessage(String msg);
        void showLikeError(int code, String msg);
        void showNoteDeleted(int position);
        void showCommentDeleteError(int code, String msg);
        /**
         * Takes the row position, like the note and book comment deletions.
         */
        void showCancelSuccess(int position);
        void showNoteDeleteError(int code, String msg);
        void showBookCommentDeleted(int position);
        void showBookCommentDeleteError(int code, String msg);
    }
    /**
     * Presenter for notes: the chosen-note and moment pages, and the comments, replies, likes and
     * deletions on their rows.
     */
    interface Presenter extends MvpPresenter<View2>{
        void likeNewsComment(String bookId, int position);

        /**
         * The callback only tells success from failure; result data still reaches the view.
         */
        void favoritePost(int postId, AllChosenNoteContract.Callback2 callback);

        void loadNotes(int currentPage, int pageSize);

        void commentPost(int toUserId, int postId, String content, int replyPosition);
        void removeComment(int commentId, int position, int listPosition);
        void removeBook(String bookId, int position);

        void loadMoreNotes(int currentPage, int pageSize);

        void replyComment(int toUserId, int commentId, String content, int position);
        void removeReplay(int replayId, int position, int listPosition);

        void loadMoreMoments(int currentPage, int pageSize);

        void addBookstoreReplay(int toUserId, int commentId, String content, int replyPosition);

        void removeBookstoreReplay(int replayId, int position, int listPosition);

        /**
         * Id based calls take the note id first and the row position second.
         */
        void praisePost(int postId, int position);

        void commentRecitation(int toUserId, int recitationId, String content, int replyPosition);

        void removeRecitationComment(int commentId, int position, int listPosition);

        void removePost(int postId, int position);
        void loadMoments(int currentPage, int pageSize);
        void removeNewsComment(int commentId, int position);

        void praiseRecitation(int recitationId, int position);

        void removeRecitationRecord(int recitationId, int position);

        void toggleItemLike(int itemId, int position);

        void removeBookComment(int commentId, int position);
    }

}

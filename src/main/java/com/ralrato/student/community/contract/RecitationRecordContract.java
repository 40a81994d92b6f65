/*
 * Declares the recitation record detail screen. The presenter loads a record, likes it, and adds
 * or removes its comments, while the view shows the detail, its comment list and comment results.
 * Comment calls pass a comment position that the matching view callback receives back.
 */
package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.community.entity.response.RecitationRecordDetailResponse;

public interface RecitationRecordContract {
    void start();
    void stop();
    /**
     * Completion listener used by likeRecitation, reporting either completion or a failure code
     * and message.
     */
    interface Callback2{
        void onComplete();
        void onFailed(int code, String message);
    }
    interface View2 extends MvpView{
        /**
         * Takes no arguments and is a separate signal from showRecordDetail and showCommentList.
         */
        void hideLoadingAndShowContent();

        void showCommentResult(BaseBean<CommentResponse> bean);
        void showCommentAdded(CommentResponse commentResponse, int commentPosition);
        void showCommentList(CommonCommentList commonCommentList);
        void showRecordDetail(RecitationRecordDetailResponse recordDetail);
        void showCommentDeleted(int commentPosition);
        void showError(int code, String msg);
        void showReplyError(int code, String msg);
        void showCommentDeleteError(int code, String msg);
    }
    /**
     * Presenter for a record's detail and comments; loadRecord and likeRecitation take the same
     * id.
     */
    interface Presenter extends MvpPresenter<View2>{
        void loadRecord(int recitationId);
        void likeRecitation(int recitationId, RecitationRecordContract.Callback2 callback);
        /**
         * The commentPosition here is the position that showCommentDeleted receives. Unlike the
         * list screens, there is no row position, since loadRecord works on one record.
         */
        void removeRecitationComment(int commentId, int commentPosition);

        void commentRecitation(int toUserId, int recitationId,String content,int commentPosition);
    }
}

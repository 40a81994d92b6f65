package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.community.entity.response.RecitationRecordDetailResponse;

/**
 * Recitation record detail contract; start and stop sit on the outer interface, which implementers
 * must also provide.
 */
public interface RecitationRecordContract {
    void start();
    void stop();
    /**
     * Completion listener used by the callback load, reporting either completion or a failure code
     * and message.
     */
    interface Callback2{
        void onComplete();
        void onFailed(int code, String message);
    }
    interface View2 extends MvpView{
        void hideLoadingAndShowContent();

        void showCommentResult(BaseBean<CommentResponse> bean);
        /**
         * The int argument is a type, not a list position.
         */
        void showCommentAdded(CommentResponse commentResponse, int type);
        void showCommentList(CommonCommentList commonCommentList);
        void showRecordDetail(RecitationRecordDetailResponse recordDetail);
        void showTotal(int total);
        void showError(int code, String msg);
        void showDeleteFailed(int code, String msg);
        void showReplyError(int code, String msg);
    }
    /**
     * Presenter for a record's detail and comments; both plain and callback loads take the same
     * id.
     */
    interface Presenter extends MvpPresenter<View2>{
        void loadRecord(int recitationId);
        void loadRecordWithCallback(int recitationId, RecitationRecordContract.Callback2 callback);
        void loadRecordPage(int commentId, int code);

        void loadRecordByKeyword(int toUserId, int recitationId,String content,int code);
    }
}

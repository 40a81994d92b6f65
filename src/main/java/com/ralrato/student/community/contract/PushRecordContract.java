/*
 * Declares the view and presenter for publishing a recitation record with a title and content. The
 * view has callbacks for the wrapped PushRecordResponse, for publish success and for a plain
 * message.
 */
package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.PushRecordResponse;

public interface PushRecordContract {
    interface View2 extends MvpView {
        void showPushResult(BaseBean<PushRecordResponse> result);
        void onPublishSuccess();
        void showMessage(String msg);
    }

    interface Presenter extends MvpPresenter<View2> {
        void pushRecord(int recitationId, String title, String content);
    }
}

/*
 * Declares a view and presenter pair for adding a social record. The presenter is bound to View2
 * and takes the record's uuid, voice note url, pictures string, content and creation time.
 */
package com.ralrato.student.community.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.AddSocailRecordResponse;

public interface AddSocialRecordContract {
        interface View2 extends MvpView {
            void showAddResult(BaseBean<AddSocailRecordResponse> bean);
            void showError(int code, String msg);
            void showPostAdded();
        }

        interface  Presenter extends MvpPresenter<View2> {
            void addSocialRecord(String uuid, String voiceNoteUrl, String pictures, String content, long createTime);
        }


}

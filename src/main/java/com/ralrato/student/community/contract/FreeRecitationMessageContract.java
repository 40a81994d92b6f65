/*
 * Declares the free recitation message view and its presenter, which loads messages by page number
 * and size. The view takes a FreeRecitationMessage or an error code and message.
 */
package com.ralrato.student.community.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.FreeRecitationMessage;

public interface FreeRecitationMessageContract {

    interface View2 extends MvpView {
        void showMessage(FreeRecitationMessage freeRecitationMessage);
        void showError(int code, String msg);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadMessages(int page, int pageSize);

    }
}

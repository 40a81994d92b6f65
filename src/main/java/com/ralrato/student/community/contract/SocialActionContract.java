/*
 * Declares a view and presenter for changing a real name by login id. The view has a
 * code-and-message callback and a name-modified callback.
 */
package com.ralrato.student.community.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

public interface SocialActionContract {

    interface View2 extends MvpView {
        void showActionResult(int code, String msg);
        void showNameModified();
    }

    interface Presenter extends MvpPresenter<View2> {

        void modifyRealName(int loginId, String content);

    }
}

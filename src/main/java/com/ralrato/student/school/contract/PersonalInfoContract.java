/*
 * Pairs a view that shows a PersonalInfoBean, or an error code with a message, with a presenter
 * whose one load method takes no arguments.
 */
package com.ralrato.student.school.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

public interface PersonalInfoContract {
    interface View2 extends MvpView {
        void showError(int code, String message);

        void showPersonalInfo(PersonalInfoBean result);
    }

    interface Presenter extends MvpPresenter<View2>{
        void loadPersonalInfo();
    }
}

/*
 * Pairs a view that shows a reading-type result, an error message or a submit success with a
 * presenter that only loads the reading types.
 */
package com.ralrato.student.school.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.school.entity.response.ReadingComprehensionTypeBean;

public interface ReadingComprehensionContract {

    interface View2 extends MvpView{
        void showError(String message);

        void showReadingType(ReadingComprehensionTypeBean.RetobjBean result);

        void onSubmitSuccess();
    }

    interface Presenter extends MvpPresenter<View2>{
        void loadReadingTypes();
    }
}

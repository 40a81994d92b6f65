/*
 * Pairs a clearance-list view with a presenter that loads the list without arguments.
 * ClearancePresenter implements it and answers through showClearances or showError.
 */
package com.ralrato.student.school.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.school.entity.response.ClearanceBean;

import java.util.List;

public interface ClearanceContract {

    interface View2 extends MvpView{
        void showError(int code, Throwable e);

        void showClearances(BaseBean<List<ClearanceBean>> result);
    }

    interface Presenter extends MvpPresenter<View2>{
        void loadClearances();
    }

}

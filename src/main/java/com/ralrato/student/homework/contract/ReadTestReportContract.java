/*
 * MVP contract for a reading test report: the presenter sends a book id with an answers String,
 * and the view shows the report or an error.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.ReadTestReport;

public interface ReadTestReportContract {


  interface View2 extends MvpView {

    void showReport(ReadTestReport readReport);

    void showError(int code, String message);
  }


  interface Presenter extends MvpPresenter<View2> {

    void loadReport(int bookId, String answers);
  }
}

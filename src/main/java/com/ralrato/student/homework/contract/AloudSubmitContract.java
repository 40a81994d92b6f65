/*
 * MVP contract whose view adds nothing to MvpView and whose presenter loads a lesson report by
 * plan id, class id, round and lesson detail id.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

public interface AloudSubmitContract {

  interface View2 extends MvpView {

  }

  interface Presenter extends MvpPresenter<View2> {

    /**
     * round and lessonDetailId are passed as ints.
     */
    void loadLessonReport(String planId, String classId, int round, int lessonDetailId);
  }
}

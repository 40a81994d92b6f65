/*
 * MVP contract for a read guide: the presenter loads one guide, and the view shows the guide
 * detail or an error with code and message.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.WorkReadGuideDetail;

/**
 * desc   :课内阅读 作假内阅读指导
 */
public interface WorkReadGuideContract {


  interface View2 extends MvpView {

    void showReadGuide(WorkReadGuideDetail readGuideDetail);

    void showError(int code, String message);
  }


  interface Presenter extends MvpPresenter<View2> {

    /**
     * planId and bookId select which guide to fetch.
     */
    void loadReadGuide(int planId, String bookId);
  }
}

/*
 * MVP contract for course plans: both presenter methods take a page number, and the view has
 * separate success and error callbacks for the first and further pages.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.CoursePlanListResponse;

/**
 * desc   :课内阅读课程规划
 */
public interface CoursePlanContract {

  interface View2 extends MvpView {

    void showCoursePlans(CoursePlanListResponse response);

    void showError(int code, String msg);

    void showMorePlans(CoursePlanListResponse otherLists);

    void showLoadError(int code, String msg);
  }

  interface Presenter extends MvpPresenter<View2> {

    void loadCoursePlan(int currentPage);

    void loadMoreCoursePlan(int currentPage);
  }
}

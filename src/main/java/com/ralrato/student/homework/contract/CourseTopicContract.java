/*
 * MVP contract for course topics: the presenter loads topics by lesson plan id, round and page,
 * and the view has separate callbacks for the first page, more pages and their errors.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.CourseTopicList;

/**
 * desc   :课内阅读话题
 */
public interface CourseTopicContract {

  interface View2 extends MvpView {

    void showTopics(CourseTopicList topics);

    void showError(int code, String message);

    void showMoreTopics(CourseTopicList otherTopics);

    void showLoadError(int code, String message);
  }

  interface Presenter extends MvpPresenter<View2> {

    void loadTopics(String lessonPlanId, int round, int currentPage);

    /**
     * Later pages are requested by page number, like the first.
     */
    void loadMoreTopics(String lessonPlanId, int round, int currentPage);
  }
}

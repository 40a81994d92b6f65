/*
 * MVP contract for a topic list: the presenter loads topics by class id, plan id and page, and the
 * view has separate callbacks for first results, more results and their errors.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.TopicList;

/**
 * desc   : 话题相关列表
 */
public interface TopicListContract {

  interface View2 extends MvpView {

    void showTopics(TopicList topics);

    void showError(int code, String message);

    void showMoreTopics(TopicList otherTopics);

    void showLoadError(int code, String message);
  }

  interface Presenter extends MvpPresenter<View2> {

    void loadTopics(String classId, int planId, int currentPage);

    void loadMoreTopics(String classId, int planId, int currentPage);
  }
}

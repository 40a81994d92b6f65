/*
 * MVP contract for read works: the presenter loads a page of works by plan id, book id, page and
 * page size, and the view shows the list, more works, errors and messages.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.WorkReadListResponse;

/**
 * desc   :朗读作品
 */
public interface WorkReadListContract {

  interface View2 extends MvpView {

    void showReadList(WorkReadListResponse readListResponse);

    void showMoreReadList(WorkReadListResponse otherReadList);

    void showError(String message);

    void showMessage(String message);
  }

  interface Presenter extends MvpPresenter<View2> {

    void loadReadList(int planId, int bookId, int currentPage, int pageSize);

    void loadMoreReadList(int planId, int bookId, int currentPage, int pageSize);
  }
}

/*
 * MVP contract for work lists: both presenter methods take a page and a page size, and the view's
 * callbacks split first and later pages, with errors carried as a message only.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.WorkResponse;

/**
 * desc   : 作业相关
 */
public interface WorkContract {


  interface View2 extends MvpView {

    void showWork(WorkResponse workResponse);

    void showMoreWork(WorkResponse moreResponse);

    void showMoreWorkError(String message);

    void showError(String message);
  }


  interface Presenter extends MvpPresenter<View2> {

    void loadWork(int currentPage, int pageSize);

    void loadMoreWork(int currentPage, int pageSize);
  }
}

package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.AloudWorkResponse;

/**
 * desc   : 朗读作品相关
 */
public interface AloudWorkContract {

  /**
   * This view has separate callbacks for later-page errors, errors and plain messages.
   */
  interface View extends MvpView {

    void showAloudWork(AloudWorkResponse aloudWorkResponse);

    void showMoreAloudWork(AloudWorkResponse aloudWorkResponse);

    void showMoreAloudWorkError(String message);

    void showError(String message);

    void showMessage(String message);
  }

  interface Presenter extends MvpPresenter<View> {

    void loadAloudWork(int currentPage, int pageSize); //获取作业

    /**
     * Later works are fetched by a next position and a page size.
     */
    void loadMoreAloudWork(int currentPage, int page_size); //获取更多作品
  }
}

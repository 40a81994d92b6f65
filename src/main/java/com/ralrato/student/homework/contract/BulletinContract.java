/*
 * MVP contract for bulletins: the presenter loads the list or a chosen page, and the view takes a
 * first list, further pages and two error callbacks, each with a code and message.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.provider.entity.BulletinListResponse;

/**
 * desc   :作业公告
 */
public interface BulletinContract {


  interface View2 extends MvpView {

    void showBulletins(BulletinListResponse bulletins);

    void showError(int code, String message);

    void showMoreBulletins(BulletinListResponse otherBulletins);

    void showLoadError(int code, String message);
  }


  interface Presenter extends MvpPresenter<View2> {

    void loadBulletins();

    void loadBulletinPage(int currentPage);
  }
}

/*
 * Pages a news list. loadNews and loadMoreNews take the same page and page size, both success
 * callbacks take NewsListResponse, and errors and messages pass only a String.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.NewsListResponse;

public interface NewsListContract {

    interface NewsListPresenter extends MvpPresenter<NewsListView> {

        void loadNews(int page, int pageSize);

        void loadMoreNews(int page, int pageSize);
    }

    interface NewsListView extends MvpView {

        void showMoreNews(NewsListResponse response);

        void showError(String msg);

        void showMessage(String msg);

        void showNews(NewsListResponse response);
    }

}

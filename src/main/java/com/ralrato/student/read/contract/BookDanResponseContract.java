/*
 * Pages book lists for a presenter and its view. loadPage and loadMore take the same page and page
 * size, both view callbacks take BookDanResopnse, and errors and warnings pass only a String.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.BookDanResopnse;

public interface BookDanResponseContract {

    interface BookDanResponsePresenter extends MvpPresenter<BookDanResponseView> {

        void loadPage(int page, int pageSize);

        void loadMore(int page, int pageSize);
    }

    interface BookDanResponseView extends MvpView {

        void showError(String msg);

        void showWarning(String msg);

        void showMoreBookDan(BookDanResopnse response);

        void showBookDan(BookDanResopnse response);
    }

}

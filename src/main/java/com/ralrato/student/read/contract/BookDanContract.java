/*
 * Ties a book list presenter to its view. loadBookDan needs only the list id, while loadBooks adds
 * grade, paging and a mode. Book pages come back as BookDanBookListResponse, and the detail comes
 * wrapped in BaseBean.
 */
package com.ralrato.student.read.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.BookDanBookListResponse;
import com.ralrato.student.read.entity.response.BookDanDetail;

public interface BookDanContract {

    interface BookDanPresenter
            extends MvpPresenter<BookDanView> {

        void loadBookDan(int bookDanId);

        /**
         * Takes the book list id and grade as well as paging values and the load mode.
         */
        void loadBooks(int bookDanId, String grade, int currentPage, int pageSize, int mode);


    }

    interface BookDanView extends MvpView {

        void showMoreBooks(BookDanBookListResponse response);

        void showBooksError(int code, String msg);

        void showBookList(BookDanBookListResponse response);

        void showDetail(BaseBean<BookDanDetail> response);

        /**
         * Both book error callbacks carry an int code as well as the message, unlike the
         * String-only callbacks in BookDanResponseContract.
         */
        void showMoreBooksError(int code, String msg);

    }

}

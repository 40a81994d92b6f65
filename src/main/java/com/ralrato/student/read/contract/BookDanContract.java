package com.ralrato.student.read.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.BookDanBookListResponse;
import com.ralrato.student.read.entity.response.BookDanDetail;

/**
 * Pairs the presenter and view for one book list.
 */
public interface BookDanContract {

    interface BookDanPresenter
            extends MvpPresenter<BookDanView> {

        void loadBookDan(int bookDanId);

        /**
         * Takes paging values as well as the title, reader and book.
         */
        void createBookDan(int pageSize, String title, int pageNumber, int readerId, int bookId);


    }

    /**
     * Callbacks for a book list; showBookList takes the first page and showMoreBooks the later
     * ones.
     */
    interface BookDanView extends MvpView {

        void showMoreBooks(BookDanBookListResponse response);

        void showBookDanUpdate(int position, String msg);

        void showBookList(BookDanBookListResponse response);

        /**
         * Takes the whole BaseBean wrapper, not only the detail.
         */
        void showDetail(BaseBean<BookDanDetail> response);

        void showDeleteResult(int position, String msg);

    }

}

/*
 * Pairs a presenter that loads reading notes by page number and page size with a view that shows
 * them or reports an error.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.BookNoteListResponse;

public interface BookNoteListContract {

    /**
     * The page number comes first, then the page size.
     */
    interface BookNoteListPresenter extends MvpPresenter<BookNoteListView> {

        /**
         * 加载读书笔记的列表数据
         */
        void loadBookNotes(int currPage,int pageSize);

    }

    /**
     * There is no append callback, so each response replaces what is shown.
     */
    interface BookNoteListView extends MvpView {

        /**
         * 显示读书笔记列表
         */
        void showBookNotes(BookNoteListResponse bookNote);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

    }

}

package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.BookNoteDetailListResponse;

/**
 * Pairs presenter and view for reading note details, deleting notes and deleting quotes.
 */
public interface BookNoteDetailContract {

    /**
     * Notes are loaded by numeric ids but notes and quotes are deleted by string ids.
     */
    interface BookNoteDetailPresenter extends MvpPresenter<BookNoteDetailView> {

        /**
         * 加载读书笔记的详细信息
         */
        void loadBookNoteDetail(int bookId, int start, int end);

        /**
         * 删除划线
         */
        void deleteQuote(String quoteId);

        /**
         * 删除读书笔记
         */
        void deleteNote(String noteId, int position);

    }

    /**
     * onDeleteSuccess gives back the number the view passed with the delete, so the view can tell
     * which quote to delete next without reloading. Quote delete errors have their own callback.
     */
    interface BookNoteDetailView extends MvpView {

        /**
         * 显示读书笔记的详细信息
         */
        void showBookNoteDetail(BookNoteDetailListResponse bookNoteDetailListResponse);

        /**
         * 删除读书笔记成功时调用
         */
        void onDeleteSuccess(int position);

        /**
         * 删除划线成功时调用
         */
        void onQuoteDeleteSuccess();

        /**
         * 删除划线失败时调用
         */
        void onQuoteDeleteError(int code, String msg);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);
    }

}

/*
 * Binds a book detail presenter to a view that receives the detail, a url response, related books,
 * read tests and a purchase result. Every presenter method takes the book id as an int except
 * loadUrl, which takes it as a String. The view splits failures over several callbacks, and most
 * of them carry an int code.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.WorkReadTestList;
import com.ralrato.student.read.entity.response.BookDetailBean;
import com.ralrato.student.read.entity.response.BookUrlResponse;
import com.ralrato.student.read.entity.response.BuyBookResponse;

public interface BookDetailContract {
    interface BookDetailPresenter extends MvpPresenter<BookDetailView> {

        void loadReviews(int bookId, int sectionType);

        /**
         * Passes the page, the page size and the mode that picks the view callback, all as ints.
         */
        void loadDetail(int bookId, int pageIndex, int pageSize, int mode);

        /**
         * The id is a String here, so callers that hold an int id must convert it first.
         */
        void loadUrl(String bookId);

        void addToBookshelf(int bookId);

        void loadReadTest(int bookId);

        void markWantToRead(int bookId);
    }

    /**
     * Callbacks for book detail; most carry an error code with the message.
     */
    interface BookDetailView extends MvpView {

        void showReadTestError(int code, String msg);

        void showReadTest(WorkReadTestList response);

        void showAddToBookshelfError(int code, String msg);


        void showAddedToBookshelf();

        void showDetail(BookDetailBean response);

        void showUrl(BookUrlResponse response);


        void showNotice(String msg);

        void showWantToReadSent(String msg);

        void showFailure(int code, String msg);

        void showResult(int code, String msg);

        void showError(int code, String msg);

        /**
         * Takes the same BookDetailBean type that showDetail takes.
         */
        void showRelatedBooks(BookDetailBean body);

        void showMessage(String msg);

        void showBuyResult(BuyBookResponse response);
    }

}

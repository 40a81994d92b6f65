/*
 * Declares the personal bookshelf view and presenter, with two loads that take the same student
 * id, type, page and page size arguments. Each load has its own result type and error callback:
 * BookSelfPersonal pairs with showError, and BookSelfPersonalType0 pairs with
 * showBookSelfType0Error.
 */
package com.ralrato.student.community.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.BookSelfPersonal;
import com.ralrato.student.community.entity.response.BookSelfPersonalType0;

public interface BookSelfPersonalContract {
    interface View2 extends MvpView {
        void showBookSelf(BookSelfPersonal bookSelf);
        void showBookSelfType0(BookSelfPersonalType0 bookSelf);
        void showError(int code, String msg);
        void showBookSelfType0Error(int code, String msg);
    }

    interface  Presenter extends MvpPresenter<View2> {
        void loadBookSelf(int studentId, int type, int currentPager, int pageSize);
        /**
         * Type 0 failures use a separate callback so the view can tell them apart from other load errors.
         */
        void loadBookSelfType0(int studentId, int type, int currentPager, int pageSize);
    }

}

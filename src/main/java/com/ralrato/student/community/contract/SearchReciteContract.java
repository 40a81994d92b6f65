/*
 * Declares the recitation search view and presenter. A search takes a word, a page number and a
 * page size. The view takes a SearchReciteResponseBean or an error code and message.
 */
package com.ralrato.student.community.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.community.entity.response.SearchReciteResponseBean;

public interface SearchReciteContract {
    interface View2 extends MvpView {
        void showSearchResult(SearchReciteResponseBean bean);
        void showError(int code, String msg);
    }

    interface Presenter extends MvpPresenter<View2> {
        void search(String searchWord, int currentPage, int pageSize);
    }
}

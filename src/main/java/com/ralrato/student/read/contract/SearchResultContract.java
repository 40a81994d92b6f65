/*
 * Runs a paged book search. The presenter takes the name and type as Strings with int paging, and
 * the view gets a SearchResultBean or a coded error.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.SearchResultBean;

public interface SearchResultContract {

    interface SearchResultPresenter extends MvpPresenter<SearchResultView> {

        void search(String bookName, String type, int currentPage, int pageSize);

    }

    interface SearchResultView extends MvpView {

        void showError(int code, String msg);

        void showResults(SearchResultBean response);

    }

}

package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.HotSearchBean;
import com.ralrato.student.read.entity.response.SearchResultBean;

/**
 * Pairs the presenter and view for search and hot words.
 */
public interface SearchContract {

    interface SearchPresenter extends MvpPresenter<SearchView> {

        /**
         * Takes the book name and the type as two separate Strings.
         */
        void search(String bookName, String type, int currentPage, int pageSize);

        void loadHotWords(int currentPage, int pageSize);

    }

    interface SearchView extends MvpView {

        void showHotWords(HotSearchBean response);

        void showResults(SearchResultBean response);

        void showResult(int code, String msg);

        /**
         * The code argument is the failed request's error code.
         */
        void showError(int code, String msg);

    }

}

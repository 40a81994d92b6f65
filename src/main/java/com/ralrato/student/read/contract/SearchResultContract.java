package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.SearchResultBean;

/**
 * Pairs the presenter and view for search results.
 */
public interface SearchResultContract {

    interface SearchResultPresenter extends MvpPresenter<SearchResultView> {

        /**
         * Has the same arguments as SearchContract.search.
         */
        void search(String content, String keyword, int page, int pageNumber);

    }

    interface SearchResultView extends MvpView {

        void showError(int type, String msg);

        void showResults(SearchResultBean response);

    }

}

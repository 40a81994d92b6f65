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
         * Takes the content and the keyword as two separate Strings.
         */
        void search(String content, String keyword, int page, int pageNumber);

        void loadHotWords(int pageSize, int pageNumber);

    }

    interface SearchView extends MvpView {

        void showHotWords(HotSearchBean response);

        void showResults(SearchResultBean response);

        void showResult(int position, String msg);

        /**
         * The type argument says which request failed.
         */
        void showError(int type, String msg);

    }

}

/*
 * Defines the presenter and view pair for paged album search. The presenter takes a search term
 * with a page number and page size. The view receives the album list, an error code with its
 * message, or a request to hide its loading state.
 */
package com.ralrato.student.read.listenbook.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.listenbook.entity.response.AlbumListResponse;

/**
 * Description: 专辑搜索接口
 */
public interface AlbumSearchContract {

    interface SearchPresenter extends MvpPresenter<SearchView> {
        /**
         * 搜索专辑
         *
         * @param searchField 搜索词
         * @param currentPage 当前页
         * @param pageSize    每页展示的条目数
         */
        void searchAlbums(String searchField, int currentPage, int pageSize);

    }

    interface SearchView extends MvpView {
        /**
         * 展示专辑
         */
        void showAlbums(AlbumListResponse albumListResponse);
        /**
         * AlbumSearchPresenter passes the numeric code it gets from ApiClient's error callback
         * through unchanged, together with the throwable's message.
         */
        void showError(int errorCode, String errorMsg);

        /**
         * 隐藏加载状态
         */
        void hideLoadingState();

    }
}

/*
 * Pairs a presenter that loads album collections by type, page number and page size with a view
 * that shows the first page, appends later pages, and reports errors and failures through separate
 * callbacks.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.AlbumCollectionListResponse;

public interface AlbumCollectionContract {

    /**
     * Gives no sign of which page it loads, so the caller must route the response to either the
     * show or the append callback.
     */
    interface AlbumCollectionPresenter extends MvpPresenter<AlbumCollectionView> {

        /**
         * 加载专辑收藏列表
         */
        void loadAlbumCollection(int type, int currentPage, int pageSize);

    }

    /**
     * Error and failure both carry a code and a message.
     */
    interface AlbumCollectionView extends MvpView {

        /**
         * 显示专辑收藏列表
         */
        void showAlbumCollection(AlbumCollectionListResponse response);

        /**
         * 显示更多专辑收藏列表
         */
        void appendAlbumCollection(AlbumCollectionListResponse response);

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

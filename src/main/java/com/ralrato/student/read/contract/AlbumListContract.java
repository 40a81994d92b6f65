/*
 * Pairs an album list presenter with its view: MvpPresenter binds the presenter type to
 * AlbumListView, and the view takes AlbumListResponse in both showAlbums and showMoreAlbums, plus
 * two callbacks that pass only a String.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.listenbook.entity.response.AlbumListResponse;

public interface AlbumListContract {

    interface AlbumListPresenter extends MvpPresenter<AlbumListView> {

        /**
         * Takes order, album type, paging and load type values, all as ints.
         */
        void loadAlbums(int orderBy, int typeId, int currentPage, int pageSize, int type);

    }

    interface AlbumListView extends MvpView {

        void showAlbums(AlbumListResponse response);

        void showError(String msg);

        void showMessage(String msg);

        void showMoreAlbums(AlbumListResponse response);

    }

}

/*
 * Binds an album track presenter to its view through MvpPresenter, with tracks arriving as the
 * imported SDK's TrackList. loadTracks and loadMoreTracks share one signature: a String sort and
 * album id, then int page and count.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public interface AlbumTrackContract {

    interface AlbumTrackPresenter extends MvpPresenter<AlbumTrackView> {

        void loadTracks(String sort, String albumId, int page, int count);

        void loadMoreTracks(String sort, String albumId, int page, int count);

    }

    interface AlbumTrackView extends MvpView {
        /**
         * The screen's own state overlay, which the presenter drives around a first load.
         */
        void hideLoadingState();

        void showContent();

        void showNetworkErrorState(String msg);

        void showErrorState(String msg);


        /**
         * showTracks and showMoreTracks take the same TrackList type, so a view can tell a first
         * page from an appended one only by which callback is called.
         */
        void showTracks(TrackList trackList);

        void showError(String msg);

        void showMessage(String msg);

        void showMoreTracks(TrackList response);

    }

}

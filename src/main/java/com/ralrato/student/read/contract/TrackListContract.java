/*
 * Binds a track list presenter to its view. The view declares the same callbacks as
 * AlbumTrackContract's view, and tracks arrive as the imported SDK's TrackList.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public interface TrackListContract {

    interface TrackListPresenter extends MvpPresenter<TrackListView> {

        /**
         * loadTracks and loadMoreTracks share one signature: a String sort order and id, then an
         * int page number and page size.
         */
        void loadTracks(String sortOrder, String id, int pageNumber, int pageSize);

        void loadMoreTracks(String sortOrder, String id, int pageNumber, int pageSize);
    }

    interface TrackListView extends MvpView {
        /**
         * The screen's own state overlay, which the presenter drives around a first load.
         */
        void hideLoadingState();

        void showContent();

        void showNetworkErrorState(String msg);

        void showErrorState(String msg);


        void showTracks(TrackList trackList);

        void showError(String msg);

        void showMessage(String msg);

        void showMoreTracks(TrackList response);
    }

}

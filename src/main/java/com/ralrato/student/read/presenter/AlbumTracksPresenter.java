/*
 * Loads an album's tracks through CommonRequest.getTracks and passes the results to a
 * TrackListView. loadTracks fetches a first page and sets the content, empty or error state.
 * loadMoreTracks fetches a further page with the same four parameters and either hands over the
 * list or shows a message. Each callback checks isViewAttach before using the view, so a result
 * that arrives after the view has detached is dropped.
 */
package com.ralrato.student.read.presenter;

import android.support.annotation.Nullable;

import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.TrackListContract;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.Map;

import javax.inject.Inject;

/**
 * @描述 专辑内容
 */

public class AlbumTracksPresenter extends BasePresenter<TrackListContract.TrackListView> implements TrackListContract.TrackListPresenter {

    /**
     * Instantiates a new Album tracks presenter.
     */
    @Inject
    public AlbumTracksPresenter() {
    }

    @Override
    public void loadTracks(String orders, String albumID, int current, int pageSize) {
        // The loading indicator is hidden before the request is sent; every later state change
        // comes from the callback.
        getView().hideLoadingState();
        // Every parameter is a string, so the numeric page values are converted by concatenation:
        // current 3 and pageSize 20 are sent as "3" and "20".
        Map<String, String> params = new NullSafeMap<>();
        params.put("sort", orders);
        params.put("album_id", albumID);
        params.put("page", current + "");
        params.put("count", pageSize + "");
        CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                handleTracks(trackList);
            }

            public void handleTracks(@Nullable TrackList trackList) {
                if (isViewAttach()) {
                    getView().showContent();
                    // A null list and a list whose total count is 0 are handled alike: both show
                    // the "no resources" message through the network-error state instead of an
                    // empty list.
                    if (trackList == null || trackList.getTotalCount() == 0) {
                        getView().showNetworkErrorState("暂无相关资源");
                    } else {
                        getView().showTracks(trackList);
                    }
                }
            }


            @Override
            public void onError(int code, String message) {
                if (isViewAttach()) {
                    // A failed first page sets the error state and also shows the message.
                    getView().showErrorState(message);
                    getView().showError(message);
                }
            }
        });
    }

    @Override
    public void loadMoreTracks(String orders, String albumID, int current, int pageSize) {
        // Built the same way as in loadTracks, but no loading state is touched for extra pages.
        Map<String, String> params = new NullSafeMap<>();
        params.put("sort", orders);
        params.put("album_id", albumID);
        params.put("page", current + "");
        params.put("count", pageSize + "");
        CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                handleMoreTracks(trackList);
            }

            public void handleMoreTracks(@Nullable TrackList trackList) {
                if (isViewAttach()) {
                    // This path has no null or zero-count check, so the view gets the list exactly
                    // as it arrived.
                    getView().showMoreTracks(trackList);
                }
            }


            @Override
            public void onError(int code, String message) {
                if (isViewAttach()) {
                    // A failed extra page only shows a message and does not enter an error state.
                    getView().showMessage(message);

                }
            }
        });
    }
}

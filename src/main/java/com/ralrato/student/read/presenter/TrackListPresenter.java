/*
 * Loads an album's track list through the SDK's CommonRequest.getTracks. Both methods build the
 * same string parameter map and differ in how they report the outcome. The first load switches the
 * view to content and treats a null result or a zero total as an empty-resource state. Loading
 * more forwards the page as it is and reports failures as a plain message. Unlike the other
 * presenters in this package, these requests are not registered through addSubscribe.
 */
package com.ralrato.student.read.presenter;

import android.support.annotation.Nullable;

import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.AlbumTrackContract;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.Map;

import javax.inject.Inject;

public class TrackListPresenter extends BasePresenter<AlbumTrackContract.AlbumTrackView> implements AlbumTrackContract.AlbumTrackPresenter {

    @Inject
    public TrackListPresenter() {
    }

    @Override
    public void loadTracks(String orders, String id, int page, int pageSize) {
        // This runs before any attachment check, so loadTracks must only be called while a view is
        // attached.
        getView().hideLoadingState();

        Map<String, String> param = new NullSafeMap<>();
        param.put("sort", orders);
        param.put("album_id", id);
        // The SDK map holds strings only, so page and count are converted by concatenation. For
        // example, page 2 and pageSize 20 become "2" and "20".
        param.put("page", page + "");
        param.put("count", pageSize + "");

        CommonRequest.getTracks(param, new IDataCallBack<TrackList>() {

            @Override
            public void onSuccess(@Nullable TrackList result) {
                handleTracks(result);
            }

            public void handleTracks(@Nullable TrackList result) {
                if (isViewAttach()) {//UI 没有销毁
                    getView().showContent();
                    // A total count of zero is shown as an empty-resource message instead of an
                    // empty list; a null result is treated the same way.
                    if(result == null || result.getTotalCount()==0){
                        getView().showNetworkErrorState("暂无相关资源");
                    }else{
                        getView().showTracks(result);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttach()) {
                    // A failed first load both switches the screen to its error state and shows
                    // the message.
                    getView().showErrorState(message);
                    getView().showError(message);
                }
            }
        });
    }

    @Override
    public void loadMoreTracks(String orders, String id, int page, int pageSize) {

        Map<String, String> param = new NullSafeMap<>();
        param.put("sort", orders);
        param.put("album_id", id);
        param.put("page", page + "");
        param.put("count", pageSize + "");

        CommonRequest.getTracks(param, new IDataCallBack<TrackList>() {

            @Override
            public void onSuccess(@Nullable TrackList result) {
                handleMoreTracks(result);
            }

            public void handleMoreTracks(@Nullable TrackList result) {
                if (isViewAttach()) {//UI 没有销毁
                    // Later pages reach showMoreTracks unchanged, including a null result; there
                    // is no zero-total check here.
                    getView().showMoreTracks(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (isViewAttach()) {
                    // Paging failures only show the message and leave the screen state as it is.
                    getView().showMessage(message);
                }
            }
        });
    }


}

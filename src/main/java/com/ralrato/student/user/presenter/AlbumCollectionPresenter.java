/*
 * Fetches one page of the current user's album collection and hands the result to the attached
 * view. loadAlbumCollection puts the user id and token from App, the page number and the page size
 * into a parameter map. It then issues a GET through the shared ApiClient and registers the
 * request with addSubscribe. The callback captures the caller's type argument, and that value
 * decides which view method gets the data or the error. Both callbacks touch the view only while
 * isViewAttach() is true, so a reply that arrives with no view attached is dropped.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.AlbumCollectionContract;
import com.ralrato.student.user.entity.response.AlbumCollectionListResponse;

import java.util.Map;

import javax.inject.Inject;

public class AlbumCollectionPresenter extends BasePresenter<AlbumCollectionContract.AlbumCollectionView>
        implements AlbumCollectionContract.AlbumCollectionPresenter {

    /**
     * These are the request kinds callers pass as type. Only TYPE_LOAD_MORE is ever compared
     * against, so any other value, TYPE_REFRESH included, takes the else branches.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    @Inject
    public AlbumCollectionPresenter() {
    }

    @Override
    public void loadAlbumCollection(final int type, int currentPage, int pageSize) {

        // currentPage and pageSize are sent exactly as the caller gives them, with no range check
        // here.
        Map<String, Object> params = new NullSafeMap<>();

        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        addSubscribe(ApiClient.getInstance().getWithParams("/xmlyFM/fetchAlbumCollectionList", params, new ResultCallback<BaseBean<AlbumCollectionListResponse>>() {
            @Override
            public void onResponse(BaseBean<AlbumCollectionListResponse> response) {
                if (isViewAttach()) {
                    if (TYPE_LOAD_MORE == type) {
                        getView().showAlbumCollection(response.getRetobj());
                    } else {
                        getView().appendAlbumCollection(response.getRetobj());
                    }
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                // Load-more failures go to onRequestError and refresh failures to
                // onRequestFailure, so the view can treat them differently.
                if (isViewAttach()) {
                    if (TYPE_LOAD_MORE == type) {
                        getView().onRequestError(errCode, ex.getMessage());
                    } else {
                        getView().onRequestFailure(errCode, ex.getMessage());
                    }
                }
            }
        }));
    }
}

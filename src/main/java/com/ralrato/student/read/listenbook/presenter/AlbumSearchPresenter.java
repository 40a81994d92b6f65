/*
 * Runs an album search by posting JSON to the search path. The request carries the search term,
 * paging values, user id, token and device details. The returned album list, or the error code and
 * message, then goes to the view. searchAlbums tells the view to hide its loading state first, and
 * only then builds and sends the request.
 */
package com.ralrato.student.read.listenbook.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.read.listenbook.contract.AlbumSearchContract;
import com.ralrato.student.read.listenbook.entity.response.AlbumListResponse;

import java.util.Map;

import javax.inject.Inject;

public class AlbumSearchPresenter extends BasePresenter<AlbumSearchContract.SearchView> implements AlbumSearchContract.SearchPresenter {

    @Inject
    public AlbumSearchPresenter() {

    }


    @Override
    public void searchAlbums(String searchField, int currentPage, int pageSize) {
        // getView is called here with no isViewAttach check, so searchAlbums expects a view to be
        // attached when it is called.
        getView().hideLoadingState();
        requestSearch(searchField, currentPage, pageSize);
    }

    private void requestSearch(String searchField, int currentPage, int pageSize) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("searchField",searchField);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        // Unlike the album list request, this one adds the device uuid, model, OS release and a
        // fixed client type, and it is sent as a JSON POST rather than a GET with parameters.
        params.put("clientType","2");

        addSubscribe(ApiClient.getInstance().postJson("/xmlyFM/search", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseBean<AlbumListResponse>) o);
            }

            @Override
            public void onError(int i, Throwable throwable) {
                if (isViewAttach()) {
                    // Forwards ApiClient's code together with the message, and only while a view
                    // is attached.
                    getView().showError(i, throwable.getMessage());
                }
            }

            // Hands the view only getRetobj, not the wrapper.
            public void handleResponse(BaseBean<AlbumListResponse> baseBean) {
                if (isViewAttach()) {
                    getView().showAlbums(baseBean.getRetobj());

                }
            }
        }));
        AppLogger.info("获取喜马拉雅FM专辑列表。。。。");
    }

}

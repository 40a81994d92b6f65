/*
 * Loads one page of albums by a GET request carrying the user id, token, sort order, type id and
 * paging values. The caller's type flag then routes the result to the view. For TYPE_LOAD_MORE,
 * the page goes to showMoreAlbums and an error becomes a short message. Any other type replaces
 * the list through showAlbums, and an error goes to showError.
 */
package com.ralrato.student.read.listenbook.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.read.contract.AlbumListContract;
import com.ralrato.student.read.listenbook.entity.response.AlbumListResponse;

import java.util.Map;

import javax.inject.Inject;

public class AlbumListPresenter extends BasePresenter<AlbumListContract.AlbumListView> implements AlbumListContract.AlbumListPresenter {


    /**
     * 刷新
     */
    public static final int TYPE_REFRESH = 0;
    /**
     * 加载更多
     */
    public static final int TYPE_LOAD_MORE = 1;


    @Inject
    public AlbumListPresenter() {

    }

    @Override
    public void loadAlbums(int orderBy, int typeId, int currentPage, int pageSize, final int type) {
        requestAlbums(orderBy, typeId, currentPage, pageSize, type);
    }

    private void requestAlbums(int orderBy, int typeId, int currentPage, int pageSize, final int type) {
        // Parameters go into a NullSafeMap. The user id and token come from static getters on App.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("orderBy", orderBy);
        params.put("typeId", typeId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/xmlyFM/fetchAlbumList", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseBean<AlbumListResponse>) o);
            }

            @Override
            public void onError(int i, Throwable throwable) {
                if (isViewAttach()) {
                    // Only TYPE_LOAD_MORE is tested, so TYPE_REFRESH or any other value takes the
                    // replace path. The error code i is not used, because both view calls here
                    // take only a message.
                    if (TYPE_LOAD_MORE == type) {
                        getView().showMessage(throwable.getMessage());
                    } else {
                        getView().showError(throwable.getMessage());
                    }
                }
            }

            public void handleResponse(BaseBean<AlbumListResponse> baseBean) {
                // Skips delivery when no view is attached. Only getRetobj is handed on; the
                // wrapper itself is not passed to the view.
                if (isViewAttach()) {
                        if (TYPE_LOAD_MORE == type) {
                            getView().showMoreAlbums(baseBean.getRetobj());
                        } else {
                            getView().showAlbums(baseBean.getRetobj());

                        }
                }
            }
        }));
        // Logs after the request has been handed to ApiClient and registered through addSubscribe.
        AppLogger.info("获取喜马拉雅FM专辑列表。。。。");
    }
}

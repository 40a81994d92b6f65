/*
 * Drives a batch's reading-aloud list, the like list of one record, and saving a like. Four
 * contract entry points forward to three private request builders; the two list loads share
 * requestReadingAloudList and differ only in the REFRESH or LOAD_MORE mode that the callback later
 * reads to choose between the first-page and append view methods. Each request builds a
 * NullSafeMap from App's user id and token plus its own keys, runs through ApiClient and is
 * registered with addSubscribe, and every callback that reaches the view first checks
 * isViewAttach.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.ReadingAloudListContract;
import com.ralrato.student.homework.entity.response.LikeListResponse;
import com.ralrato.student.homework.entity.response.ReadingAloudListResponse;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for a batch's reading-aloud list, the like list of one record, and saving a like.
 */
public class ReadingAloudListPresenter extends BasePresenter<ReadingAloudListContract.View2>
        implements ReadingAloudListContract.Presenter {

    /**
     * Only LOAD_MORE is compared against, so any mode other than 1 is handled as a refresh.
     */
    public static final int REFRESH = 0, LOAD_MORE = 1;

    @Inject
    public ReadingAloudListPresenter() {}

    @Override
    public void loadAloudList(int batchId, int currentPage, int pageSize) {
        // Loads the first-page list in REFRESH mode.
        requestReadingAloudList(batchId, currentPage, pageSize, REFRESH);
    }

    @Override
    public void loadMoreAloudList(int batchId, int currentPage, int pageSize) {
        // Loads the next page in LOAD_MORE mode.
        requestReadingAloudList(batchId, currentPage, pageSize, LOAD_MORE);

    }

    @Override
    public void loadLikes(int recordId) {
        // Fetches who liked the record.
        requestLikeList(recordId);
    }

    @Override
    public void likeRecord(int position, int recordId) {
        // Saves a like and then shows position.
        requestSaveLike(position, recordId);
    }

    /**
     * Unlike the plan list, the page size comes from the caller; type is final so the anonymous
     * callback can read it when the reply arrives, e.g. loadMoreAloudList(5, 2, 20) asks batch 5
     * for page 2 of 20 and hands success to showMoreAloud.
     */
    private void requestReadingAloudList(int batchId, int currentPage, int pageSize, final int type) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("batchId", batchId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // The list reply is parsed as a BaseBean wrapping ReadingAloudListResponse.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("v2/readingAloudInClass/getReadingAloudList", params,
                new ResultCallback<BaseBean<ReadingAloudListResponse>>() {
                    @Override
                    public void onResponse(BaseBean<ReadingAloudListResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable t) {
                        if (isViewAttach()) {
                            if (LOAD_MORE == type)
                                getView().showError(errorCode, t.getMessage());
                            else
                                getView().showLoadError(errorCode, t.getMessage());
                        }
                    }

                    // The retobj is passed straight to the view with no null check here.
                    public void handleResponse(BaseBean<ReadingAloudListResponse> response) {
                        if (isViewAttach()) {
                            if (LOAD_MORE == type) {
                                getView().showMoreAloud(response.getRetobj());
                            } else {
                                getView().showAloudList(response.getRetobj());
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches the users who liked one record; no page parameters are sent, and the reply is parsed
     * as a BaseBean holding a List of LikeListResponse.
     */
    private void requestLikeList(int recordId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // recordId is the only key besides the session fields.
        params.put("recordId", recordId);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/readingAloudInClass/getLikeList", params,
                new ResultCallback<BaseBean<List<LikeListResponse>>>() {
                    @Override
                    public void onResponse(BaseBean<List<LikeListResponse>> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable t) {

                    }

                    public void handleResponse(BaseBean<List<LikeListResponse>> response) {
                        if (isViewAttach()) {
                            // The list goes to showLikes as returned, with no empty or null
                            // handling in this presenter.
                            getView().showLikes(response.getRetobj());
                        }
                    }
                }));
    }

    /**
     * Sends the same request as ReadingAloudLikePresenter.requestSaveLike, but errors go to
     * showLikeError.
     */
    private void requestSaveLike(final int position, int recordId) {
        // The record id is the only caller value sent; position stays on this side and reaches
        // showLiked only after a successful save, so the view is told which row it asked about.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("recordId", recordId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson(" /readingAloudInClass/saveLike", params,
                new ResultCallback<BaseBean<Object>>() {
                    @Override
                    public void onResponse(BaseBean<Object> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable t) {
                        if (isViewAttach()) {
                            // Save failures go to showLikeError with both the code and the
                            // message, separate from the list's error methods.
                            getView().showLikeError(errorCode, t.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<Object> response) {
                        if (isViewAttach()) {
                            getView().showLiked(position);
                        }
                    }
                }));
    }
}

/*
 * Serves one user's reading-aloud like list and saves likes on records. loadPersonal and
 * likeRecord are thin entry points that forward to requestUserLikes and requestSaveLike, each of
 * which builds a NullSafeMap of parameters, starts a request through ApiClient and registers it
 * with addSubscribe. Both callbacks check isViewAttach before using the view, and errors from
 * either request surface only as a message taken from the throwable.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.ReadingAloudPersonalContract;
import com.ralrato.student.homework.entity.response.ReadingAloudPersonalResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for one user's reading-aloud like list and for saving a like.
 */
public class ReadingAloudLikePresenter extends BasePresenter<ReadingAloudPersonalContract.View2>
        implements ReadingAloudPersonalContract.Presenter {

    @Inject
    public ReadingAloudLikePresenter() {}

    //获取用户喜欢榜
    @Override
    public void loadPersonal( int batchId, int userId) {
        requestUserLikes(batchId,userId);
    }

    @Override
    public void likeRecord( int position, int recordId) {
        // position is not sent to the server; it is handed back to the view after a successful save.
        requestSaveLike(position, recordId);
    }

    /**
     * myUserId carries the logged-in user from App while userId is the user whose likes are
     * listed; the query is fixed to page 1 with 20 items, so no later pages are fetched.
     */
    private void requestUserLikes(int batchId, int userId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("myUserId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("userId", userId);
        params.put("batchId", batchId);
        params.put("currentPage", 1);
        params.put("pageSize", 20);
        // The response is parsed as a BaseBean wrapping ReadingAloudPersonalResponse and reaches
        // handleResponse through onResponse.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/readingAloudInClass/getReadingAloudLikeByUser", params,
                new ResultCallback<BaseBean<ReadingAloudPersonalResponse>>() {
                    @Override
                    public void onResponse(BaseBean<ReadingAloudPersonalResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable t) {
                        if (isViewAttach()) {
                            // errorCode is dropped; only the throwable's message reaches the view.
                            getView().showMessage(t.getMessage());
                        }
                    }

                    // A null retobj is treated as an empty result and shown as a fixed no-data
                    // message instead of being passed to showPersonal.
                    public void handleResponse(BaseBean<ReadingAloudPersonalResponse> response) {
                        if (isViewAttach()) {
                            ReadingAloudPersonalResponse personalResponse = response.getRetobj();
                            if (personalResponse != null) {
                                getView().showPersonal(personalResponse);
                            } else {
                                getView().showMessage("暂无数据");
                            }

                        }
                    }
                }));
    }

    /**
     * position is final because the success callback hands it back unchanged to showLiked.
     */
    private void requestSaveLike(final int position, int recordId) {
        // Unlike the list request this one is a JSON POST and adds device details: the UUID from
        // DeviceInfo, the Build model and release string, and a constant clientType.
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
                        // Failures only show the throwable's message, so the view is not told
                        // which position the failed like was for.
                        if (isViewAttach()) {
                            getView().showMessage(t.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<Object> response) {
                        if (isViewAttach()) {
                            // The response body is ignored; only the caller's position is shown.
                            getView().showLiked(position);
                        }
                    }
                }));
    }
}

/*
 * Loads the first page of the user's free-reading recordings with one GET to the personal record
 * endpoint, sending type 2, page 1 and ten items per page. The reply's retobj goes to the view's
 * showAudioList, and errors go to onRequestError, both only while a view is attached. The info log
 * is written as soon as the request is handed to addSubscribe, before any reply arrives.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.user.contract.AudioListContract;
import com.ralrato.student.user.entity.response.AudioListResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * @function: 自由朗诵
 */
public class FreeReadingAudioPresenter extends BasePresenter<AudioListContract.AudioListView>
        implements AudioListContract.AudioListPresenter {

    @Inject
    public FreeReadingAudioPresenter(){}

    @Override
    public void loadAudioList() {
        // Public entry point of the contract; all the work is done in loadFreeReadingAudioList.
        loadFreeReadingAudioList();
    }

    private void loadFreeReadingAudioList() {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("userId",App.getmUserId());
        params.put("token",App.getmToken());
        // Paging is fixed at page 1 of 10 items, so each call returns at most the first ten
        // records.
        params.put("currentPage",1);
        // type 2 is what separates this request from ReadingPracticeAudioPresenter's call to the
        // same endpoint, which sends type 1.
        params.put("type",2);
        params.put("pageSize",10);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/personal/getMyRecord", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                onAudioListLoaded((BaseBean<AudioListResponse>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                // Without this check, a reply arriving after the screen is gone would reach
                // getView() with no view attached.
                if (isViewAttach()) {
                    getView().onRequestError(errNo,t.getMessage());
                }
            }

            public void onAudioListLoaded(BaseBean<AudioListResponse> response){
                if (isViewAttach()) {
                    getView().showAudioList(response.getRetobj());
                }
            }
        }));
        AppLogger.info("自由朗诵音频数据。。。。");
    }
}

/*
 * Loads the first page of the user's reading-practice recordings with one GET to the personal
 * record endpoint, using type 1, page 1 and ten items per page. The reply's retobj goes to
 * showAudioCollection and errors go to onRequestError, each only while a view is attached. The
 * info log runs right after the request is registered, not when the reply arrives.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.user.contract.AudioCollectionContract;
import com.ralrato.student.user.entity.response.AudioListResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * @function: 朗读练习音频列表
 */
public class ReadingPracticeAudioPresenter extends BasePresenter<AudioCollectionContract.AudioCollectionView>
        implements AudioCollectionContract.AudioCollectionPresenter {

    @Inject
    public ReadingPracticeAudioPresenter(){}

    @Override
    public void loadAudioCollection() {
        // Contract entry point; the request is built in loadPracticeAudioList.
        loadPracticeAudioList();
    }

    private void loadPracticeAudioList() {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("userId",App.getmUserId());
        params.put("token",App.getmToken());
        // Page 1 with pageSize 10 is fixed, so at most ten recordings come back per call.
        params.put("currentPage",1);
        // type 1 is the only parameter that differs from FreeReadingAudioPresenter's request to
        // the same endpoint, which uses type 2.
        params.put("type",1);
        params.put("pageSize",10);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/personal/getMyRecord", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                onPracticeAudioLoaded((BaseBean<AudioListResponse>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                // A reply that comes after the view detached is ignored instead of reaching
                // getView().
                if (isViewAttach()) {
                    getView().onRequestError(errNo,t.getMessage());
                }
            }

            public void onPracticeAudioLoaded(BaseBean<AudioListResponse> response){
                if (isViewAttach()) {
                    getView().showAudioCollection(response.getRetobj());
                }
            }
        }));
        AppLogger.info("朗读练习音频数据。。。。");
    }
}

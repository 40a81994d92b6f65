/*
 * Publishes a recitation record with a title and content, posting them as JSON together with the
 * user's token and device details, and tells the attached view how it went. pushRecord only
 * forwards to requestRelease. A successful reply is sorted by the envelope's error code and the
 * nested result's error code into a success call, a result call or no view call at all.
 */
package com.ralrato.student.community.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.community.contract.PushRecordContract;
import com.ralrato.student.community.entity.response.PushRecordResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * 描述：发布背诵记录
 */
public class ReleaseRecordPresenter extends BasePresenter<PushRecordContract.View2> implements PushRecordContract.Presenter{

    @Inject
    public ReleaseRecordPresenter() {
    }

    @Override
    public void pushRecord(int recitationId, String title, String content) {
        requestRelease(recitationId, title, content);
    }

    private void requestRelease(int recitationId, String title, String content) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("recitationId", recitationId);
        params.put("title", title);
        params.put("content", content);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/releaseRecitationRecord", params, new ResultCallback<BaseBean<PushRecordResponse>>() {
            @Override
            public void onResponse(BaseBean<PushRecordResponse> data) {
                handlePushResult(data);
            }

            @Override
            public void onError(int code, Throwable e) {

                // Transport errors show only the message, through showMessage.
                if (isViewAttach())
                    getView().showMessage(e.getMessage());
            }

            // Worked cases: errcode 3 gives no view call; errcode 0 with a retobj errcode of 11
            // calls showPushResult with the whole envelope; errcode 0 with a retobj errcode of 5
            // does nothing; errcode 0 with a null retobj calls onPublishSuccess.
            public void handlePushResult(BaseBean<PushRecordResponse> data) {
                if(isViewAttach()) {
                    if(data.getErrcode()==0){
                        if(data.getRetobj()!=null) {
                            if (data.getRetobj().getErrcode() == 11) {
                                // The full BaseBean, not just its retobj, is handed to the view
                                // here.
                                getView().showPushResult(data);
                            }
                        }
                        else{
                            // A null retobj is the success.
                            getView().onPublishSuccess();
                        }
                    }
                }
            }
        }));
    }


}

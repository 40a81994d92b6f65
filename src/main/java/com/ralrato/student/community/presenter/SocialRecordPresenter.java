/*
 * Publishes a social-circle post. addSocialRecord forwards the caller's unique id, voice note URL,
 * picture string, text and creation time to the add endpoint with the session and device fields,
 * then reports to an AddSocialRecordContract.View2. The callback overrides both onError variants.
 * The one carrying a parsed BaseBean is passed to ResultCallback's own implementation, and the
 * plain code-and-throwable one shows the error on an attached view.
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
import com.ralrato.student.community.contract.AddSocialRecordContract;
import com.ralrato.student.community.entity.response.AddSocailRecordResponse;

import java.util.Map;

import javax.inject.Inject;

public class SocialRecordPresenter extends BasePresenter<AddSocialRecordContract.View2> implements  AddSocialRecordContract.Presenter  {
    @Inject
    public SocialRecordPresenter() {
    }

    @Override
    public void addSocialRecord(String uuid, String voiceNoteUrl, String pictures, String content, long createTime) {
        requestAddRecord(uuid,voiceNoteUrl,pictures,content,createTime);
    }
    private void requestAddRecord(String uuid, String voiceNoteUrl, String pictures, String content, long createTime) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        // The caller's uuid is sent as uniqueId, separate from the device uuid sent under the uuid
        // key below.
        params.put("uniqueId", uuid);
        params.put("voiceNoteUrl", voiceNoteUrl);
        // pictures is sent as one string under imgUrls. Any joining of several URLs must already
        // have been done by the caller.
        params.put("imgUrls", pictures);
        params.put("content", content);
        // createTime is a long passed through as given; this method sets no unit or clock.
        params.put("createTime", createTime);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/add", params, new ResultCallback<BaseBean<AddSocailRecordResponse>>() {
            @Override
            public void onError(BaseBean<AddSocailRecordResponse> dataBeanBaseBean, int errorCode, Throwable e) {
                handleError(dataBeanBaseBean, errorCode, e);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(code, e.getMessage());
                }
            }

            // super.onError here reaches ResultCallback's implementation of the three-argument
            // onError, not this anonymous override, so the call does not loop back into
            // onError(BaseBean, int, Throwable).
            public void handleError(BaseBean<AddSocailRecordResponse> response, int errCode, Throwable e) {
                super.onError(response, errCode, e);
            }

            @Override
            public void onResponse(BaseBean<AddSocailRecordResponse> response) {
                handleSuccess(response);
            }

            public void handleSuccess(BaseBean<AddSocailRecordResponse> response) {
                if (isViewAttach()) {
                    // A null errcode means the record was added, so the view gets showPostAdded.
                    // An errcode sends the full response to showAddResult. getRetobj() must be
                    // non-null.
                    if (response.getRetobj().getErrcode() ==null) {
                        getView().showPostAdded();
                    }else {
                        getView().showAddResult(response);
                    }

                }
            }
        }));

    }
}

/*
 * Renames a student. modifyRealName sends the new name, the student's login id, the session user
 * id, the token and the device fields with postJson, then tells an attached
 * SocialActionContract.View2 whether it worked. There is one request path and no state beyond the
 * instance itself.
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
import com.ralrato.student.community.contract.SocialActionContract;

import java.util.Map;

import javax.inject.Inject;

public class ModifyNamePresenter extends BasePresenter<SocialActionContract.View2> implements SocialActionContract.Presenter {

    @Inject
    public ModifyNamePresenter() {
    }

    @Override
    public void modifyRealName(int loginId, String content) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        // loginId goes out as studentId and content as modifiedName. Neither value is checked or
        // trimmed here, so the view must validate the name before calling.
        params.put("studentId", loginId);
        params.put("modifiedName", content);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/modifyRealName", params, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleSuccess(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Failures reach the view through showActionResult. Success only calls
                    // showNameModified, and the response body is ignored.
                    getView().showActionResult(code, e.getMessage());
                }
            }

            // Runs for any response passed to onResponse. No errcode inside the body is checked,
            // unlike SocialRecordPresenter.
            public void handleSuccess(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showNameModified();
                }
            }
        }));

    }

}

/*
 * Serves the join-class screen with two requests: loading the user's personal info through
 * UserApi, and joining a class by auth code through a JSON POST built here. joinClass sends the
 * auth code, real name and sex, plus the user id and token from App. It also adds the device uuid,
 * model, OS release and a fixed clientType of "2". Both requests are registered with addSubscribe,
 * and their callbacks reach the view only while isViewAttach() is true. Load errors go to
 * onRequestError and join errors go to onRequestFailure.
 */
package com.ralrato.student.user.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.api.UserApi;
import com.ralrato.student.user.contract.JoinClassContract;
import com.ralrato.student.user.entity.response.JoinClassBean;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

import java.util.Map;

import javax.inject.Inject;

public class PersonalPresenter extends BasePresenter<JoinClassContract.JoinClassView>
        implements JoinClassContract.JoinClassPresenter {

    @Inject
    public PersonalPresenter() {
    }

    /**
     * Loads personal info rather than class data.
     */
    @Override
    public void loadPersonalInfo() {
        addSubscribe(UserApi.getPersonalInfo(new ResultCallback<BaseBean<PersonalInfoBean>>() {
            @Override
            public void onResponse(BaseBean<PersonalInfoBean> response) {
                if (isViewAttach()) {
                    getView().showPersonalInfo(response.getRetobj());
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    getView().onRequestError(errCode, ex.getMessage());
                }
            }
        }));
    }

    @Override
    public void joinClass(String code, String name, String sex) {
        // code, name and sex go into the map as given, so any validation, such as an empty code or
        // an unexpected sex value, has to happen before this call.
        Map<String, Object> params = new NullSafeMap<>();

        params.put("authCode", code);
        params.put("realName", name);
        params.put("sex", sex);
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/personal/joinClassViaAuthCode", params, new ResultCallback<BaseBean<JoinClassBean>>() {
            @Override
            public void onResponse(BaseBean<JoinClassBean> response) {
                if (isViewAttach()) {
                    // The JoinClassBean in retobj goes to showJoinClass as received.
                    getView().showJoinClass(response.getRetobj());
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    getView().onRequestFailure(errCode, ex.getMessage());
                }
            }
        }));
    }
}

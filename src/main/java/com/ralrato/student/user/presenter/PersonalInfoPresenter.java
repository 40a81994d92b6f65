/*
 * Sends profile reads and edits for a personal-info view and routes each result to its own pair of
 * view callbacks. Some methods build a parameter map from App's user id and token and post it as
 * JSON. The nickname and combined saves also add device fields from DeviceInfo and Build. The
 * other methods delegate to UserApi helpers. Every request handle goes to addSubscribe, and every
 * callback checks isViewAttach before touching the view.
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
import com.ralrato.student.user.contract.PersonalInfoContract;
import com.ralrato.student.user.entity.response.SetHeadResultBean;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

import java.util.Map;

import javax.inject.Inject;

/**
 * Holds no fields of its own. Each method builds a fresh request, so calls can overlap and their
 * callbacks arrive independently. loadUploadToken and saveHeadImage share nothing here, and the
 * key for saveHeadImage comes from the caller.
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.PersonalInfoView> implements PersonalInfoContract.PersonalInfoPresenter {

    @Inject
    public PersonalInfoPresenter() {

    }

    @Override
    public void updateNickname(String nickname) {
        // Besides the nickname, the request carries the session fields and device details: the
        // device uuid, Build.MODEL, the Android release string and clientType as the string "2".
        Map<String, Object> params = new NullSafeMap<>();
        params.put("nickName", nickname);
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        // The device uuid and Build values are read at the moment of each call.
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/personal/editUserNickName", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                // Nickname failures go to onRequestError.
                if (isViewAttach()) {
                    getView().onRequestError(code, error.getMessage());
                }
            }

            // Success only signals onUpdateSuccess, and the view gets no new data from this
            // response.
            public void handleResponse(BaseBean<Object> base) {
                if (isViewAttach()) {
                    getView().onUpdateSuccess();
                }
            }

        }));
    }


    /**
     * Sends the key as "imgKey" to "/personal/saveHeadimg", the same request
     * RegisterPresenter.saveHeadImage makes. The result goes to showHeadUpload.
     */
    @Override
    public void saveHeadImage(String key) {

        Map<String, Object> params = new NullSafeMap<>();
        params.put("imgKey", key);
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());

        addSubscribe(ApiClient.getInstance().postJson("/personal/saveHeadimg", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<SetHeadResultBean>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                // Head-image failures use onRequestFailure, which is not the onRequestError that
                // the nickname update reports to.
                if (isViewAttach()) {
                    getView().onRequestFailure(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<SetHeadResultBean> base) {
                if (isViewAttach()) {
                    getView().showHeadUpload(base.getRetobj());
                }
            }

        }));
    }

    /**
     * Forwards the value to UserApi.editUserSex. Errors go to onGenderError, and success goes to
     * onGenderUpdateSuccess.
     */
    @Override
    public void updateGender(String gender) {
        addSubscribe(UserApi.editUserSex(gender, new ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        // The body is cast but not read, so only success or failure reaches the
                        // view.
                        handleResponse((BaseBean<Object>) response);
                    }

                    @Override
                    public void onError(int code, Throwable error) {
                        if (isViewAttach()) {
                            getView().onGenderError(code, error.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<Object> base) {
                        if (isViewAttach()) {
                            getView().onGenderUpdateSuccess();
                        }
                    }
                })
        );
    }

    /**
     * Calls UserApi.getUploadToken with bucket and imgName. The returned string and the
     * captured filePath go to onUploadTokenLoaded.
     */
    @Override
    public void loadUploadToken(String bucket, String imgName, String filePath) {
        addSubscribe(UserApi.getUploadToken(
                bucket, imgName,
                new ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        // The response is expected to carry the token as its retobj string.
                        handleResponse((BaseBean<String>) response);
                    }

                    @Override
                    public void onError(int code, Throwable error) {
                        // Token failures go to onUploadError rather than to the general request
                        // error callbacks.
                        if (isViewAttach()) {
                            getView().onUploadError(code, error.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<String> base) {
                        if (isViewAttach()) {
                            // filePath is captured from the method argument, so each response is
                            // paired with the path of the request that made it, even when several
                            // are in flight.
                            getView().onUploadTokenLoaded(base.getRetobj(), filePath);
                        }
                    }

                })
        );
    }


    /**
     * Loads personal info through UserApi. Errors are reported through onPersonalInfoError, and data
     * goes to showPersonalInfo.
     */
    @Override
    public void loadPersonalInfo() {

        addSubscribe(UserApi.getPersonalInfo(new ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((BaseBean<PersonalInfoBean>) response);
                    }

                    @Override
                    public void onError(int code, Throwable error) {
                        if (isViewAttach()) {
                            getView().onPersonalInfoError(code, error.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<PersonalInfoBean> base) {
                        if (isViewAttach()) {
                            getView().showPersonalInfo(base.getRetobj());
                        }
                    }

                })
        );

    }

    /**
     * Posts several fields to "/personal/saveUserMessage" in one request: sex, nickName and
     * grade.
     */
    @Override
    public void updateField(int sex, String nickName, int grade) {

        Map<String, Object> params = new NullSafeMap<>();
        // sex and grade are sent as integers here, while updateGender passes its value to UserApi
        // as a string.
        params.put("sex", sex);
        params.put("nickName", nickName);
        params.put("grade", grade);
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        // The session and device fields match those of updateNickname, including clientType as the
        // string "2".
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/personal/saveUserMessage", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    // Errors from this save are reported through onInfoUpdateError.
                    getView().onInfoUpdateError(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> base) {
                if (isViewAttach()) {
                    // Success reports the saved fields, so the view reloads them.
                    getView().onInfoUpdateSuccess();
                }
            }

        }));

    }

    /**
     * Forwards the value to UserApi.editBirthDate. Success calls onBirthdayUpdateSuccess, and errors go to
     * onBirthdayUpdateError.
     */
    @Override
    public void updateBirthday(String birthDate) {
        addSubscribe(UserApi.editBirthDate(birthDate, new ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        // As in updateGender, the response body is cast but not read.
                        handleResponse((BaseBean<Object>) response);
                    }

                    @Override
                    public void onError(int code, Throwable error) {
                        if (isViewAttach()) {
                            getView().onBirthdayUpdateError(code, error.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<Object> base) {
                        if (isViewAttach()) {
                            getView().onBirthdayUpdateSuccess();
                        }
                    }
                })
        );
    }
}

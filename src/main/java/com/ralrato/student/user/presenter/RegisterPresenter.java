/*
 * Runs the sign-up steps for a login view: fetching an upload token, saving a head image by its
 * key, and registering the account. Each method sends one request, passes its handle to
 * addSubscribe, and forwards the result to the view only while a view is attached. The three
 * methods share no state in this class, so any order among them is set by the view. register takes
 * the head image URL as a plain argument.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.Md5Utils;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.api.UserApi;
import com.ralrato.student.user.contract.LoginContract;
import com.ralrato.student.user.entity.response.LoginResultBean;
import com.ralrato.student.user.entity.response.SetHeadResultBean;

import java.util.Map;

import javax.inject.Inject;

public class RegisterPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {
    @Inject
    public RegisterPresenter() {
    }

    /**
     * Calls UserApi.getUploadToken with bucket and imgName. The localPath value is captured and
     * handed back unchanged to onUploadTokenLoaded together with the returned string.
     */
    @Override
    public void loadUploadToken(String bucket, String imgName, String localPath) {
        addSubscribe(UserApi.getUploadToken(
                bucket, imgName,
                new ResultCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((BaseBean<String>) response);
                    }

                    @Override
                    public void onError(int code, Throwable error) {
                        if (isViewAttach()) {
                            // Token failures here go to onRequestError. The same request in
                            // PersonalInfoPresenter reports to onUploadError.
                            getView().onRequestError(code, error.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<String> base) {
                        if (isViewAttach()) {
                            getView().onUploadTokenLoaded(base.getRetobj(), localPath);
                        }
                    }

                })
        );
    }


    @Override
    public void saveHeadImage(String imgKey) {
        // This sends the same map to the same endpoint as PersonalInfoPresenter.saveHeadImage, but
        // the result goes to showHeadResult.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("imgKey", imgKey);
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());

        addSubscribe(ApiClient.getInstance().postJson("/personal/saveHeadimg", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<SetHeadResultBean>) response);
            }



            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    // Head-image failures go to onRequestFailure, which is separate from the token
                    // and registration error callbacks.
                    getView().onRequestFailure(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<SetHeadResultBean> base) {
                if (isViewAttach()) {
                    getView().showHeadResult(base.getRetobj());
                }
            }
        }));
    }

    @Override
    public void register(String userName, String code, String headImgUrl,
                         String password, String birthDate, String sex, String realName) {
        // Only the password is transformed. It is replaced by its MD5 hex digest from Md5Utils
        // before sending, so the server receives the digest and not the typed text. Every other
        // field is sent as given.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userName", userName);
        // Inside the callback's onError, the name code refers to the integer error code parameter,
        // which shadows this verification code string.
        params.put("code", code);
        params.put("headImgUrl", headImgUrl);
        params.put("password", Md5Utils.md5Hex(password));
        params.put("birthDate", birthDate);
        params.put("sex", sex);
        params.put("realName", realName);
        // clientType is the integer 2 here, while the personal-info and sign requests send it as
        // the string "2".
        params.put("clientType", 2);

        addSubscribe(ApiClient.getInstance().postJson("/registerV2", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<LoginResultBean>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    // Registration failures go to onVerifyFailure, which is separate from
                    // onRequestError for the token and onRequestFailure for the head image.
                    getView().onVerifyFailure(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<LoginResultBean> base) {
                if (isViewAttach()) {
                    getView().showLoginResult(base.getRetobj());
                }
            }

        }));
    }


}

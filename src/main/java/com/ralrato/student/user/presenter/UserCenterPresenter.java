/*
 * Loads two parts of the user's profile, each with one GET that carries userId and token in a
 * query string: the user's id code and a web URL. loadUserCode takes a qrCode string that is not
 * sent to the server; the callback holds it and passes it back to showUserCode with the reply's
 * retobj. loadWebUrl shows its retobj through showWebUrl. Both calls update the view only while it
 * is attached.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.UserCodeContract;
import com.ralrato.student.user.entity.response.UserIdCode;
import com.ralrato.student.user.entity.response.WebUrl;

import javax.inject.Inject;

/**
 * @function: 基本资料
 */
public class UserCenterPresenter extends BasePresenter<UserCodeContract.UserCodeView> implements UserCodeContract.UserCodePresenter {

    /**
     * Injectable no-argument constructor used by UserCenterPresenterFactory.
     */
    @Inject
    public UserCenterPresenter(){}

    @Override
    public void loadUserCode(String qrCode) {
        // With userId 42 and token abc the query is "?userId=42&token=abc", appended after the
        // path.
        String query = "?userId=" + App.getmUserId() + "&token=" + App.getmToken() ;
        addSubscribe(ApiClient.getInstance().getWithQuery("/personal/getUserIdCode", query , new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                onUserIdCodeLoaded((BaseBean<UserIdCode>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    getView().onRequestError(errNo,t.getMessage());
                }
            }

            public void onUserIdCodeLoaded(BaseBean<UserIdCode> response){
                if (isViewAttach()) {
                    // qrCode is the caller's argument unchanged, paired with the code fetched from
                    // the server.
                    getView().showUserCode(response.getRetobj(),qrCode);
                }
            }
        }));
    }

    @Override
    public void loadWebUrl() {
        // Built the same way as in loadUserCode; this request depends only on the session.
        String query = "?userId=" + App.getmUserId() + "&token=" + App.getmToken() ;
        addSubscribe(ApiClient.getInstance().getWithQuery(" /v2/personal/getWebUrl", query, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                onWebUrlLoaded((BaseBean<WebUrl>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    // Failures here use onRequestFailure, while loadUserCode uses onRequestError.
                    getView().onRequestFailure(errNo,t.getMessage());
                }
            }

            public void onWebUrlLoaded(BaseBean<WebUrl> response){
                if (isViewAttach()) {
                    getView().showWebUrl(response.getRetobj());
                }
            }
        }));
    }
}

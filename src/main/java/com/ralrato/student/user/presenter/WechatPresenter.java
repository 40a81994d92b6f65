/*
 * Fetches a WeChat code for the user with one GET that carries userId and token in a query string.
 * The reply's retobj goes to the attached view as a String, and errors go to onRequestError.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.NicknameContract;

import javax.inject.Inject;

/**
 * @function: 获取微信 code
 */
public class WechatPresenter extends BasePresenter<NicknameContract.NicknameView> implements NicknameContract.NicknamePresenter {

    /**
     * Injectable no-argument constructor used by WechatPresenterFactory.
     */
    @Inject
    public WechatPresenter(){}

    @Override
    public void loadWechatCode() {
        // For example, userId 42 and token abc give "?userId=42&token=abc".
        String query = "?userId=" + App.getmUserId() + "&token=" + App.getmToken();
        addSubscribe(ApiClient.getInstance().getWithQuery("/wechat/getWechatCode", query, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // The reply is cast to BaseBean<String>, so retobj is read as a String.
                onWechatCodeLoaded((BaseBean<String>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    // Skipped when the view has detached, so a late failure has no effect.
                    getView().onRequestError(errNo,t.getMessage());
                }
            }

            public void onWechatCodeLoaded(BaseBean<String> response){
                if (isViewAttach()) {
                    // The retobj string is passed straight to showWechatCode.
                    getView().showWechatCode(response.getRetobj());
                }
            }
        }));
    }
}

/*
 * Loads the public account page's address with one GET. On success the view gets the whole
 * BaseBean, not just its payload; on failure it gets the error code and message. Nothing is passed
 * once the view is detached.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.MyAccountContract;

import javax.inject.Inject;

/**
 * 功能：我的账户 -- loads the address of the public account's page that the account page shows.
 */
public class MyAccountPresenter extends BasePresenter<MyAccountContract.View>
        implements MyAccountContract.Presenter {

    @Inject
    public MyAccountPresenter() {
    }

    @Override
    public void loadPublicNum() {
        // Built by hand: for user id 7 and token abc this yields ?userId=7&token=abc. Unlike
        // LevelDetailPresenter, no parameter map is used.
        String query = "?userId=" + App.getmUserId() + "&token=" + App.getmToken();
        addSubscribe(ApiClient.getInstance().getWithQuery("/wechat/getPublicNumPage", query,
                new ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onResponse(BaseBean<String> response) {
                        if (isViewAttach()) {
                            getView().onPublicNumLoaded(response);
                        }
                    }

                    @Override
                    public void onError(int errCode, Throwable ex) {
                        if (isViewAttach()) {
                            getView().onPublicNumError(errCode, ex.getMessage());
                        }
                    }
                }));
    }
}

/*
 * Sends one GET request carrying the stored user id and token and routes the result back to the
 * attached view. The request's subscription is handed to addSubscribe from BasePresenter.
 */
package com.ralrato.student.appMain.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.appMain.contract.RedEnvelopeRewardContract;
import com.ralrato.student.appMain.entity.response.AllReward;
import com.ralrato.student.base.BasePresenter;

import java.util.Map;

import javax.inject.Inject;

/**
 * Loads the user's coins and props for the red-envelope reward screen.
 */
public class RedEnvelopeRewardPresenter extends BasePresenter<RedEnvelopeRewardContract.RedEnvelopeRewardView>
        implements RedEnvelopeRewardContract.RedEnvelopeRewardPresenter {

    @Inject
    public RedEnvelopeRewardPresenter() {
    }

    @Override
    public void getAllReward() {
        Map<String, Object> params = new NullSafeMap<>();
        // Both values are read from App at the moment of the call.
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());

        addSubscribe(ApiClient.getInstance().getWithParams("/redEnvelope/getAllReward", params, new ResultCallback<BaseBean<AllReward>>() {
            @Override
            public void onResponse(BaseBean<AllReward> response) {
                // The response can arrive after the view has detached. The check drops the result
                // in that case instead of calling into a screen that is gone.
                if (isViewAttach()) {
                    getView().showRewardInfo(response);
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    // Only the throwable's message is passed on, and it may be null, together with
                    // the code.
                    getView().onError(errCode, ex.getMessage());
                }
            }
        }));
    }
}

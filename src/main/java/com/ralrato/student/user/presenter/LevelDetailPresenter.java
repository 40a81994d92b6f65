/*
 * Fetches the level list with one GET and forwards either the result or the error code and message
 * to LevelDetailContract.View. Both callbacks check isViewAttach first, so a view that has gone
 * away is never called.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.LevelDetailContract;
import com.ralrato.student.user.entity.response.LevelList;

import java.util.Map;

import javax.inject.Inject;

/**
 * Describe:我的等级 -- loads the levels and the level of the user shown (the signed-in user when
 * no user id is given).
 */
public class LevelDetailPresenter extends BasePresenter<LevelDetailContract.View>
        implements LevelDetailContract.Presenter {

    @Inject
    public LevelDetailPresenter() {
    }

    @Override
    public void getLevelList(String userId) {
        // userId and token belong to the signed-in caller and come from App. targetUserId is the
        // argument, so it can differ from userId when another user's levels are shown.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("targetUserId", userId);
        // The returned subscription is handed to addSubscribe from BasePresenter rather than
        // dropped.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/personal/getLevelList", params,
                new ResultCallback<BaseBean<LevelList>>() {
                    @Override
                    public void onResponse(BaseBean<LevelList> response) {
                        if (isViewAttach()) {
                            getView().showLevelList(response.getRetobj());
                        }
                    }

                    @Override
                    public void onError(int errCode, Throwable ex) {
                        if (isViewAttach()) {
                            getView().showError(errCode, ex.getMessage());
                        }
                    }
                }));
    }
}

/*
 * Requests medal data for a medal view. loadMedalList fetches a list and loadMedalDetail fetches
 * one medal, each by a GET that carries the current user id and token from App. Each request
 * handle is passed to addSubscribe. Each callback casts the response and forwards its retobj
 * payload to the view only while a view is attached. List failures go to onRequestError and detail
 * failures to onRequestFailure, so the view can tell the two requests apart.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.MedalContract;
import com.ralrato.student.user.entity.response.MedalDetailBean;
import com.ralrato.student.user.entity.response.MedalListBean;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MedalPresenter extends BasePresenter<MedalContract.MedalView> implements MedalContract.MedalPresenter {

    @Inject
    public MedalPresenter() {
    }

    @Override
    public void loadMedalList(int isHave) {

        Map<String, Object> params = new NullSafeMap<>();
        // isHave is sent unchanged as the filter value, and isMobile and type are fixed at 1 and 0
        // for every list request.
        params.put("isHave", isHave);
        params.put("isMobile", 1);
        params.put("type", 0);
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/medal/getMedalList", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // The generic cast is unchecked at run time, so only the BaseBean type itself is
                // verified here and not the element type of the list.
                handleResponse((BaseBean<List<MedalListBean>>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    getView().onRequestError(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<List<MedalListBean>> base) {

                if (isViewAttach()) {
                    getView().showMedalList(base.getRetobj());
                }

            }
        }));

    }

    @Override
    public void loadMedalDetail(String medalId, int isHave) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("medalId", medalId);
        // The same isHave argument is sent under the key isFinish for the detail endpoint, not
        // under isHave as in the list request.
        params.put("isFinish", isHave);
        params.put("isMobile", 1);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/medal/getMedalDetail", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<MedalDetailBean>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    getView().onRequestFailure(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<MedalDetailBean> base) {

                if (isViewAttach()) {
                    // The detail payload reaches showMedalDetail as returned, and no list state is
                    // touched.
                    getView().showMedalDetail(base.getRetobj());
                }

            }
        }));
    }
}

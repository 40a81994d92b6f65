/*
 * Reads the user's fruit information and exchanges a fruit prop, each with one request whose reply
 * is routed to the attached view. loadFruitInfo appends userId and token to the path as a query
 * string and shows retobj. exchangeFruit posts JSON and, on success, hands its own four arguments
 * back to the view instead of data from the reply. The two calls report errors through different
 * view methods: onRequestError when loading, onRequestFailure when exchanging.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.FruitContract;
import com.ralrato.student.user.entity.response.UserFruitInfo;

import java.util.Map;

import javax.inject.Inject;

/**
 * @function: 柠檬果实
 */
public class FruitPresenter extends BasePresenter<FruitContract.FruitView> implements FruitContract.FruitPresenter {

    @Inject
    public FruitPresenter(){}

    @Override
    public void loadFruitInfo() {
        // The values are joined as text; for example, userId 42 and token abc give
        // "?userId=42&token=abc".
        String query = "?userId=" + App.getmUserId() + "&token=" + App.getmToken() ;
        addSubscribe(ApiClient.getInstance().getWithQuery("/lemonFruit/getMyFruit",query, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                onFruitInfoLoaded((BaseBean<UserFruitInfo>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    getView().onRequestError(errNo,t.getMessage());
                }
            }

            // Only called from onResponse above; retobj is cast to UserFruitInfo by the generic
            // type of the cast.
            public void onFruitInfoLoaded(BaseBean<UserFruitInfo> response){
                if (isViewAttach()) {
                    getView().showFruitInfo(response.getRetobj());
                }
            }
        }));
    }

    @Override
    public void exchangeFruit(int userPropId, int propId, int useNumber, int exchangeCoin) {
        Map<String,Object> params = new NullSafeMap<>();
        // Only token and userPropId are posted; propId, useNumber and exchangeCoin stay in the
        // callback for the success notice.
        params.put("token",App.getmToken());
        params.put("userPropId",userPropId);
        addSubscribe(ApiClient.getInstance().postJson("/lemonFruit/exchange", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                onExchangeDone((BaseBean<Object>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    getView().onRequestFailure(errNo,t.getMessage());
                }
            }

            public void onExchangeDone(BaseBean<Object> response){
                if (isViewAttach()) {
                    // The anonymous class captures the method's parameters, so the view gets
                    // exactly what the caller passed: exchangeFruit(7, 3, 1, 50) leads to
                    // onExchangeSuccess(7, 3, 1, 50).
                    getView().onExchangeSuccess(userPropId,propId,useNumber,exchangeCoin);
                }
            }
        }));
    }
}

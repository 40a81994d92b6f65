/*
 * Validates and redeems a recharge card by its password for the signed-in user, showing the
 * outcome on CardContract.CardView2. checkCard issues a GET and exchangeCard a JSON POST; each
 * sends userId, token and the password. Failures are handled through the callback's three-argument
 * onError, which carries the parsed BaseBean, possibly null, with the error code. Its onFailure
 * runs ResultCallback's own handling for that overload, then gives the view the message and any
 * retobj. On success, retobj goes to showCardCheck or showCardExchange when a view is attached.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.CardContract;
import com.ralrato.student.user.entity.response.CardCheck;
import com.ralrato.student.user.entity.response.CardExchange;

import java.util.Map;

import javax.inject.Inject;

public class CardRechargePresenter extends BasePresenter<CardContract.CardView2> implements CardContract.CardPresenter {

    @Inject
    public CardRechargePresenter(){
    }

    @Override
    public void checkCard(String cardPassword) {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("token",App.getmToken());
        params.put("userId",App.getmUserId());
        params.put("password",cardPassword);
        addSubscribe(ApiClient.getInstance().getWithParams("/lemonCoinRechargeCard/checkExt", params, new ResultCallback<BaseBean<CardCheck>>() {
            @Override
            public void onError(BaseBean<CardCheck> o, int errorCode, Throwable throwable) {
                onFailure(o,errorCode,throwable);
            }

            @Override
            public void onResponse(BaseBean<CardCheck> cardCheckBaseBean) {
                onSuccess(cardCheckBaseBean);
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
            }

            public void onSuccess(BaseBean<CardCheck> response) {
                if (isViewAttach()){
                    getView().showCardCheck(response.getRetobj());
                }
            }

            public void onFailure(BaseBean<CardCheck> response, int errorCode, Throwable throwable) {
                // Here super is ResultCallback, so its own handling of this overload runs before
                // the view is told.
                super.onError(response, errorCode, throwable);
                if (isViewAttach()){
                    // response can be null, so the last argument falls back to null instead of
                    // throwing. throwable.getMessage() may also be null.
                    getView().onCheckError(errorCode,throwable.getMessage(),response==null?null:response.getRetobj());
                }
            }
        }));
    }

    @Override
    public void exchangeCard(String cardPassword) {

        Map<String,Object> params = new NullSafeMap<>();
        params.put("userId",App.getmUserId());
        params.put("token",App.getmToken());
        params.put("password",cardPassword);

        // Redeeming is a JSON POST to rechargeExt, while checking is a GET to checkExt. Both send
        // the same three fields.
        addSubscribe(ApiClient.getInstance().postJson("/lemonCoinRechargeCard/rechargeExt", params, new ResultCallback<BaseBean<CardExchange>>() {
            @Override
            public void onError(BaseBean<CardExchange> o, int errorCode, Throwable throwable) {
                onFailure(o,errorCode,throwable);
            }

            @Override
            public void onResponse(BaseBean<CardExchange> cardExchangeBaseBean) {
                onSuccess(cardExchangeBaseBean);
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
            }

            public void onSuccess(BaseBean<CardExchange> response) {
                if (isViewAttach() && isViewAttach()){
                    getView().showCardExchange(response.getRetobj());
                }
            }

            public void onFailure(BaseBean<CardExchange> response, int errorCode, Throwable throwable) {
                super.onError(response, errorCode, throwable);
                if (isViewAttach()){
                    // Like the check path, this passes null retobj when no envelope was parsed.
                    getView().onExchangeError(errorCode,throwable.getMessage(),response==null?null:response.getRetobj());
                }
            }
        }));

    }
}

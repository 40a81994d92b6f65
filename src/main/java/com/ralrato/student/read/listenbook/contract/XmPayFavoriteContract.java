/*
 * Combines ordering with collecting albums. Results of pay reach the FavoriteView. Collect and
 * cancelCollect report through the callback passed with each call, so the view only ever sees
 * order results and errors.
 */
package com.ralrato.student.read.listenbook.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.listenbook.entity.response.XmPayResponse;

/**
 * Description: 支付和收藏
 */
public interface XmPayFavoriteContract {

    interface FavoritePresenter extends MvpPresenter<FavoriteView> {
        /**
         * 收藏
         */
        void collect(String albumId, CollectCallback callback);

        /**
         * 取消收藏
         */
        void cancelCollect(String albumId, CancelCallback callback);

        void pay(int priceType, String payContent, double price);

    }

    interface FavoriteView extends MvpView {
        void showError(int errorCode, String errorMsg);

        void showPayResult(BaseBean<XmPayResponse> payResponse);

    }

    /**
     * 收藏回调
     */
    interface CollectCallback {
        /**
         * XmPayFavoritePresenter calls this with no data for any delivered response. A failure
         * reaches onFailure with only the error message.
         */
        void onSuccess();

        void onFailure(String message);
    }

    /**
     * 取消收藏回调
     */
    interface CancelCallback {
        void onSuccess();

        void onFailure(String message);
    }
}

package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.UserFruitInfo;

/**
 * Pairs presenter and view for fruit balance and exchange.
 */
public interface FruitContract {

    /**
     * exchangeFruit takes the user prop id, prop id, number and coin cost as its arguments.
     */
    interface FruitPresenter extends MvpPresenter<FruitView> {

        /**
         * 加载果实信息
         */
        void loadFruitInfo();

        /**
         * 发送兑换请求
         */
        void exchangeFruit(int userPropId, int propId, int useNumber, int exchangeCoin);

    }

    /**
     * On success the view gets back the same four arguments, so it can update locally without
     * reloading.
     */
    interface FruitView extends MvpView {

        /**
         * 显示果实信息
         */
        void showFruitInfo(UserFruitInfo userFruitInfo);

        /**
         * 兑换成功
         */
        void onExchangeSuccess(int userPropId, int propId, int useNumber, int exchangeCoin);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);

    }

}

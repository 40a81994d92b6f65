/*
 * Pairs a presenter that checks a card number and exchanges it with a view that shows each result
 * or its error.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.CardCheck;
import com.ralrato.student.user.entity.response.CardExchange;

/**
 * The presenter is typed on CardView2.
 */
public interface CardContract {

    /**
     * Both calls take only the card number as a string.
     */
    interface CardPresenter extends MvpPresenter<CardView2> {

        /**
         * 检查卡号是否可用
         */
        void checkCard(String cardNo);

        /**
         * 兑换
         */
        void exchangeCard(String cardNo);

    }

    /**
     * Each error callback also passes the response object, so the view can read details beyond the
     * code and message.
     */
    interface CardView2 extends MvpView {

        /**
         * 显示卡号是否可用
         */
        void showCardCheck(CardCheck cardCheck);

        /**
         * 显示兑换结果
         */
        void showCardExchange(CardExchange cardExchange);

        /**
         * 显示检查错误的原因
         */
        void onCheckError(int code, String msg, CardCheck cardCheck);

        /**
         * 显示兑换错误原因
         */
        void onExchangeError(int code, String msg, CardExchange cardExchange);

    }

}

/*
 * Pairs a presenter that loads payment methods and codes and submits a payment with a view that
 * shows the options, the code, and the outcome.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.PayCodeResponse;
import com.ralrato.student.user.entity.response.PayListResponse;

import java.util.List;

/**
 * The options arrive as a plain List of PayListResponse.
 */
public interface PayContract {

    /**
     * The price is passed as a string and the type as an int; the photo is also a string.
     */
    interface PayPresenter extends MvpPresenter<PayView> {

        /**
         * 请求所有的支付方式与支付二维码
         */
        void loadPayCodes();

        /**
         * 提交支付请求
         *
         * @param payNo 支付账号
         * @param payType 支付方式
         * @param payPrice 支付金额
         * @param payPhoto 支付图片
         */
        void submitPayment(String payNo, int payType, String payPrice, String payPhoto);

    }

    /**
     * Payment outcome callbacks carry only a message, with no code, unlike the error callbacks in
     * the other contracts.
     */
    interface PayView extends MvpView {

        /**
         * 显示支付列表
         */
        void showPayList(List<PayListResponse> options);

        /**
         * 显示支付二维码
         */
        void showPayCode(PayCodeResponse payCodeResponse);

        /**
         * 显示支付失败
         */
        void onPayError(String msg);

        /**
         * 显示支付成功
         */
        void onPaySuccess(String msg);

    }

}

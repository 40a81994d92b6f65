/*
 * Pairs a presenter that places an order from a price type, a content string and a price with a
 * view. The view receives either the whole wrapped order response or an error code and message.
 */
package com.ralrato.student.read.listenbook.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.listenbook.entity.response.XmPayResponse;

public interface XmPayContract {
    interface PayPresenter extends MvpPresenter<PayView> {
        void pay(int priceType, String payContent, double price);
    }

    interface PayView extends MvpView {
        void showPayResult(BaseBean<XmPayResponse> payResponse);

        void showError(int errorCode, String errorMsg);
    }
}

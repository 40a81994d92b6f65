/*
 * The view asks the presenter to pay. The presenter answers with showWxPay, carrying the order
 * answer, or with showError, carrying a code and message.
 */
package com.ralrato.student.read.listenbook.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.listenbook.entity.response.XmPayResponse;

/**
 * Buying tracks of an album: one track, or several ticked at once.
 */
public interface ListenBookContract {

    interface Presenter extends MvpPresenter<View> {
        /**
         * priceType 1 buys the tracks in trackIds (comma separated) at price each; other types buy
         * the whole album.
         */
        void pay(int priceType, String albumId, String trackIds, double price);
    }

    interface View extends MvpView {
        void showError(int code, String error);

        /**
         * Receives the whole BaseBean unchecked, so the view, not the presenter, inspects its
         * status and payload.
         */
        void showWxPay(BaseBean<XmPayResponse> response);
    }
}

/*
 * Pairs a presenter that loads recharge records, first or further pages, with a view that shows or
 * appends them and reports errors and failures.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.RechargeRecordResponse;

public interface RechargeRecordContract {

    /**
     * Both loads take page and page size in that order; the method name alone tells show from
     * append.
     */
    interface RechargeRecordPresenter extends MvpPresenter<RechargeRecordView> {

        /**
         * 加载充值记录
         */
        void loadRechargeRecords(int page, int pageSize);

        /**
         * 加载更多充值记录
         */
        void loadMoreRechargeRecords(int page, int pageSize);

    }

    /**
     * Show and append take the same response type.
     */
    interface RechargeRecordView extends MvpView {

        /**
         * 显示充值记录
         */
        void showRechargeRecords(RechargeRecordResponse rechargeRecordResponse);

        /**
         * 显示更多充值记录
         */
        void appendRechargeRecords(RechargeRecordResponse rechargeRecordResponse);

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

/*
 * Pairs a presenter that loads exchange records by type, page and page size with a view that shows
 * or appends them and reports errors and failures.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LemonExchangeRecordList;

public interface LemonExchangeRecordContract {

    /**
     * The argument order is type, page, then page size.
     */
    interface LemonExchangeRecordPresenter extends MvpPresenter<LemonExchangeRecordView> {

        /**
         * 加载记录
         */
        void loadExchangeRecords(int type, int page, int pageSize);

    }

    /**
     * Show and append take the same list type, so the caller picks which one based on the page it
     * asked for.
     */
    interface LemonExchangeRecordView extends MvpView {

        /**
         * 显示记录
         */
        void showExchangeRecords(LemonExchangeRecordList response);

        /**
         * 显示更多记录
         */
        void appendExchangeRecords(LemonExchangeRecordList response);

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

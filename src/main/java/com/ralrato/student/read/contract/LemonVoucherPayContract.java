/*
 * Defines the presenter and view pair for paging through vouchers. The presenter fetches a page
 * for a coin amount, status and page number. The view gets separate success and failure callbacks
 * for the first page and for later pages, so a failed load-more can be handled without clearing
 * the list.
 */
package com.ralrato.student.read.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.read.entity.response.LemonVoucherPayList;

/**
 * Pairs the presenter and view for the vouchers that can pay an amount.
 */
public interface LemonVoucherPayContract {
    interface VoucherListPresenter extends MvpPresenter<VoucherListView> {
        /**
         * Loads the first page of the usable (status 1) or unusable (status 0) vouchers for coin.
         */
        void getVoucherList(int coin, int status, int page);

        /**
         * Takes the same arguments as getVoucherList, but reports to onMoreListLoaded or
         * onMoreListLoadFailed.
         */
        void getMoreVoucherList(int coin, int status, int page);
    }

    /**
     * The first page goes to onListLoaded, later pages to onMoreListLoaded.
     */
    interface VoucherListView extends MvpView {
        void onListLoaded(LemonVoucherPayList response);

        /**
         * Carries the code and message of a failed first-page load.
         */
        void onListLoadFailed(int code, String msg);

        void onMoreListLoaded(LemonVoucherPayList response);

        void onMoreListLoadFailed(int code, String msg);
    }
}

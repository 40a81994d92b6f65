/*
 * Pairs a presenter that loads bulletins by status and page, unsorted or sorted, with a view that
 * receives Order data, first or further pages, and errors and failures.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.Order;
import com.ralrato.student.user.provider.entity.BulletinListResponse;

/**
 * The bulletin response type comes from the provider entity package.
 */
public interface BulletinOrderContract {

    /**
     * Both loads take status before page, in the same order.
     */
    interface BulletinOrderPresenter extends MvpPresenter<BulletinOrderView> {

        /**
         * 加载榜单列表
         */
        void loadBulletins(int status, int page);

        /**
         * 加载经过排序后的榜单
         */
        void loadBulletinsSorted(int status, int page);

    }

    /**
     * Order data can be shown or updated, and bulletin lists can be shown or appended; these
     * callbacks are separate from the load methods.
     */
    interface BulletinOrderView extends MvpView {

        /**
         * 显示 Order 信息
         */
        void showOrder(Order order);

        /**
         * 显示榜单列表
         */
        void showBulletins(BulletinListResponse bulletinListResponse);

        /**
         * 显示更多榜单
         */
        void appendBulletins(BulletinListResponse bulletinListResponse);

        /**
         * 更新 Order 信息
         */
        void updateOrder(Order order);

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

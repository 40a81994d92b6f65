/*
 * Pairs a presenter that loads watering records by type and page with a view that shows a first
 * page, appends more, or reports an error or failure.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LemonTreeLog;

public interface LemonTreeLogContract {


    /**
     * There is no page size argument, only type and current page.
     */
    interface LemonTreeLogPresenter extends MvpPresenter<LemonTreeLogView> {

        /**
         * 加载浇水记录
         */
        void loadLemonTreeLog(int type, int currentPage);


    }

    /**
     * Show and append both take a LemonTreeLog.
     */
    interface LemonTreeLogView extends MvpView {

        /**
         * 显示浇水记录
         */
        void showLemonTreeLog(LemonTreeLog lemonTreeLog);

        /**
         * 显示更多浇水记录
         */
        void appendLemonTreeLog(LemonTreeLog lemonTreeLog);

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

package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LemonTreeReport;
import com.ralrato.student.user.entity.response.LemonTreeShareInfo;

/**
 * Pairs presenter and view for the lemon tree report and sharing it.
 */
public interface LemonTreeReportContract {

    /**
     * The report and the share info are both requested by the tree's round.
     */
    interface LemonTreeReportPresenter extends MvpPresenter<LemonTreeReportView> {

        /**
         * 加载分享信息
         */
        void shareLemonTreeReport(int round);

        /**
         * 加载报告
         *
         * @param round 轮次
         */
        void loadLemonTreeReport(String round);
    }

    /**
     * The share result comes back as LemonTreeShareInfo, the same type LemonTreeContract uses.
     */
    interface LemonTreeReportView extends MvpView {

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);

        /**
         * 显示报告
         */
        void showLemonTreeReport(LemonTreeReport lemonTreeReport);

        /**
         * 显示分享信息
         */
        void showShareInfo(LemonTreeShareInfo lemonTreeShareInfo);
    }
}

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
     * The share sends the image as base64 text in checkImages.
     */
    interface LemonTreeReportPresenter extends MvpPresenter<LemonTreeReportView> {

        /**
         * 加载报告
         */
        void loadLemonTreeReport(int myTreeId);

        /**
         * 发送分享
         *
         * @param checkImages 图片生成的base64
         */
        void shareLemonTreeReport(String checkImages);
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

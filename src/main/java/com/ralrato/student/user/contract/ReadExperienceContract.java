/*
 * Pairs a presenter that fetches reading experience data with a view that shows it or reports a
 * request error.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.ReadExperienceBean;

public interface ReadExperienceContract {

    /**
     * Takes no arguments.
     */
    interface ReadExperiencePresenter extends MvpPresenter<ReadExperienceView> {

        /**
         * 请求阅读体验数据
         */
        void fetchExperienceData();

    }

    /**
     * Receives the data as a ReadExperienceBean.
     */
    interface ReadExperienceView extends MvpView {

        /**
         * 显示阅读体验数据
         */
        void showReadExperience(ReadExperienceBean readSummary);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

    }

}

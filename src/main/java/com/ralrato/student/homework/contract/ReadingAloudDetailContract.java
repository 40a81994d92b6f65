/*
 * MVP contract for a reading aloud detail: the presenter fetches the resources by batch id, and
 * the view shows them or an error code and message.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.homework.entity.response.ReadingAloudResources;

/**
 * 课内阅读朗读-要求规范朗读部分详情页面
 */
public interface ReadingAloudDetailContract {

    interface View2 extends MvpView {

        void showResourcesDetail(ReadingAloudResources readingAloudResources);


        //错误提示
        void showError(int code, String msg);
    }

    interface Presenter extends MvpPresenter<View2> {


        /**
         * 获取朗读详情
         *
         * @param batchId
         */
        void fetchReadingAloudResourcesDetail(int batchId);
    }
}

package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

import java.util.List;

/**
 * desc  : 提交作业界面联合
 */
public interface WorkSubmitContract {


    /**
     * Images are uploaded before the work is saved or submitted. Each save or submit call takes
     * the section id as a String.
     */
    interface Presenter extends MvpPresenter<WorkSubmitContract.View2> {

        /**
         * 图片上传
         *
         * @param paths     文件路径
         * @param timeIndex
         */
        void uploadImages(List<String> paths, int timeIndex);

        /**
         * 保存作业
         */
        void saveWork(String bucket, String key, String localFilePath);


        /**
         * 提交作业
         */
        void submitWorkWithScore(String lessonId, String lessonCommentId, String desc, int rate, String images);


        /**
         * 提交作业
         */
        void submitWork(String lessonId, String desc, int rate, String images);
    }

    interface View2 extends MvpView {

        /**
         * 显示作业结果
         */
        void showSaved(String token, String key, String localFilePath);


        /**
         * 作品数量
         *
         * @param result
         */
        void showCount(int result);

        //错误提示
        void showError(int code, String msg);

        void showLoadError(int code, String msg);

        /**
         * 提交朗读返回结果
         *
         * @param errorCode
         * @param result
         */
        void showResult(int errorCode, String msg, int result);

        void showOtherError(int code, String msg);

        void hideLoading();

        void showWarning();
    }
}

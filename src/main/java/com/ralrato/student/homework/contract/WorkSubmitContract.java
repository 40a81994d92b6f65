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
        void saveWork(String sectionId, String content, String questions);


        /**
         * 提交作业
         */
        void submitWorkWithScore(String sectionId, String content, String score, int type, String mode);


        /**
         * 提交作业
         */
        void submitWork(String sectionId, String content, int type, String questions);
    }

    interface View2 extends MvpView {

        /**
         * 显示作业结果
         */
        void showSaved(String sectionId, String content, String questions);


        /**
         * 作品数量
         *
         * @param period_situations
         */
        void showCount(int period_situations);

        //错误提示
        void showError(int code, String msg);

        void showLoadError(int code, String msg);

        /**
         * 提交朗读返回结果
         *
         * @param score 评分
         * @param type  类型
         */
        void showResult(int score, String msg, int type);

        void showOtherError(int code, String msg);

        void hideLoading();

        void showWarning();
    }
}

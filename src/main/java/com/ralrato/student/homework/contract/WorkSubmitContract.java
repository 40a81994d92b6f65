/*
 * MVP contract for submitting a lesson comment with images. The presenter fetches upload tokens,
 * deletes uploaded images and adds or updates the comment. The view gets each token back with its
 * key and local path, the deletion result, and separate errors for updates, deletions and tokens.
 */
package com.ralrato.student.homework.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

import java.util.List;

/**
 * desc  : 提交作业界面联合
 */
public interface WorkSubmitContract {


    interface Presenter extends MvpPresenter<WorkSubmitContract.View2> {

        /**
         * 删除已上传的图片
         *
         * @param keys      文件路径
         * @param result
         */
        void deleteImages(List<String> keys, int result);

        /**
         * 获取上传凭证
         */
        void loadUploadToken(String bucket, String key, String localFilePath);


        /**
         * 修改评价
         */
        void updateComment(String lessonId, String lessonCommentId, String desc, int rate, String images);


        /**
         * 发表评价
         */
        void addComment(String lessonId, String desc, int rate, String images);
    }

    /**
     * The key and local path sent with the token request come back with the token, so the view
     * knows which file to upload.
     */
    interface View2 extends MvpView {

        /**
         * 拿到上传凭证后上传图片
         */
        void onUploadTokenLoaded(String token, String key, String localFilePath);


        /**
         * 已上传的图片删除后
         *
         * @param result
         */
        void onImagesDeleted(int result);

        //错误提示
        void showError(int code, String msg);

        void showUpdateError(int code, String msg);

        /**
         * 删除图片失败
         *
         * @param errorCode
         * @param result
         */
        void showDeleteImagesError(int errorCode, String msg, int result);

        void showUploadTokenError(int code, String msg);

        void showAdded();

        void showUpdated();
    }
}

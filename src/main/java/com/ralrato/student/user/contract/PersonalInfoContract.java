package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.SetHeadResultBean;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

/**
 * Pairs presenter and view for editing personal info. Each field has its own update method, and
 * the view has error callbacks for several fields.
 */
public interface PersonalInfoContract {

    /**
     * Updates pass values as strings; gender and school are sent as ids.
     */
    interface PersonalInfoPresenter extends MvpPresenter<PersonalInfoView> {

        /**
         * 加载个人信息
         */
        void loadPersonalInfo();

        /**
         * 获取上传头像用的 token
         */
        void loadUploadToken(String bucket, String imgName, String filePath);

        /**
         * 设置生日
         */
        void updateBirthday(String birthDate);

        /**
         * 设置昵称
         */
        void updateNickname(String nickname);

        /**
         * 设置头像
         */
        void saveHeadImage(String key);

        /**
         * 设置性别
         */
        void updateGender(String gender);

        /**
         * Saves sex, nickName and grade together in one request.
         */
        void updateField(int sex,String nickName,int grade);

    }

    /**
     * While a field changes, the view is wrapped in showLoading and hideLoading, and an upload token
     * comes back through onUploadTokenLoaded.
     */
    interface PersonalInfoView extends MvpView {

        /**
         * 显示个人信息
         */
        void showPersonalInfo(PersonalInfoBean personalInfoBean);


        /**
         * 性别保存成功
         */
        void onGenderUpdateSuccess();

        /**
         * 返回上传 token 和要上传的文件路径
         */
        void onUploadTokenLoaded(String token, String filePath);

        /**
         * Receives the result of an avatar upload; upload errors go to onUploadError.
         */
        void showHeadUpload(SetHeadResultBean setHeadResultBean);

        /**
         * 性别更新显示错误信息
         */
        void onGenderError(int code, String msg);

        /**
         * 显示上传头像错误
         */
        void onUploadError(int code, String msg);

        /**
         * Error for a failed personal info load.
         */
        void onPersonalInfoError(int code, String msg);

        /**
         * Error for a failed save of sex, nickName and grade.
         */
        void onInfoUpdateError(int code, String msg);

        /**
         * Error for a failed birthday update.
         */
        void onBirthdayUpdateError(int code, String msg);

        /**
         * 个人信息保存成功
         */
        void onInfoUpdateSuccess();

        /**
         * 生日保存成功
         */
        void onBirthdayUpdateSuccess();

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);

        /**
         * 显示更新成功消息
         */
        void onUpdateSuccess();

    }

}

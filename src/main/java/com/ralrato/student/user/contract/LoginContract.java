package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.LoginResultBean;
import com.ralrato.student.user.entity.response.SetHeadResultBean;

/**
 * Pairs presenter and view for uploading the head image and registering.
 */
public interface LoginContract {

    /**
     * register carries the avatar in headImgUrl, along with the user name and the code used for
     * login.
     */
    interface LoginPresenter extends MvpPresenter<LoginView> {

        /**
         * 保存头像
         */
        void saveHeadImage(String imgKey);

        /**
         * 获取上传头像用的 token
         */
        void loadUploadToken(String bucket, String imgName, String localPath);

        /**
         * 注册
         *
         * @param headImgUrl 头像
         * @param password 密码
         * @param birthDate 生日
         * @param sex 性别
         * @param realName 姓名
         */
        void register(String userName, String code, String headImgUrl, String password,
                      String birthDate, String sex,String realName);
    }

    /**
     * Verification problems have their own callback, onVerifyFailure, separate from the general
     * request error and failure.
     */
    interface LoginView extends MvpView {

        /**
         * 显示登录结果
         */
        void showLoginResult(LoginResultBean loginResultBean);
        /**
         * Receives the result of setting the avatar, apart from the login result.
         */
        void showHeadResult(SetHeadResultBean setHeadResultBean);

        /**
         * 返回上传 token 和头像文件路径
         */
        void onUploadTokenLoaded(String token, String headPath);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);

        /**
         * 显示验证错误
         */
        void onVerifyFailure(int code, String msg);

    }

}

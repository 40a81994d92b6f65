package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.JoinClassBean;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

/**
 * Pairs presenter and view for loading personal info and joining a class.
 */
public interface JoinClassContract {

    /**
     * joinClass sends the real name and sex along with the class auth code.
     */
    interface JoinClassPresenter extends MvpPresenter<JoinClassView> {

        /**
         * 加载个人信息
         */
        void loadPersonalInfo();

        /**
         * 加入班级
         */
        void joinClass(String authCode,String realName,String sex);

    }

    /**
     * The view can also receive personal info, apart from the class data.
     */
    interface JoinClassView extends MvpView {

        /**
         * 显示加入的班级
         */
        void showJoinClass(JoinClassBean joinClassBean);

        /**
         * 显示个人信息
         */
        void showPersonalInfo(PersonalInfoBean personalInfoBean);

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

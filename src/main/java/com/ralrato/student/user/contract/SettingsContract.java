package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * Pairs presenter and view for saving one user setting.
 */
public interface SettingsContract {

    /**
     * The setting is sent as a single string value.
     */
    interface SettingsPresenter extends MvpPresenter<SettingsView> {

        /**
         * 更改用户设置
         * @param setting 设置值
         */
        void submitSetting(String setting);

    }

    /**
     * Success is reported only after the setting has been saved.
     */
    interface SettingsView extends MvpView {

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 更改并保存设置成功后调用
         */
        void onSettingSaved();

    }

}

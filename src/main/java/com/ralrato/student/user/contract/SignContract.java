/*
 * Pairs a presenter for my data, signing in, this week's sign status and submitting a sign-in with
 * a view that shows the sign result, the week status and my data, and reports errors.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.SignResponse;
import com.ralrato.student.user.entity.response.WeekSignResponse;
import com.ralrato.student.user.provider.entity.MyDataBean;

/**
 * My data comes from the provider entity package.
 */
public interface SignContract {

    /**
     * Has both signIn and submitSignIn, neither taking arguments, so the name is the only way to
     * tell them apart; loadMyData reports its failure through onMyDataError.
     */
    interface SignPresenter extends MvpPresenter<SignView> {

        /**
         * 请求我的数据
         */
        void loadMyData();

        /**
         * 请求签到
         */
        void signIn();

        /**
         * 请求本周签到情况
         */
        void loadWeekSign();

        /**
         * 提交签到
         */
        void submitSignIn();


    }

    /**
     * onMyDataError handles a failed load of my data separately from the general request error and
     * failure.
     */
    interface SignView extends MvpView {

        /**
         * 显示签到结果
         */
        void showSignResult(SignResponse signResponse);

        /**
         * 显示本周签到情况
         */
        void showWeekSign(WeekSignResponse weekSignResponse);

        /**
         * 显示我的数据
         */
        void showMyData(MyDataBean myDataBean);
        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);

        /**
         * 显示我的数据加载失败
         */
        void onMyDataError(int code, String msg);

    }

}

/*
 * Pairs a presenter that loads footsteps by mode and page with a view that shows a first page,
 * appends more, or reports an error or failure.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.FootStepResponse;

public interface FootStepContract {

    /**
     * Mode comes before the page number.
     */
    interface FootStepPresenter extends MvpPresenter<FootStepView> {

        /**
         * 加载足迹列表
         */
        void loadFootSteps(int mode, int page);

    }

    /**
     * Both show and append receive the same response type.
     */
    interface FootStepView extends MvpView {

        /**
         * 显示足迹列表
         */
        void showFootSteps(FootStepResponse footSteps);

        /**
         * 显示附加的足迹列表
         */
        void appendFootSteps(FootStepResponse footSteps);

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

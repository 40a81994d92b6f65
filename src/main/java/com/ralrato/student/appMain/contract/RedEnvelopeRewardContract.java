/*
 * Groups the two sides of one screen. The presenter is typed to this contract's view, and the view
 * receives either the whole response envelope or an error code with its text.
 */
package com.ralrato.student.appMain.contract;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.student.appMain.entity.response.AllReward;
import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;

/**
 * Pairs presenter and view of the red-envelope reward screen.
 */
public interface RedEnvelopeRewardContract {

    interface RedEnvelopeRewardPresenter extends MvpPresenter<RedEnvelopeRewardView> {

        /**
         * 获取所有奖励
         */
        void getAllReward();
    }

    interface RedEnvelopeRewardView extends MvpView {

        void showRewardInfo(BaseBean<AllReward> data);

        void onError(int code, String msg);
    }
}

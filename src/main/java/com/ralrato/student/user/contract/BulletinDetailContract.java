package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.BulletinDetail;

/**
 * Pairs presenter and view for one bulletin's detail and claiming its reward.
 */
public interface BulletinDetailContract {

    /**
     * loadBulletinDetail also needs typeId, beyond the bulletin id.
     */
    interface BulletinDetailPresenter extends MvpPresenter<BulletinDetailView> {

        /**
         * 领取榜单奖励
         */
        void receiveBulletinReward(int bulletinId);

        /**
         * 加载榜单详细信息
         *
         * @param bulletinId 榜单 id
         */
        void loadBulletinDetail(int bulletinId, int typeId);

    }

    /**
     * Claim success is reported; a claim failure comes through the general error callbacks.
     */
    interface BulletinDetailView extends MvpView {

        /**
         * 显示榜单详细信息
         */
        void showBulletinDetail(BulletinDetail bulletinDetail);

        /**
         * 领取奖励成功后调用
         */
        void onRewardReceived();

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

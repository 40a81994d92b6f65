package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.BulletinDetail;

/**
 * Pairs presenter and view for one bulletin's detail and marking it as read.
 */
public interface BulletinDetailContract {

    /**
     * markBulletinRead also needs userBookBuyId, beyond the bulletin id.
     */
    interface BulletinDetailPresenter extends MvpPresenter<BulletinDetailView> {

        /**
         * 加载榜单详细信息
         */
        void loadBulletinDetail(int bulletinId);

        /**
         * 所读榜单
         *
         * @param bulletinId 榜单 id
         */
        void markBulletinRead(int bulletinId, int userBookBuyId);

    }

    /**
     * Mark success is reported; a mark failure comes through the general error callbacks.
     */
    interface BulletinDetailView extends MvpView {

        /**
         * 显示榜单详细信息
         */
        void showBulletinDetail(BulletinDetail bulletinDetail);

        /**
         * 添加所读榜单后调用
         */
        void onMarkReadSuccess();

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

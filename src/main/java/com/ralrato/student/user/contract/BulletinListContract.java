/*
 * Pairs a presenter that deletes a single bulletin and loads unlocked bulletins by page and
 * category with a view that shows or appends lists and reports delete and request outcomes
 * separately.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.BulletinList;

/**
 * A delete reports success with no data, so the view must reload or update its list itself.
 */
public interface BulletinListContract {

    /**
     * The first-page and load-more calls take the same page and category arguments; only the
     * chosen method tells the view whether to replace the list or append to it.
     */
    interface BulletinListPresenter extends MvpPresenter<BulletinListView> {

        /**
         * 删除单个榜单
         */
        void deleteBulletin(int bulletinId);

        /**
         * 加载所有已解锁榜单
         */
        void loadBulletinPage(int pageNo ,int category);

        /**
         * 加载更多已解锁的榜单
         */
        void loadMoreBulletins(int pageNo ,int category);

    }

    /**
     * Includes callbacks for delete success and failure.
     */
    interface BulletinListView extends MvpView {

        /**
         * 显示榜单的详细列表
         */
        void showBulletinList(BulletinList bulletinList);

        /**
         * 显示更多榜单
         */
        void appendBulletinList(BulletinList bulletinList);

        /**
         * 成功删除后调用
         */
        void onDeleteSuccess();

        /**
         * 显示删除失败
         */
        void onDeleteError(int code, String msg);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示服务器错误
         */
        void onRequestFailure(int code, String msg);

    }

}

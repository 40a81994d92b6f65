/*
 * Loads notice lists through UserProvider.fetchBulletinList and shows them in a BulletinContract
 * view, either the first page or a later page chosen by the caller. Both paths pass the same first
 * and third arguments, 2 and 50. The second argument is the literal 1 for the first load and the
 * caller's page number otherwise. First-load errors go to showLoadError and later-page errors to
 * showError; results go to showBulletins or showMoreBulletins.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.homework.contract.BulletinContract;
import com.ralrato.student.user.provider.UserProvider;
import com.ralrato.student.user.provider.entity.BulletinListResponse;

import javax.inject.Inject;

/**
 * 功    能：获取公告列表
 */
public class BulletinPresenter extends BasePresenter<BulletinContract.View2> implements BulletinContract.Presenter {
    @Inject
    public BulletinPresenter() {
    }

    @Override
    public void loadBulletins() {
        fetchBulletins();
    }

    @Override
    public void loadBulletinPage(int currentPage) {
        fetchMoreBulletins(currentPage);
    }

    /**
     * 加载更多公告列表
     */
    private void fetchMoreBulletins(int currentPage) {
        // The page number is not checked here, so a call with 1 still reports its result through
        // showMoreBulletins.
        addSubscribe(UserProvider.fetchBulletinList(2, currentPage, 50, new ResultCallback<BaseBean<BulletinListResponse>>() {
            @Override
            public void onResponse(BaseBean<BulletinListResponse> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<BulletinListResponse> bean) {
                if (isViewAttach()) {
                    getView().showMoreBulletins(bean.getRetobj());
                }
            }
        }));
        AppLogger.info("加载更多练习通知。。。。");
    }

    /**
     * 加载公告列表数据
     */
    private void fetchBulletins() {
        // Passes the literal 1 where fetchMoreBulletins passes the caller's page number; the other
        // arguments are the same.
        addSubscribe(UserProvider.fetchBulletinList(2, 1, 50, new ResultCallback<BaseBean<BulletinListResponse>>() {
            @Override
            public void onResponse(BaseBean<BulletinListResponse> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // First-load failures use showLoadError, kept apart from the showError used
                    // for later pages.
                    getView().showLoadError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<BulletinListResponse> bean) {
                if (isViewAttach()) {
                    getView().showBulletins(bean.getRetobj());
                }
            }
        }));
        AppLogger.info("加载练习通知。。。。");
    }
}

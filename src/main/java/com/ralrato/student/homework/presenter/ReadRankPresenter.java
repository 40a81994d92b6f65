/*
 * Loads a reading plan's ranking list page by page and shows it in a WorkReadListContract view.
 * loadReadList and loadMoreReadList send the same query to the same path: user id and token, plan
 * and book ids, and the page number under the key currentPage. They differ only in which view
 * methods they call. First pages go to showReadList with errors through showMessage; later pages
 * go to showMoreReadList with errors through showError. Callbacks stay silent once the view has
 * detached.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.homework.contract.WorkReadListContract;
import com.ralrato.student.homework.entity.response.WorkReadListResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * 功    能：排行榜
 */
public class ReadRankPresenter extends BasePresenter<WorkReadListContract.View2> implements WorkReadListContract.Presenter {
    @Inject
    public ReadRankPresenter() {
    }

    @Override
    public void loadReadList(int planId, int bookId, int pageNo, int pageSize) {
        // First-page entry point; the page number is passed on as given, so the caller decides
        // which page is first.
        fetchRankList(planId, bookId, pageNo, pageSize);
    }

    /**
     * 加载更多排行榜
     */
    @Override
    public void loadMoreReadList(int planId, int bookId, int pageNo, int pageSize) {
        fetchMoreRankList(planId, bookId, pageNo, pageSize);
    }

    /**
     * 获取更多排行榜信息
     */
    private void fetchMoreRankList(int planId, int bookId, int pageNo, int pageSize) {
        // Same parameters as fetchRankList, so a query change must be made in both. For example
        // loadMoreReadList(7, 3, 2, 20) sends planId 7, bookId 3, currentPage 2 and pageSize 20.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("planId", planId);
        map.put("bookId", bookId);
        map.put("currentPage", pageNo);
        map.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/readPlan/getPlanRankList", map,
                new ResultCallback<BaseBean<WorkReadListResponse>>() {
                    @Override
                    public void onResponse(BaseBean<WorkReadListResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            // Later-page failures pass only the message to showError; the numeric
                            // code is not passed on.
                            getView().showError(e.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<WorkReadListResponse> bean) {
                        if (isViewAttach()) {
                            getView().showMoreReadList(bean.getRetobj());
                        }
                    }
                }));

        AppLogger.info("加载阅读练习数据。。。。");

    }

    /**
     * 获取排行榜信息
     */
    private void fetchRankList(int planId, int bookId, int pageNo, int pageSize) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("planId", planId);
        map.put("bookId", bookId);
        map.put("currentPage", pageNo);
        map.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/readPlan/getPlanRankList", map,
                new ResultCallback<BaseBean<WorkReadListResponse>>() {
                    @Override
                    public void onResponse(BaseBean<WorkReadListResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            // First-page failures go to showMessage, not to showError.
                            getView().showMessage(e.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<WorkReadListResponse> bean) {
                        if (isViewAttach()) {
                            getView().showReadList(bean.getRetobj());
                        }
                    }
                }));

        // The same text is logged in both paths, so the log line alone does not show which page
        // was requested.
        AppLogger.info("加载阅读练习数据。。。。");
    }
}

/*
 * Loads the reading homework list for the current user page by page from the homework index path
 * and shows it in a WorkContract view. It sends the same query as AloudWorkPresenter but with type
 * 1 instead of 2, so both presenters share one path and differ only in that value. First pages go
 * to showWork and later ones to showMoreWork. Callbacks reach the view only while isViewAttach is
 * true.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.homework.contract.WorkContract;
import com.ralrato.student.homework.entity.response.WorkResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * Holds no fields; each request reads App's user id and token at call time, so a token change
 * applies from the next call.
 */
public class ReadWorkPresenter extends BasePresenter<WorkContract.View2> implements WorkContract.Presenter {
    @Inject
    public ReadWorkPresenter() {
    }

    @Override
    public void loadWork(int currentPage, int pageSize) {
        fetchReadWorks(currentPage, pageSize);
    }

    @Override
    public void loadMoreWork(int currentPage, int pageSize) {
        fetchMoreReadWorks(currentPage, pageSize);
    }

    /**
     * Later-page request; keep its parameters in step with fetchReadWorks, which builds the
     * identical map.
     */
    private void fetchMoreReadWorks(int currentPage, int pageSize) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        // Type 1 is the only parameter that separates these requests from AloudWorkPresenter's,
        // which send 2.
        map.put("type", 1);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(" /index/getHomeWorkIndex", map,
                new ResultCallback<BaseBean<WorkResponse>>() {
                    @Override
                    public void onResponse(BaseBean<WorkResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            // Failures on a later page go to showMoreWorkError, while first-page
                            // failures go to showError.
                            getView().showMoreWorkError(e.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<WorkResponse> bean) {
                        if (isViewAttach()) {
                            getView().showMoreWork(bean.getRetobj());
                        }
                    }
                }));

        AppLogger.info("加载阅读练习数据。。。。");
    }

    /**
     * First-page request, with results reported through showWork and errors through showError.
     */
    private void fetchReadWorks(int currentPage, int pageSize) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("type", 1);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(" /index/getHomeWorkIndex", map,
                new ResultCallback<BaseBean<WorkResponse>>() {
                    @Override
                    public void onResponse(BaseBean<WorkResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            // Only the message reaches showError; the numeric code from onError is
                            // not passed on.
                            getView().showError(e.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<WorkResponse> bean) {
                        if (isViewAttach()) {
                            getView().showWork(bean.getRetobj());
                        }
                    }
                }));
        AppLogger.info("加载阅读练习数据。。。。");
    }
}

/*
 * Loads the read-aloud homework list for the current user from the homework index path, one page
 * at a time, and passes each page to an AloudWorkContract view. loadAloudWork and
 * loadMoreAloudWork build the same query: user id and token from App, type 2, and the caller's
 * page number and size. They differ only in which view methods receive the result and the error,
 * so the view can tell a first load from an added page. Every callback checks isViewAttach before
 * touching the view, so a reply that arrives after the view detaches is dropped.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.homework.contract.AloudWorkContract;
import com.ralrato.student.homework.entity.response.AloudWorkResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * 功    能：朗读作业
 */
public class AloudWorkPresenter extends BasePresenter<AloudWorkContract.View> implements AloudWorkContract.Presenter {
    @Inject
    public AloudWorkPresenter() {
    }

    @Override
    public void loadAloudWork(int currentPage, int pageSize) {
        // First-page entry point; the page number is passed through unchanged, so the caller
        // decides which page counts as first.
        fetchAloudWorks(currentPage, pageSize);
    }

    @Override
    public void loadMoreAloudWork(int currentPage, int pageSize) {
        fetchMoreAloudWorks(currentPage, pageSize);
    }

    /**
     * Apart from its view callbacks this matches fetchAloudWorks, so any change to the query has
     * to be made in both methods.
     */
    private void fetchMoreAloudWorks(int currentPage, int pageSize) {
        // Type 2 is the only parameter that sets these requests apart from ReadWorkPresenter's,
        // which send type 1 to the same path.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("type", 2);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // The request's return value is handed to addSubscribe on BasePresenter; the anonymous
        // callback below receives the reply or the error.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(" /index/getHomeWorkIndex", map,
                new ResultCallback<BaseBean<AloudWorkResponse>>() {
                    @Override
                    public void onResponse(BaseBean<AloudWorkResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            // Failures on a later page go to showMoreAloudWorkError, while first-page
                            // failures go to showMessage.
                            getView().showMoreAloudWorkError(e.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<AloudWorkResponse> bean) {
                        if (isViewAttach()) {
                            // Whatever getRetobj returns reaches the view unchanged; no check is
                            // made on the payload here.
                            getView().showMoreAloudWork(bean.getRetobj());
                        }
                    }
                }));
        // Logged once the request has been handed off; the callbacks themselves log nothing, so
        // success or failure does not show in this log line.
        AppLogger.info("加载朗读练习数据。。。。");
    }

    /**
     * 获取朗读作业
     */
    private void fetchAloudWorks(int currentPage, int pageSize) {
        // Builds the same five parameters as fetchMoreAloudWorks, e.g. page 1 with size 10 sends
        // currentPage 1 and pageSize 10 alongside type 2.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("type", 2);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(" /index/getHomeWorkIndex", map,
                new ResultCallback<BaseBean<AloudWorkResponse>>() {
                    @Override
                    public void onResponse(BaseBean<AloudWorkResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            getView().showMessage(e.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<AloudWorkResponse> bean) {
                        if (isViewAttach()) {
                            // A successful first page goes to showAloudWork rather than
                            // showMoreAloudWork.
                            getView().showAloudWork(bean.getRetobj());
                        }
                    }
                }));
        AppLogger.info("加载朗读练习数据。。。。");
    }
}

/*
 * Loads short essays for a grade and type in pages of 20, with one path for the first page and
 * another for later pages. Both paths send the same query to the short-essay list endpoint and
 * differ only in currentPage and in the view methods that get the result. First-page data and
 * errors go to showShortEssayList and showError. Later pages go to showMoreShortEssays and
 * showLoadError, so the view can replace or append the list and report errors differently.
 */
package com.ralrato.student.school.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.school.contract.ShortEssayContract;
import com.ralrato.student.school.entity.ApiUrls;
import com.ralrato.student.school.entity.response.ShortEssayInfo;

import java.util.Map;

import javax.inject.Inject;

public class ShortEssayListPresenter extends BasePresenter<ShortEssayContract.View2> implements ShortEssayContract.Presenter {

    @Inject
    public ShortEssayListPresenter() {
    }

    @Override
    public void loadShortEssayList(int grade, int type) {
        requestFirstPage(grade, type);
    }

    @Override
    public void loadMoreShortEssays(int grade, int type, int page) {
        requestPage(grade, type, page);
    }

    private void requestFirstPage(int grade, int type) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("grade", grade);
        map.put("type", type);
        // The first page is always requested as page 1, so page numbering starts at 1; a later
        // loadMoreShortEssays call for the second page must pass 2.
        map.put("currentPage", 1);
        map.put("pageSize", 20);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(ApiUrls.shortEssayListUrl, map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<ShortEssayInfo> baseBean = (BaseBean<ShortEssayInfo>) response;
                handleFirstPage(baseBean);
            }


            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    getView().showError(error.getMessage());
                }
            }

            public void handleFirstPage(BaseBean<ShortEssayInfo> baseBean) {
                if (isViewAttach()) {
                    getView().showShortEssayList(baseBean.getRetobj());
                }
            }
        }));
        // This log line runs right after the request is subscribed, before any response arrives,
        // so it marks the start of loading and not its success.
        AppLogger.info("加载首页数据。。。。");
    }

    private void requestPage(int grade, int type, int page) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("grade", grade);
        map.put("type", type);
        // The caller owns the page counter; passing 1 here would fetch the first page again but
        // deliver it through showMoreShortEssays.
        map.put("currentPage", page);
        map.put("pageSize", 20);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(ApiUrls.shortEssayListUrl, map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<ShortEssayInfo> baseBean = (BaseBean<ShortEssayInfo>) response;
                handleNextPage(baseBean);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    getView().showLoadError(error.getMessage());
                }
            }

            public void handleNextPage(BaseBean<ShortEssayInfo> baseBean) {
                if (isViewAttach()) {
                    getView().showMoreShortEssays(baseBean.getRetobj());
                }
            }
        }));
        AppLogger.info("加载更多。。。。");
    }
}

/*
 * Drives a recommended-books screen for a RecommendView. It loads paged book recommendations and
 * the current user's personal info. loadBooks and loadMoreBooks both call requestRecommendBooks
 * and differ only in the type flag, which decides which view methods get the result or the error.
 * Each request's subscription goes to addSubscribe, and every callback checks isViewAttach before
 * using the view.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.read.contract.RecommendContract;
import com.ralrato.student.read.entity.response.LemonRecommendResponse;
import com.ralrato.student.user.provider.UserProvider;
import com.ralrato.student.user.provider.entity.PersonalInfoBean;

import java.util.Map;

import javax.inject.Inject;

/**
 * Description : 推荐
 */
public class RecommendBooksPresenter extends BasePresenter<RecommendContract.RecommendView> implements
        RecommendContract.RecommendPresenter {
    /**
     * Flag values for requestRecommendBooks. Only TYPE_LOAD_MORE is compared, so every other value
     * follows the first-page path.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    @Inject
    public RecommendBooksPresenter() {
    }

    @Override
    public void loadBooks(int index, int currentPage, int pageSize) {
        requestRecommendBooks(index, currentPage, pageSize, TYPE_REFRESH);
    }

    @Override
    public void loadMoreBooks(int index, int currentPage, int pageSize) {
        requestRecommendBooks(index, currentPage, pageSize, TYPE_LOAD_MORE);
    }

    @Override
    public void loadPersonalInfo() {
        // Personal info comes through UserProvider rather than ApiClient, but the callback is
        // handled the same way.
        addSubscribe(UserProvider.fetchPersonalInfo(new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handlePersonalInfo((BaseBean<PersonalInfoBean>) response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Unlike the book requests, this failure passes the error code to the view as
                    // well as the message.
                    getView().showResult(code, e.getMessage());
                }
            }

            public void handlePersonalInfo(BaseBean<PersonalInfoBean> personalInfoBeanBaseBean) {
                if (isViewAttach()) {
                    // Only the retobj payload of the response reaches the view.
                    getView().showPersonalInfo(personalInfoBeanBaseBean.getRetobj());
                }
            }
        }));

    }

    /**
     * index is sent next to the paging values, so the same endpoint serves different
     * recommendation lists. type is final so the callback can capture it.
     */
    private void requestRecommendBooks(int index, int currentPage, int pageSize, final int type) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("index", index);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        // The response is cast to BaseBean<LemonRecommendResponse>; the generic part of the cast
        // is not checked at runtime.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/newBookstore/getRecommendedBookListCommon", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleBooks((BaseBean<LemonRecommendResponse>) response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // A failed later page goes to showError, and a failed first page to
                    // showMessage. This matches NewsListPresenter.
                    if (type == TYPE_LOAD_MORE) {
                        getView().showError(e.getMessage());
                    } else {
                        getView().showMessage(e.getMessage());
                    }
                }
            }

            public void handleBooks(BaseBean<LemonRecommendResponse> recommendResponseBaseBean) {
                if (isViewAttach()) {
                    if (type == TYPE_LOAD_MORE) {
                        // Later pages are appended with showMoreRecommend, and first pages replace
                        // the list through showRecommend.
                        getView().showMoreRecommend(recommendResponseBaseBean.getRetobj());
                    } else {
                        getView().showRecommend(recommendResponseBaseBean.getRetobj());
                    }
                }
            }
        }));
        // Logged as soon as the request is subscribed, for first pages and later pages alike.
        AppLogger.info("获取更多推荐。。。。");
    }
}

/*
 * Serves the search screen with two independent requests. loadHotWords fetches a page of popular
 * search terms using the session token from App, and search runs the same book search as
 * SearchBookPresenter. Both register their request with addSubscribe and touch the view only in
 * callbacks guarded by isViewAttach. Either request may complete first, and neither depends on the
 * other.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.SearchContract;
import com.ralrato.student.read.entity.response.HotSearchBean;
import com.ralrato.student.read.entity.response.SearchResultBean;
import com.ralrato.student.read.navigation2.BookstoreApi;

import java.util.Map;

import javax.inject.Inject;

public class SearchWordPresenter extends BasePresenter<SearchContract.SearchView> implements SearchContract.SearchPresenter {

    @Inject
    public SearchWordPresenter() {
        super();
    }

    @Override
    public void loadHotWords(int currentPage, int pageSize) {
        Map<String, Object> params = new NullSafeMap<>();
        // Only the token, currentPage and pageSize are sent. The token is read from App at call
        // time, so a changed session takes effect on the next request.
        params.put("token", App.getmToken());
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(" /newBookstore/getHotSearchWordList", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResult((BaseBean<HotSearchBean>)result);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {//UI 没有销毁
                    // Hot-word failures go to showResult, while search failures go to showError,
                    // so the view can tell the two apart.
                    getView().showResult(code, e.getMessage());
                }
            }

            public void handleResult(BaseBean<HotSearchBean> result) {
                if (isViewAttach()) {//UI 没有销毁
                    // The hot-word retobj is forwarded without an errcode or null check.
                    getView().showHotWords(result.getRetobj());
                }
            }
        }));
    }

    @Override
    public void search(String bookName, String type, int currentPage, int pageSize) {
        addSubscribe(BookstoreApi.searchBooks(bookName, type, currentPage, pageSize, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResult((BaseBean<SearchResultBean>)result);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {//UI 没有销毁
                    getView().showError(code, e.getMessage());
                }
            }

            public void handleResult(BaseBean<SearchResultBean> result) {
                if (isViewAttach()) {//UI 没有销毁
                    // As with hot words, retobj reaches showResults without an errcode or null
                    // check.
                    getView().showResults(result.getRetobj());
                }
            }
        }));
    }
}

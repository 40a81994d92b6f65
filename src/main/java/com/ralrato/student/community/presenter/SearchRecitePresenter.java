/*
 * Runs a paged keyword search over recitation resources. search sends the word, page and page size
 * with the user id and token as a GET. The attached view receives either the unwrapped retobj
 * through showSearchResult, or the error code and message through showError.
 */
package com.ralrato.student.community.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.community.contract.SearchReciteContract;
import com.ralrato.student.community.entity.response.SearchReciteResponseBean;

import java.util.Map;

import javax.inject.Inject;

/**
 * 描述：搜索背诵资源
 */
public class SearchRecitePresenter extends BasePresenter<SearchReciteContract.View2> implements SearchReciteContract.Presenter {
    @Inject
    public SearchRecitePresenter() {
    }

    @Override
    public void search(String searchWord, int currentPage, int pageSize) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // searchWord is passed as given; no trimming or empty check happens before the request.
        params.put("searchWord", searchWord);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/freeRecitation/searchResources", params,
                new ResultCallback<BaseBean<SearchReciteResponseBean>>() {
                    @Override
                    public void onResponse(BaseBean<SearchReciteResponseBean> data) {
                        handleSearchResult(data);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // Callbacks touch the view only while isViewAttach holds, so replies that
                        // arrive after detach are dropped.
                        if (isViewAttach())
                            getView().showError(code, e.getMessage());
                    }

                    // Only the envelope's retobj is passed on.
                    public void handleSearchResult(BaseBean<SearchReciteResponseBean> data) {
                        if (isViewAttach())
                            getView().showSearchResult(data.getRetobj());
                    }
                }));
    }
}

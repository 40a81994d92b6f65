/*
 * Loads the bookstore news list one page at a time for a NewsListView. loadNews and loadMoreNews
 * differ only in the type flag they pass to requestNews. requestNews builds the parameters,
 * subscribes the request through addSubscribe, and in the callback picks the view method.
 * First-page results and errors go to showNews and showMessage; later pages go to showMoreNews and
 * showError. No view method runs once the view has detached.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.NewsListContract;
import com.ralrato.student.read.entity.response.NewsListResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * Description : 书店资讯
 */
public class NewsListPresenter extends BasePresenter<NewsListContract.NewsListView> implements
        NewsListContract.NewsListPresenter {

    /**
     * Flag values for requestNews. Only TYPE_LOAD_MORE is tested, and anything else is handled as
     * a first page.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    @Inject
    public NewsListPresenter() {
    }

    @Override
    public void loadNews(int currentPage, int pageSize) {
        requestNews(currentPage, pageSize, TYPE_REFRESH);
    }


    @Override
    public void loadMoreNews(int currentPage, int pageSize) {
        requestNews(currentPage, pageSize, TYPE_LOAD_MORE);
    }

    /**
     * type is final so the anonymous callback can capture it; each request keeps its own flag.
     */
    private void requestNews(int currentPage, int pageSize, final int type) {
        // The user id and token from App go with the paging values; the ints are stored as Objects
        // without conversion.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/news/v3/getNewsList", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleNews((BaseBean<NewsListResponse>) response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // A failed first page is shown as a message, and a failed later page through
                    // showError.
                    if (type == TYPE_LOAD_MORE) {
                        getView().showError(e.getMessage());
                    } else {
                        getView().showMessage(e.getMessage());
                    }
                }
            }

            public void handleNews(BaseBean<NewsListResponse> newsListBean) {
                if (isViewAttach()) {
                    if (type == TYPE_LOAD_MORE) {
                        getView().showMoreNews(newsListBean.getRetobj());
                    } else {
                        getView().showNews(newsListBean.getRetobj());
                    }
                }
            }
        }));
        // This logs once the request has been handed to addSubscribe, whatever its later outcome.
        Logger2.info("获取新闻列表..");
    }
}

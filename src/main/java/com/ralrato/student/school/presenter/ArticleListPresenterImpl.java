/*
 * Requests the article list for one level from /readAdvance/getArticleList and forwards the reply
 * or the error to an ArticleListContract view. The level is sent as given, alongside the current
 * user id and token.
 */
package com.ralrato.student.school.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.school.contract.ArticleListContract;
import com.ralrato.student.school.entity.response.ArticleListBean;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ArticleListPresenterImpl extends BasePresenter<ArticleListContract.View2> implements ArticleListContract.Presenter {
    @Inject
    public ArticleListPresenterImpl() {
    }

    @Override
    public void loadArticleList(int level) {
        // The request parameters are user id, token and the level, for example level 3 is sent as
        // "level" = 3.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("level", level);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/readAdvance/getArticleList", map, new ResultCallback<BaseBean<List<ArticleListBean>>>() {
            @Override
            public void onResponse(BaseBean<List<ArticleListBean>> listBaseBean) {
                handleResponse(listBaseBean);
            }

            public void handleResponse(BaseBean<List<ArticleListBean>> result) {
                // A reply that arrives after the view has detached is dropped. Otherwise the whole
                // BaseBean, error code included, is passed on unchecked, so the view must read it.
                if (isViewAttach()) {
                    getView().showArticleList(result);
                }
            }

            @Override
            public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                    // errCode and the exception reach the view unchanged, and only while a view is
                    // attached.
                    getView().showError(errCode, e);
                }
            }
        }));
    }
}

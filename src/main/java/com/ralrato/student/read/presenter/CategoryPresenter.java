/*
 * Presenter that loads the top-level category list for a CategoryView: it builds a query string
 * with the token and a skip offset, sends it with ApiClient's GET-with-query call, and passes the
 * returned list or the failure to the view once the response arrives, provided the view is still
 * attached.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.CategoryContract;
import com.ralrato.student.read.contract.CategoryContract.CategoryView;
import com.ralrato.student.read.entity.response.CategoryBean;

import java.util.List;

import javax.inject.Inject;

public class CategoryPresenter extends BasePresenter<CategoryView> implements CategoryContract.CategoryPresenter {
    @Inject
    public CategoryPresenter() {
    }


    @Override
    public void loadCategories(int skip) {
        // Unlike the map-based presenters, the query string is assembled by hand and starts with
        // "?", and no userId is sent.
        StringBuffer buffer = new StringBuffer();
        buffer.append("?token=").append(App.getmToken());
        // Example: skip 20 gives "?token=<token>&skip=20" as the query passed to the request
        // below.
        buffer.append("&skip=").append(skip);
        addSubscribe(ApiClient.getInstance().getWithQueryAndHeader("/bookstore/getFirstCategoryList", buffer.toString(), new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // Errors go to showCategoriesError along with the error code, so the view can
                    // tell failure kinds apart.
                    getView().showCategoriesError(errorCode, e.getMessage());
                }
            }

            public void onSuccess(BaseBean<List<CategoryBean>> t) {
                if (isViewAttach()) {
                    // The list is passed as is, so the view gets null if the response has no
                    // retobj.
                    getView().showCategories(t.getRetobj());
                }
            }
        }));
    }
}

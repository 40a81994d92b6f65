/*
 * Loads the user's bookshelf list and the bookstore tag data, pushing each result to the attached
 * BookstoreTagView. The shelf request sends credentials as a hand-built query string, while the
 * tag request sends them as a parameter map. Either result is dropped if the view has detached.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.BookstoreTagContract;
import com.ralrato.student.read.entity.response.BookstoreTagMsg;
import com.ralrato.student.read.entity.response.LocalItemBean;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BookstorePresenter extends BasePresenter<BookstoreTagContract.BookstoreTagView> implements BookstoreTagContract.BookstoreTagPresenter {

    @Inject
    public BookstorePresenter() {
    }
    @Override
    public void loadShelfItems() {

        // Values are concatenated directly; for example, user 42 with token t gives
        // "?userId=42&token=t".
        String params = "?userId=" + App.getmUserId() + "&token=" + App.getmToken();
        addSubscribe(ApiClient.getInstance().getWithQuery("/newBookstore/getBookshelfList", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<List<LocalItemBean>> bean = (BaseBean<List<LocalItemBean>>)response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if(isViewAttach()){
                    getView().showResult(code,e.getMessage());
                }
            }

            public void handleResponse(BaseBean<List<LocalItemBean>> bean) {
                if(isViewAttach()){
                    // The retobj is passed as is, so the view receives null when the response
                    // carries no list.
                    getView().showLocalItems(bean.getRetobj());
                }
            }
        }));
    }

    /**
     * 刷新标签
     */
    @Override
    public void loadTags() {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("token",App.getmToken());
        params.put("userId",App.getmUserId());
        addSubscribe(ApiClient.getInstance().getWithParams("/newBookstore/getBookstoreTagMsg",params,new ResultCallback(){
            @Override
            public void onResponse(Object response) {
                BaseBean<BookstoreTagMsg> bean = (BaseBean<BookstoreTagMsg>)response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                // A failed tag request leaves the view unchanged.
                if(isViewAttach()){
                }
            }

            public void handleResponse(BaseBean<BookstoreTagMsg> bean) {
                // Tags are shown only when errcode is 0; any other errcode is dropped without
                // notice.
                if(bean.getErrcode() == 0 && isViewAttach()){
                    getView().showTags(bean);
                }
            }
        }));
    }


}

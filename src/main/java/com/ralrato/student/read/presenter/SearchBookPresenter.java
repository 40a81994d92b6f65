/*
 * Runs book searches for the search-result screen. search passes its arguments straight to
 * BookstoreApi.searchBooks, registers the request with addSubscribe, and sends either the result
 * or the error message to the view only while it is still attached.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.SearchResultContract;
import com.ralrato.student.read.entity.response.SearchResultBean;
import com.ralrato.student.read.navigation2.BookstoreApi;

import javax.inject.Inject;

public class SearchBookPresenter extends BasePresenter<SearchResultContract.SearchResultView> implements SearchResultContract.SearchResultPresenter {

    @Inject
    public SearchBookPresenter() {
        super();
    }



    @Override
    public void search(String bookName, String type, int currentPage, int pageSize) {
        // Paging is left to the caller. currentPage and pageSize are forwarded unchanged, and each
        // response is shown through showResults on its own.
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
                    // retobj is passed on without an errcode or null check, so the view must cope
                    // with a null result.
                    getView().showResults(result.getRetobj());
                }
            }
        }));
    }
}

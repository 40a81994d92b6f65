/*
 * Presenter for a book list (dan) page: loadBookDan fetches the list's detail and loadBooks
 * fetches its books page by page, filtered by grade. Both build a parameter map with userId and
 * token, send a GET through ApiClient, register the subscription with addSubscribe, and answer the
 * BookDanView through an anonymous ResultCallback. loadBooks takes a mode from the caller, and
 * MODE_NEXT sends its results to the "more" view calls while any other value treats them as a
 * first page.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.read.contract.BookDanContract;
import com.ralrato.student.read.contract.BookDanContract.BookDanView;
import com.ralrato.student.read.entity.response.BookDanBookListResponse;
import com.ralrato.student.read.entity.response.BookDanDetail;

import java.util.Map;

import javax.inject.Inject;

public class BookDanPresenter extends BasePresenter<BookDanView> implements BookDanContract.BookDanPresenter {

    //数据加载模式--初始加载
    public static final int MODE_FIRST = 0;
    //数据加载模式--下一页加载
    public static final int MODE_NEXT = 1;

    @Inject
    public BookDanPresenter() {
    }

    @Override
    public void loadBookDan(int danId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // The server parameter name is bookDanId even though the method's argument is danId.
        params.put("bookDanId", danId);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/bookDan/getBookDanDetail", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
            }

            public void onSuccess(BaseBean<BookDanDetail> t) {
                // Unlike the other callbacks, this passes the whole BaseBean to showDetail, not
                // just its retobj.
                getView().showDetail(t);
            }
        }));
        // Logged as soon as the request is started, before any response arrives, so it says
        // nothing about success.
        AppLogger.info("加载新的社圈Banner。。。。");
    }

    @Override
    public void loadBooks(int bookDanId, String grade, int currentPage, int pageSize, final int mode) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token",App.getmToken());
        params.put("bookDanId", bookDanId);
        params.put("grade", grade);
        params.put("currentPage", currentPage);
        // Example: loadBooks(5, "3", 2, 20, MODE_NEXT) asks for page 2 with 20 books per page and
        // appends the result through showMoreBooks.
        params.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/bookDan/getBookDanBookList", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // A next-page failure gets its own view call, so the view can keep the books
                    // already listed.
                    if (MODE_NEXT==mode) {
                        getView().showMoreBooksError(errorCode, e.getMessage());
                    } else {
                        getView().showBooksError(errorCode, e.getMessage());
                    }
                }
            }

            public void onSuccess(BaseBean<BookDanBookListResponse> t) {
                if (isViewAttach()) {
                    // Any mode besides MODE_NEXT is handled as a first load and shown through
                    // showBookList.
                    if (MODE_NEXT==mode) {
                        getView().showMoreBooks(t.getRetobj());
                    } else {
                        getView().showBookList(t.getRetobj());
                    }
                }
            }
        }));

    }
}

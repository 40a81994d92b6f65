/*
 * Requests one page of a student's bookrack list from the server, filtered by type, and hands the
 * decoded result to the attached view. Both load methods build a query of user id, token, student
 * id, type, page and page size and issue a GET with headers. loadBookSelf decodes the body as
 * BookSelfPersonal and loadBookSelfType0 decodes it as BookSelfPersonalType0. Each request handle
 * goes to addSubscribe. Every callback touches the view only while isViewAttach reports it
 * attached, so a reply that arrives after the screen detaches is dropped.
 */
package com.ralrato.student.community.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.community.contract.BookSelfPersonalContract;
import com.ralrato.student.community.entity.response.BookSelfPersonal;
import com.ralrato.student.community.entity.response.BookSelfPersonalType0;

import java.util.Map;

import javax.inject.Inject;

/**
 * 描述：按类型获取书架列表
 */
public class BookrackPresenter extends BasePresenter<BookSelfPersonalContract.View2> implements BookSelfPersonalContract.Presenter {
    /**
     * The constructor is empty and annotated for injection, so the factory can build the presenter
     * with no arguments.
     */
    @Inject
    public BookrackPresenter() {
    }

    /**
     * This method and loadBookSelfType0 hit the same endpoint with the same parameters; they differ
     * only in the response type and the view callback.
     */
    @Override
    public void loadBookSelf(int studentId, int type, int currentPager, int pageSize) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("studentId", studentId);
        params.put("type", type);
        // The argument currentPager is sent under the key currentPage.
        params.put("currentPage", currentPager);
        params.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/socialCircle/getBookrackListByType", params,
                new ResultCallback<BaseBean<BookSelfPersonal>>() {
                    @Override
                    public void onResponse(BaseBean<BookSelfPersonal> data) {
                        handleBookrackResult(data);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // Failures go to showError with both the numeric code and the throwable's
                        // message.
                        if (isViewAttach())
                            getView().showError(code, e.getMessage());
                    }

                    // Only the retobj payload of the envelope is passed to showBookSelf; the
                    // envelope's other fields are not read here.
                    public void handleBookrackResult(BaseBean<BookSelfPersonal> data) {
                        if (isViewAttach())
                            getView().showBookSelf(data.getRetobj());
                    }
                }));
    }

    @Override
    public void loadBookSelfType0(int studentId, int type, int currentPager, int pageSize) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("studentId", studentId);
        params.put("type", type);
        params.put("currentPage", currentPager);
        params.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/socialCircle/getBookrackListByType", params, new ResultCallback<BaseBean<BookSelfPersonalType0>>() {
            @Override
            public void onResponse(BaseBean<BookSelfPersonalType0> data) {
                handleBookrackTypeZeroResult(data);
            }

            @Override
            public void onError(int code, Throwable e) {
                // The error is logged with a fixed prefix before it is shown through
                // showBookSelfType0Error.
                AppLogger.info("cccc" + e.getMessage());
                if (isViewAttach())
                    getView().showBookSelfType0Error(code, e.getMessage());
            }

            // This unwraps the envelope the same way as the other method, but the payload goes to
            // showBookSelfType0.
            public void handleBookrackTypeZeroResult(BaseBean<BookSelfPersonalType0> data) {
                if (isViewAttach()) {
                    getView().showBookSelfType0(data.getRetobj());
                }
            }
        }));
    }
}

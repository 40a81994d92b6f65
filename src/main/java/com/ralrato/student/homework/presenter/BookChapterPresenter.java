/*
 * Fetches a book's chapter list and marks a chapter as done for the current user, reporting each
 * outcome to a WorkBookChapterContract view. Both calls add the user id and token from App to
 * their parameters. loadChapters sends a GET with parameters and header, while clockChapter posts
 * its parameters as JSON. Callbacks reach the view only while isViewAttach is true.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.WorkBookChapterContract;
import com.ralrato.student.homework.entity.response.WorkBookChapter;

import java.util.List;

import javax.inject.Inject;

/**
 * 功    能：获取图书列表的章节信息
 */
public class BookChapterPresenter extends BasePresenter<WorkBookChapterContract.View2> implements WorkBookChapterContract.Presenter {
    @Inject
    public BookChapterPresenter() {

    }

    @Override
    public void loadChapters(int bookId) {
        // Beyond the user's credentials the chapter list needs only the book id; the payload comes
        // back as a list of WorkBookChapter.
        NullSafeMap<String,Object> params=new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("bookId",bookId);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/readPlan/getBookChapterList",
                params, new ResultCallback<BaseBean<List<WorkBookChapter>>>() {
            @Override
            public void onResponse(BaseBean<List<WorkBookChapter>> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Load failures pass both the code and the message to showError, kept separate
                    // from showClockError used by clockChapter.
                    getView().showError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<List<WorkBookChapter>> bean) {
                if (isViewAttach()) {
                    // The list from getRetobj goes to the view unchanged; no filtering or empty
                    // check happens here.
                    getView().showChapters(bean.getRetobj());
                }
            }
        }));

    }

    @Override
    public void clockChapter(int bookId, int chapterId) {
        // Same credentials and book id as loadChapters plus the chapter id, sent as a JSON body
        // rather than as query parameters.
        NullSafeMap<String,Object> params=new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("bookId",bookId);
        params.put("chapterId",chapterId);
        addSubscribe(ApiClient.getInstance().postJson("/readPlan/bookReadingClose", params, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showClockError(code, e.getMessage());
                }
            }

            // The reply body is typed Object and never read; reaching onResponse is itself treated
            // as success and triggers onClockSuccess.
            public void handleResponse(BaseBean<Object> bean) {
                if (isViewAttach()) {
                    getView().onClockSuccess();
                }
            }
        }));

    }
}

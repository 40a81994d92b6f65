/*
 * Fetches a page of reading-note books for a book-note list view through one GET that carries
 * App's user id and token. The caller chooses both the page number and the page size. The
 * BookNoteListResponse payload goes to showBookNotes and failures go to onRequestError, each only
 * while a view is attached.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.BookNoteListContract;
import com.ralrato.student.user.entity.response.BookNoteListResponse;

import java.util.Map;

import javax.inject.Inject;

public class ReadingNotesPresenter extends BasePresenter<BookNoteListContract.BookNoteListView> implements BookNoteListContract.BookNoteListPresenter {
    @Inject
    public ReadingNotesPresenter() {

    }

    @Override
    public void loadBookNotes(int currPage,int pageSize) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // currPage and pageSize are sent unchanged. Unlike OrderPresenter, this class does not fix
        // the page size, so a caller passing 20 gets pages of up to 20 from the server.
        params.put("currentPage", currPage);
        params.put("pageSize", pageSize);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/readingNotes/getBookList", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<BookNoteListResponse>) response);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    getView().onRequestError(code, error.getMessage());
                }
            }

            public void handleResponse(BaseBean<BookNoteListResponse> base) {
                if (isViewAttach()) {
                    getView().showBookNotes(base.getRetobj());
                }
            }
        }));
    }
}

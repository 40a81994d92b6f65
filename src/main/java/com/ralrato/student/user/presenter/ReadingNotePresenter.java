/*
 * Loads one book's reading notes for the user and deletes a note or a quote, reporting to the
 * attached BookNoteDetailView. loadBookNoteDetail sends userId, token, bookId and paging values in
 * a GET with header and passes retobj to showBookNoteDetail. deleteNote and deleteQuote are JSON
 * POSTs that carry token, the item id and device fields but not userId. deleteNote hands the
 * caller's position back unchanged through onDeleteSuccess. Every request is registered with
 * addSubscribe, and view calls are skipped when isViewAttach() is false.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.BookNoteDetailContract;
import com.ralrato.student.user.entity.response.BookNoteDetailListResponse;

import java.util.Map;

import javax.inject.Inject;

public class ReadingNotePresenter extends BasePresenter<BookNoteDetailContract.BookNoteDetailView> implements BookNoteDetailContract.BookNoteDetailPresenter {

    @Inject
    public ReadingNotePresenter(){

    }

    @Override
    public void loadBookNoteDetail(int bookId, int start, int end) {
        Map<String,Object> params = new NullSafeMap<>();

        params.put("userId",App.getmUserId());
        params.put("token",App.getmToken());
        params.put("bookId",bookId);
        // start is sent as currentPage and end as pageSize, so the arguments are a page number and
        // a page size. For example, (7, 2, 10) asks for page 2 with 10 notes of book 7.
        params.put("currentPage",start);
        params.put("pageSize",end);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/readingNotes/getPersonalListByBookId", params,new ResultCallback<BaseBean<BookNoteDetailListResponse>>() {
            @Override
            public void onResponse(BaseBean<BookNoteDetailListResponse> bookNoteDetailListResponse) {
                onSuccess(bookNoteDetailListResponse);

            }

            public void onSuccess(BaseBean<BookNoteDetailListResponse> response) {
                if (isViewAttach()){
                    getView().showBookNoteDetail(response.getRetobj());
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (isViewAttach()){
                    // Load failures use onRequestError; the two deletes each report failures
                    // through their own view methods.
                    getView().onRequestError(errorCode,throwable.getMessage());
                }
            }

        }));
    }

    @Override
    public void deleteNote(String noteId, final int position) {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("token",App.getmToken());
        params.put("noteId",noteId);
        // This request and deleteQuote send the same device fields: uuid, model, OS release and
        // clientType "2".
        params.put("uuid",DeviceInfo.getDeviceUuid());
        params.put("model",android.os.Build.MODEL);
        params.put("osVersion",android.os.Build.VERSION.RELEASE);
        params.put("clientType", "2");
        // A failed note delete reaches onRequestFailure without the position.
        addSubscribe(ApiClient.getInstance().postJson("/v2/readingNotes/delNote", params,new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> objectBaseBean) {
                onSuccess(objectBaseBean);

            }

            public void onSuccess(BaseBean<Object> response) {
                if (isViewAttach()){
                    getView().onDeleteSuccess(position);
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (isViewAttach()){
                    getView().onRequestFailure(errorCode,throwable.getMessage());
                }
            }

        }));
    }

    /**
     * Posts quoteId. On success the view gets onQuoteDeleteSuccess(), and on failure
     * onQuoteDeleteError().
     */
    @Override
    public void deleteQuote(String quoteId) {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("token",App.getmToken());
        params.put("quoteId",quoteId);
        params.put("uuid",DeviceInfo.getDeviceUuid());
        params.put("model",android.os.Build.MODEL);
        params.put("osVersion",android.os.Build.VERSION.RELEASE);
        params.put("clientType", "2");
        // Unlike deleteNote, no list position is carried, so the success callback gets no index.
        addSubscribe(ApiClient.getInstance().postJson("/v2/readingNotes/delQuote", params,new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> objectBaseBean) {
                onSuccess(objectBaseBean);

            }

            public void onSuccess(BaseBean<Object> response) {
                if (isViewAttach()){
                    getView().onQuoteDeleteSuccess();
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (isViewAttach()){
                    getView().onQuoteDeleteError(errorCode,throwable.getMessage());
                }
            }

        }));
    }
}

/*
 * Requests one page of the book-list feed and hands it to the attached view, either as a fresh
 * list or as items to add to the current one. loadPage and loadMore differ only in the mode they
 * pass to loadBookDanList. That method builds the query from the user id, token and paging values.
 * The anonymous callback keeps that mode and uses it to pick both the success and the error method
 * on the view. The view is only called while isViewAttach() returns true, so replies that arrive
 * after the view is gone are dropped.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.read.contract.BookDanResponseContract;
import com.ralrato.student.read.entity.response.BookDanResopnse;

import java.util.Map;

import javax.inject.Inject;

public class BookDanPresenter2 extends BasePresenter<BookDanResponseContract.BookDanResponseView>
    implements BookDanResponseContract.BookDanResponsePresenter {

  /**
   * The callback compares against these mode values, and any value other than MODE_APPEND is
   * handled like MODE_REPLACE.
   */
  public static final int MODE_REPLACE = 0;
  public static final int MODE_APPEND = 1;

  @Inject
  public BookDanPresenter2() {
  }

  @Override
  public void loadPage(int page, int pageSize) {
    loadBookDanList(page, pageSize, MODE_REPLACE);
  }

  @Override
  public void loadMore(int page, int pageSize) {
    loadBookDanList(page, pageSize, MODE_APPEND);
  }

  /**
   * mode is final so the anonymous callback can still read it when the reply arrives, after this
   * method has returned.
   */
  private void loadBookDanList(int page, int pageSize, final int mode) {
    Map<String, Object> params = new NullSafeMap<>();
    params.put("userId",  App.getmUserId());
    params.put("token",  App.getmToken());
    params.put("currentPage", page);
    params.put("pageSize", pageSize);
    // The request's subscription is handed to addSubscribe, and the log line below runs right
    // after that, whatever the request's outcome.
    addSubscribe(ApiClient.getInstance()
        .getWithParamsAndHeader("/bookDan/getBookDanList", params,
            new ResultCallback<BaseBean<BookDanResopnse>>() {
              @Override
              public void onResponse(BaseBean<BookDanResopnse> response) {
                handleBookDanList(response);
              }

              @Override
              public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                  // An append failure goes to showWarning, so the existing list can stay on
                  // screen; a replace failure goes to showError.
                  if (MODE_APPEND == mode) {
                    getView().showWarning(e.getMessage());
                  } else {
                    getView().showError(e.getMessage());
                  }
                }
              }

              public void handleBookDanList(BaseBean<BookDanResopnse> response) {
                if (isViewAttach()) {
                  if (MODE_APPEND == mode) {
                    getView().showMoreBookDan(response.getRetobj());
                  } else {
                    getView().showBookDan(response.getRetobj());
                  }
                }
              }
            }));
    Logger2.info("获取精选书单列表..");
  }
}

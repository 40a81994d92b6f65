/*
 * Drives a book detail screen. Each public method builds a parameter map, issues one request
 * through ApiClient and sends the reply to a matching pair of view methods, one for data and one
 * for errors. Every request carries the current user id and token, read from App at call time. The
 * buy, URL and bookshelf calls also send the device uuid, model, OS release and a fixed client
 * type. The class keeps no state between calls, so requests can overlap and replies can arrive in
 * any order. Every callback checks isViewAttach() before touching the view, so late replies are
 * dropped.
 */
package com.ralrato.student.read.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.entity.response.WorkReadTestList;
import com.ralrato.student.read.contract.BookDetailContract;
import com.ralrato.student.read.entity.response.BookDetailBean;
import com.ralrato.student.read.entity.response.BookUrlResponse;
import com.ralrato.student.read.entity.response.BuyBookResponse;

import java.util.Map;

import javax.inject.Inject;

public class BookPresenter extends BasePresenter<BookDetailContract.BookDetailView>
        implements BookDetailContract.BookDetailPresenter {

    /**
     * loadDetail's callback reads these modes, and any mode other than MODE_APPEND is treated as a
     * replace.
     */
    public static final int MODE_REPLACE = 0;
    public static final int MODE_APPEND = 1;

    @Inject
    public BookPresenter() {
    }

    /**
     * Fetches one page of detail data for bookId, and mode decides where the result goes. With
     * MODE_APPEND the payload goes to showRelatedBooks and errors go to showNotice; otherwise they
     * go to showDetail and showMessage. For example, loadDetail(7, 2, 10, MODE_APPEND) sends
     * currentPage=2 and pageSize=10 and delivers the reply through showRelatedBooks.
     */
    @Override
    public void loadDetail(final int bookId, int pageIndex, int pageSize,
                           final int mode) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("bookId", bookId);
        params.put("currentPage", pageIndex);
        params.put("pageSize", pageSize);

        addSubscribe(ApiClient.getInstance()
                .getWithParamsAndHeader("/newBookstore/getBookDetailsInMob", params,
                        new ResultCallback<BaseBean<BookDetailBean>>() {
                            @Override
                            public void onResponse(BaseBean<BookDetailBean>  response) {
                                handleBookDetail(response);
                            }

                            @Override
                            public void onError(int errCode, Throwable e) {
                                if (isViewAttach()) {
                                    if (MODE_APPEND == mode) {
                                        getView().showNotice(e.getMessage());
                                    } else {
                                        getView().showMessage(e.getMessage());
                                    }
                                }
                            }

                            // getRetobj() is passed on as is, and errcode is not examined, so any
                            // reply that reaches onResponse is treated as data.
                            public void handleBookDetail(BaseBean<BookDetailBean>  response) {
                                if (isViewAttach()) {
                                    if (MODE_APPEND == mode) {
                                        getView().showRelatedBooks(response.getRetobj());
                                    } else {
                                        getView().showDetail(response.getRetobj());
                                    }
                                }
                            }
                        }));
    }

    /**
     * Posts a purchase request for bookId to the buy-book endpoint, sending sectionType under the
     * key "coin" together with the device fields. The BuyBookResponse payload goes to
     * showBuyResult.
     */
    @Override
    public void loadReviews(final int bookId, int sectionType) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token",  App.getmToken());
        params.put("userId",  App.getmUserId());
        params.put("bookId", bookId);
        params.put("coin", sectionType);

        params.put("uuid", DeviceInfo.getDeviceUuid());//手机的辨识号
        params.put("model", Build.MODEL);//手机型号
        params.put("osVersion", Build.VERSION.RELEASE);//手机系统版本
        // clientType is sent as the string "2", not a number, in every device block of this class.
        params.put("clientType", "2");//客户端类型


        addSubscribe(ApiClient.getInstance()
                .postJson("/newBookstore/buyBook", params,
                        new ResultCallback<BaseBean<BuyBookResponse>>() {
                            @Override
                            public void onResponse(BaseBean<BuyBookResponse> response) {
                                handleBuyResult(response);
                            }

                            @Override
                            public void onError(int errCode, Throwable e) {
                                if (isViewAttach()) {
                                    // The server code is passed along with the message, so the
                                    // view can tell failures apart by code.
                                    getView().showError(errCode, e.getMessage());
                                }
                            }

                            public void handleBuyResult(BaseBean<BuyBookResponse> response) {
                                if (isViewAttach()) {
                                    getView().showBuyResult(response.getRetobj());
                                }
                            }
                        }));
    }

    @Override
    public void loadUrl(String bookId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token",  App.getmToken());
        params.put("userId",  App.getmUserId());
        params.put("bookId", bookId);

        params.put("uuid", DeviceInfo.getDeviceUuid());//手机的辨识号
        params.put("model", Build.MODEL);//手机型号
        params.put("osVersion", Build.VERSION.RELEASE);//手机系统版本
        params.put("clientType", "2");//客户端类型

        addSubscribe(ApiClient.getInstance()
                .postJson("/newBookstore/getBookUrl", params,
                        new ResultCallback<BaseBean<BookUrlResponse>>() {
                            @Override
                            public void onResponse(BaseBean<BookUrlResponse> response) {
                                handleBookUrl(response);
                            }

                            @Override
                            public void onError(int errCode, Throwable e) {
                                if (isViewAttach()) {
                                    // showResult is the only error path for URL requests and
                                    // receives both the code and the message.
                                    getView().showResult(errCode, e.getMessage());
                                }
                            }

                            public void handleBookUrl(BaseBean<BookUrlResponse> response) {
                                if (isViewAttach()) {
                                    getView().showUrl(response.getRetobj());
                                }
                            }
                        }));
    }

    /**
     * Posts bookId and the device fields to the add-to-bookshelf endpoint. On success the view
     * receives showAddedToBookshelf() and no payload, because the response body is typed Object and
     * is ignored.
     */
    @Override
    public void addToBookshelf(int bookId) {
        // This path uses the /bookstore prefix, as markWantToRead does, while the other calls in
        // this class use /newBookstore.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("bookId", bookId);
        params.put("token",  App.getmToken());
        params.put("userId",  App.getmUserId());

        params.put("uuid", DeviceInfo.getDeviceUuid());//手机的辨识号
        params.put("model", Build.MODEL);//手机型号
        params.put("osVersion", Build.VERSION.RELEASE);//手机系统版本
        params.put("clientType", "2");//客户端类型

        addSubscribe(ApiClient.getInstance()
                .postJson("/bookstore/addBookToBookshelf", params,
                        new ResultCallback<BaseBean<Object>>() {
                            @Override
                            public void onResponse(BaseBean<Object> response) {
                                handleAddToShelf(response);
                            }

                            @Override
                            public void onError(int errCode, Throwable e) {
                                if (isViewAttach()) {
                                    getView().showAddToBookshelfError(errCode, e.getMessage());
                                }
                            }

                            // The payload is never read, so showAddedToBookshelf() is called
                            // whatever retobj holds.
                            public void handleAddToShelf(BaseBean<Object> response) {
                                if (isViewAttach()) {
                                    getView().showAddedToBookshelf();
                                }
                            }
                        }));
    }

    /**
     * Issues a GET for the question list of bookId. The result is delivered through showReadTest,
     * and failures are delivered through showReadTestError.
     */
    @Override
    public void loadReadTest(int bookId) {
        // Uses getWithParams instead of the getWithParamsAndHeader that loadDetail uses, and sends
        // no device fields.
        NullSafeMap<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token",  App.getmToken());
        map.put("bookId", bookId);
        addSubscribe(ApiClient.getInstance()
                .getWithParams("/readPlan/getQuestionList", map, new ResultCallback<BaseBean<WorkReadTestList>>() {
                    @Override
                    public void onResponse(BaseBean<WorkReadTestList> response) {
                        handleReadTest(response);
                    }

                    @Override
                    public void onError(int code, Throwable t) {
                        if (isViewAttach()) {
                            getView().showReadTestError(code, t.getMessage());
                        }
                    }

                    public void handleReadTest(BaseBean<WorkReadTestList> response) {
                        if (isViewAttach()) {
                            getView().showReadTest(response.getRetobj());
                        }
                    }
                }));
    }

    /**
     * Posts to the want-to-read endpoint. The String payload is shown via showWantToReadSent, and
     * failures are shown via showFailure.
     */
    @Override
    public void markWantToRead(int bookId) {
        // Sends only the user id, token and bookId in the JSON body, with no device fields, unlike
        // addToBookshelf.
        NullSafeMap<String, Object> map = new NullSafeMap<>();
        map.put("userId",  App.getmUserId());
        map.put("token",  App.getmToken());
        map.put("bookId", bookId);
        addSubscribe(ApiClient.getInstance()
                .postJson("/bookstore/wantToRead", map, new ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onResponse(BaseBean<String> response) {
                        handleWantToRead(response);
                    }

                    @Override
                    public void onError(int code, Throwable t) {
                        if (isViewAttach()) {
                            getView().showFailure(code, t.getMessage());
                        }
                    }

                    public void handleWantToRead(BaseBean<String> response) {
                        // The String payload is passed on unread; its content comes from the
                        // server.
                        if (isViewAttach()) {
                            getView().showWantToReadSent(response.getRetobj());
                        }
                    }
                }));
    }
}

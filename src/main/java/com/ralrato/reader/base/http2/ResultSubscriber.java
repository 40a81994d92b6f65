/*
 * RxJava subscriber that connects a request Observable to a ResultCallback. onNext decodes a
 * String response into the callback's mType and routes it to onResponse or onError. onError maps
 * transport exceptions to the callback's negative error codes, and onStart and onCompleted are
 * simply forwarded. A null callback turns every event into a no-op apart from logging.
 */
package com.ralrato.reader.base.http2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.network.NetworkMonitor;

import rx.Subscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

/*
 *
 * 封装RxJava Subscriber
 */
public class ResultSubscriber<T> extends Subscriber<T> {
    /**
     * A plain Gson without ApiClient's date format, so date fields that need that pattern may fail
     * to parse here.
     */
    public static final Gson gson = new Gson();
    private ResultCallback callback;

    public ResultSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    public static <T> ResultSubscriber<T> create(ResultCallback callback) {
        return new ResultSubscriber<T>(callback);
    }

    /**
     * Runs before the request is made, so callback.onStart fires on the subscribing thread.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onCompleted() {
        if (callback != null) {
            callback.onCompleted();
        }
    }


    /**
     * HTTP and connect failures are sorted by connectivity at the time of the error. With a
     * network, an HttpException gives -2 with the original exception, and a ConnectException gives
     * -5 with a new generic exception, so the original is lost. Without a network, both give -3. A
     * SocketTimeoutException gives -4, and anything else gives -1.
     */
    @Override
    public void onError(Throwable e) {
        Logger2.error("type:" + e.getClass().getSimpleName() + ",Msg:" + e.getMessage());
        if (callback != null) {
            if (e instanceof HttpException || e instanceof ConnectException) {
                if (NetworkMonitor.isNetworkAvailable(App.getContext())) { //有网络，则提示请求错误
                    if (e instanceof HttpException) {   //服务器返回错误代码
                        callback.onError(null, ResultCallback.ERROR_CODE_NETWORK, e);
                    } else {
                        callback.onError(null, ResultCallback.ERROR_CODE_CONNECT_EXCEPTION, new Exception("网络异常"));
                    }
                } else {
                    callback.onError(null, ResultCallback.ERROR_CODE_NO_NET, e);
                }
            } else if (e instanceof SocketTimeoutException) {
                callback.onError(null, ResultCallback.ERROR_CODE_TIMEOUT, e);
            } else {
                callback.onError(null, ResultCallback.ERROR_CODE_DEFAULT, e);
            }

        }
    }

    /**
     * A String response for a String mType is passed on raw, and an empty one becomes error -1.
     * Any other mType is parsed by Gson: a null result becomes error -1. A BaseBean with errcode 0
     * goes to onResponse, and a nonzero errcode such as 1001 goes to onError(bean, 1001, errmsg).
     * Any exception, including one thrown inside the callback's onResponse, is caught and reported
     * as -1.
     */
    @Override
    public void onNext(T o) {
        try {
            if (callback != null) {
                if (o instanceof String) {
                    String json = (String) o;
                    if (callback.mType != null) {
                        if (callback.mType == String.class) {
                            if (TextUtils.isEmpty(json)) {
                                notifyError(null, ResultCallback.ERROR_CODE_DEFAULT, new Exception("Response is null!"), callback);
                            } else {
                                notifyResponse(json, callback);
                            }
                        } else {
                            Object result = gson.fromJson(json, callback.mType);
                            if (result == null) {
                                notifyError(result, ResultCallback.ERROR_CODE_DEFAULT, new Exception("Gson.fromJson return null!"), callback);
                            } else {
                                if (result instanceof BaseBean) {
                                    BaseBean baseBean = (BaseBean) result;
                                    if (baseBean.getErrcode() == 0) {
                                        notifyResponse(result, callback);
                                    } else {
                                        notifyError(result, baseBean.getErrcode(), new Throwable(baseBean.getErrmsg()), callback);
                                    }
                                } else {
                                    notifyResponse(result, callback);
                                }
                            }
                        }
                    } else {
                        notifyError(null, ResultCallback.ERROR_CODE_DEFAULT, new Throwable("callback.mType is empty!"), callback);
                    }
                } else {
                    // A non-String item is passed to onResponse without checking it against mType.
                    notifyResponse(o, callback);
                }
            }
        } catch (Exception e) {
            Logger2.error("Type:" + e.getClass().getSimpleName() + ",Msg:" + e.getMessage());
            notifyError(null, ResultCallback.ERROR_CODE_DEFAULT, e, callback);
        }
    }


    /**
     * Calls the three-argument onError, whose default in ResultCallback drops the error data and
     * forwards only the code and throwable.
     */
    public void notifyError(Object o, int errorCode, Throwable e, ResultCallback callback) {
        if (callback != null) {
            callback.onError(o, errorCode, e);
        }
    }

    public void notifyResponse(Object o, ResultCallback callback) {
        if (callback != null) {
            callback.onResponse(o);
        }
    }

}

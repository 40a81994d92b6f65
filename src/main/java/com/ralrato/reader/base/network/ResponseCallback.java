/*
 * Receives a request's outcome, and the shown network code calls one of its two methods per
 * delivered result.
 */
package com.ralrato.reader.base.network;

/**
 * 客户端对手服务器返回结果进行回调处理
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(NetworkError error, Throwable ex);
}

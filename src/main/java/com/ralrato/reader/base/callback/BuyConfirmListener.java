/*
 * Receives a result code with its message, and separate plain string messages.
 */
package com.ralrato.reader.base.callback;

/**
 * Description 支付确认事件回调
 */

public interface BuyConfirmListener {
    /**
     * 核对结果反馈
     */
    void onResult(int resultCode,String message);
    void onMessage(String param);

}

/*
 * Stand-in for the Ximalaya open SDK's XimalayaException: a request or setup error with its code.
 */
package com.ximalaya.ting.android.opensdk.httputil;

public class XimalayaException extends Exception {
    private final int errorCode;

    public XimalayaException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

/*
 * Stand-in for the Ximalaya open SDK's XmlyException: an authorization failure.
 */
package com.ximalaya.ting.android.opensdk.auth.exception;

public class XmlyException extends RuntimeException {
    public XmlyException(String message) {
        super(message);
    }
}

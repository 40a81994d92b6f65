/*
 * Stand-in for iFlytek MSC speech (vendor Msc.jar with native libraries, not on a registry):
 * an error of the recognizer, with the SDK's code.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getMessage() + "(错误码:" + errorCode + ")";
    }
}

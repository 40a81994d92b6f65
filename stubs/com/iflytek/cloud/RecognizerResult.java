/*
 * Stand-in for iFlytek MSC speech (vendor Msc.jar with native libraries, not on a registry):
 * one recognition result, as the JSON text the SDK returns.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}

/*
 * Stand-in for iFlytek MSC speech (vendor Msc.jar with native libraries, not on a registry):
 * the answer to the recognizer's start-up.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

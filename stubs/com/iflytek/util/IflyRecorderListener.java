/*
 * Stand-in for iFlytek MSC speech (vendor Msc.jar with native libraries, not on a registry):
 * receives the PCM audio that IflyRecorder reads.
 */
package com.iflytek.util;

public interface IflyRecorderListener {
    void OnReceiveBytes(byte[] bytes, int length);
}

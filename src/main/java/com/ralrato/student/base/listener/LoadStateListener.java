/*
 * Three callbacks that mark the start, success and completion of a load.
 */
package com.ralrato.student.base.listener;

public interface LoadStateListener {

    void onLoadStart();

    void onLoadSuccess();

    void onComplete();
}

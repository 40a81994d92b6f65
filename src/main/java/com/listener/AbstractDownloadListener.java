/*
 * Implements DownloadTask.DownloadTaskListener with empty onStarted, onPaused, onCompleted and
 * onWaiting, so subclasses override only what they need.
 */
package com.listener;

public abstract class AbstractDownloadListener implements DownloadTask.DownloadTaskListener {
    @Override
    public void onStarted(DownloadTask entity) {

    }

    @Override
    public void onPaused(DownloadTask entity) {

    }

    @Override
    public void onCompleted(DownloadTask entity) {

    }

    @Override
    public void onWaiting(DownloadTask entity) {

    }
}

/*
 * Extends java.util.Observable so that each new observer immediately receives the current
 * NetworkState and each notification is delivered. Exceptions from the state lookup or from
 * observers are printed instead of propagated.
 */
package com.ralrato.reader.base.network;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Observable;
import java.util.Observer;

public class NetworkObservable extends Observable {
    private Context context;

    public NetworkObservable(Context context) {
        this.context = context;
    }

    /**
     * 新增订阅
     */
    @Override
    public synchronized void addObserver(Observer observer) {
        try {
            super.addObserver(observer);
            NetworkType networkType = NetworkMonitor.getNetworkType(context);
            SignalLevel signalLevel = NetworkMonitor.getSignalLevel(context);
            NetworkState networkState = new NetworkState(networkType, signalLevel);
            // Pushed even when super.addObserver ignored the observer as a duplicate, so a
            // repeated add yields one more update.
            observer.update(this, networkState);    //主动推送
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 发布通知
     */
    @Override
    public void notifyObservers(Object arg) {
        try {
            // Observable delivers nothing unless the changed flag is set, and it clears the flag
            // during notification, so the flag is set on every call.
            setChanged();
            super.notifyObservers(arg);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}

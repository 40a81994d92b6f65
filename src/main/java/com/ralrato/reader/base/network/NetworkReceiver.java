/*
 * Turns connectivity broadcasts into NetworkState notifications on the shared NetworkObservable.
 * It ignores intents with any other action, such as Wi-Fi signal changes, and reads the state with
 * the broadcast's context.
 */
package com.ralrato.reader.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 广播接收者，监听网络变化
 */
public class NetworkReceiver extends BroadcastReceiver {

    private NetworkObservable observable;

    public NetworkReceiver(NetworkObservable observable) {
        this.observable = observable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }

    public void addObserver(NetworkObserver observer) {
        // Locks the observable itself, the same monitor its synchronized methods use, so adds and
        // removes do not interleave.
        synchronized (observable) {
            observable.addObserver(observer);
        }
    }

    public void removeObserver(NetworkObserver observer) {
        synchronized (observable) {
            observable.deleteObserver(observer);
        }
    }

    private void handleIntent(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
            return;

        try {
            // Failures in the lookup or in observers are printed and do not escape onReceive.
            NetworkType networkType = NetworkMonitor.getNetworkType(context);
            SignalLevel signalLevel = NetworkMonitor.getSignalLevel(context);
            NetworkState networkState = new NetworkState(networkType, signalLevel);
            observable.notifyObservers(networkState);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

}

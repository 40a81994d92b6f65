/*
 * Pairs a network type with a Wi-Fi signal level for NetworkObservable to send to observers. Both
 * fields stay mutable through setters.
 */
package com.ralrato.reader.base.network;

/**
 * 网络状态
 */

public class NetworkState {

    private NetworkType networkType;    // 网络类型
    private SignalLevel signalLevel;    // 信号强度

    public NetworkState(NetworkType networkType, SignalLevel signalLevel) {
        this.networkType = networkType;
        this.signalLevel = signalLevel;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public SignalLevel getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(SignalLevel signalLevel) {
        this.signalLevel = signalLevel;
    }
}

/*
 * Adapts java.util.Observer to a typed callback by casting each update argument to NetworkState,
 * so any other argument type throws ClassCastException.
 */
package com.ralrato.reader.base.network;

import java.util.Observable;
import java.util.Observer;

/**
 * 网络订阅者
 */

public abstract class NetworkObserver implements Observer{


    @Override
    public void update(Observable o, Object arg) {
        NetworkState state = (NetworkState) arg;
        // 处理网络信息
        onNetworkChanged(state);
    }

    protected abstract void onNetworkChanged(NetworkState state);

}

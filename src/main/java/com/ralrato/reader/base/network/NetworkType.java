/*
 * Connection states a device can report, from offline through Wi-Fi reachability to mobile
 * generations.
 */
package com.ralrato.reader.base.network;

/**
 * 网络类型
 */
public enum NetworkType {
    OFFLINE,
    UNKNOWN,
    WIFI_CONNECTED,
    WIFI_CONNECTED_HAS_INTERNET,
    WIFI_CONNECTED_HAS_NO_INTERNET,
    MOBILE_CONNECTED,
    MOBILE2G,
    MOBILE3G,
    MOBILE4G
}

/*
 * Gathers client facts from a Context: a fixed client version string, URL parameters built by
 * YDUrlGenerator, the current Wi-Fi SSID and a coarse label for the active network type.
 */
package com.youdao.sdk.app.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.youdao.sdk.common.YDUrlGenerator;

import java.util.Map;

public class DeviceInfo {

    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getClientVersion() {
        return "1.1";
    }

    public Map<String, String> getUrlParams() {
        YDUrlGenerator urlGenerator = new YDUrlGenerator(context);
        Map<String, String> map = urlGenerator.generateUrlMap();
        return map;
    }

    /**
     * The system may return the SSID wrapped in double quotes, so one enclosing pair is removed:
     * "\"Home\"" becomes Home. A null SSID becomes an empty string.
     */
    public String getWifiSsid() {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo info = manager.getConnectionInfo();
        String result = info.getSSID();
        if (result == null) {
            result = "";
        } else if (result.startsWith("\"") && result.endsWith("\"")) {
            result = result.substring(1, result.length() - 1);
        }
        return result;
    }

    /**
     * Returns "unknown" when there is no connectivity service or no active network. Wi-Fi gives
     * "wifi", and mobile subtypes map to "2g", "3g" or "4g". Any other type returns the system
     * type name.
     */
    public String getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return "unknown";
        }
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return "unknown";
        }
        int type = activeNetInfo.getType();
        String typeName = activeNetInfo.getTypeName();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            int tmType = activeNetInfo.getSubtype();
            switch (tmType) {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return "unknown";
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return "3g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                default:
                    // Mobile subtypes not listed above fall back to the type name, such as
                    // "MOBILE".
                    return typeName;
            }
        }
        return typeName;
    }

}

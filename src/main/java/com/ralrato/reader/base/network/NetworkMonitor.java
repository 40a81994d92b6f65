/*
 * Provides process-wide network status through a lazily created singleton. Once init has run, it
 * shares one NetworkObservable, one NetworkReceiver and one InternetProbe among all callers.
 * registerObserver registers the receiver for connectivity and Wi-Fi signal broadcasts and adds
 * the observer, which at once receives the current state. unregisterObserver removes the observer
 * and unregisters the receiver when the registration count falls to zero. The static helpers read
 * the active connection from ConnectivityManager, map its type and subtype to a NetworkType, and
 * map the Wi-Fi RSSI to a SignalLevel.
 */
package com.ralrato.reader.base.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Check the network
 */
public class NetworkMonitor {

    // Mobile network subtype constants
    public static final int NETWORK_TYPE_UNKNOWN = 0;
    public static final int NETWORK_TYPE_GPRS = 1;
    public static final int NETWORK_TYPE_EDGE = 2;
    public static final int NETWORK_TYPE_UMTS = 3;
    public static final int NETWORK_TYPE_CDMA = 4;
    public static final int NETWORK_TYPE_EVDO_0 = 5;
    public static final int NETWORK_TYPE_EVDO_A = 6;
    public static final int NETWORK_TYPE_1XRTT = 7;
    public static final int NETWORK_TYPE_HSDPA = 8;
    public static final int NETWORK_TYPE_HSUPA = 9;
    public static final int NETWORK_TYPE_HSPA = 10;
    public static final int NETWORK_TYPE_IDEN = 11;
    public static final int NETWORK_TYPE_EVDO_B = 12;
    public static final int NETWORK_TYPE_LTE = 13;
    public static final int NETWORK_TYPE_EHRPD = 14;
    public static final int NETWORK_TYPE_HSPAP = 15;
    public static final int NETWORK_TYPE_GSM = 16;
    public static final int NETWORK_TYPE_TD_SCDMA = 17;
    public static final int NETWORK_TYPE_IWLAN = 18;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile NetworkMonitor instance = null;

    private InternetProbe probe;

    private NetworkObservable observable;
    private NetworkReceiver receiver;

    private Context context;

    private boolean initialized = false;

    private int registeredCount = 0;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        // The unsynchronized first check skips the lock once the instance exists. The second check
        // inside the lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // The context is replaced on every call, but the observable, probe and receiver are built
        // only on the first call, with the first context. init must run before configureProbe and
        // the observer methods, which use these fields.
        this.context = context;

        if (!initialized) {
            observable = new NetworkObservable(context);
            probe = new InternetProbe(context);
            receiver = new NetworkReceiver(observable);
            initialized = true;
        }
    }


    public NetworkMonitor configureProbe(String host, int port, int timeout) {
        // Throws NullPointerException if init has not run, since probe is still null.
        probe.configure(host, port, timeout);
        return this;
    }

    public void registerObserver(NetworkObserver observer) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // RSSI broadcasts are delivered too, but NetworkReceiver acts only on connectivity
            // changes.
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            // Every successful call passes the shared receiver to registerReceiver and adds one to
            // registeredCount, which unregisterObserver counts back down. If an exception occurs
            // first, it is printed and the count stays as it was.
            this.context.registerReceiver(receiver, filter);
            receiver.addObserver(observer);
            registeredCount++;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void unregisterObserver(NetworkObserver observer) {
        try {
            // The observer is removed first; the shared receiver is unregistered only when no
            // registration remains.
            receiver.removeObserver(observer);
            // The registeredCount > 0 guard keeps extra unregister calls from driving the count
            // negative. Example: after two registrations, the first unregister leaves 1 and keeps
            // the receiver, and the second reaches 0 and unregisters it.
            if (registeredCount > 0 && --registeredCount == 0) {
                this.context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> mEnumeration = NetworkInterface.getNetworkInterfaces(); mEnumeration.hasMoreElements(); ) {
                NetworkInterface intf = mEnumeration.nextElement();
                for (Enumeration<InetAddress> enumIPAddr = intf.getInetAddresses(); enumIPAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIPAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        return "0.0.0.0";
    }

    /**
     * @return the type of the active network
     */
    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);

        // OFFLINE is returned when there is no active network or the network is neither mobile nor
        // Wi-Fi. Example: a mobile connection with subtype EDGE maps to MOBILE2G, and any subtype
        // not listed below gives MOBILE_CONNECTED.
        NetworkType networkType = NetworkType.OFFLINE;
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkType = NetworkType.MOBILE2G;
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    networkType = NetworkType.MOBILE3G;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    networkType = NetworkType.MOBILE4G;
                    break;
                default:
                    networkType = NetworkType.MOBILE_CONNECTED;
            }
        } else {
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.WIFI_CONNECTED;
            }
        }
        return networkType;
    }

    public static String getNetworkSubtypeName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null) {
            return info.getSubtypeName();
        }
        return null;
    }

    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null) {
            return info.getTypeName();
        }
        return null;
    }

    /**
     * 获取活跃的网络连接，包括WIFI和MOBILE类型
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // Returns null when the service is missing, no network is active, or the lookup throws,
        // for example without the network state permission.
        NetworkInfo info = null;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null)
                info = connectivity.getActiveNetworkInfo();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return info;
    }

    /**
     * @return whether the active network is available or not
     */
    public static boolean isNetworkAvailable(Context context) {
        // With no active network, the result is false.
        NetworkInfo info = NetworkMonitor.getActiveNetworkInfo(context);
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    /**
     * @return whether the active network is connected or not
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = NetworkMonitor.getActiveNetworkInfo(context);
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

    public static SignalLevel getSignalLevel(Context context) {
        // Reads the Wi-Fi RSSI whatever the active network is. calculateSignalLevel maps it into
        // levels 0 to getLevelCount() - 1 before conversion to a SignalLevel.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int rssi = wifiInfo.getRssi();
        int level = WifiManager.calculateSignalLevel(rssi, SignalLevel.getLevelCount());
        return SignalLevel.fromLevel(level);
    }
}

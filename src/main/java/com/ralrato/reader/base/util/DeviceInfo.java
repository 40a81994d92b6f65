/*
 * Keeps one device id for the life of the install. The first call makes the id, stores it in the
 * preferences and caches it in memory; later calls return the cache. putDeviceParams adds this id
 * to a request's parameters together with the build's model and release.
 */
package com.ralrato.reader.base.util;

import android.content.Context;
import android.os.Build;

import com.ralrato.reader.base.app.App;

import java.util.Map;
import java.util.UUID;

/**
 * The device's identity as the server sees it: a uuid made on first use and kept in the
 * preferences, the model, the OS release and the client type.
 */
public class DeviceInfo {

    private static final String KEY_DEVICE_UUID = "deviceUuid";

    /**
     * Null until the first getDeviceUuid call fills it; it is read and written only under that
     * synchronized method's class lock.
     */
    private static String deviceUuid;

    public enum ClientType {
        ANDROIDPHONE("2");

        private final String value;

        ClientType(String value) {
            this.value = value;
        }
    }

    public static synchronized String getDeviceUuid() {
        if (deviceUuid == null) {
            AppPrefs prefs = AppPrefs.getInstance(App.getContext());
            deviceUuid = prefs.getString(KEY_DEVICE_UUID, "");
            // An empty stored value counts as absent. It is replaced by a new random UUID, which
            // is written back so later starts reuse it.
            if (deviceUuid.isEmpty()) {
                deviceUuid = UUID.randomUUID().toString();
                prefs.putString(KEY_DEVICE_UUID, deviceUuid);
            }
        }
        return deviceUuid;
    }

    public static String getUuid() {
        return getDeviceUuid();
    }

    /**
     * Adds the device parameters that every request of this client carries.
     */
    public static void putDeviceParams(Context context, Map<String, String> params, ClientType clientType) {
        params.put("uuid", getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        // Sends the enum's string value, not its name.
        params.put("clientType", clientType.value);
    }
}

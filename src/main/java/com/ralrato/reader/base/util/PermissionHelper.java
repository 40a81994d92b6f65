/*
 * Wraps Android runtime permission checks and requests for an Activity. Instance methods use the
 * static activity field, which getInstance replaces whenever it is given a different activity. The
 * static methods take the activity as an argument instead. Each request method returns true when
 * the permission is already granted. Otherwise it starts a request and returns false, and the
 * outcome arrives later in the activity's onRequestPermissionsResult.
 */
package com.ralrato.reader.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    public static final int REQUEST_CODE = 200;
    private static PermissionHelper instance = null;
    /**
     * Shared by every instance. It is overwritten whenever the constructor runs.
     */
    static Activity activity;
    private static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_STORAGE_CODE = 101;

    public static PermissionHelper getInstance(Activity act) {
        // Builds a new helper when none exists or when act is not the stored activity, so the
        // returned helper always works on act.
        if (null == instance || activity != act)
            instance = new PermissionHelper(act);
        return instance;
    }

    private PermissionHelper(Activity act) {
        activity = act;
    }

    public void checkPermissions() {
        // Below API 23, permissions are granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestAllPermissions();
        }
    }

    /**
     * request the storage, camera, phone state, location and network permissions
     */
    public void requestAllPermissions() {
        // Asks for all seven permissions in one request under REQUEST_CODE, whatever their current
        // grant state.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE}, REQUEST_CODE);
    }

    public boolean requestCallPhone(int code) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Every instance request method uses the same REQUEST_CODE, 200.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    public boolean requestReadStorage(int code) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    public boolean requestCamera() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.CAMERA }, REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    public boolean requestContacts(int code) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    public boolean requestAccounts(int code) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    public boolean requestFineLocation(int code) {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks only the write permission, but asks for both read and write under
     * REQUEST_STORAGE_CODE (101). The result is reported only through the activity callback.
     */
    public static void requestStorage(final Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS,
                    REQUEST_STORAGE_CODE);
        }
    }

    /**
     * Below API 23 this returns true without checking. From API 23 the request uses code 1.
     */
    public static boolean requestRecordAudio(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.RECORD_AUDIO }, 1);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static boolean requestWriteStorage(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // Activity.requestPermissions exists only from API 23, which the version check
                // above guarantees. Read and write are both requested, although only write was
                // checked.
                activity.requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE }, REQUEST_STORAGE_CODE);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}

/*
 * Adapts Permissions4M's untyped PermissionsProxy callbacks to PersonalInfoActivity: each
 * interface method casts the Object it receives and forwards it to a typed handle method. The
 * granted, denied, custom-rationale and never-ask handlers each call a matching activity method
 * for one request code, and the plain rationale handler does nothing.
 */
package com.ralrato.student.user.activity;

import android.content.Intent;

import com.joker.api.Permissions4M;
import com.joker.api.PermissionsProxy;

/**
 * Routes permission callbacks for request code 4 to {@link PersonalInfoActivity}.
 */
public class PersonalInfoActivityResultHandler implements PermissionsProxy<Object> {
    @Override
    public void startSyncRequestPermissionsMethod(Object instance) {
        // Each callback in this class casts the same way, so an instance that is not a
        // PersonalInfoActivity fails with ClassCastException.
        requestSyncPermissions((com.ralrato.student.user.activity.PersonalInfoActivity) instance);
    }

    @Override
    public void rationale(Object instance, int reqCode) {
        handleRationale((com.ralrato.student.user.activity.PersonalInfoActivity) instance, reqCode);
    }

    @Override
    public void intent(Object instance, int reqCode, Intent intent) {
        handleNonRationale((com.ralrato.student.user.activity.PersonalInfoActivity) instance, reqCode, intent);
    }

    @Override
    public void denied(Object instance, int requestCode) {
        handleDenied((com.ralrato.student.user.activity.PersonalInfoActivity) instance, requestCode);
    }

    @Override
    public void granted(Object instance, int reqCode) {
        handleGranted((com.ralrato.student.user.activity.PersonalInfoActivity) instance, reqCode);
    }

    @Override
    public boolean customRationale(Object instance, int reqCode) {
        // The returned flag tells the library whether the activity showed its own rationale; only
        // request code 4 yields true.
        return handleCustomRationale((com.ralrato.student.user.activity.PersonalInfoActivity) instance, reqCode);
    }

    public void handleGranted(com.ralrato.student.user.activity.PersonalInfoActivity instance, int reqCode) {
        // Only code 4 calls onCameraPermissionGranted; a grant for code 5, for example, falls into
        // the empty default and is ignored.
        switch (reqCode) {
            case 4: {
                instance.onCameraPermissionGranted();
                break;
            }
            default: {
            }
        }
    }

    public void handleDenied(com.ralrato.student.user.activity.PersonalInfoActivity instance, int requestCode) {
        switch (requestCode) {
            case 4: {
                instance.onCameraPermissionDenied();
                break;
            }
            default: {
            }
        }
    }

    /**
     * Empty, so a rationale callback has no effect for any request code.
     */
    public void handleRationale(com.ralrato.student.user.activity.PersonalInfoActivity instance,
                           int reqCode) {
    }

    public boolean handleCustomRationale(com.ralrato.student.user.activity.PersonalInfoActivity instance,
                                 int reqCode) {
        boolean handler = false;
        switch (reqCode) {
            case 4: {
                instance.showPermissionRationale();
                handler = true;
                break;
            }
            default: {
            }
        }
        return handler;
    }

    public void handleNonRationale(com.ralrato.student.user.activity.PersonalInfoActivity instance,
                                     int reqCode, Intent intent) {
        switch (reqCode) {
            case 4: {
                // The request code, which is always 4 in this branch, and the library's Intent
                // reach the activity unchanged.
                instance.onPermissionNeverAsk(reqCode, intent);
                break;
            }
            default: {
            }
        }
    }

    public void requestSyncPermissions(com.ralrato.student.user.activity.PersonalInfoActivity instance) {
        // Request code 0 matches none of the case 4 branches above, so any callback for this
        // request reaches only the empty defaults.
        Permissions4M.requestPermission(instance, "null", 0);
    }
}

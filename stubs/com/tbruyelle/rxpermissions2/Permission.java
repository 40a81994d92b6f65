/*
 * Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2:rxpermissions, not served here):
 * the result for one permission that RxPermissions.requestEach emits.
 */
package com.tbruyelle.rxpermissions2;

/**
 * equals here is Object's identity check, while RxPermissions' Permission compares name and both
 * flags.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}

/*
 * Stand-in for Permissions4M (com.github.jokermonn:permissions4m, not served here): the
 * interface of the listener classes that its annotation processor generates for an activity.
 * This stand-in calls the annotated methods itself (see Permissions4M), so it needs no proxy.
 */
package com.joker.api;

import android.content.Intent;

public interface PermissionsProxy<T> {
    void rationale(T object, int code);

    void denied(T object, int code);

    void granted(T object, int code);

    boolean customRationale(T object, int code);

    void intent(T object, int code, Intent intent);

    void startSyncRequestPermissionsMethod(T object);
}

/*
 * Stand-in for Permissions4M (com.github.jokermonn:permissions4m, not served here): requests
 * runtime permissions for an activity and calls its methods annotated with
 * @PermissionsGranted / @PermissionsDenied / @PermissionsCustomRationale /
 * @PermissionsNonRationale for the request code (the work of the generated proxies).
 */
package com.joker.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.joker.annotation.PermissionsCustomRationale;
import com.joker.annotation.PermissionsDenied;
import com.joker.annotation.PermissionsGranted;
import com.joker.annotation.PermissionsNonRationale;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Permissions4M {
    /** The permission last asked under each request code, to tell "denied for good" apart. */
    private static final Map<Integer, String> requested = new HashMap<>();

    private final Activity activity;
    private boolean onRationale;
    private String[] permissions = new String[0];
    private int[] codes = new int[0];

    private Permissions4M(Activity activity) {
        this.activity = activity;
    }

    public static Permissions4M get(Activity activity) {
        return new Permissions4M(activity);
    }

    /** The rationale has been shown: ask the system now. */
    public Permissions4M requestOnRationale() {
        onRationale = true;
        return this;
    }

    public Permissions4M requestPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Permissions4M requestCodes(int... codes) {
        this.codes = codes;
        return this;
    }

    public void request() {
        for (int i = 0; i < permissions.length && i < codes.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                call(activity, PermissionsGranted.class, codes[i]);
            } else if (onRationale
                    || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])
                    || !call(activity, PermissionsCustomRationale.class, codes[i])) {
                requestPermission(activity, permissions[i], codes[i]);
            }
        }
    }

    /** Asks the system for one permission; the generated proxies pass "null" when there is none. */
    public static void requestPermission(Object object, String permission, int requestCode) {
        if (object instanceof Activity && permission != null && !"null".equals(permission)) {
            requested.put(requestCode, permission);
            ActivityCompat.requestPermissions((Activity) object, new String[]{permission}, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            call(activity, PermissionsGranted.class, requestCode);
            return;
        }
        call(activity, PermissionsDenied.class, requestCode);
        String permission = requested.get(requestCode);
        if (permission != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            call(activity, PermissionsNonRationale.class, requestCode, settings);
        }
    }

    /** Calls the target's methods that carry the annotation with this code; true if there was one. */
    private static boolean call(Object target, Class<? extends Annotation> type, int code, Object... extra) {
        boolean found = false;
        // getMethods lists only public methods, so a non-public annotated method is never called
        // here, while Permissions4M's generated proxies call any non-private one.
        for (Method method : target.getClass().getMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation == null || !has(codes(annotation), code)) continue;
            found = true;
            try {
                Object[] args = method.getParameterTypes().length == 0 ? new Object[0] : with(code, extra);
                method.invoke(target, args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(method.toString(), e);
            }
        }
        return found;
    }

    private static int[] codes(Annotation a) {
        if (a instanceof PermissionsGranted) return ((PermissionsGranted) a).value();
        if (a instanceof PermissionsDenied) return ((PermissionsDenied) a).value();
        if (a instanceof PermissionsCustomRationale) return ((PermissionsCustomRationale) a).value();
        return ((PermissionsNonRationale) a).value();
    }

    private static boolean has(int[] values, int code) {
        for (int v : values) {
            if (v == code) return true;
        }
        return false;
    }

    private static Object[] with(int code, Object[] extra) {
        Object[] args = new Object[extra.length + 1];
        args[0] = code;
        System.arraycopy(extra, 0, args, 1, extra.length);
        return args;
    }
}

/*
 * Shows toasts with a custom centered layout, built from the application context. makeCenterToast
 * creates a new Toast with a newly inflated toast_define_center view every time, and also stores
 * that view in the static fields. makeToast instead keeps one shared Toast: it creates it through
 * makeCenterToast on first use, then updates its text and duration in place. The short and long
 * show methods therefore reuse one Toast object, while the center variants make a new one on each
 * call.
 */
package com.ralrato.reader.base.util;

import android.content.Context;
import android.ui.zlibrary.geometerplus.org.base.R;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrato.reader.base.app.App;

public class ToastUtils {
    private static Toast toast;
    /**
     * This is read when the class is first loaded, so App's context must already be set by then or
     * every toast will fail.
     */
    private static Context context = App.getContext();
    private static View toastView;
    private static TextView toastTextView;

    public static void showToast(int messageResId) {
        makeToast(messageResId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        makeToast(message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(int messageResId) {
        makeToast(messageResId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(String message) {
        makeToast(message, Toast.LENGTH_LONG).show();
    }


    public static void showCenterToast(int messageResId) {
        makeCenterToast(messageResId, Toast.LENGTH_SHORT).show();
    }

    public static void showCenterToast(String message) {
        makeCenterToast(message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongCenterToast(int messageResId) {
        makeCenterToast(messageResId, Toast.LENGTH_LONG).show();
    }

    public static void showLongCenterToast(String message) {
        makeCenterToast(message, Toast.LENGTH_LONG).show();
    }

    /**
     * Make a toast, reusing the shared instance.
     */
    public static Toast makeToast(int messageResId, int duration) {
        return makeToast(context.getResources().getText(messageResId).toString(), duration);
    }

    /**
     * Make a toast, reusing the shared instance.
     */
    public static Toast makeToast(String message, int duration) {
        if (toast == null) {
            // Because the first toast comes from makeCenterToast, the shared toast is also
            // centered and uses the custom layout.
            toast = makeCenterToast(message, duration);
        } else {
            // Looks up the text view in the reused custom layout; if it isn't found, only the
            // duration is updated.
            TextView textView = (TextView) toast.getView().findViewById(R.id.toast_text);
            if (textView != null) {
                textView.setText(message);
            }
            toast.setDuration(duration);
        }
        return toast;
    }


    public static Toast makeCenterToast(int messageResId, int duration) {
        return makeCenterToast(context.getResources().getText(messageResId).toString(), duration);
    }

    public static Toast makeCenterToast(String message, int duration) {
        // makeText supplies the Toast, and setView then replaces its default view with the
        // inflated layout.
        Toast toast = Toast.makeText(context, message, duration);
        toastView = LayoutInflater.from(context).inflate(R.layout.toast_define_center, null);
        toastTextView = (TextView) toastView.findViewById(R.id.toast_text);
        toast.setView(toastView);
        toastTextView.setText(message);
        // Centers the toast with zero x and y offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

}

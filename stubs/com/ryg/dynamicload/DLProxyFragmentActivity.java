/*
 * Stand-in for dynamic-load-apk (com.ryg.dynamicload, copied source in the original, no published artifact):
 * the host activity that runs a plugin activity. No plugin is loaded here, so it has none.
 */
package com.ryg.dynamicload;

import android.support.v4.app.FragmentActivity;

public class DLProxyFragmentActivity extends FragmentActivity {
    protected DLPlugin mRemoteActivity;

    /**
     * This is always null in this stub, since nothing assigns mRemoteActivity.
     */
    public DLPlugin getRemoteActivity() {
        return mRemoteActivity;
    }
}

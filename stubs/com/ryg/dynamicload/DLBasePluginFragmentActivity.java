/*
 * Stand-in for dynamic-load-apk (com.ryg.dynamicload, copied source in the original, no published artifact):
 * the base of plugin activities. Loaded from a plugin, "that" is the host's proxy activity;
 * here no plugin is loaded and each one runs as an ordinary activity, so "that" is itself.
 */
package com.ryg.dynamicload;

import android.support.v4.app.FragmentActivity;

public class DLBasePluginFragmentActivity extends FragmentActivity implements DLPlugin {
    protected FragmentActivity that = this;
}

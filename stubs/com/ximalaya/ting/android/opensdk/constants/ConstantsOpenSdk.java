/*
 * Stand-in for the Ximalaya open SDK's ConstantsOpenSdk (the vendor jar is served by no registry):
 * the SDK's debug switch, off as in a release build.
 */
package com.ximalaya.ting.android.opensdk.constants;

public class ConstantsOpenSdk {
    public static boolean isDebug = false;
}

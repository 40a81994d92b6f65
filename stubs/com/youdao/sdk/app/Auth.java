/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * the licence state of the offline functions. The vendor's server grants it after checking the
 * app key; no such server is reachable here, so the licence is never granted and the offline
 * translator and dictionary refuse to run (INPUT_PARAM_ILLEGAL_KEY_INVALID).
 */
package com.youdao.sdk.app;

public class Auth {
    public static boolean isOfflineAuth() {
        return false;
    }
}

/*
 * Stand-in for dynamic-load-apk (com.ryg.dynamicload, copied source in the original, no published artifact):
 * the type of an activity loaded from a plugin APK. No plugin is loaded here.
 */
package com.ryg.dynamicload;

public interface DLPlugin {
}

/*
 * Stand-in for Walle's channel reader (com.meituan.android.walle:library, not served here). The
 * library reads the channel that the build wrote into the installed APK's signing block; this
 * build makes no APK and writes no channel, so there is none to read.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** The channel written into the installed APK, or null when it has none. */
    public static String getChannel(Context context) {
        // This stub ignores the context and always returns null, where the library reads the
        // channel from the installed APK.
        return null;
    }
}

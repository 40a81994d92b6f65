/*
 * Printer that sends each message straight to android.util.Log at the matching level. It is
 * package-private and is the one LogSettings creates when no printer was set.
 */
package com.ralrato.reader.base.logger;

import android.util.Log;

class LogcatPrinter implements Printer {

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void wtf(String tag, String message) {
        Log.wtf(tag, message);
    }

}

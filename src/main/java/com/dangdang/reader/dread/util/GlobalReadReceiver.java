/*
 * Logs the name of a removed package when an ACTION_PACKAGE_REMOVED broadcast arrives and ignores
 * all other actions. The log helpers tag messages with the runtime class's simple name.
 */
package com.dangdang.reader.dread.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dangdang.zframework.log.Logger;

public class GlobalReadReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()))
        {
            // data string has the form "package:<name>"
            String packageName = intent.getDataString().substring(8);
            logInfo(" removed package " + packageName);
        }
    }

    protected void logInfo(String info)
    {
        // getClass() makes a subclass log under its own name rather than this one.
        Logger.i(getClass().getSimpleName(), info);
    }

    protected void logError(String info)
    {
        Logger.e(getClass().getSimpleName(), info);
    }

}

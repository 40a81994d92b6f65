/*
 * Lets subclasses log info and error messages, tagged with the simple name of their runtime class.
 */
package com.dangdang.reader.dread.view;

import com.dangdang.zframework.log.Logger;

public abstract class LoggingView {

    protected void logInfo(String message) {
        Logger.i(LoggingView.this.getClass().getSimpleName(), message);
    }

    protected void logError(String message) {
        Logger.e(LoggingView.this.getClass().getSimpleName(), message);
    }
}

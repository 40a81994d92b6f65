/*
 * Mutable logging options; each setter returns this so calls can be chained after
 * AppLog.initWithTag. The defaults are a method count of 2, offset 0, thread info shown and FULL
 * mode.
 */
package com.ralrato.reader.base.logger;

/**
 * Log settings
 */
public final class LogSettings {

    /**
     * logPrinter
     **/
    private Printer printer;

    /**
     * Default tracing, 2
     */
    private int methodCount = 2;

    /**
     * Whether to display thread information
     */
    private boolean showThreadInfo = true;

    /**
     * Offset method stack
     */
    private int methodOffset = 0;

    /**
     * logMode
     */
    private LogMode logMode = LogMode.FULL;

    /**
     * cancel thread information display
     */
    public LogSettings hideThreadInfo() {

        showThreadInfo = false;
        return this;
    }

    /**
     * default methodCount = 2
     *
     * @param methodCount trace level
     */
    public LogSettings setMethodCount(int methodCount) {

        // Negative counts are clamped, so setMethodCount(-3) stores 0.
        if (methodCount < 0) {

            methodCount = 0;
        }

        this.methodCount = methodCount;
        return this;
    }

    public LogSettings setLogMode(LogMode logMode) {
        this.logMode = logMode;
        return this;
    }


    public LogSettings setMethodOffset(int offset) {

        this.methodOffset = offset;
        return this;
    }

    public LogSettings setPrinter(Printer printer) {
        this.printer = printer;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogMode getLogMode() {
        return logMode;
    }
    public int getMethodOffset() {
        return methodOffset;
    }

    public Printer getPrinter() {
        // With no printer set, a LogcatPrinter is created on the first call and kept;
        // setPrinter(null) brings back that default.
        printer = (null == printer) ? new LogcatPrinter() : printer;
        return printer;
    }
    /**
     * Restores every default except the printer, which is kept.
     */
    public void reset(){
        methodCount = 2;
        methodOffset = 0;
        showThreadInfo = true;
        logMode = LogMode.FULL;
    }

}

/*
 * Asks AppCacheStore whether the PDF resources are already marked as copied, and if so only logs
 * that fact under the class's simple name. When they are not, copyPdfRes does nothing.
 */
package com.dangdang.reader.util;

import android.content.Context;

import com.dangdang.zframework.log.Logger;

public class PdfResCopier {

    private Context        context;

    private AppCacheStore    resourceChecker;

    private boolean        copied;

    public PdfResCopier(Context context) {
        this.context = context;
        resourceChecker = new AppCacheStore(context);
    }

    /**
     * 若pdf资源已拷贝则仅记录日志
     */
    public void copyPdfRes() {
        if (isResCopied()) {
            logMessage(" already copy pdf res ");
        }
    }

    private boolean isResCopied() {
    	return resourceChecker.isPdfResCopied();
    }


    protected void logMessage(String msg) {
        Logger.log(this.getClass().getSimpleName(), msg);
    }
}

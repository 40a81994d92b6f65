/*
 * A subclass of BridgeWebView with the two usual constructors, so it can be inflated from layout
 * XML.
 */
package com.ralrato.student.base.webView;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * The app's web view: a JsBridge web view, so pages can call the app's registered handlers.
 */
public class LemonWebView extends BridgeWebView {

    public LemonWebView(Context context) {
        super(context);
    }

    public LemonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), not served by any registry: a WebView with a message bridge
// between Java and the page's JavaScript. Each loaded page gets window.WebViewJavascriptBridge (init, send,
// registerHandler, callHandler); a message the page sends to a handler name goes to the BridgeHandler registered
// under it (else to the default handler) and the handler's answer goes back to the page's callback; send() passes a
// message to the page's init handler and its answer to the CallBackFunction. Messages sent before the page is
// ready wait for it.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String NATIVE_OBJECT = "__jsBridgeNative";

    /** Installs window.WebViewJavascriptBridge; messages both ways are JSON: handlerName, data, callbackId,
     * responseId, responseData. */
    private static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var nativeBridge = window." + NATIVE_OBJECT + ";"
            + "var handlers = {}; var callbacks = {}; var uniqueId = 1; var receiveQueue = [];"
            + "function doSend(message, callback) {"
            + "  if (callback) { var id = 'cb_' + (uniqueId++) + '_' + new Date().getTime();"
            + "    callbacks[id] = callback; message.callbackId = id; }"
            + "  nativeBridge.send(JSON.stringify(message)); }"
            + "function dispatch(message) {"
            + "  if (message.responseId) { var callback = callbacks[message.responseId];"
            + "    if (callback) { delete callbacks[message.responseId]; callback(message.responseData); } return; }"
            + "  var respond = function() {};"
            + "  if (message.callbackId) { var callbackId = message.callbackId; respond = function(data) {"
            + "    nativeBridge.send(JSON.stringify({responseId: callbackId, responseData: data})); }; }"
            + "  var handler = message.handlerName ? handlers[message.handlerName] : bridge._messageHandler;"
            + "  if (handler) { handler(message.data, respond); } }"
            + "var bridge = window.WebViewJavascriptBridge = {"
            + "  init: function(messageHandler) { bridge._messageHandler = messageHandler;"
            + "    var queue = receiveQueue; receiveQueue = null;"
            + "    for (var i = 0; i < queue.length; i++) { dispatch(queue[i]); } },"
            + "  send: function(data, callback) { doSend({data: data}, callback); },"
            + "  registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "  callHandler: function(name, data, callback) { doSend({handlerName: name, data: data}, callback); },"
            + "  _handleMessageFromNative: function(message) {"
            + "    if (receiveQueue && !message.responseId) { receiveQueue.push(message); } else { dispatch(message); } }"
            + "};"
            + "var event = document.createEvent('Events'); event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = bridge; document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** Messages for the page sent before it loaded; null once it has. */
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_OBJECT);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * This stub has no callHandler; JsBridge's BridgeWebView also offers callHandler(name, data,
     * callback) to call a handler the page registered.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Sends data to the page's init handler; its answer goes to responseCallback. */
    public void send(String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            if (data != null) {
                message.put("data", data);
            }
            if (responseCallback != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");", null);
    }

    /** The page has loaded: installs the bridge script in it and passes on the messages that waited. */
    void onPageLoaded() {
        evaluateJavascript(BRIDGE_JS, null);
        if (startupMessages != null) {
            for (JSONObject message : startupMessages) {
                dispatchMessage(message);
            }
            startupMessages = null;
        }
    }

    /** A message from the page: an answer to one of ours, or a call for a handler. */
    private void handleMessageFromJs(String json) {
        try {
            JSONObject message = new JSONObject(json);
            if (message.has("responseId")) {
                CallBackFunction callback = responseCallbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.onCallBack(message.optString("responseData", null));
                }
                return;
            }
            final String callbackId = message.optString("callbackId", null);
            CallBackFunction respond = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    dispatchMessage(response);
                }
            };
            BridgeHandler handler = message.has("handlerName")
                    ? messageHandlers.get(message.getString("handlerName")) : defaultHandler;
            if (handler != null) {
                handler.handler(message.optString("data", null), respond);
            }
        } catch (JSONException e) {
            // Not a bridge message: ignored.
        }
    }

    /** Called by the page's script (on a binder thread); hands each message to the main thread. */
    private class NativeBridge {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }
}

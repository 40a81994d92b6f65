// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), not served by any registry:
// the handler for messages sent without a handler name; it acknowledges them.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}

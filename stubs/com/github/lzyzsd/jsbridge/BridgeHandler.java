// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), not served by any registry:
// handles a message the page's JavaScript sent to a registered handler name; answers through the function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}

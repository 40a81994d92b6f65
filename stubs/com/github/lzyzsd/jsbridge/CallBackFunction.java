// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), not served by any registry:
// receives the answer to a message sent across the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}

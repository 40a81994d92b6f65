/*
 * Stand-in for Umeng share's WeChat callback screen (com.umeng.umsdk:share-wx, not served here).
 * WeChat starts it with the result of a share or login; no WeChat app runs here, so it has
 * nothing to hand on and closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

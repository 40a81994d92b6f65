/*
 * Takes all its WeChat callback handling from Umeng's WXCallbackActivity and adds nothing of its
 * own.
 */
package com.ralrato.student.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}

/*
 * Receives WeChat payment results. On creation, and on each later intent, it hands the intent to
 * the WeChat API, which calls back onResp. onResp logs the result code and handles two cases:
 * success (0) and cancel (-2) each show a toast and post MessageEvent "59" on the default
 * EventBus. The activity then closes for every result.
 */
package com.ralrato.student.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		// The API object is created here and reused by onNewIntent, so onCreate must run before
		// any new intent arrives.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this one instead of the
		// launching intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
		}

		AppLogger.info("微信支付结果 errCode:" + resp.errCode + "resp.getType:" + resp.getType());
		// Success and cancel post the same event, so subscribers cannot tell them apart from it.
		// Any other code only gets logged.
		if (resp.errCode == 0) {
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			//支付成功
			EventBus.getDefault().post(new MessageEvent("59"));
		} else if (resp.errCode == -2) {
			AppLogger.warn("取消支付ssssssssssssssssssss");
			//取消支付
			EventBus.getDefault().post(new MessageEvent("59"));
			Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
		}
		// Runs for every response, so the activity closes even for codes not handled above.
		finish();
		
	
	}
}

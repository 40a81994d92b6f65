/*
 * Sends a reading-progress string to the cloud-sync action and reports the outcome to an optional
 * Handler. getAction and getParams supply the action name and the single progressInfo parameter.
 * On completion, onSuccess or onFailure stores data in the inherited result object and posts it
 * with code 101 or 102. Without a handler, the outcome is dropped.
 */
package com.dangdang.reader.request;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.dangdang.zframework.network.request.ResponseListener.ResponseInfo2;

/**
 * 云同步阅读进度request
 */
public class CloudSyncProgressRequest extends BaseRequest {
	private String progressInfo;
	public static String ACTION_NAME = "updateBookCloudSyncReadProgressInfo";
	private Handler handler = null;

	public CloudSyncProgressRequest(String progressInfo, Handler handler) {
		this.progressInfo = progressInfo;
		this.handler = handler;
	}

	@Override
	public String getAction() {
		return ACTION_NAME;
	}

	@Override
	public String getParams() {
		StringBuilder sb = new StringBuilder();
		// The leading ampersand lets this be joined after other query parameters; a null
		// progressInfo becomes the text "null".
		sb.append("&progressInfo=").append(progressInfo);
		return sb.toString();
	}

	@Override
	public void appendParams(StringBuilder sb) {
	}

	@Override
	protected void onSuccess(ResponseInfo2 responseInfo, JSONObject data) {
		if (handler != null) {
			// The what value 101 lets the receiving handler tell success from failure, which uses
			// 102.
			Message message = handler.obtainMessage(RequestConstants.CODE_101);
			result.setValue(data);
			message.obj = result;
			handler.sendMessage(message);
		}
	}

	@Override
	protected void onFailure(ResponseInfo2 responseInfo, JSONObject data) {
		if (handler != null) {
			Message message = handler.obtainMessage(RequestConstants.CODE_102);
			// on failure the stored error data is reported instead of the response
			result.setValue(errorData);
			message.obj = result;
			handler.sendMessage(message);
		}
	}
}

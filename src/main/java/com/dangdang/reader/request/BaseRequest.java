/*
 * Ties a zframework request to the reader's API. getUrl builds the address from the action and the
 * subclass's parameters, and parseResponse turns the body into JSON. The listener set in the
 * constructor fills the shared result with the status code, then sends each answer to onSuccess or
 * onFailure.
 */
package com.dangdang.reader.request;

import com.alibaba.fastjson.JSONObject;
import com.dangdang.reader.util.ApiConfig;
import com.dangdang.zframework.network.request.Request2;
import com.dangdang.zframework.network.request.ResponseListener;
import com.dangdang.zframework.network.request.ResponseListener.ResponseInfo2;

import java.nio.charset.StandardCharsets;

/**
 * A request of the reader's API: the action and its parameters go to the API address; a JSON
 * answer whose status code is 0 is a success, any other answer a failure.
 */
public abstract class BaseRequest extends Request2<JSONObject> {
    /** What the screen's handler gets: the request's name, its outcome and its data. */
    protected final RequestEntry result = new RequestEntry();
    /** The answer of a failed request (null when there was none). */
    protected JSONObject errorData;

    public BaseRequest() {
        super(null, JSONObject.class);
        // The result is named after the concrete subclass, so handlers can tell requests apart by
        // class name.
        result.setName(getClass().getSimpleName());
        setListener(new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response, ResponseInfo2 info) {
                ParamType type = new ParamType();
                // With a body, the code comes from its statusCode field, which is null if the
                // field is absent; with no body, the HTTP status is used.
                type.statusCode = response == null ? String.valueOf(info.statusCode) : response.getString("statusCode");
                result.setType(type);
                // Only a parsed body whose statusCode is "0" counts as success. A body with "1",
                // or no body at all, goes to onFailure with errorData set to that body.
                if (response != null && "0".equals(type.statusCode)) {
                    onSuccess(info, response);
                } else {
                    errorData = response;
                    onFailure(info, response);
                }
            }

            @Override
            public void onError(ResponseInfo2 info) {
                ParamType type = new ParamType();
                type.statusCode = String.valueOf(info.statusCode);
                result.setType(type);
                // Cleared so a network error never leaves an earlier failure's body behind.
                errorData = null;
                onFailure(info, null);
            }
        });
    }

    public abstract String getAction();

    @Override
    public abstract String getParams();

    public abstract void appendParams(StringBuilder sb);

    @Override
    public String getUrl() {
        // appendParams writes right after the action, so each parameter needs its own separator:
        // action getBook plus "&id=5" ends the address with action=getBook&id=5.
        StringBuilder sb = new StringBuilder(ApiConfig.API_URL).append("action=").append(getAction());
        appendParams(sb);
        return sb.toString();
    }

    @Override
    public JSONObject parseResponse(byte[] data) {
        return JSONObject.parseObject(new String(data, StandardCharsets.UTF_8));
    }

    protected abstract void onSuccess(ResponseInfo2 responseInfo, JSONObject data);

    protected abstract void onFailure(ResponseInfo2 responseInfo, JSONObject data);
}

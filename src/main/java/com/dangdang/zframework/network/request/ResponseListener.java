package com.dangdang.zframework.network.request;

import java.util.Map;

/**
 * Callback interface for delivering parsed responses.
 */
public interface ResponseListener<T> {
	
	/**
	 * Filled in by the request code; statusCode holds either the HTTP status or one of the
	 * negative Request2 error codes.
	 */
	public class ResponseInfo2{
		public int statusCode;
		public String url;
		public Map<String, String> headers;
	}
	
	/** Called when a response is received. */
	public void onResponse(T response,ResponseInfo2 info);

	/** Callback method that an error has been occurred with the provided error code and optional user-readable message. */
	public void onError(ResponseInfo2 info);
}

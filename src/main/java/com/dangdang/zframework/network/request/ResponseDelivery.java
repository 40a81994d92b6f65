package com.dangdang.zframework.network.request;

/**
 * Interface responsible for delivering parsed responses back to the main thread.
 */
public interface ResponseDelivery {
	/** Parses a response from the network or cache and delivers it. */
	public void postResponse(Request2<?> request, Response2<?> response);

	/** Posts an error for the given request. */
	public void postError(Request2<?> request, Response2<?> error);
}

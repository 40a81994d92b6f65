/*
 * Holds the outcome of one request: a success flag, the status, URL and header info, and the
 * parsed result. Request2 fills it in, and its listener or ResponseDelivery reads it.
 */
package com.dangdang.zframework.network.request;

public class Response2<T> {

	private boolean success;

    private ResponseListener.ResponseInfo2 info;
	
    private T result;
    
    /**
     * Counts as a failure until setSuccess(true); info and result stay null until they are set.
     */
    public Response2()
    {
    	success=false;
    }
    
    public Response2(boolean success, ResponseListener.ResponseInfo2 info, T result) {
		this.success = success;
		this.info = info;
		this.result = result;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setInfo(ResponseListener.ResponseInfo2 info) {
		this.info = info;
	}
	public ResponseListener.ResponseInfo2 getInfo() {
		return info;
	}

	public void setResult(T result) {
		this.result = result;
	}

	public T getResult() {
		return result;
	}
}

/*
 * Filled by BaseRequest's listener before onSuccess or onFailure runs.
 */
package com.dangdang.reader.request;

/**
 * How a request ended: the status code of the server or the network ("9998": no network, "408":
 * timed out).
 */
public class ParamType {
    public String statusCode;
    /** The message to show for the outcome. */
    public int messageResId;
}

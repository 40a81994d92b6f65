/*
 * Lists the two HTTP methods requests use, GET and POST.
 */
package com.dangdang.zframework.network.config;

/**
 * The HTTP method of a request.
 */
public enum HttpMethod {
    GET, POST
}

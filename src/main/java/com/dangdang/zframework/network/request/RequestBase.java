/*
 * Lists what each queued request must supply: URL, parameter text, method, cache and body
 * settings, and how raw response bytes become a result. Only the priority has a default, NORMAL,
 * which subclasses may override.
 */
package com.dangdang.zframework.network.request;

import com.dangdang.zframework.network.config.BodyType;
import com.dangdang.zframework.network.config.Cacheable;
import com.dangdang.zframework.network.config.HttpMethod;
import com.dangdang.zframework.network.config.Priority;

/**
 * What a queued request tells the queue and the connection: where it goes, with what, how its
 * answer is read, and in what order it runs.
 */
public abstract class RequestBase {
    public abstract Object parseResponse(byte[] data);

    public abstract String getUrl();

    public abstract String getParams();

    public abstract HttpMethod getMethod();

    public abstract Cacheable getCacheable();

    public abstract BodyType getBodyType();

    public Priority getPriority() {
        return Priority.NORMAL;
    }
}

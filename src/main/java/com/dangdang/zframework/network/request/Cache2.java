/*
 * Declares a cache of answers by request key. Its entries hold the body, validators and expiry
 * times.
 */
package com.dangdang.zframework.network.request;

import java.io.Serializable;
import java.util.Map;

/**
 * Answers kept by request key.
 */
public interface Cache2 {
    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void remove(String key);

    class CacheEntry implements Serializable {
        private static final long serialVersionUID = 1L;
        public byte[] data;
        public String etag;
        public long serverDate;
        public long ttl;
        public long softTtl;
        public int statusCode;
        public Map<String, String> responseHeaders;

        public boolean isExpired() {
            // ttl is an absolute time in milliseconds. An entry whose ttl is earlier than now
            // counts as expired; softTtl is not looked at here.
            return ttl < System.currentTimeMillis();
        }
    }
}

/*
 * A yes-or-no marker for whether a request's answer may be kept in the cache.
 */
package com.dangdang.zframework.network.config;

/**
 * Whether a request's answer may be kept in the cache.
 */
public enum Cacheable {
    YES, NO
}

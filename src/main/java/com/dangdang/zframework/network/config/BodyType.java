/*
 * Lists the body formats a request can carry: plain text, JSON or form fields.
 */
package com.dangdang.zframework.network.config;

/**
 * The kind of body a request sends.
 */
public enum BodyType {
    TEXT, JSON, FORM
}

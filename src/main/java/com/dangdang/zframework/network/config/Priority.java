/*
 * Three priority levels for queued requests, from LOW to HIGH.
 */
package com.dangdang.zframework.network.config;

/**
 * The order in which queued requests run (higher first).
 */
public enum Priority {
    LOW, NORMAL, HIGH
}

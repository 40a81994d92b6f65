/*
 * HashMap whose put silently drops any entry with a null key or a null value, returning the value
 * instead of storing it.
 */
package com.ralrato.reader.base.http2;

import java.util.HashMap;

public class NullSafeMap<K, V> extends HashMap<K, V> {

    @Override
    public V put(K key, V value) {
        if (key == null || value == null) {
            return value;
        }
        return super.put(key, value);
    }
}

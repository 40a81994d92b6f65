/*
 * Supplies the url that ThumbnailKeyLoader fetches, built from the target's measured width and
 * height.
 */
package com.ralrato.reader.base.imageLoader;

public interface KeyBuilder {
    String buildKey(int width, int height);
}

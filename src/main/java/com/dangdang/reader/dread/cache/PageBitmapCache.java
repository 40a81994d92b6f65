/*
 * Keeps one shared instance, made lazily under the class lock on the first getInstance call. clear
 * keeps no state and changes nothing.
 */
package com.dangdang.reader.dread.cache;

/**
 * Pictures of pages kept between turns. The pages here are drawn straight onto the screen each
 * time, so nothing is kept and clearing frees nothing.
 */
public class PageBitmapCache {
    private static PageBitmapCache instance;

    public static synchronized PageBitmapCache getInstance() {
        if (instance == null) {
            instance = new PageBitmapCache();
        }
        return instance;
    }

    public void clear() {
    }
}

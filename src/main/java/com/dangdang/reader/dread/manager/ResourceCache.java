/*
 * A single shared instance, created on first use through getInstance.
 */
package com.dangdang.reader.dread.manager;

/**
 * Files of the open book kept once read. The layout reads a chapter's text once and keeps it
 * itself, so nothing more is kept here and clearing frees nothing.
 */
public class ResourceCache {
    private static ResourceCache instance;

    public static synchronized ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache();
        }
        return instance;
    }

    /**
     * It holds no state, so there is nothing to empty.
     */
    public void clear() {
    }
}

/*
 * Abstract DownloadCallback base that keeps an optional SoftReference to an object without
 * preventing its garbage collection; the no-argument constructor leaves the reference null.
 */
package com.example.downlibrary.down.api;

import java.lang.ref.SoftReference;

/**
 * 下载的接口抽象
 */
public abstract class ReferenceHolder implements DownloadCallback {
    /**
     * 软引用 随时会被系统回收
     */
    private SoftReference<Object> reference;

    public ReferenceHolder() {

    }

    public ReferenceHolder(SoftReference<Object> reference) {
        this.reference = reference;
    }

    public SoftReference<Object> getReference() {
        return reference;
    }

    public void setReference(SoftReference<Object> reference) {
        this.reference = reference;
    }
}

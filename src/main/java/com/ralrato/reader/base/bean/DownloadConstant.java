/*
 * Seven states in declaration order. ordinal() follows that order, so inserting a constant shifts
 * the ordinals after it.
 */
package com.ralrato.reader.base.bean;

/**
 * Download states of a font file.
 */
public class DownloadConstant {

    public enum Status {
        UNSTART,
        PENDING,
        DOWNLOADING,
        PAUSE,
        RESUME,
        FINISH,
        FAILED
    }
}

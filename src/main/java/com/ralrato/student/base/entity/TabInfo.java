/*
 * An immutable description of one pager page; the adapter makes the fragment from clz and hands it
 * args.
 */
package com.ralrato.student.base.entity;

import android.os.Bundle;

/**
 * A page of MyPagerAdapter: its title, the fragment class shown and that fragment's arguments.
 */
public class TabInfo {
    /**
     * The text shown on the page's tab.
     */
    public final String title;
    public final Class<?> clz;
    public final Bundle args;

    public TabInfo(String title, Class<?> clz, Bundle args) {
        this.title = title;
        this.clz = clz;
        this.args = args;
    }
}

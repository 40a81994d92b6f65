package com.ralrato.student.base.listener;

/**
 * The click listener of list items: a ThrottledClickListener (fast repeated taps are dropped).
 */
public abstract class OnItemClickListener<T> extends ThrottledClickListener<T> {
}

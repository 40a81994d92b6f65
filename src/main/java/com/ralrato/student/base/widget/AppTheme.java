/*
 * It has a single constant.
 */
package com.ralrato.student.base.widget;

/**
 * The colour themes the app can take; the one chosen is kept in the preferences.
 */
public enum AppTheme {
    Red
}

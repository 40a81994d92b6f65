/*
 * Holds the single wheel type, showing year, month and day.
 */
package com.ralrato.student.base.widget.picktimeview.view;

/**
 * The wheels of a date and time picker.
 */
public class TimeWheel {

    /** Which wheels the picker shows. */
    public enum Type {
        YEAR_MONTH_DAY
    }
}

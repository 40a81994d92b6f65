/*
 * Holds the single pick mode, a choice of year, month and day.
 */
package com.ralrato.student.base.widget.picktimeview.view;

/**
 * What a date picker lets the user pick.
 */
public class TimeType {

    public enum PickMode {
        YEAR_MONTH_DAY
    }
}

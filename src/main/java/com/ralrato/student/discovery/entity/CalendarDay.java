/*
 * A mutable cell value that DateUtils.getCalendarItems builds and CalendarAdapter draws, with
 * public fields read directly.
 */
package com.ralrato.student.discovery.entity;

/**
 * One cell of the clock-in calendar: a day ("yyyy-MM-dd", its number as the label) or an empty
 * cell before the first day of the month (empty date and label).
 */
public class CalendarDay {

    public String date;
    public String label;
    public boolean isClockIn;

    public CalendarDay(String date, String label, boolean isClockIn) {
        this.date = date;
        this.label = label;
        this.isClockIn = isClockIn;
    }
}

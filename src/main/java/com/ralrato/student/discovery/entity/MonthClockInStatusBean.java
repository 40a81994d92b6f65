/*
 * A public-field bean for the month response; nothing here checks that days is present or covers
 * every day.
 */
package com.ralrato.student.discovery.entity;

import java.util.List;

/**
 * The clock-in marks of one month ("yyyy-MM"): one entry per day ("01" ... "31"), isClock 1 when
 * that day was clocked in.
 */
public class MonthClockInStatusBean {

    public String month;
    public List<DayBean> days;

    public static class DayBean {
        public String day;
        public int isClock;
    }
}

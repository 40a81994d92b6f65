/*
 * A public-field bean filled from the day-count response.
 */
package com.ralrato.student.discovery.entity;

/**
 * 打卡统计: the days clocked in a row up to today and all the days clocked.
 */
public class ClockInInfoBean {

    public int consecutiveDays;
    public int totalDays;
}

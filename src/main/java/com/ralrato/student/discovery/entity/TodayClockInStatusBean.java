/*
 * A public-field bean handed to ClockInView.onClockInResult along with the day that was sent.
 */
package com.ralrato.student.discovery.entity;

/**
 * The answer to a clock-in: status 1 clocked in, 2 not enough reading time today (msg tells how
 * much), 3 already clocked in today.
 */
public class TodayClockInStatusBean {

    public int status;
    public String msg;
}

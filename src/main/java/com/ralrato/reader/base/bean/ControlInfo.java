/*
 * Plain data holder with a no-argument constructor, a constructor that sets every field, and a
 * getter and setter per field. Nothing here checks or converts values.
 */
package com.ralrato.reader.base.bean;

/**
 * A user's reading-time control and eye-protection settings for one day.
 */
public class ControlInfo {

    /**
     * Long rather than long, so the id can be null, e.g. before one is assigned. Every other
     * number is primitive and defaults to 0.
     */
    private Long id;
    private String userid;
    private long useTime;
    private int readingTime;
    /**
     * Start and end times are kept as separate hour and minute ints. The setters store whatever
     * they are given, so ranges such as 0–23 are up to callers.
     */
    private int startTimeHour;
    private int startTimeMinute;
    private int endTimeHour;
    private int endTimeMinute;
    /**
     * Both status fields are int codes whose meanings are not defined here.
     */
    private int protectEyeStatus;
    private int timeControlstatus;
    /**
     * The date is a String, in whatever format the code that fills it uses.
     */
    private String controlDate;

    public ControlInfo() {
    }

    /**
     * Arguments follow the field order. Several ints come in a row, so swapped hour and minute
     * arguments still compile.
     */
    public ControlInfo(Long id, String userid, long useTime, int readingTime, int startTimeHour, int startTimeMinute, int endTimeHour, int endTimeMinute, int protectEyeStatus, int timeControlstatus, String controlDate) {
        this.id = id;
        this.userid = userid;
        this.useTime = useTime;
        this.readingTime = readingTime;
        this.startTimeHour = startTimeHour;
        this.startTimeMinute = startTimeMinute;
        this.endTimeHour = endTimeHour;
        this.endTimeMinute = endTimeMinute;
        this.protectEyeStatus = protectEyeStatus;
        this.timeControlstatus = timeControlstatus;
        this.controlDate = controlDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public int getReadingTime() {
        return readingTime;
    }

    public void setReadingTime(int readingTime) {
        this.readingTime = readingTime;
    }

    public int getStartTimeHour() {
        return startTimeHour;
    }

    public void setStartTimeHour(int startTimeHour) {
        this.startTimeHour = startTimeHour;
    }

    public int getStartTimeMinute() {
        return startTimeMinute;
    }

    public void setStartTimeMinute(int startTimeMinute) {
        this.startTimeMinute = startTimeMinute;
    }

    public int getEndTimeHour() {
        return endTimeHour;
    }

    public void setEndTimeHour(int endTimeHour) {
        this.endTimeHour = endTimeHour;
    }

    public int getEndTimeMinute() {
        return endTimeMinute;
    }

    public void setEndTimeMinute(int endTimeMinute) {
        this.endTimeMinute = endTimeMinute;
    }

    public int getProtectEyeStatus() {
        return protectEyeStatus;
    }

    public void setProtectEyeStatus(int protectEyeStatus) {
        this.protectEyeStatus = protectEyeStatus;
    }

    public int getTimeControlstatus() {
        return timeControlstatus;
    }

    public void setTimeControlstatus(int timeControlstatus) {
        this.timeControlstatus = timeControlstatus;
    }

    public String getControlDate() {
        return controlDate;
    }

    public void setControlDate(String controlDate) {
        this.controlDate = controlDate;
    }
}

/*
 * Mutable event payload that carries a message string plus optional book, position, score,
 * category and Intent fields. Each constructor fills only its own subset of fields and leaves the
 * rest at Java defaults (0, 0.0 or null), so a receiver has to know which constructor the sender
 * used. message, bookid, percent and mIntent can only be set through constructors, while the other
 * fields also have setters.
 */
package com.ralrato.reader.base.event;

import android.content.Intent;

public class MessageEvent {
    private String message;
    private String bookid;
    private double percent;
    private int haveOwnLike;
    /**
     * position is set by the three-argument message constructors and the four-argument one, while
     * listPosition is set only by the four-argument constructor or setListPosition.
     */
    private int position,listPosition;
    private Object object;
    /**
     * Stays 0, the same value as EventCodes.DEFAULT_CODE, unless the int constructor or
     * setEventKey assigns it.
     */
    private int eventKey;

    private int categoryId;
    private int resourcesId;
    private int score;//积分
    private int status;

    /**
     * Set only by the two constructors that take an Intent and read through getIntent; no setter
     * exists.
     */
    private Intent mIntent;

    @Override
    public String
    toString() {
        // Builds a debug string in which each String field is wrapped in single quotes and the
        // object and Intent are shown through their own toString.
        return "MessageEvent{" +
                "message='" + message + '\'' +
                ", bookid='" + bookid + '\'' +
                ", percent=" + percent +
                ", haveOwnLike=" + haveOwnLike +
                ", position=" + position +
                ", object=" + object +
                ", eventKey=" + eventKey +
                ", listPosition=" + listPosition +
                ", categoryId=" + categoryId +
                ", resourcesId=" + resourcesId +
                ", score=" + score +
                ", mIntent=" + mIntent +
                '}';
    }

    public int getEventKey() {
        return eventKey;
    }

    public void setEventKey(int key){
        this.eventKey=key;
    }

    /**
     * Sets only eventKey, so message is null and every numeric field is 0.
     */
    public MessageEvent(int key){
        this.eventKey=key;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }


    public int getHaveOwnLike() {
        return haveOwnLike;
    }

    public void setHaveOwnLike(int haveOwnLike) {
        this.haveOwnLike = haveOwnLike;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * percent is non-zero only when the (message, bookId, percent) constructor was used, because
     * no setter exists.
     */
    public double getPercent() {
        return percent;
    }

    public Intent getIntent() {
        return mIntent;
    }

    /**
     * Leaves every field at its default: null references, 0 for the int fields and eventKey, and
     * 0.0 for percent.
     */
    public MessageEvent() {

    }

    public MessageEvent(Intent intent) {
        mIntent = intent;
    }

    public MessageEvent(String message) {
        this.message = message;
    }
    /**
     * Pairs a message with a score, the only constructor that sets score directly.
     */
    public MessageEvent(String message, int score) {
        this.message = message;
        this.score = score;
    }

    public MessageEvent(String message, int haveOwnLike, int position) {
        this.message = message;
        this.haveOwnLike = haveOwnLike;
        this.position = position;
    }
    /**
     * Same shape as the (message, haveOwnLike, position) constructor, but stores an arbitrary
     * object instead of an int flag.
     */
    public MessageEvent(String message, Object object, int position) {
        this.message = message;
        this.object = object;
        this.position = position;
    }

    /**
     * className is ignored.
     */
    public MessageEvent(String className,String message, int listPosition, int position) {
        // Only message, listPosition and position are stored, so eventKey, object and the other
        // fields stay at their defaults.
        this.message = message;
        this.listPosition = listPosition;
        this.position = position;
    }
    /**
     * The only constructor that sets bookid and percent; getBookid returns null for events built
     * any other way.
     */
    public MessageEvent(String message, String bookId, double percent) {
        this.message = message;
        this.bookid = bookId;
        this.percent = percent;
    }

    public MessageEvent(String message, Intent intent) {
        this.message = message;
        mIntent = intent;
    }

    /**
     * message is null for events built with the no-argument, int or Intent-only constructors.
     */
    public String getMessage() {
        return message;
    }

    public String getBookid() {
        return bookid;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }
}

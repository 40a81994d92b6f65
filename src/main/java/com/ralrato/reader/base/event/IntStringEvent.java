/*
 * Mutable holder that pairs an int index with a String name; the index starts at 0 and the name at
 * null until the setters run.
 */
package com.ralrato.reader.base.event;

public class IntStringEvent {
    private int index;
    private String name;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

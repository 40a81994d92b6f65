/*
 * Holds one int that callers can share and overwrite in place through the getter and setter.
 */
package com.ralrato.student.school.entity;

/**
 * 可变的整型值容器
 */
public class MutableInt {

    int value;

    public MutableInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

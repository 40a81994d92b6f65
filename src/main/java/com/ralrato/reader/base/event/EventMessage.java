/*
 * Carries one bus message as three values fixed by the constructor. With no setters, every
 * subscriber handed the same instance reads the same code, type and data.
 */
package com.ralrato.reader.base.event;

/**
 * An event-bus message: a code naming the message, a type within it and an optional payload.
 */
public class EventMessage {

    private String code;
    private int type;
    private Object data;

    public EventMessage(String code, int type, Object data) {
        this.code = code;
        this.type = type;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}

/*
 * An immutable triple of action code, target and origin; it is Serializable, as is its
 * ActionObject, so it can travel in an Intent or Bundle.
 */
package com.ralrato.student.base.appAction.entity;

import java.io.Serializable;

/**
 * An app action handed on to a screen (such as the login screen) to be run later: its type, what
 * it acts on and who asked.
 */
public class ActionEntity implements Serializable {
    private final String type;
    private final ActionObject object;
    private final String from;

    /**
     * Stores the references it is given, so the ActionObject is shared, not copied.
     */
    public ActionEntity(String type, ActionObject object, String from) {
        this.type = type;
        this.object = object;
        this.from = from;
    }

    public String getType() {
        return type;
    }

    public ActionObject getObject() {
        return object;
    }

    public String getFrom() {
        return from;
    }
}

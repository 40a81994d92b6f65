/*
 * A singleton wrapper around the default EventBus. register() checks isRegistered first, so
 * calling it again from a screen is harmless. A subscriber without handlers throws
 * EventBusException, which is caught and logged.
 */
package com.ralrato.student.base.util;

import com.ralrato.reader.base.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The event bus for screens that may or may not subscribe to anything: register() only takes a
 * subscriber once and ignores one without @Subscribe methods; refresh() asks the subscribed
 * screens to reload.
 */
public class EventBusHelper {
    /**
     * Subscribers compare the MessageEvent's text against this value to know that a reload is
     * meant.
     */
    public static final String REFRESH = "refresh";
    private static final EventBusHelper INSTANCE = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (EventBusException e) {
                // The screen stays unregistered, so it never receives events; this log line is the
                // only trace.
                AppLogger.info(subscriber.getClass().getSimpleName() + " has no event handlers");
            }
        }
    }

    public void refresh() {
        // Each call posts a new event to every registered subscriber that handles MessageEvent.
        EventBus.getDefault().post(new MessageEvent(REFRESH));
    }
}

/*
 * Wraps each answer or error in a Runnable posted to the handler, so notifySuccess or notifyError
 * runs on that handler's thread, in posting order, instead of on the caller's thread.
 */
package com.dangdang.zframework.network.request;

import android.os.Handler;

/**
 * Hands answers to the listeners on the handler's thread (the main thread for the queue).
 */
public class HandlerResponseDelivery implements ResponseDelivery {
    private final Handler handler;

    public HandlerResponseDelivery(Handler handler) {
        this.handler = handler;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void postResponse(final Request2<?> request, final Response2<?> response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((Request2) request).notifySuccess((Response2) response);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void postError(final Request2<?> request, final Response2<?> error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((Request2) request).notifyError((Response2) error);
            }
        });
    }
}

package com.ralrato.reader.base.http2;

import h.n;

public class RxUtils {

    /**
     * Subscribes on one scheduler and observes on another; callers use this on every ApiClient
     * request.
     */
    public static <T> h.h_2.d_2<T, T> applyIoSchedulers() {
        return new h.h_2.d_2<T, T>() {
            @Override
            public h.h_2<T> call(h.h_2<T> observable) {
                return observable.d(h.i.c_2.e())
                        .a(h.a.b.a_2.a());
            }
        };
    }


    /**
     * Emits one item and completes; an exception thrown by onNext is routed to onError.
     */
    public static <T> h.h_2<T> just(final T data) {
        return h.h_2.a(new h.h_2.a_2<T>() {
            @Override
            public void call(n<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}

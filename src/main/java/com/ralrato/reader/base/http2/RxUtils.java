/*
 * RxJava helpers: a transformer that moves subscription work to the io scheduler and delivery to
 * the Android main thread, and a factory for an Observable that emits one value and then
 * completes.
 */
package com.ralrato.reader.base.http2;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Because of observeOn, every callback downstream, including the ResultCallback
                // methods, runs on the main thread.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    public static <T> Observable<T> just(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // An exception thrown by the subscriber's onNext or onCompleted is caught and
                // passed to its onError.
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

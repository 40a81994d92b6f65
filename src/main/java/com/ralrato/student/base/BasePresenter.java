/*
 * Lets a presenter hold its view and collect its RxJava subscriptions, so that one detach cancels
 * them all.
 */
package com.ralrato.student.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the requests started for it; detaching drops the view and cancels
 * the requests, so a closed screen gets no callbacks.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {
    private V view;
    private CompositeSubscription subscriptions;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // Cleared so a later addSubscribe builds a new set, since an unsubscribed
            // CompositeSubscription would cancel anything added to it.
            subscriptions = null;
        }
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttach() {
        return view != null;
    }

    protected void addSubscribe(Subscription subscription) {
        // Null subscriptions are ignored, and the set is made only on the first real one.
        if (subscription == null) {
            return;
        }
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}

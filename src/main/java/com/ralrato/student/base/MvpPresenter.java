/*
 * attachView binds the presenter's one view, and detachView releases it.
 */
package com.ralrato.student.base;

/**
 * A presenter bound to one view while the screen lives.
 */
public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}

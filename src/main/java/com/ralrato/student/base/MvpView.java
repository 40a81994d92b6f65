/*
 * Declares the state calls any presenter can make on its screen: loading and content, error and
 * network-error states with a message, and toasts.
 */
package com.ralrato.student.base;

/**
 * What every screen of an MVP contract is: the presenter talks to it through its contract's view
 * interface, and shows its state overlay and toasts through the members here, which the base
 * activity and fragment implement.
 */
public interface MvpView {
    void hideLoadingState();

    void showContent();

    void hideLoadingAndShowContent();

    void showErrorState(String message);

    void showNetworkErrorState(String message);

    void showToastMessage(String message);
}

package com.ralrato.student.base;

/**
 * What every screen of an MVP contract is: the presenter talks to it through its contract's view
 * interface.
 */
public interface MvpView {
}

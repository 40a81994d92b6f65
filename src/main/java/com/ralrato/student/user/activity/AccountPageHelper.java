/*
 * Calls loadPublicNum on the account screen's presenter, but only when that screen is the top
 * activity in ActivityStack.
 */
package com.ralrato.student.user.activity;

import android.app.Activity;

import com.ralrato.student.base.ActivityStack;

/**
 * Starts the account page's own load once its views are ready: the account screen on top asks
 * its presenter for the public account's page.
 */
class AccountPageHelper {

    static void init() {
        Activity top = ActivityStack.getInstance().getTopActivity();
        // When another activity is on top or the presenter is still null, nothing happens and the
        // load is skipped.
        if (top instanceof MyAccountActivity && ((MyAccountActivity) top).getPresenter() != null) {
            ((MyAccountActivity) top).getPresenter().loadPublicNum();
        }
    }
}

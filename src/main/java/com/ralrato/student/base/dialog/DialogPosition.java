/*
 * Each constant carries the Gravity flag used to place the dialog window, so Fall and Shake sit
 * centred just like ralratoCenter.
 */
package com.ralrato.student.base.dialog;

import android.view.Gravity;

/**
 * Where a DialogBuilder dialog sits: centred (also the falling and shaking entrances) or at the
 * bottom of the screen.
 */
public enum DialogPosition {
    ralratoCenter(Gravity.CENTER),
    ralratoBottom(Gravity.BOTTOM),
    Fall(Gravity.CENTER),
    Shake(Gravity.CENTER);

    /**
     * The Gravity value for the dialog window; it is package-private, so only code in this package
     * reads it.
     */
    final int gravity;

    DialogPosition(int gravity) {
        this.gravity = gravity;
    }
}

/*
 * Pairs a view with a way to hand it a new theme to apply.
 */
package com.ralrato.student.base.widget.theme;

import android.content.res.Resources;
import android.view.View;

/**
 * A view that can be given another theme while it shows.
 */
public interface ThemeAware {
    View getView();

    void setTheme(Resources.Theme theme);
}

/*
 * Reads the background theme attribute from a view's layout attributes once, then later resolves
 * it against any theme to set the background again, as a colour or as a resource.
 */
package com.ralrato.student.base.widget.theme;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Backgrounds taken from a theme attribute ("?attr/..." in the layout), applied again when the
 * theme changes.
 */
public class ThemeHelper {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The theme attribute the view's background refers to, or -1 when it names none. */
    public static int getThemeAttr(AttributeSet attrs) {
        // The text after "?" is read as a decimal attribute id; a value that does not start with
        // "?", is not a number, or is missing gives -1.
        String background = attrs == null ? null : attrs.getAttributeValue(ANDROID, "background");
        if (background != null && background.startsWith("?")) {
            try {
                return Integer.parseInt(background.substring(1));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    public static void applyTheme(View view, Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        // An attribute the theme does not define leaves the background as it was.
        if (!theme.resolveAttribute(attr, value, true)) {
            return;
        }
        // Colour values are set directly; anything else is taken as a resource id, such as a
        // drawable.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            view.setBackgroundColor(value.data);
        } else {
            view.setBackgroundResource(value.resourceId);
        }
    }
}

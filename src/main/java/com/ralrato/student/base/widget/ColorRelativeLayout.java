/*
 * A RelativeLayout that takes part in theme switching: when built from XML it reads a theme
 * attribute from its attributes, and setTheme passes that attribute to ThemeHelper to restyle the
 * layout.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrato.student.base.widget.theme.ThemeAware;
import com.ralrato.student.base.widget.theme.ThemeHelper;

public class ColorRelativeLayout extends RelativeLayout implements ThemeAware {
    /**
     * -1 marks that no theme attribute was found; the single-argument constructor leaves it that
     * way, and setTheme then does nothing.
     */
    private int themeAttr = -1;

    public ColorRelativeLayout(Context context) {
        super(context);
    }

    public ColorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        themeAttr = ThemeHelper.getThemeAttr(attrs);
    }

    public ColorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themeAttr = ThemeHelper.getThemeAttr(attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if(themeAttr != -1) {
            ThemeHelper.applyTheme(this, theme, themeAttr);
        }
    }


}

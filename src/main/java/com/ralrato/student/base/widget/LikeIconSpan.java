/*
 * A plain ImageSpan with a resource drawable and a vertical alignment.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.text.style.ImageSpan;

/**
 * The like icon put in front of a list of names.
 */
public class LikeIconSpan extends ImageSpan {

    /**
     * verticalAlignment is passed to ImageSpan, for example ALIGN_BOTTOM or ALIGN_BASELINE.
     */
    public LikeIconSpan(Context context, int drawableRes, int verticalAlignment) {
        super(context, drawableRes, verticalAlignment);
    }
}

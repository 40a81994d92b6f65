/*
 * Swaps between the liked and the plain thumb drawable; it keeps no liked flag of its own, so the
 * owner, such as ThumbUpView, holds that state and reports through the listener interface declared
 * here.
 */
package com.ralrato.student.base.widget.changed;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ralrato.student.R;

/**
 * The thumb icon of a like control: filled when liked.
 */
public class ThumbView extends AppCompatImageView {

    /** Told when the user likes (likeYES) or takes the like back (likeNO). */
    public interface ThumbUpListener {
        void likeYES();

        void likeNO();
    }

    public ThumbView(Context context) {
        super(context);
        // Both constructors start on the plain icon, so a fresh view shows the plain thumb even if
        // the layout gave it another image.
        setLiked(false);
    }

    public ThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
    }

    public void setLiked(boolean liked) {
        setImageResource(liked ? R.drawable.ic_thumb_up_liked : R.drawable.ic_thumb_up);
    }
}

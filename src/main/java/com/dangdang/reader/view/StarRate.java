/*
 * A five-star rating bar that works in whole stars and can be switched between tappable and
 * display-only.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five stars to rate a book; the reader taps a star to rate when it is focusable.
 */
public class StarRate extends RatingBar {
    public StarRate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        // A step size of 1 makes every rating a whole number of stars.
        setStepSize(1f);
    }

    public int getStar() {
        // Truncates the float rating; with whole steps this is exact.
        return (int) getRating();
    }

    public void setStar(int star) {
        setRating(star);
    }

    public void setStarFocusable(boolean focusable) {
        // Not focusable means indicator mode, where taps do not change the rating.
        setIsIndicator(!focusable);
    }
}

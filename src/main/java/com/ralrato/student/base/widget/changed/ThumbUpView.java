/*
 * Lays a ThumbView and a count TextView side by side and keeps the liked flag and the count in
 * step with them. A tap anywhere on the row flips the flag through setLiked, moves the count
 * through setLikeCount and only then calls the listener, so the listener sees the view already
 * updated. setLiked and setLikeCount do not touch each other, so a caller loading saved state sets
 * both.
 */
package com.ralrato.student.base.widget.changed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A like control: the thumb and the like count. A tap likes or takes the like back, moves the
 * count by one and tells the listener.
 */
public class ThumbUpView extends LinearLayout {
    private final ThumbView thumb;
    private final TextView count;
    private boolean liked;
    private int likeCount;
    private ThumbView.ThumbUpListener listener;

    public ThumbUpView(Context context) {
        this(context, null);
    }

    public ThumbUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        thumb = new ThumbView(context);
        count = new TextView(context);
        // A 4 dp gap between the thumb and the number.
        count.setPadding((int) (4 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(thumb);
        addView(count);
        setLikeCount(0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first because the next line reads the new value to choose +1
                // or -1.
                setLiked(!liked);
                setLikeCount(likeCount + (liked ? 1 : -1));
                if (listener != null) {
                    if (liked) {
                        listener.likeYES();
                    } else {
                        listener.likeNO();
                    }
                }
            }
        });
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        thumb.setLiked(liked);
    }

    public void setLikeCount(int likeCount) {
        // Clamped at zero: taking a like back from a count of 0 leaves 0 rather than -1.
        this.likeCount = Math.max(0, likeCount);
        count.setText(String.valueOf(this.likeCount));
    }

    public void setThumbUpClickListener(ThumbView.ThumbUpListener listener) {
        this.listener = listener;
    }
}

/*
 * Builds one rounded, coloured TextView per hot word and adds it straight into the wrapping
 * FlowTagLayout, pairing words[i] with the look items[i] as made by TagItem.createTags. Each tag
 * gets its own click listener that hands its word to the listener set here, so FlowTagLayout's
 * adapter-driven tap and selection handling never sees these tags. Every call rebuilds all tags,
 * and a later setAdapter on the parent would remove them, because its reload clears all children.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrato.student.base.widget.flowtag.FlowTagLayout;

import java.util.List;

/**
 * Hot words shown as coloured tags in wrapping rows; a tap on one hands its word to the listener.
 */
public class TagGroup extends FlowTagLayout {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * Read only when a tag is tapped, so it can be set before or after setTags; null makes taps do
     * nothing.
     */
    private OnTagClickListener listener;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads FlowTagLayout's setOnTagClickListener with a word-based listener; the parent's
     * position-based listener is not called for these tags.
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /** One tag per word that has a look; missing words are skipped. */
    public void setTags(List<TagItem> items, String[] words) {
        // Clears earlier tags so repeated calls replace them rather than append.
        removeAllViews();
        // Sizes are in dp scaled to pixels; at density 2 the padding is 24 by 12 px, the margin 10
        // px and the corner radius 28 px.
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (12 * density);
        int padV = (int) (6 * density);
        int margin = (int) (5 * density);
        // Stops at the shorter of the two inputs, so words without a look, or looks without a
        // word, are ignored.
        for (int i = 0; i < items.size() && i < words.length; i++) {
            final String word = words[i];
            if (word == null) {
                continue;
            }
            TextView tag = new TextView(getContext());
            tag.setText(word);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setTextColor(items.get(i).textColor);
            GradientDrawable background = new GradientDrawable();
            background.setColor(items.get(i).backgroundColor);
            background.setCornerRadius(14 * density);
            tag.setBackground(background);
            tag.setPadding(padH, padV, padH, padV);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(word);
                    }
                }
            });
            // MarginLayoutParams is required: FlowTagLayout casts every child's params to it when
            // measuring and laying out.
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(tag, lp);
        }
    }
}

/*
 * Holds one tag's text and background colours and hands out lists of them, cycling through a fixed
 * four-row palette so a list of any length gets colours.
 */
package com.ralrato.student.base.widget;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The look of one hot-word tag: its text colour and background colour, taken in turn from a small
 * palette so that neighbouring tags differ.
 */
public class TagItem {
    /**
     * Each row is {text colour, background colour}, read in that order by createTags.
     */
    private static final int[][] PALETTE = {
            {Color.parseColor("#E8553C"), Color.parseColor("#FDEDEA")},
            {Color.parseColor("#2E8BD8"), Color.parseColor("#E8F2FB")},
            {Color.parseColor("#3DA35D"), Color.parseColor("#E9F6EE")},
            {Color.parseColor("#D98A00"), Color.parseColor("#FCF3E1")},
    };

    public final int textColor;
    public final int backgroundColor;

    public TagItem(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    /**
     * Entry i takes palette row i % 4, so a count of 6 gives rows 0, 1, 2, 3, 0, 1; a count of
     * zero or less gives an empty list.
     */
    public static List<TagItem> createTags(int count) {
        List<TagItem> tags = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int[] colors = PALETTE[i % PALETTE.length];
            tags.add(new TagItem(colors[0], colors[1]));
        }
        return tags;
    }
}

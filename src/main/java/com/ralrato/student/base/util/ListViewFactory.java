/*
 * Builds a ListView with no press highlight, no row dividers and no fast-scroll thumb.
 */
package com.ralrato.student.base.util;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.ralrato.reader.base.util.AndroidUtils2;

public class ListViewFactory {

    public static ListView createListView() {
        ListView listView = new ListView(AndroidUtils2.getContext());
        // A fully transparent color, so tapping a row draws nothing.
        listView.setSelector(new ColorDrawable(0x00000000));
        listView.setFastScrollEnabled(false);
        listView.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        listView.setDividerHeight(0);
        return listView;
    }

}

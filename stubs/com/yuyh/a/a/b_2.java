// Stand-in for EasyAdapter (com.yuyh.easyadapter, the ListView holder EasyLVHolder), not served by any registry;
// it keeps the obfuscated names the app calls. Holds one row view (kept in its tag) and finds its views by id.
package com.yuyh.a.a;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class b_2 {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final int layoutId;

    private b_2(View convertView, int layoutId) {
        this.convertView = convertView;
        this.layoutId = layoutId;
        convertView.setTag(this);
    }

    /** The holder of {@code convertView} when it shows {@code layoutId}, else a holder of a newly inflated row. */
    static b_2 a(Context context, View convertView, ViewGroup parent, int layoutId) {
        b_2 holder = null;
        if (convertView != null && convertView.getTag() instanceof b_2) {
            holder = (b_2) convertView.getTag();
        }
        if (holder == null || holder.layoutId != layoutId) {
            holder = new b_2(LayoutInflater.from(context).inflate(layoutId, parent, false), layoutId);
        }
        return holder;
    }

    /** The row view. */
    public View a() {
        return convertView;
    }

    /** The view with this id in the row. */
    @SuppressWarnings("unchecked")
    public <V extends View> V b(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** Sets the text of a TextView in the row. */
    public b_2 a(int viewId, String value) {
        TextView view = b(viewId);
        view.setText(value);
        return this;
    }

    /** Sets the click listener of a view in the row. */
    public b_2 a(int viewId, View.OnClickListener listener) {
        b(viewId).setOnClickListener(listener);
        return this;
    }
}

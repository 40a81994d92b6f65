// Stand-in for EasyAdapter (com.yuyh.easyadapter, the RecyclerView holder EasyRVHolder), not served by any
// registry; it keeps the obfuscated names the app calls. Finds (and keeps) the views of its row by id.
package com.yuyh.a.c;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class b_2 extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public b_2(View itemView) {
        super(itemView);
    }

    /** The row view. */
    public View b() {
        return itemView;
    }

    /** The view with this id in the row. */
    @SuppressWarnings("unchecked")
    public <V extends View> V a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** Sets the text of a TextView in the row. */
    public b_2 a(int viewId, String value) {
        TextView view = a(viewId);
        view.setText(value);
        return this;
    }
}

// Stand-in for EasyAdapter (com.yuyh.easyadapter, the ListView holder EasyLVHolder), not served by any registry.
// Holds one row view (kept in its tag) and finds its views by id.
package com.yuyh.easyadapter.abslistview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EasyLVHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final int layoutId;

    private EasyLVHolder(View convertView, int layoutId) {
        this.convertView = convertView;
        this.layoutId = layoutId;
        convertView.setTag(this);
    }

    /** The holder of {@code convertView} when it shows {@code layoutId}, else a holder of a newly inflated row. */
    static EasyLVHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        EasyLVHolder holder = null;
        if (convertView != null && convertView.getTag() instanceof EasyLVHolder) {
            holder = (EasyLVHolder) convertView.getTag();
        }
        if (holder == null || holder.layoutId != layoutId) {
            holder = new EasyLVHolder(LayoutInflater.from(context).inflate(layoutId, parent, false), layoutId);
        }
        return holder;
    }

    /** The row view. */
    public View getConvertView() {
        return convertView;
    }

    /** The view with this id in the row. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** Sets the text of a TextView in the row. */
    public EasyLVHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** Sets the click listener of a view in the row. */
    public EasyLVHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}

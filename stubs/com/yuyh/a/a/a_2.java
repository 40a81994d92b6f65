// Stand-in for EasyAdapter (com.yuyh.easyadapter, the ListView adapter EasyLVAdapter), not served by any registry;
// it keeps the obfuscated names the app calls. A BaseAdapter over a list: each item picks one of the given row
// layouts (a(position, item), index into the layout ids) and is bound through a(holder, position, item).
package com.yuyh.a.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2<T> extends BaseAdapter {

    /** Context the adapter was made with. */
    protected Context c;
    /** The items shown. */
    protected List<T> d;
    private final int[] layoutIds;

    public a_2(Context context, List<T> list, int... layoutIds) {
        this.c = context;
        this.d = list == null ? new ArrayList<T>() : list;
        this.layoutIds = layoutIds;
    }

    /** Binds the item at {@code position} to its row. */
    public abstract void a(b_2 holder, int position, T item);

    /** Index (into the layout ids) of the row layout for this item; the first by default. */
    public int a(int position, T item) {
        return 0;
    }

    public void addAll(List<T> list) {
        d.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        addAll(list);
    }

    /** Replaces the items with those of {@code list}. */
    public void setData(List<T> list) {
        if (list != d) {
            d.clear();
            d.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        d.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public T getDataItem(int position) {
        return getItem(position);
    }

    @Override
    public int getCount() {
        return d.size();
    }

    @Override
    public T getItem(int position) {
        return d.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, layoutIds.length);
    }

    @Override
    public int getItemViewType(int position) {
        return a(position, getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = layoutIds[a(position, getItem(position))];
        b_2 holder = b_2.a(c, convertView, parent, layoutId);
        a(holder, position, getItem(position));
        return holder.a();
    }
}

// Stand-in for EasyAdapter (com.yuyh.easyadapter, the ListView adapter EasyLVAdapter), not served by any registry.
// A BaseAdapter over a list: each item picks one of the given row layouts (getLayoutIndex(position, item), index
// into the layout ids) and is bound through convert(holder, position, item).
package com.yuyh.easyadapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class EasyLVAdapter<T> extends BaseAdapter {

    /** Context the adapter was made with. */
    protected Context mContext;
    /** The items shown. */
    protected List<T> mList;
    private final int[] layoutIds;

    public EasyLVAdapter(Context context, List<T> list, int... layoutIds) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<T>() : list;
        this.layoutIds = layoutIds;
    }

    /** Binds the item at {@code position} to its row. */
    public abstract void convert(EasyLVHolder holder, int position, T item);

    /** Index (into the layout ids) of the row layout for this item; the first by default. */
    public int getLayoutIndex(int position, T item) {
        return 0;
    }

    public void addAll(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        addAll(list);
    }

    /** Replaces the items with those of {@code list}. */
    public void setData(List<T> list) {
        if (list != mList) {
            mList.clear();
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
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
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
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
        return getLayoutIndex(position, getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutId = layoutIds[getLayoutIndex(position, getItem(position))];
        EasyLVHolder holder = EasyLVHolder.get(mContext, convertView, parent, layoutId);
        convert(holder, position, getItem(position));
        return holder.getConvertView();
    }
}

/*
 * Supplies tag views to a flow layout: each item is inflated into a new tag view, and its text is
 * set when the item is a String. Items live in an internal list that addItems appends to and
 * setItems replaces, and each change ends in a data-change notification.
 */
package com.ralrato.student.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.flowtag.FlowTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：流式标签的适配器
 */
public class TagAdapter<T> extends BaseAdapter implements FlowTagAdapter {

    private final Context context;
    private final List<T> items;

    public TagAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public boolean isSelected(int position) {
        // Even positions such as 0, 2 and 4 report selected and odd ones do not; the items
        // themselves are not checked.
        return position % 2 == 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call; convertView is not reused.
        View viewTag = LayoutInflater.from(context).inflate(R.layout.tag_book, null);

        TextView tv_tag = (TextView) viewTag.findViewById(R.id.tv_tag);

        T item = items.get(position);
        // Items that are not Strings keep the layout's default text.
        if (item instanceof String) {
            tv_tag.setText((String) item);
        }

        return viewTag;
    }

    /**
     * 添加数据集合
     *
     * @param list 数据集合
     */
    public void addItems(List<T> list) {
        // Copies the elements into the adapter's own list, so later changes to the passed list do
        // not show. A null list throws NullPointerException.
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置数据集合
     *
     * @param list 数据集合
     */
    public void setItems(List<T> list) {
        items.clear();
        addItems(list);
    }


}

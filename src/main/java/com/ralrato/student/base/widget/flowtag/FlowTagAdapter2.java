/*
 * Keeps a growing list of items and turns each into a tag view by inflating tag_filter and writing
 * the item's String.valueOf text into tv_tag. It overrides none of the FlowTagAdapter methods, so
 * in a FlowTagLayout no tag starts selected.
 */
package com.ralrato.student.base.widget.flowtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrato.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tags for a FlowTagLayout, shown with the filter tag layout.
 */
public class FlowTagAdapter2<T> extends BaseAdapter implements FlowTagAdapter {
    private final Context context;
    private final List<T> tags = new ArrayList<>();

    public FlowTagAdapter2(Context context) {
        this.context = context;
    }

    public void addTags(List<T> list) {
        // Appends and never replaces; notifyDataSetChanged makes a FlowTagLayout using this
        // adapter rebuild all its tags.
        tags.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call; FlowTagLayout passes null as the view to reuse
        // anyway.
        View view = LayoutInflater.from(context).inflate(R.layout.tag_filter, parent, false);
        ((TextView) view.findViewById(R.id.tv_tag)).setText(String.valueOf(tags.get(position)));
        return view;
    }
}

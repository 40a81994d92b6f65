/*
 * Feeds a list in which each row is one medal category: its type name above a grid of that
 * category's medals. Every bind builds a new MedalAdapter for the row's medals and gives it the
 * same click callback, so medal taps inside any grid reach the owner of this adapter.
 * setCategories replaces the whole list and redraws it.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.widget.MyGridView;
import com.ralrato.student.user.entity.response.MedalListBean;

import java.util.List;

/**
 * desc   :勋章列表的右侧
 */
public class MedalCategoryAdapter extends BaseAdapter {

    private Context context;
    private List<MedalListBean> categories;
    /**
     * Passed unchanged to the inner medal adapter of every row.
     */
    private ThrottledClickListener<Integer> callback;

    public MedalCategoryAdapter(Context context, List<MedalListBean> categories, ThrottledClickListener<Integer> callback) {
        this.context = context;
        this.categories = categories;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null category list shows no rows.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories == null ? 0 : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MedalCategoryHolder holder;
        // Views are looked up once per inflated row and cached in its tag, so recycled rows reuse
        // the holder instead of searching again.
        if (convertView == null) {
            holder = new MedalCategoryHolder();
            convertView = View.inflate(context, R.layout.item_medal_right, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.grid = (MyGridView) convertView.findViewById(R.id.gv_medal_right);

            holder.grid.setHaveScrollbar(false);
            convertView.setTag(holder);
        } else {
            holder = (MedalCategoryHolder) convertView.getTag();
        }
        holder.title.setText(categories.get(position).getTypeName());
        List<MedalListBean.MedalBean> medal = categories.get(position).getMedal();
        // A new grid adapter is built on each bind, because a recycled row's grid still holds the
        // previous category's medals.
        MedalAdapter medalAdapter = new MedalAdapter(context, medal);
        medalAdapter.setOnMedalClickListener(callback);
        holder.grid.setAdapter(medalAdapter);
        return convertView;

    }

    /**
     * Replaces the reference rather than copying, then redraws every row from the new list.
     */
    public void setCategories(List<MedalListBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    class MedalCategoryHolder {
        public TextView title;
        public MyGridView grid;
    }

}

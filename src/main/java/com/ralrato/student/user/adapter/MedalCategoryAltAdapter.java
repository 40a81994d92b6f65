/*
 * Same category list as MedalCategoryAdapter: each row shows a category's type name above a grid
 * of its medals. Here the grid is filled by a MedalGridAdapter that is built anew on each bind and
 * given the shared click callback. setCategories swaps in a new list and triggers a redraw.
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

public class MedalCategoryAltAdapter extends BaseAdapter {

    private Context context;
    private List<MedalListBean> categories;
    /**
     * Handed to each row's MedalGridAdapter so medal taps reach whoever created this adapter.
     */
    private ThrottledClickListener<Integer> callback;

    public MedalCategoryAltAdapter(Context context, List<MedalListBean> categories, ThrottledClickListener<Integer> callback) {
        this.context = context;
        this.categories = categories;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Reports zero rows while the category list is null.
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
        MedalCategoryAltHolder holder;
        // Only a freshly inflated row needs its views looked up; the holder stored as the tag
        // serves later binds.
        if (convertView == null) {
            holder = new MedalCategoryAltHolder();
            convertView = View.inflate(context, R.layout.item_medal_right, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.grid = (MyGridView) convertView.findViewById(R.id.gv_medal_right);

            holder.grid.setHaveScrollbar(false);
            convertView.setTag(holder);
        } else {
            holder = (MedalCategoryAltHolder) convertView.getTag();
        }
        holder.title.setText(categories.get(position).getTypeName());
        List<MedalListBean.MedalBean> medal = categories.get(position).getMedal();
        // The grid's adapter is replaced on every bind, so a recycled row never keeps the medals
        // of the category it showed before.
        MedalGridAdapter medalAdapter = new MedalGridAdapter(context, medal);
        medalAdapter.setOnMedalClickListener(callback);
        holder.grid.setAdapter(medalAdapter);
        return convertView;

    }

    /**
     * Stores the given list as is and refreshes all rows.
     */
    public void setCategories(List<MedalListBean> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    class MedalCategoryAltHolder {
        public TextView title;
        public MyGridView grid;
    }

}

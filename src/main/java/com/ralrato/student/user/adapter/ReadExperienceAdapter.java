/*
 * Shows reading-experience categories as grid cells, each with a name, a rounded percentage and a
 * colored swatch. The list starts empty and is filled through setItems, which triggers a redraw.
 * The swatch color is picked by row position from Constants.themeColorIds.
 */
package com.ralrato.student.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.Constants;
import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.ReadExperienceBean;

import java.util.List;

/**
 * desc:我的经验 分析adapater
 */

public class ReadExperienceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setItems is called, so the grid shows nothing before then.
     */
    private List<ReadExperienceBean.ScattergramDataBean> items;

    public ReadExperienceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExperienceHolder holder;
        // Views are looked up once per inflated cell and kept in its tag for later binds.
        if (convertView == null) {
            holder = new ExperienceHolder();
            convertView = View.inflate(context, R.layout.item_gridview_my_experience, null);
            holder.name = ((TextView) convertView.findViewById(R.id.tv_categoryName));
            holder.percent = ((TextView) convertView.findViewById(R.id.tv_categoryPercent));
            holder.background = ((TextView) convertView.findViewById(R.id.tv_bg));
            convertView.setTag(holder);
        } else {
            holder = ((ExperienceHolder) convertView.getTag());
        }
        holder.name.setText(items.get(position).getCategoryName());
        // Math.round turns 33.6 into 34, which is shown as "34%".
        holder.percent.setText(Math.round(items.get(position).getCategoryPercent()) + "%");

        // Row 0 takes the first color id, row 1 the second, and so on; each id is resolved to a
        // color through the app resources.
        holder.background.setBackgroundColor(context.getResources().getColor(Constants.themeColorIds[position]));
        return convertView;
    }

    public void setItems(List<ReadExperienceBean.ScattergramDataBean> items) {
        // Replaces the list reference and redraws every cell.
        this.items = items;
        notifyDataSetChanged();
    }

    class ExperienceHolder {
        TextView name;
        TextView percent;
        TextView background;
        ImageView cover;
    }
}

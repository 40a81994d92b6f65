/*
 * Turns a list of levels into list rows. getCount tells the list view how many rows there are, and
 * getView fills one row per position from the item at that index, reusing a recycled row when one
 * is passed in. The adapter keeps the caller's list reference, not a copy, so later changes to
 * that list appear only when the list view asks again.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.LevelListItem;

import java.util.List;

/**
 * The rows of the level page: each level with its title and the experience it needs.
 */
public class LevelListAdapter extends BaseAdapter {

    private Context context;
    private List<LevelListItem> levels;

    public LevelListAdapter(Context context, List<LevelListItem> levels) {
        this.context = context;
        this.levels = levels;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return levels == null ? 0 : levels.size();
    }

    @Override
    public Object getItem(int position) {
        return levels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a level only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is given. Every text field is set below,
        // so a reused row never keeps the previous level's values.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_level_list, null);
        }
        // A level of 3 shows as "LV3". The experience goes through String.valueOf because setText
        // with a bare int would treat it as a resource id.
        LevelListItem item = levels.get(position);
        ((TextView) convertView.findViewById(R.id.tv_level)).setText("LV" + item.getLevel());
        ((TextView) convertView.findViewById(R.id.tv_title_name)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_exp)).setText(String.valueOf(item.getExp()));
        return convertView;
    }
}

/*
 * Feeds a grid with one TextView per CalendarDay. A cell is drawn clocked when the day's own flag
 * is set or when the separate status map marks its date true. setData swaps the list and
 * refreshes. setClockInStatus only stores the map, so the grid shows the new marks only after its
 * next refresh.
 */
package com.ralrato.student.discovery.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.discovery.entity.CalendarDay;

import java.util.List;
import java.util.Map;

/**
 * The days of one month in the clock-in grid; a clocked day is drawn on the clock-in colour.
 */
public class CalendarAdapter extends BaseAdapter {

    private final Context context;
    private List<CalendarDay> data;
    /**
     * May stay null; getView then relies on each day's isClockIn alone.
     */
    private Map<String, Boolean> clockInStatus;

    public CalendarAdapter(Context context, List<CalendarDay> data) {
        this.context = context;
        this.data = data;
    }

    public List<CalendarDay> getData() {
        return data;
    }

    public void setData(List<CalendarDay> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The clocked days by "yyyy-MM-dd"; a day marked there is drawn clocked too.
     */
    public void setClockInStatus(Map<String, Boolean> clockInStatus) {
        this.clockInStatus = clockInStatus;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public CalendarDay getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are reused, so every step below sets the text, background and colour again;
        // otherwise a reused cell would keep the previous day's look.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils2.dpToPx(40)));
        }
        CalendarDay day = getItem(position);
        cell.setText(day.label);
        // A missing entry, a null value and false all count as not clocked here; only a true entry
        // marks the day.
        Boolean marked = clockInStatus == null ? null : clockInStatus.get(day.date);
        boolean clocked = day.isClockIn || (marked != null && marked);
        // Resource 0 clears the background, which a reused cell from a clocked day needs.
        cell.setBackgroundResource(clocked ? R.drawable.bg_calendar_clocked : 0);
        cell.setTextColor(context.getResources().getColor(clocked ? R.color.white : R.color.black));
        return cell;
    }
}

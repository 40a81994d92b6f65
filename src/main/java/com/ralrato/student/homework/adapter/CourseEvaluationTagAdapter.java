/*
 * Supplies evaluation tags to a flow tag layout, each shown as its name followed by its evaluation
 * count in brackets. The list belongs to the adapter and changes only through addTags or
 * replaceTags, both of which notify the layout to redraw.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.flowtag.FlowTagAdapter;
import com.ralrato.student.homework.entity.response.CourseEvaluationTag;

import java.util.ArrayList;
import java.util.List;

public class CourseEvaluationTagAdapter extends BaseAdapter implements FlowTagAdapter {
    private final Context context;
    private final List<CourseEvaluationTag> tags;

    public CourseEvaluationTagAdapter(Context context) {
        this.context = context;
        this.tags = new ArrayList<>();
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
        View view = LayoutInflater.from(context).inflate(R.layout.tag_course_evaluation,
                null);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
        CourseEvaluationTag evaluationTag = tags.get(position);
        // Counts above 999 are capped in the label: 1000 shows as the name with "(999+)", while
        // 999 is shown in full.
        if (evaluationTag.getEvaluationCount() > 999) {
            tvTag.setText(evaluationTag.getTagName() + "(999+)");
        } else {
            tvTag.setText(evaluationTag.getTagName() + "(" + evaluationTag.getEvaluationCount() +
                    ")");
        }
        return view;
    }

    @Override
    public boolean isSelectableAt(int index) {
        return index % 2 == 0;
    }

    public void addTags(List<CourseEvaluationTag> tags) {
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    public void replaceTags(List<CourseEvaluationTag> tags) {
        // Clearing before adding makes this a full replacement rather than an append.
        this.tags.clear();
        addTags(tags);
    }
}

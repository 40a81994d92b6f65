package com.ralrato.student.read.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.base.util.StringUtils;

import java.util.List;

/**
 * Lists grade strings as tags and marks the tag whose adapter position equals selectedPosition
 * with the selected background and darker text.
 */
public class GradeTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first tag shows as selected until setSelectedPosition is called.
     */
    private int  selectedPosition;
    public GradeTextAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The adapter position is used, so any header rows count toward the match with
        // selectedPosition.
        int position = helper.getAdapterPosition();
        TextView tv_grade = helper.getView(R.id.tv_grade);
        if (position == selectedPosition){
            tv_grade.setBackgroundResource(R.drawable.shape_grade_select);
            tv_grade.setTextColor(Color.parseColor("#4A4A4A"));
        } else {
            tv_grade.setBackgroundResource(R.drawable.shape_grade_normal);
            tv_grade.setTextColor(Color.parseColor("#9B9B9B"));
        }
        // The raw item is turned into a display name by StringUtils.gradeName before it is shown.
        tv_grade.setText(StringUtils.gradeName(item));
    }


    /**
     * Only stores the index; rows change style on their next bind, so the caller must notify the
     * adapter to redraw them.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}

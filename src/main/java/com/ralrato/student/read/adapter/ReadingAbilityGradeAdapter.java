/*
 * Lists reading-ability levels as tags, each showing its description, and styles the tag at
 * selectedPosition as selected with a darker text color.
 */
package com.ralrato.student.read.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.ReadingAbilityListBean;

import java.util.List;

public class ReadingAbilityGradeAdapter extends BaseQuickAdapter<ReadingAbilityListBean, BaseViewHolder> {

    /**
     * Defaults to 0, which marks the first tag as selected before any call to the setter.
     */
    private int selectedPosition;

    /**
     * Does not refresh the list; the new selection appears only once the rows are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    public ReadingAbilityGradeAdapter(@Nullable List<ReadingAbilityListBean> data) {
        super(R.layout.rl_item_grade_c, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, ReadingAbilityListBean item) {
        // Each bind picks the selected or normal style, so a recycled view never keeps the wrong
        // one.
        int position = helper.getAdapterPosition();
        TextView tv_grade = helper.getView(R.id.tv_grade);
        if (position == selectedPosition) {
            tv_grade.setBackgroundResource(R.drawable.shape_grade_select);
            tv_grade.setTextColor(Color.parseColor("#4A4A4A"));
        } else {
            tv_grade.setBackgroundResource(R.drawable.shape_grade_normal);
            tv_grade.setTextColor(Color.parseColor("#9B9B9B"));
        }
        tv_grade.setText(item.getDescribe());


    }


}

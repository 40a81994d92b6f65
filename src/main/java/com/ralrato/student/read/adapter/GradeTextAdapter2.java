/*
 * Renders strings into tv_grade and styles them by selection. The row whose adapter position
 * equals selectedPosition gets the select background and its own text color; every other row gets
 * the normal background and color.
 */
package com.ralrato.student.read.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;

import java.util.List;

/**
 * 选中项高亮的文字列表适配器
 */

public class GradeTextAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    
    /**
     * Starts at 0, so the first row is highlighted until a selection is set. It is compared with
     * each holder's adapter position when the row binds.
     */
    private int selectedPosition;

    public GradeTextAdapter2(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();
        TextView view = helper.getView(R.id.tv_grade);
        if(position == selectedPosition){
            view.setBackgroundResource(R.drawable.shape_grade_select);
            view.setTextColor(Color.parseColor("#4A4A4A"));
        }else{
            view.setBackgroundResource(R.drawable.shape_grade_normal);
            view.setTextColor(Color.parseColor("#9B9B9B"));
        }
        view.setText(item);
    }

    /**
     * Only stores the index; rows restyle when they are next bound, so the caller must refresh the
     * adapter for the new highlight to appear.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }
}

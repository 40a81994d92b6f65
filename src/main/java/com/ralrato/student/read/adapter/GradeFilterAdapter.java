/*
 * Binds grade beans into list rows using layout filter_panel_0. Each row puts the describe text in
 * tv_grade and shows iv_check only for checked beans.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.GradeListBean;

import java.util.List;

/**
 * 年级筛选adapter
 */

public class GradeFilterAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<GradeListBean> {
    
    public GradeFilterAdapter(Context context, List mDatas) {
        super(context, mDatas, R.layout.filter_panel_0);
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, int position, GradeListBean bean) {
        holder.setText(R.id.tv_grade, bean.getDescribe());
        // Check state comes from the bean at bind time, so changing isChecked needs a list refresh
        // to show. INVISIBLE rather than GONE keeps row widths stable.
        if (bean.isChecked()) {
            holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_check).setVisibility(View.INVISIBLE);
        }
    }

}

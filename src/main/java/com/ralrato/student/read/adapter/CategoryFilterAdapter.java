/*
 * Binds category beans into list rows using layout filter_panel_2. Each row shows the bean's
 * describe text in tv_category and shows iv_check only when the bean is checked.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.CategoryListBean;

import java.util.List;

/**
 * 图书分类
 */
public class CategoryFilterAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<CategoryListBean> {

    public CategoryFilterAdapter(Context context, List mDatas) {
        super(context, mDatas, R.layout.filter_panel_2);
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, int position, CategoryListBean bean) {
        holder.setText(R.id.tv_category, bean.getDescribe());
        // The check state is read from the bean on every bind, so a flipped flag appears only
        // after the list re-renders. INVISIBLE keeps the icon's space, so the text does not shift.
        if (bean.isChecked()) {
            holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_check).setVisibility(View.INVISIBLE);
        }
    }
}

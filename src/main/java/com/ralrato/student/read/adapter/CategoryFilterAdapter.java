package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.CategoryListBean;

import java.util.List;

/**
 * 图书分类
 */
public class CategoryFilterAdapter extends com.yuyh.a.a.a_2<CategoryListBean> {

    /**
     * The list is raw; its items must be CategoryListBean or binding fails with a cast error.
     */
    public CategoryFilterAdapter(Context context, List mDatas) {
        super(context, mDatas, R.layout.filter_panel_2);
    }

    @Override
    public void a(com.yuyh.a.a.b_2 holder, int position, CategoryListBean bean) {
        holder.a(R.id.tv_category, bean.getDescribe());
        if (bean.isChecked()) {
            holder.b(R.id.iv_check).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check mark's space, so text stays aligned whether or not an item
            // is checked.
            holder.b(R.id.iv_check).setVisibility(View.INVISIBLE);
        }
    }
}

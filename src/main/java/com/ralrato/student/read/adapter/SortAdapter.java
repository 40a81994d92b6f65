/*
 * Shows sort options with their descriptions and a check icon on each option whose bean reports
 * checked.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.SortListBean;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class SortAdapter extends EasyLVAdapter<SortListBean> {
    public SortAdapter(Context context, List<SortListBean> datas) {
        super(context, datas, R.layout.filter_panel_1);

    }

    @Override
    public void convert(EasyLVHolder holder, int position, SortListBean sortListBean) {
        holder.setText(R.id.tv_sort, sortListBean.getDescribe());
        //如果是当前项选中 选中图标显示
        if (sortListBean.isChecked()) {
            holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row layout stays the same whether or not it
            // is checked.
            holder.getView(R.id.iv_check).setVisibility(View.INVISIBLE);
        }
    }
}

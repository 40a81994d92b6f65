package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.SortListBean;
import com.yuyh.a.a.a_2;
import com.yuyh.a.a.b_2;

import java.util.List;

public class SortAdapter extends a_2<SortListBean> {
    public SortAdapter(Context context, List<SortListBean> datas) {
        super(context, datas, R.layout.filter_panel_1);

    }

    @Override
    public void a(b_2 holder, int position, SortListBean sortListBean) {
        holder.a(R.id.tv_sort, sortListBean.getDescribe());
        //如果是当前项选中 选中图标显示
        if (sortListBean.isChecked()) {
            holder.b(R.id.iv_check).setVisibility(View.VISIBLE);
        } else {
            holder.b(R.id.iv_check).setVisibility(View.INVISIBLE);
        }
    }
}

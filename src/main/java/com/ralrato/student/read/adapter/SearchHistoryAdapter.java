/*
 * Lists past search terms in a list view, one string per row placed into tvTitle of
 * item_search_history; the row position is not used.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;

import com.ralrato.student.R;

import java.util.List;

/**
 * 搜索历史纪录
 */
public class SearchHistoryAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<String> {


    public SearchHistoryAdapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_search_history);
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, int position, String s) {
        //搜索历史标题
        holder.setText(R.id.tvTitle, s);

    }


}

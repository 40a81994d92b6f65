/*
 * Fills each row of an auto-complete search list with the resource name and author of one search
 * result.
 */
package com.ralrato.student.community.adapter;

import android.content.Context;

import com.ralrato.student.R;
import com.ralrato.student.community.entity.response.SearchReciteResponseBean;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class SearchReciteAdapter extends EasyLVAdapter<SearchReciteResponseBean.RowsBean> {


    public SearchReciteAdapter(Context context, List<SearchReciteResponseBean.RowsBean> datas) {
        // Every row uses this one auto-complete item layout, so no layout index mapping is needed.
        super(context, datas, R.layout.item_auto_complete_list);
    }

    @Override
    public void convert(EasyLVHolder helper, int position, SearchReciteResponseBean.RowsBean item) {
        // Each call sets both text fields, so a recycled row never keeps a previous result's name
        // or author.
        helper.setText(R.id.tvAutoCompleteItem, item.getResourcesName());
        helper.setText(R.id.tv_author, item.getAuthor());
    }
}

package com.ralrato.student.community.adapter;

import android.content.Context;

import com.ralrato.student.R;
import com.ralrato.student.community.entity.response.SearchReciteResponseBean;
import com.yuyh.a.a.a_2;
import com.yuyh.a.a.b_2;

import java.util.List;

/**
 * Search-suggestion list with one layout per row, showing the resource name and author.
 */
public class SearchReciteAdapter extends a_2<SearchReciteResponseBean.RowsBean> {


    public SearchReciteAdapter(Context context, List<SearchReciteResponseBean.RowsBean> datas) {
        super(context, datas, R.layout.item_auto_complete_list);
    }

    @Override
    public void a(b_2 helper, int position, SearchReciteResponseBean.RowsBean item) {
        helper.a(R.id.tvAutoCompleteItem, item.getResourcesName());
        helper.a(R.id.tv_author, item.getAuthor());
    }
}

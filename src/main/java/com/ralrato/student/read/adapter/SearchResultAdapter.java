/*
 * Shows search hits in a ListView as a book name with its author. A tap on ll_search_item goes to
 * an optional ThrottledClickListener with the bound position and the bean.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.read.entity.response.SearchResultBean;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class SearchResultAdapter extends EasyLVAdapter<SearchResultBean.RowsBean> {
    /**
     * Remains null until setItemClickListener is called, and taps are ignored while it is null.
     */
    private ThrottledClickListener<SearchResultBean.RowsBean> itemClickListener;

    public SearchResultAdapter(Context context, List<SearchResultBean.RowsBean> datas) {
        super(context, datas, R.layout.item_auto_complete_list);
    }

    /**
     * 写个设置方法
     *
     * @param itemClickListener 列表点击事件
     */
    public void setItemClickListener(ThrottledClickListener<SearchResultBean.RowsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(EasyLVHolder holder, final int position, final SearchResultBean.RowsBean bean) {
        holder.setText(R.id.tvAutoCompleteItem, bean.getBookName());
        holder.setText(R.id.tv_author, bean.getAuthor());
        // The position and bean are captured as final at bind time; the second argument is always
        // 0.
        holder.setOnClickListener(R.id.ll_search_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, 0, position, bean);
                }
            }
        });

    }
}

/*
 * Shows category descriptions as tappable text items in a ListView. A tap on the text goes to an
 * optional ThrottledClickListener with the bound position and the category bean.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * Description: 分类适配器<br>
 */

public class CategoryAdapter extends EasyLVAdapter<BookstoreHomeResponse.CategoryListBean> {
    /**
     * Stays null until setItemClickListener is called; while it is null, taps do nothing.
     */
    private ThrottledClickListener<BookstoreHomeResponse.CategoryListBean> itemClickListener;

    /**
     * 写个设置方法
     *
     * @param itemClickListener 列表点击事件
     */
    public void setItemClickListener(ThrottledClickListener<BookstoreHomeResponse.CategoryListBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public CategoryAdapter(Context context, List<BookstoreHomeResponse.CategoryListBean> datas) {
        super(context, datas, R.layout.item_catagory);
    }

    @Override
    public void convert(EasyLVHolder holder, final int position, final BookstoreHomeResponse.CategoryListBean bean) {
        TextView tv_category = (TextView) holder.getView(R.id.tv_category);
        tv_category.setText(bean.getDescribe());
        // Only the TextView is clickable, not the whole row, and the position captured is the one
        // from this bind; the second argument is always 0.
        tv_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, 0, position, bean);
                }
            }
        });
    }
}

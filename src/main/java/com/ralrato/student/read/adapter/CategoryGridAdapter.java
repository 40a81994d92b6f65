/*
 * Fills a list-view grid with categories, each showing its cover and name. Tapping an item opens
 * that category's books through BookDanLauncher.openSingleGrade.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.CategoryBean;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * 全部分类网格，点击打开该分类的书籍列表
 */
public class CategoryGridAdapter extends EasyLVAdapter<CategoryBean> {

    public CategoryGridAdapter(Context context, List<CategoryBean> datas) {
        super(context, datas, R.layout.item_category_grid);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final CategoryBean bean) {
        ImageLoader2.getLoader().displayUrl((ImageView) holder.getView(R.id.iv_cover), bean.getCoverUrl(),
                R.drawable.image_default_2, R.drawable.image_default_2, R.drawable.image_default_2);
        holder.setText(R.id.tv_category, bean.getCategoryName());
        // The click goes on rl_item inside the cell. It is rebound on every convert so recycled
        // cells act on their current category.
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric category id is passed as text, for example 7 becomes "7". The second
                // and last arguments are always null here.
                BookDanLauncher.openSingleGrade(mContext, String.valueOf(bean.getCategoryId()), null, bean.getCategoryName(), null);
            }
        });
    }
}

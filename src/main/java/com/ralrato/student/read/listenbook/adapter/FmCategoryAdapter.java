/*
 * Binds FmCategory items into a layout the caller picks: Glide loads the phone icon URL into the
 * cover view, and the type name is set as the label.
 */
package com.ralrato.student.read.listenbook.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.read.listenbook.provider.entity.FmCategory;

public class FmCategoryAdapter extends BaseQuickAdapter<FmCategory, BaseViewHolder> {
    /**
     * The layout passed in must contain the views iv_category_cover and tv_category_name, because
     * convert looks up both.
     */
    public FmCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FmCategory item) {

        Glide.with(mContext).load(item.getPhoneIconUrl())
                .into((ImageView) helper.getView(R.id.iv_category_cover));

        helper.setText(R.id.tv_category_name, item.getTypeName());


    }
}

/*
 * Binds ArticleListBean items into the same card layout as ClearanceAdapter. The level line shows
 * the 1-based list position, the count view shows the article title, and an extra line shows
 * readingAbility through a format string. Status styling follows the same 0, 1 and 2 cases as the
 * level list.
 */
package com.ralrato.student.school.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.school.entity.response.ArticleListBean;

import java.util.List;

public class ClearanceArticleAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<ArticleListBean> {

    //构造方法传参
    public ClearanceArticleAdapter(Context context, List list) {
        super(context, list, R.layout.adapter_clearance_item);
    }

    @Override
    protected void onBindData(com.yuyh.easyadapter.recyclerview.EasyRVHolder holder, int position, ArticleListBean item) {
        ConstraintLayout consItem = (ConstraintLayout) holder.getView(R.id.cons_item);
        ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);
        TextView tvLevel = (TextView) holder.getView(R.id.tv_level);
        TextView tvReadingAbility = (TextView) holder.getView(R.id.tv_readingAbility);
        // This adapter sets the readingAbility view visible on every bind, while ClearanceAdapter
        // never touches it.
        tvReadingAbility.setVisibility(View.VISIBLE);
        tvReadingAbility.setText(String.format(mContext.getResources().getString(R.string.clearance_articlelist_readingability), item.getReadingAbility()));
        TextView tvArticleCount = (TextView) holder.getView(R.id.tv_articleCount);

        // The level number comes from position + 1, not from the bean, so the third card shows 3.
        tvLevel.setText(String.format(mContext.getResources().getString(R.string.clearance_level_articlelist), position + 1));
        // The article title goes into the view that the level list uses for its article count.
        tvArticleCount.setText(item.getTitle());
        ivStatus.setVisibility(View.VISIBLE);
        // A status outside 0 to 2 leaves the icon and background from the previous bind.
        switch (item.getStatus()) {
            case 0://未完成
                ivStatus.setImageResource(R.drawable.oval);
                ivStatus.setVisibility(View.VISIBLE);
                consItem.setBackgroundResource(R.drawable.shape_clearance_normal);
                break;
            case 1://正在挑战
                ivStatus.setVisibility(View.GONE);
                consItem.setBackgroundResource(R.drawable.shape_clearance_doing);
                break;
            case 2://已完成
                ivStatus.setImageResource(R.drawable.min);
                ivStatus.setVisibility(View.VISIBLE);
                consItem.setBackgroundResource(R.drawable.shape_clearance_normal);
                break;
        }
    }
}

/*
 * Binds one class ranking entry per RecyclerView row: the avatar, with the same default head image
 * passed for each of the three placeholder arguments, along with the rank number, growth degree,
 * real name and the number of lemon fruits earned.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.LemonThreeClassRankItem;

import java.util.List;

public class LemonClassRankAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<LemonThreeClassRankItem> {
    public LemonClassRankAdapter( Context mContext, List<LemonThreeClassRankItem> mData) {
        super(mContext, mData, R.layout.item_lemontree_class_rank);
    }

    @Override
    protected void onBindData(com.yuyh.easyadapter.recyclerview.EasyRVHolder holder, int position, LemonThreeClassRankItem item) {
        // A null holder or item leaves the row unbound.
        if(holder==null || item ==null)
            return;
        ImageLoader2.getInstance().loadImageWithPlaceholders((ImageView) holder.getView(R.id.iv_head),item.getHeadImgUrl()
                                    ,R.drawable.default_head_portrait,R.drawable.default_head_portrait,R.drawable.default_head_portrait);
        // The rank shown is the item's sort value turned into text.
        holder.setText(R.id.tv_rank_no,String.valueOf(item.getSort()));
        holder.setText(R.id.tv_growth_degree,"成长度 "+item.getGrowthDegree());
        holder.setText(R.id.tv_name,item.getRealName());
        // Reads as "earned N lemon fruits". For example, 12 gives "获得了12个柠檬果".
        holder.setText(R.id.tv_lemon_num,"获得了"+item.getFruitNum()+"个柠檬果");
    }
}

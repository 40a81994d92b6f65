/*
 * Fills each row of a like ranking list from one rank entry: the top three ranks get a medal
 * background instead of a number, and every other rank is printed as text. The row also shows the
 * user's name, avatar, recording count, star count and like count. Tapping the row opens that
 * user's personal reading-aloud detail, passing along the source type given at construction.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.homework.entity.response.ReadingAloudLikeRankResponse;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * @功能 点赞排行 的adapter
 */
public class LikeRankAdapter extends EasyLVAdapter<ReadingAloudLikeRankResponse.RowsBean> {
    /**
     * Source type received from the creator and forwarded unchanged to the detail screen on every
     * row click.
     */
    private int fromType;

    public LikeRankAdapter(Context context, List collectList,int fromType) {
        super(context, collectList, R.layout.item_pointpraiselistactivity);
        this.fromType = fromType;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, ReadingAloudLikeRankResponse.RowsBean item) {


        TextView mTvRank = (TextView) holder.getView(R.id.tv_rank);
        //第一名
        if (item.getRank() == 1) {
            mTvRank.setBackgroundResource(R.drawable.paihang_icon_no1);
            // The text is cleared because the medal drawable carries the rank, and a recycled row
            // would otherwise keep an old number.
            mTvRank.setText("");
            //第二名
        } else if (item.getRank() == 2) {
            mTvRank.setBackgroundResource(R.drawable.paihang_icon_no2);
            mTvRank.setText("");
            //第三名
        } else if (item.getRank() == 3) {
            mTvRank.setBackgroundResource(R.drawable.paihang_icon_no3);
            mTvRank.setText("");

        } else {
            // Any rank other than 1 to 3, including 0 or a negative value, clears a medal left by
            // a recycled row and prints the number, so rank 7 shows "7".
            mTvRank.setBackground(null);
            mTvRank.setText(String.valueOf(item.getRank()));
        }

        //用户名
        holder.setText(R.id.tv_name, item.getRealName());
        //用户头像
        ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_head),item.getHeadImgUrl(),R.drawable.default_head_portrait,R.drawable.default_head_portrait,R.drawable.default_head_portrait);
        //作品数量
        holder.setText(R.id.tv_record_num, String.valueOf(item.getRecordNum()));
        //星星数
        holder.setText(R.id.tv_star, String.valueOf(item.getStarNum()));
        //获赞数量
        holder.setText(R.id.tv_like, String.valueOf(item.getLikeNum()));

        LinearLayout llContainer = (LinearLayout) holder.getView(R.id.ll_container);

        // A new listener is set on every bind so that it captures the current item, and the user
        // id is read when the click happens.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPersonalAloudDetail(mContext,item.getUserId(),fromType);
            }
        });
    }
}

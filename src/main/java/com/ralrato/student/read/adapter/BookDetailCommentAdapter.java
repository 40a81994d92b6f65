/*
 * Binds book-detail comment rows in a ListView, using the same comment_item_pop layout as the
 * popup comment list. Each row shows the avatar, name, the time string as given, text and star
 * rating, plus a ThumbUpView with the like count and like state. Both like and unlike events from
 * the ThumbUpView go to one optional ThrottledClickListener set through setItemClickListener,
 * together with the bound position and bean.
 */
package com.ralrato.student.read.adapter;

import android.app.Activity;
import android.widget.RatingBar;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.changed.ThumbUpView;
import com.ralrato.student.base.widget.changed.ThumbView;
import com.ralrato.student.read.entity.response.BookDetailBean;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class BookDetailCommentAdapter extends EasyLVAdapter<BookDetailBean.CommentsBean.RowsBean> {
    /**
     * Receives like and unlike taps alike; it stays null until setItemClickListener is called, and
     * taps are ignored while it is null.
     */
    private ThrottledClickListener<BookDetailBean.CommentsBean.RowsBean> itemClickListener;

    /**
     * @param itemClickListener 列表点击事件
     */
    public void setItemClickListener(ThrottledClickListener<BookDetailBean.CommentsBean.RowsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public BookDetailCommentAdapter(Activity context, List<BookDetailBean.CommentsBean.RowsBean> datas) {
        // The activity given is the context used for inflation and for the avatar loader.
        super(context, datas, R.layout.comment_item_pop);

        // Stores the activity in the base class's context field mContext.
        mContext = context;
    }

    @Override
    public void convert(EasyLVHolder holder, final int position, final BookDetailBean.CommentsBean.RowsBean bean) {
        final CircleImageView iv_head = (CircleImageView) holder.getView(R.id.iv_head);
        ImageLoader2.getLoader().displayUrl(iv_head, bean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        final ThumbUpView tv_like = (ThumbUpView) holder.getView(R.id.tv_like);
        tv_like.setLikeCount(bean.getLikeCount());
        //0-未点赞;1-已点赞
        if (bean.getHasOwnLike() == 0) {
            tv_like.setLiked(false);
        } else if (bean.getHasOwnLike() == 1) {
            tv_like.setLiked(true);
        }
        // Both callbacks send identical arguments, so the listener cannot tell like from unlike by
        // its parameters alone; the position is the one from this bind, captured as final.
        tv_like.setThumbUpClickListener(new ThumbView.ThumbUpListener() {
            @Override
            public void likeYES() {
                if (itemClickListener != null) {
                    itemClickListener.onClick(tv_like, 0, position, bean);
                }
            }

            @Override
            public void likeNO() {
                if (itemClickListener != null) {
                    itemClickListener.onClick(tv_like, 0, position, bean);
                }
            }
        });
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.item_rb_stars);
        holder.setText(R.id.tv_name, bean.getRealName());
        // The time text is shown exactly as the server gave it, with no relative formatting.
        holder.setText(R.id.tv_time, bean.getRetime());
        holder.setText(R.id.tv_content, bean.getContent());
        ratingBar.setRating(bean.getRating());
    }
}

/*
 * Binds book comment rows in a BaseQuickAdapter list. Each row shows the avatar, name, relative
 * post time, text, star rating, and the like and comment counts; the like icon depends on the
 * own-like flag. Taps on the row and on the like count go to two optional ThrottledClickListeners
 * set through the setters, and a tap is ignored while its listener is null. The index given to a
 * listener is worked out at tap time by getRealPosition, which takes header rows off the layout
 * position.
 */
package com.ralrato.student.read.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.read.entity.response.BookCommentsResponse;

/**
 * Description: 书籍评论适配器<br>
 */

public class BookCommentAdapter extends BaseQuickAdapter<BookCommentsResponse.BookCommentsBean.RowsBean, BaseViewHolder> {
    private ThrottledClickListener<BookCommentsResponse.BookCommentsBean.RowsBean> likeClickListener;//点赞监听
    private ThrottledClickListener<BookCommentsResponse.BookCommentsBean.RowsBean> itemClickListener;//条目点击监听

    /**
     * @param itemClickListener 列表点击事件
     */
    public void setItemClickListener(ThrottledClickListener<BookCommentsResponse.BookCommentsBean.RowsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * @param likeClickListener 点赞点击事件
     */
    public void setLikeClickListener(ThrottledClickListener<BookCommentsResponse.BookCommentsBean.RowsBean> likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    /**
     * Every row is inflated from comment_item_pop; the data list comes from the base class, since
     * none is passed here.
     */
    public BookCommentAdapter() {
        super(R.layout.comment_item_pop);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BookCommentsResponse.BookCommentsBean.RowsBean bean) {
        final CircleImageView iv_head = helper.getView(R.id.iv_head);
        // The same default head drawable is given for all three fallback slots, so a missing or
        // failed avatar always shows it.
        ImageLoader2.getLoader().displayUrl(iv_head, bean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        final TextView tt_like = helper.getView(R.id.tv_like);
        //点赞数
        tt_like.setText(String.valueOf(bean.getLikeCount()));
        //变换点赞drawable
        // 0-未点赞;1-已点赞
        if (bean.getHasOwnLike() == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the drawable's minimum size before it is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tt_like.setCompoundDrawables(drawable, null, null, null);
        } else if (bean.getHasOwnLike() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tt_like.setCompoundDrawables(drawable, null, null, null);
        }
        // Appending "" turns the count into a String, so it is shown as text rather than looked up
        // as a resource id.
        helper.setText(R.id.tv_comment, bean.getCommentCount() + "");
        RatingBar ratingBar = helper.getView(R.id.item_rb_stars);
        helper.setText(R.id.tv_name, bean.getRealName());
        // The raw create time is turned into a relative, minute-level label by TimeUtils.
        helper.setText(R.id.tv_time, TimeUtils.relativeFromDateMinute(bean.getCreateTime()));
        helper.setText(R.id.tv_content, bean.getContent());
        ratingBar.setRating(bean.getRating());
        // The listener is attached on every bind, so it holds the bean now shown in this reused
        // row; the second argument is always 0.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, 0, getRealPosition(helper), bean);
                }
            }
        });
        //设置点赞监听
        tt_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.info("点赞");
                if (likeClickListener != null) {
                    // The like TextView itself is passed as the view, even though the click
                    // arrives as v.
                    likeClickListener.onClick(tt_like, 0, getRealPosition(helper), bean);
                }
            }
        });
    }


    /**
     * Converts the layout position to a data index by subtracting getHeaderLayoutCount(). Going by the guard, getHeaderLayoutCount()
     * counts rows placed before the data. A null holder, or a position inside those leading rows,
     * gives 0. For example, layout position 3 with getHeaderLayoutCount() of 1 gives index 2.
     */
    private int getRealPosition(BaseViewHolder helper) {
        return helper != null && (helper.getLayoutPosition()) >= getHeaderLayoutCount() ? helper.getLayoutPosition() - getHeaderLayoutCount() : 0;
    }


}

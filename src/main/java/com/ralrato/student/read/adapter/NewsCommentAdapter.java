/*
 * Binds each news comment row with avatar, author name, relative time, like count and content.
 * When the reply-to name is non-empty, the content is prefixed with a reply marker and that name
 * becomes a clickable link to the named user. Tapping the avatar or author name opens the author's
 * community page, and the like count goes to the like listener. Both the content and the whole row
 * go to the item listener, each with the row position minus any header rows. The listeners are
 * optional and may be set at any time, since each click reads the field when it fires.
 */
package com.ralrato.student.read.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.ClickableLinkSpan;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.community.provider.CommunityNavigator;
import com.ralrato.student.read.entity.response.NewsCommentsResponse;

public class NewsCommentAdapter extends BaseQuickAdapter<NewsCommentsResponse.RowsBean,  BaseViewHolder> {

    /**
     * Holds the span built by the latest convert call; each bind replaces it.
     */
    private SpannableString contentSpan;
    private ThrottledClickListener<NewsCommentsResponse.RowsBean> itemClickListener;
    private ThrottledClickListener<NewsCommentsResponse.RowsBean> likeClickListener;

    public NewsCommentAdapter() {
        super(R.layout.item_news_comment_layout);

    }

    public void setItemClickListener(ThrottledClickListener<NewsCommentsResponse.RowsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLikeClickListener(ThrottledClickListener<NewsCommentsResponse.RowsBean> likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    protected void convert(final  BaseViewHolder holder, final NewsCommentsResponse.RowsBean item) {

        final CircleImageView ivHead = (CircleImageView) holder.getView(R.id.iv_head);
        ImageLoader2.getLoader().displayUrl(ivHead,item.getHeadImgKey(),R.drawable.default_head_portrait,R.drawable.default_head_portrait,R.drawable.default_head_portrait);

        holder.setText(R.id.tv_name, item.getFromRealName());
        holder.setText(R.id.tv_time, TimeUtils.relativeFromDateMinute(item.getCreateTime()));

        final TextView contentView = (TextView) holder.getView(R.id.tv_content);
        contentView.setText(item.getContent());

        final TextView likeView = (TextView) holder.getView(R.id.tv_like);
        likeView.setText(String.valueOf(item.getLikeCount()));

        TextView nameView = (TextView) holder.getView(R.id.tv_name);

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommunityNavigator.openCommunityPage(mContext,item.getFromUserId());
            }
        });

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommunityNavigator.openCommunityPage(mContext,item.getFromUserId());
            }
        });

        // A transparent highlight keeps the link span from tinting the text while it is pressed.
        contentView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));

        // getToRealName must not return null here. Both branches install LinkMovementMethod, which
        // lets spans in the text receive touches.
        if (item.getToRealName().isEmpty()) {
            String content = item.getContent();
            contentSpan = new SpannableString(content);
            contentView.setText(contentSpan);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (!item.getToRealName().isEmpty()) {
            // The prefix "回复 " is three characters long, so the name occupies indices 3 to 3 plus
            // its length. A two-character name covers [3, 5), and the comment text starts after
            // one more space.
            String content = "回复 " + item.getToRealName() + " " + item.getContent();
            contentSpan = new SpannableString(content);

            contentSpan.setSpan(new ClickableLinkSpan(mContext, item.getToUserId()), 3, item.getToRealName().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(contentSpan);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(contentSpan);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        //点赞状态
        if (item.getLikeId() == -1) {
            //未点赞
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like);
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size. A likeId of -1 selects the unliked icon, and any other value
            // selects the liked one.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
        } else {
            //已点赞
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
        }

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    likeClickListener.onClick(v, 0, getRealPosition(holder), item);
                }
            }
        });

        //评论
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes contentView as the clicked view, here and in the row click below, so
                    // the listener sees the same view either way.
                    itemClickListener.onClick(contentView, 0, getRealPosition(holder), item);
                }

            }
        });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(contentView, 0, getRealPosition(holder), item);
                }

            }
        });
    }

    private int getRealPosition(BaseViewHolder holder) {
        // Subtracts the header count from the layout position, so one header and layout position 3
        // give 2. A null holder or a position inside the headers gives 0.
        return holder != null && holder.getLayoutPosition() >= getHeaderLayoutCount() ? holder.getLayoutPosition() - getHeaderLayoutCount() : 0;
    }
}

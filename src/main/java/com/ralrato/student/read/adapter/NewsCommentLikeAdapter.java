/*
 * Binds comment rows using the same layout resource as the plain comment list, with avatar, name,
 * time, content and like count, plus a comment count. When the reply-to name is non-empty, the
 * content gets a reply prefix and the name becomes a clickable link to that user. The first
 * character gets a color_666666 foreground span. The avatar and name open the author's community
 * page; content, row and like clicks go to the optional item and like listeners with the
 * header-adjusted position.
 */
package com.ralrato.student.read.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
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

public class NewsCommentLikeAdapter extends BaseQuickAdapter<NewsCommentsResponse.RowsBean, BaseViewHolder> {

    /**
     * Span built by the latest bind; overwritten on each convert.
     */
    private SpannableString contentSpan;

    private ThrottledClickListener<NewsCommentsResponse.RowsBean> itemClickListener;
    private ThrottledClickListener<NewsCommentsResponse.RowsBean> replyClickListener;
    private ThrottledClickListener<NewsCommentsResponse.RowsBean> likeClickListener;

    public NewsCommentLikeAdapter() {
        super(R.layout.item_news_comment_layout);
    }

    public void setItemClickListener(ThrottledClickListener<NewsCommentsResponse.RowsBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReplyClickListener(ThrottledClickListener<NewsCommentsResponse.RowsBean> replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    public void setLikeClickListener(ThrottledClickListener<NewsCommentsResponse.RowsBean> likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final NewsCommentsResponse.RowsBean item) {

        final CircleImageView ivHead = (CircleImageView) holder.getView(R.id.iv_head);
        ImageLoader2.getLoader().displayUrl(ivHead, item.getHeadImgKey(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);

        holder.setText(R.id.tv_name, item.getFromRealName());
        holder.setText(R.id.tv_time, TimeUtils.relativeFromDateMinute(item.getCreateTime()));

        final TextView contentView = (TextView) holder.getView(R.id.tv_content);
        contentView.setText(item.getContent());

        final TextView likeView = (TextView) holder.getView(R.id.tv_like);
        likeView.setText(String.valueOf(item.getLikeCount()));

        // The comment count is written as plain text, and no click is attached to it here.
        holder.setText(R.id.tv_comment, String.valueOf(item.getCommentCount()));

        TextView nameView = (TextView) holder.getView(R.id.tv_name);

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommunityNavigator.openCommunityPage(mContext, item.getFromUserId());
            }
        });

        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommunityNavigator.openCommunityPage(mContext, item.getFromUserId());
            }
        });
        // A transparent highlight keeps the link span from tinting the text while it is pressed.
        contentView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));

        // getToRealName must not return null here. Both branches install LinkMovementMethod so
        // that spans receive touches.
        if (item.getToRealName().isEmpty()) {
            String content = item.getContent();
            contentSpan = new SpannableString(content);
            contentView.setText(contentSpan);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (!item.getToRealName().isEmpty()) {
            String content = "回复 " + item.getToRealName() + " " + item.getContent();
            contentSpan = new SpannableString(content);

            //"回复"颜色
            contentSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_666666)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The three-character prefix "回复 " puts the name at indices 3 to 3 plus its length; a
            // two-character name covers [3, 5).
            contentSpan.setSpan(new ClickableLinkSpan(mContext, item.getToUserId()), 3, item.getToRealName().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(contentSpan);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());

        }

        //点赞状态
        if (item.getLikeId() == -1) {
            //未点赞
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like);
            // Bounds must be set because setCompoundDrawables uses them. A likeId of -1 selects
            // the unliked icon, and any other value selects the liked one.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
        } else {
            //已点赞
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
        }

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Unlike the plain comment adapter, both item clicks pass the view actually
                    // clicked, either the content text or the whole row.
                    itemClickListener.onClick(v, 0, getRealPosition(holder), item);
                }

            }
        });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v, 0, getRealPosition(holder), item);
                }

            }
        });

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    likeClickListener.onClick(v, 0, getRealPosition(holder), item);
                }
            }
        });
    }

    private int getRealPosition(BaseViewHolder holder) {
        // Layout position minus header count, so one header and position 3 give 2. A null holder
        // or a header position gives 0.
        return holder != null && holder.getLayoutPosition() >= getHeaderLayoutCount() ? holder.getLayoutPosition() - getHeaderLayoutCount() : 0;
    }
}

/*
 * Renders each comment as one clickable line in a list: the text is the sender's name, an optional
 * reply marker with the recipient's name, then the content. Each name becomes a ClickableLinkSpan
 * carrying that user's id. A tap elsewhere on the line goes to the CommentActionListener with the
 * item, the source type and id given at construction, and the row position.
 */
package com.ralrato.student.community.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.ClickableLinkSpan;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.community.listener.CommentActionListener;

import java.util.List;

public class CommentListAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<CommentResponse> {
    /**
     * Rebuilt on every convert call, so it only ever holds the most recently bound row's text.
     */
    private SpannableString spannableText;
    private int sourceType;
    private int sourceId;
    private CommentActionListener listener;

    public CommentListAdapter(Context context, List datas, int sourceType, int sourceId, CommentActionListener listener) {
        super(context, datas, R.layout.item_comment_list_adapter);
        this.sourceType = sourceType;
        this.sourceId = sourceId;
        this.listener = listener;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, final int position, final CommentResponse item) {
        final TextView textView = (TextView) holder.getView(R.id.tv_comment);
        // A transparent highlight stops the pressed span from painting a coloured box behind the
        // name.
        textView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        // With no recipient name, the text is the sender name, a space and the content, and only
        // the sender name is a link.
        if (item.getToUserRealName().isEmpty()) {
            String value = item.getFromUserRealName() + " " + item.getCommentsContent();
            spannableText = new SpannableString(value);
            spannableText.setSpan(new ClickableLinkSpan(mContext, item.getFromUserId()), 0, item.getFromUserRealName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableText);
            // LinkMovementMethod is what routes touches to the ClickableLinkSpan; without it the
            // names would not react.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (!item.getToUserRealName().isEmpty()) {
            // Worked example: sender "Abc" and recipient "Xyz" give "Abc 回复 Xyz ...". The sender
            // span covers 0 to 3, and the recipient span covers 3+4=7 to 7+3=10.
            String value = item.getFromUserRealName() + " 回复 " + item.getToUserRealName() + " " + item.getCommentsContent();
            spannableText = new SpannableString(value);
            if (null != item.getFromUserRealName() && item.getFromUserRealName().length() > 0) {
                spannableText.setSpan(new ClickableLinkSpan(mContext, item.getFromUserId()), 0, item.getFromUserRealName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (null != item.getFromUserRealName() && item.getFromUserRealName().length() > 0 &&
                    item.getToUserRealName().length() > 0 && null != item.getToUserRealName()) {
                // the " 回复 " separator between the two names is four characters long
                spannableText.setSpan(new ClickableLinkSpan(mContext, item.getToUserId()), item.getFromUserRealName().length() + 4,
                        item.getFromUserRealName().length() + 4 + item.getToUserRealName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableText);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The listener is read when the click happens, so a later setListener call also covers
        // rows that are already bound.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(item, sourceType, sourceId, position);
                }
            }
        });
    }
}

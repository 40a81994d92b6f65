/*
 * Binds comments into a ListView as a single line of text: the author's name, then an optional
 * reply target's name, then the content. Each non-empty name is made a tappable link to that user.
 * Tapping the text opens a delete confirmation when the logged-in user wrote the comment, and a
 * reply input dialog otherwise, and both results go to the CommentActionListener. The two dialog
 * fields are static, so all instances share them and the static dismiss methods can close them
 * without an adapter reference.
 */
package com.ralrato.student.base.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.ClickableLinkSpan;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.listener.ReplyInputListener;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.util.StringUtils;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * 描述：评论列表适配器
 */
public class CommentListAdapter extends EasyLVAdapter<CommentResponse> {
    /**
     * Rebuilt on every convert call, so between binds it holds only the most recent row's text.
     */
    private SpannableString content;
    private int                   selectedPosition = 0;
    /**
     * Static, so a dialog opened by one adapter instance can be replaced or dismissed by any
     * other.
     */
    public  static Dialog         replyDialog;
    public  static Dialog         moreDialog;
    private CommentActionListener listener;

    public CommentListAdapter(Context context, List<CommentResponse> data) {
        super(context, data, R.layout.item_comment_list_adapter);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(EasyLVHolder holder, final int position, final CommentResponse child) {
        final TextView tv_comment = (TextView) holder.getView(R.id.tv_comment);
        tv_comment.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        // Without a target the line is the author name, a space and the content. The author link
        // covers exactly the name's characters; for example, the name "Li" gives a span over 0..2.
        if (StringUtils.isBlank(child.getToUserRealName())) {
            String text = child.getFromUserRealName() + " " + child.getCommentsContent();
            content = new SpannableString(text);
            // A null author name still shows as the word null, because of string concatenation,
            // but gets no link; an empty name also gets no link.
            if (child.getFromUserRealName() != null && child.getFromUserRealName().length() > 0) {
                ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(mContext, child.getFromUserId());
                content.setSpan(clickableLinkSpan, 0, child.getFromUserRealName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_comment.setText(content);
            tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // With a target, the author and target names are joined and followed by the content. A
            // second link, carrying the target's user id, is added only when both names have text.
            String text = child.getFromUserRealName() + "" + child.getToUserRealName() + " " + child.getCommentsContent();
            content = new SpannableString(text);
            if (child.getFromUserRealName() != null && child.getFromUserRealName().length() > 0) {
                ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(mContext, child.getFromUserId());
                content.setSpan(clickableLinkSpan, 0, child.getFromUserRealName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (child.getFromUserRealName() != null && child.getFromUserRealName().length() > 0 &&
                    child.getToUserRealName().length() > 0 && child.getToUserRealName() != null) {
                ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(mContext, child.getToUserId());
                content.setSpan(clickableLinkSpan, child.getFromUserRealName().length() + 4,
                        child.getFromUserRealName().length() + 4 + child.getToUserRealName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_comment.setText(content);
            tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The author id is compared, as a string, with App.getmUserId(). A match opens the delete
        // dialog; any other user gets the reply dialog with the author's name as the hint.
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(String.valueOf(child.getFromUserId()), App.getmUserId())) {
                    showMoreMenu(child, position);
                } else {
                    String name = child.getFromUserRealName();
                    String hintText = "" + name + "";
                    showReplyDialog(child, hintText, position);
                }
            }
        });

    }

    private void showMoreMenu(final CommentResponse child, int position) {
        // Closes any menu that is still open before the static field is replaced, so the old
        // dialog is not left showing with no reference to it.
        dismissMoreMenu();
        moreDialog = DialogHelper.showNormalDialog(mContext, "", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm click reaches the listener; the adapter does not remove the row
                // itself.
                if (listener != null) {
                    listener.onDelete(child, selectedPosition, position);
                }
            }
        });
        moreDialog.show();
    }

    public static void dismissMoreMenu() {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
    }

    /**
     * @param comment 评论
     * @param hint    输入框提示
     */
    public void showReplyDialog(CommentResponse comment, String hint, int position) {
        dismissReplyDialog();
        replyDialog = DialogHelper.showCommentDialog(mContext, hint, new ReplyInputListener() {

            @Override
            public void onEmpty() {
                // Empty input only shows a toast, with no listener call.
                ToastUtils.showToast("");
            }

            @Override
            public void onSubmit(String content) {
                if (listener != null) {
                    // Here a null comment sends selectedPosition, not the row position, to
                    // onComment; a reply sends both values.
                    if (comment == null) {
                        listener.onComment(content, selectedPosition);
                    } else {
                        listener.onReply(comment, content, selectedPosition, position);
                    }

                }
            }
        });

        replyDialog.show();
    }

    public static void dismissReplyDialog() {
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
    }

}

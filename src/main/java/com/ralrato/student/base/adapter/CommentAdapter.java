/*
 * Binds comment rows into a RecyclerView. Each row shows the author's avatar, name, relative time
 * and text, and a reply target's name is put before the text and linked when one is present.
 * Tapping the row or its text opens an action dialog whose buttons depend on whether the logged-in
 * user wrote the comment: copy, reply or delete. Reply text is typed in a second dialog, and both
 * deletes and submitted text go to the CommentActionListener set through setListener, together
 * with selectedPosition and the row position. Each of the two dialogs is dismissed before a new
 * one replaces it, so at most one of each is open per adapter.
 */
package com.ralrato.student.base.adapter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.ClickableLinkSpan;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.listener.ReplyInputListener;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class CommentAdapter extends EasyRVAdapter<CommentResponse> {

    /**
     * Passed as the selectedPosition argument of onReply and onDelete. It is read when the button
     * is tapped, not when the row is bound, so the value set last through setSelectedPosition is
     * the one used. Defaults to 0.
     */
    private int                   selectedPosition = 0;
    /**
     * The reply dialog currently held; showReplyDialog replaces it and dismissReplyDialog closes
     * it.
     */
    private Dialog                replyDialog;
    private Dialog                moreDialog;
    /**
     * May stay null; every callback checks it and drops the action without notice when it is
     * unset.
     */
    private CommentActionListener listener;

    public CommentAdapter(Context context, List<CommentResponse> data) {
        super(context, data, R.layout.item_detail_comment);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final CommentResponse child) {
        final TextView tv_comment = (TextView) holder.getView(R.id.tv_comment);
        final TextView tv_createTime = (TextView) holder.getView(R.id.tv_comment_createtime);
        final TextView tv_name = (TextView) holder.getView(R.id.tv_comment_name);
        final CircleImageView imageView = (CircleImageView) holder.getView(R.id.cv_head);
        ImageLoader2.getLoader().displayUrl(imageView, child.getFromUserHeadImgUrl(), R.drawable.default_head_portrait
                , R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        tv_name.setText(child.getFromUserRealName());
        tv_createTime.setText(TimeUtils.formatRelative(child.getCreateTime()));
        // A transparent highlight stops LinkMovementMethod from painting a colored box over a
        // tapped link span.
        tv_comment.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
        // With no reply target the comment text is shown as is. Otherwise the target name goes
        // before the text, with a grey color span and a link span that carries the target's user
        // id.
        if (StringUtils.isBlank(child.getToUserRealName())) {
            String text = child.getCommentsContent();
            SpannableString content = new SpannableString(text);
            tv_comment.setText(content);
            // Set in both branches so link spans in the text react to taps; without a movement
            // method the spans do nothing.
            tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            String text = "" + child.getToUserRealName() + " " + child.getCommentsContent();
            SpannableString content = new SpannableString(text);
            content.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_666666)),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ClickableLinkSpan(mContext, child.getToUserId()), 3, child.getToUserRealName().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_comment.setText(content);
            tv_comment.setMovementMethod(LinkMovementMethod.getInstance());
        }

        tv_name.setOnClickListener(v -> CommunityNavigator.openPersonalCenter(mContext, child.getFromUserId()));
        // The text view gets the same menu listener as the item view because it handles its own
        // clicks once it has a movement method.
        tv_comment.setOnClickListener(v -> showMoreMenu(child, position));
        holder.getItemView().setOnClickListener(v -> showMoreMenu(child, position));
    }

    public void dismissReplyDialog() {
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
    }

    /**
     * Builds a new action dialog for one comment, closing any earlier one that is still showing.
     */
    private void showMoreMenu(final CommentResponse child, int position) {
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
        moreDialog = DialogHelper.showChosenTypeCommentDialog(mContext);
        final TextView copy = (TextView) moreDialog.findViewById(R.id.tv_copy);
        final TextView restore = (TextView) moreDialog.findViewById(R.id.tv_restore);
        final TextView delete = (TextView) moreDialog.findViewById(R.id.tv_telete);
        final TextView cancle = (TextView) moreDialog.findViewById(R.id.tv_cancle);

        // Ownership is decided by comparing the author id, as a string, with App.getmUserId(). The
        // author sees delete instead of reply, and other users see reply instead of delete; copy
        // is shown in both cases.
        if (TextUtils.equals(String.valueOf(child.getFromUserId()), App.getmUserId())) {
            restore.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        } else {
            restore.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
        }

        copy.setVisibility(View.VISIBLE);
        // Copies only the comment body as plain text, without any target-name prefix. If the
        // clipboard service is unavailable the copy is skipped, but the dialog still closes.
        copy.setOnClickListener(v -> {//复制
            //步骤1：获取剪切板管理器
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            //步骤2：创建一个文本类型的clipdata
            ClipData clipData = ClipData.newPlainText("Label", child.getCommentsContent());
            if (cmb != null) {
                //步骤3：将clipData内容放到系统粘贴板上
                cmb.setPrimaryClip(clipData);
            }
            moreDialog.dismiss();
        });
        // Closes the menu first, then opens the reply dialog with a hint built from the comment
        // author's name.
        restore.setOnClickListener(v -> {
            moreDialog.dismiss();
            String name = child.getFromUserRealName();
            String hintText = "" + name + ":";
            showReplyDialog(child, hintText, position);
        });
        // Deleting is left to the listener; this adapter does not remove the row from its data.
        delete.setOnClickListener(v -> {
            moreDialog.dismiss();
            if (listener != null) {
                listener.onDelete(child, selectedPosition, position);
            }
        });
        cancle.setOnClickListener(v -> moreDialog.dismiss());

        moreDialog.show();
    }

    /**
     * 评论对话框
     *
     * @param comment 评论
     * @param hint    输入框提示
     */
    public void showReplyDialog(CommentResponse comment, String hint, int position) {
        // A null comment sends the submitted text to onComment with the row position; otherwise it
        // goes to onReply with the comment, selectedPosition and the position.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
        }
        replyDialog = DialogHelper.showCommentDialog(mContext, hint, new ReplyInputListener() {

            @Override
            public void onEmpty() {
                // Empty input only shows a toast; no listener is called.
                ToastUtils.showToast("");
            }

            @Override
            public void onSubmit(String content) {
                if (listener != null) {
                    if (comment == null) {
                        listener.onComment(content, position);
                    } else {
                        listener.onReply(comment, content, selectedPosition, position);
                    }

                }
            }
        });

        replyDialog.show();
    }
}

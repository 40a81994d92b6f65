/*
 * Renders community feed rows: avatar and name, expandable post text, relative time, counts, an
 * optional quoted-book block, a like line and a preview of up to three comments. Like and delete
 * taps are not handled here but passed to ThrottledClickListener callbacks with the row position
 * and item, the delete only after a confirmation dialog that is created once and reused. The
 * adapter registers itself as listener of each nested comment adapter and forwards delete, reply
 * and comment events to the CommentActionListener set from outside.
 */
package com.ralrato.student.community.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.adapter.CommentListAdapter;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.CommonLikeView;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.MyListView;
import com.ralrato.student.community.entity.response.NewCommunityResponse;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * It implements CommentActionListener only to relay nested comment-list events to commentListener.
 */
public class SocialItemAdapter extends EasyLVAdapter<NewCommunityResponse.WellChosenListBean> implements CommentActionListener {

    /**
     * Called with -1, the row position and the item when the like icon is tapped; taps are ignored
     * while it is null.
     */
    private ThrottledClickListener<NewCommunityResponse.WellChosenListBean> likeClickListener;
    /**
     * Called from the delete dialog's confirm button with the row position and item.
     */
    private ThrottledClickListener<NewCommunityResponse.WellChosenListBean> deleteListener;
    private CommentActionListener commentListener;
    /**
     * Created on the first delete request and reused afterwards.
     */
    private Dialog deleteDialog;

    /*** 保存item展开收起状态 */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();

    /**
     * No extra state is set up here; listeners are attached later through the setters.
     */
    public SocialItemAdapter(Context context, List data) {
        super(context, data, R.layout.community_item_social);
    }


    public void setLikeClickListener(ThrottledClickListener<NewCommunityResponse.WellChosenListBean> likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    public void setDeleteClickListener(ThrottledClickListener<NewCommunityResponse.WellChosenListBean> listener) {
        this.deleteListener = listener;
    }

    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public void convert(EasyLVHolder helper, final int position, final NewCommunityResponse.WellChosenListBean item) {

        LinearLayout llCommentContainer = helper.getView(R.id.ll_comment_container);
        // The comment-and-like area is hidden only when both server counts are zero; the lists
        // themselves are not checked here.
        if (item.getCommentsCount() == 0 && item.getLikesCount() == 0) {
            llCommentContainer.setVisibility(View.GONE);
        } else {
            llCommentContainer.setVisibility(View.VISIBLE);
        }
        ExpandableText textView = helper.getView(R.id.tv_content);
        /*** 引用 */
        TextView tvQuote = helper.getView(R.id.tv_quote);
        View layout = helper.getView(R.id.ll_item);
        /*** 容器item点击 */
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the row opens the post's comment detail with the post id, author id and
                // position.
                CommunityNavigator.openCommentDetail(mContext, item.getPostId(), item.getUserId(), position);
            }
        });
        /*** 查看全部条评论 */
        TextView allCommentsText = helper.getView(R.id.tv_all_comment);
        /*** 头像 */
        CircleImageView circleImageView = helper.getView(R.id.iv_head);
        /*** 书籍推荐item*/
        View noteView = helper.getView(R.id.rl_note);

        /*** 加载用户头像 */
        ImageLoader2.getLoader()
                .displayUrl(circleImageView,
                        item.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait,
                        R.drawable.default_head_portrait);


        /*** 用户真实姓名 */
        helper.setText(R.id.tv_name, item.getRealName());
        /*** 设置内容文本 */
        textView.setTextWithExpandState(item.getPostContent(), expandedStates, position);
        /*** 时间 */
        helper.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(item.getCreateTime()));

        /*** 评论总数 */
        helper.setText(R.id.tv_comment_num, String.valueOf(item.getCommentsCount()));

        /*** 点赞数 */
        helper.setText(R.id.tv_like_num, String.valueOf(item.getLikesCount()));

        /*** 点赞按钮 */
        final ImageView likeIcon = helper.getView(R.id.iv_like);
        /*** 点赞点击事件 */
        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*** 点赞点击事件 */
                if (likeClickListener != null) {
                    likeClickListener.onClick(v, -1, position, item);
                }
            }
        });

        /*** 删除 */
        final TextView deleteTextView = helper.getView(R.id.tv_delete);
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared confirmation dialog, so deletion happens only after confirm.
                showDeleteDialog(item, position);

            }
        });

        // Without a note, the book block is hidden. With one, its cover, title, author and quote
        // are filled in, and tapping the cover opens the track list of the note's book.
        if (item.getNote() == null) {
            noteView.setVisibility(View.GONE);
        } else if (item.getNote() != null) {
            ImageView imageView = helper.getView(R.id.iv_book_cover);
            noteView.setVisibility(View.VISIBLE);
            ImageLoader2.getLoader()
                    .displayUrl(imageView, item.getNote().getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover,
                            R.drawable.default_cover);
            /*** 书名 */
            helper.setText(R.id.tv_bookName, item.getNote().getBookName());
            /*** 作者 */
            helper.setText(R.id.tv_author, item.getNote().getBookAuthor());
            /*** 引用内容 */
            tvQuote.setText(item.getNote().getQuoteContent());
            /*** 书籍封面点击事件 */
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /*** 跳转书籍听书页 */
                    ListenBookNavigator.openTrackList(mContext, item.getNote().getBookId());
                }
            });
        }
        /*** 是否点赞 */
        if (item.getHaveOwnLike() == 0) {
            /*** 点赞 */
            likeIcon.setImageResource(R.mipmap.like);
        } else if (item.getHaveOwnLike() == 1) {
            /*** 已点赞 */
            likeIcon.setImageResource(R.mipmap.like_pre);
        }
        // A null like list counts as empty, and the container is cleared on every bind so a row
        // never piles up like views. When there are likes, one new CommonLikeView is added with
        // the non-blank names joined by a full-width comma and no leading space. For example, A,
        // blank, B gives "A，B".
        LinearLayout likeContainer = helper.getView(R.id.ll_container);
        List<UserLikeItem> userLikeLists = item.getUserLikeList();
        if (userLikeLists == null) {
            userLikeLists = new ArrayList<>();
        }
        int size = userLikeLists.size();
        if (size == 0) {
            likeContainer.removeAllViews();
        } else if (size > 0) {
            likeContainer.removeAllViews();
            StringBuilder likeNames = new StringBuilder();
            for (int i = 0; i < size; i++) {
                String likeName = userLikeLists.get(i).getLikeRealName();
                if (likeNames.length() == 0) {
                    if (!StringUtils.isBlank(likeName)) {
                        likeNames.append(likeName);
                    }
                } else {
                    if (!StringUtils.isBlank(likeName)) {
                        likeNames.append("，").append(likeName);
                    }
                }

            }
            CommonLikeView commonLikeView = new CommonLikeView(mContext);
            commonLikeView.setLikeNames(likeNames);
            likeContainer.addView(commonLikeView);
        }
        /*** 评论集合 */
        List<CommentResponse> userCommentsList = item.getUserCommentsList();
        MyListView listView = helper.getView(R.id.list_comments);
        CommentListAdapter adapter;
        if (userCommentsList != null && userCommentsList.size() > 0) {
            if (userCommentsList.size() > 3) {
                List<CommentResponse> sublist = userCommentsList.subList(0, 3);
                adapter = new CommentListAdapter(mContext, sublist);
                listView.setAdapter(adapter);
                listView.setDivider(null);
                allCommentsText.setText("查看全部" + item.getCommentsCount() + "条评论");
                allCommentsText.setVisibility(View.VISIBLE);
            } else {
                adapter = new CommentListAdapter(mContext, userCommentsList);
                listView.setAdapter(adapter);
                listView.setDivider(null);
                allCommentsText.setVisibility(View.GONE);
            }
            listView.setVisibility(View.VISIBLE);
        } else {
            // An adapter is created even for an empty or null list, so the comment icon below
            // always has one to open the reply dialog.
            adapter = new CommentListAdapter(mContext, userCommentsList);
            listView.setVisibility(View.GONE);
        }
        adapter.setSelectedPosition(position);
        // Events from the nested comments reach this adapter, which passes them on to
        // commentListener.
        adapter.setListener(this);
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openPersonalCenter(mContext, item.getUserId());
            }
        });
        final CommentListAdapter finalAdapter = adapter;
        ImageView commentIcon = helper.getView(R.id.iv_comments);
        commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a reply dialog with no target comment and position -1.
                finalAdapter.showReplyDialog(null, "发布评论:", -1);
            }
        });

    }

    /**
     * Each of the three callbacks is forwarded unchanged and dropped while commentListener is
     * null.
     */
    @Override
    public void onDelete(CommentResponse body, int selectedPosition, int position) {
        if (commentListener != null) {
            commentListener.onDelete(body, selectedPosition, position);
        }
    }

    @Override
    public void onReply(CommentResponse body, String s, int selectedPosition, int position) {
        if (commentListener != null) {
            commentListener.onReply(body, s, selectedPosition, position);
        }
    }

    @Override
    public void onComment(String comment, int position) {
        if (commentListener != null) {
            commentListener.onComment(comment, position);
        }
    }


    /*** 弹出删除前的提示框 */
    private void showDeleteDialog(NewCommunityResponse.WellChosenListBean data, int position) {
        // The dialog is built once with DialogHelper and kept. Each call rebinds the confirm
        // button, so it acts on the item and position of the latest request.
        if (deleteDialog == null) {
            deleteDialog = DialogHelper.showNormalDialog(mContext, "确定删除？", "取消", "确定", null);

        }
        /** 右边确定按钮 */
        View rightView = deleteDialog.findViewById(R.id.btn_right);
        // The confirm button only notifies deleteListener; closing the dialog is left to
        // dismissDeleteDialog.
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onClick(v, -1, position, data);
                }
            }
        });
        // The dialog is shown only if it is not already visible, so repeated taps do not show it
        // twice.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }

    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissDeleteDialog() {
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }
}

/*
 * Binds topic discussion rows: the top comment's author, avatar, expandable text, relative date,
 * like count and state, plus a delete control. Each row also has a strip of users who liked the
 * comment and a nested list of child comments. Every row builds its own CommentListAdapter for
 * those child comments and registers this adapter as that list's CommentActionListener. Delete,
 * reply and comment events from any nested list are thus forwarded to the single listener set
 * through setCommentListener. Like and delete taps go to their own listeners, and taps on the row
 * or on the "view all" link open the comment detail page for this topic.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.adapter.CommentListAdapter;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.CommonLikeView;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.MyListView;
import com.ralrato.student.community.provider.CommunityNavigator;
import com.ralrato.student.homework.entity.response.TopicCommentItem;
import com.ralrato.student.homework.entity.response.TopicDiscussionsItem;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class TopicDiscussionAdapter extends EasyRVAdapter<TopicDiscussionsItem> implements CommentActionListener {
    private ThrottledClickListener<TopicDiscussionsItem> likeClickListener;
    private ThrottledClickListener<TopicDiscussionsItem> deleteClickListener;
    private CommentActionListener commentListener;
    /**
     * Expanded or collapsed state of each row's text, keyed by adapter position and held here so
     * it survives view recycling.
     */
    private SparseBooleanArray checkedStates;
    /**
     * Passed, with the top comment id and row position, when opening the comment detail page.
     */
    private int topicId;

    public TopicDiscussionAdapter(Context context, List<TopicDiscussionsItem> datas, int topicId) {
        super(context, datas, R.layout.item_topic_discussions);
        this.checkedStates = new SparseBooleanArray();
        this.topicId = topicId;
    }

    public void setLikeClickListener(ThrottledClickListener<TopicDiscussionsItem> listener) {
        this.likeClickListener = listener;
    }

    public void setDeleteClickListener(ThrottledClickListener<TopicDiscussionsItem> listener) {
        this.deleteClickListener = listener;
    }

    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final TopicDiscussionsItem item) {
        // A null item returns before any click handler is set, so a recycled view keeps the
        // handlers from its previous bind.
        if (holder == null || item == null) return;
        TextView tvLike = (TextView) holder.getView(R.id.tv_like);
        TextView tvDelete = (TextView) holder.getView(R.id.tv_delete);
        final TopicCommentItem comment = item.getComment();
        // Without a top comment, the avatar, name, text, date, like and delete views keep whatever
        // a previous bind put in them; only the handlers below are refreshed.
        if (comment != null) {
            CircleImageView cvHead = (CircleImageView) holder.getView(R.id.iv_head);
            ImageLoader2.getInstance().display(cvHead, comment.getFromHeadImg(),
                    R.drawable.default_head_portrait,
                    R.drawable.default_head_portrait,
                    R.drawable.default_head_portrait);
            holder.setText(R.id.tv_name, comment.getFromUserRealName());
            holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the author name opens that user's community page.
                    CommunityNavigator.openCommunityPage(mContext, comment.getFromUserId());
                }
            });
            final ExpandableText tvContent = (ExpandableText) holder.getView(R.id.tv_content);
            tvContent.setTextWithExpandState(comment.getContent(), checkedStates, position);
            holder.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(comment.getCreateTime()));
            tvLike.setText(String.valueOf(comment.getLikeCount()));
            // A like id of -1 shows the like control as not selected; any other value shows it
            // selected.
            if (-1 == comment.getLikeId()) {
                tvLike.setSelected(false);
            } else {
                tvLike.setSelected(true);
            }
            if (!comment.isAllowDelete()) {
                tvDelete.setVisibility(View.GONE);
            } else {
                tvDelete.setVisibility(View.VISIBLE);
            }
        }
        TextView tvRestore = (TextView) holder.getView(R.id.tv_restore);
        tvRestore.setText(String.valueOf(item.getChildCommentsTotal()));
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    likeClickListener.onClick(v, 0, position, item);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    deleteClickListener.onClick(v, 0, position, item);
                }
            }
        });
        CommonLikeView llLikeLayout = (CommonLikeView) holder.getView(R.id.ll_like_layout);
        // Comma-separated names. Blank entries are dropped, the first kept name gets a leading
        // space, and later ones get a full-width comma, so "A,,B" becomes " A，B".
        String likeUsers = item.getLikeUsers();
        if (!StringUtils.isBlank(likeUsers)) {
            String[] likeNames = likeUsers.split(",");
            if (likeNames != null && likeNames.length > 0) {
                StringBuilder likeBuilder = new StringBuilder();
                for (int i = 0; i < likeNames.length; i++) {
                    String likeName = likeNames[i];
                    if (likeBuilder.length() == 0) {
                        if (!StringUtils.isBlank(likeName)) {
                            likeBuilder.append(" ").append(likeName);
                        }
                    } else {
                        if (!StringUtils.isBlank(likeName)) {
                            likeBuilder.append("，").append(likeName);
                        }
                    }
                }
                llLikeLayout.setLikeNames(likeBuilder);
                // If every entry was blank, the builder stays empty and the strip is hidden.
                if (likeBuilder.length() > 0) {
                    llLikeLayout.setVisibility(View.VISIBLE);
                } else {
                    llLikeLayout.setVisibility(View.GONE);
                }
            } else {
                llLikeLayout.setVisibility(View.GONE);
            }
        } else {
            llLikeLayout.setVisibility(View.GONE);
        }
        TextView tvAllComment = (TextView) holder.getView(R.id.tv_all_comment);
        MyListView myListView = (MyListView) holder.getView(R.id.list_comments);
        View divider = holder.getView(R.id.horizontal_line1);
        List<CommentResponse> adapterItemComments = item.getChildComments();            //获取到所有的item的评论集合列表
        CommentListAdapter commentAdapter;
        if (adapterItemComments != null && adapterItemComments.size() > 0) {
            // With more than three child comments in total and at least three loaded, only the
            // first three are shown and a link to the full list appears; otherwise the loaded list
            // is shown as is and the link is hidden.
            if (item.getChildCommentsTotal() > 3 && adapterItemComments.size() >= 3) {
                // subList is a view over the item's own list, not a copy.
                List<CommentResponse> newCommentsList = adapterItemComments.subList(0, 3);
                commentAdapter = new CommentListAdapter(mContext, newCommentsList);
                commentAdapter.setSelectedPosition(position);                   //设置当前刷新的position
                myListView.setAdapter(commentAdapter);
                myListView.setDivider(null);
                tvAllComment.setText("查看全部" + item.getChildCommentsTotal() + "条评论");
                tvAllComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ActivityRouter.openTopicCommentDetail(mContext, topicId, item.getComment().getCommentId(), position);
                        } catch (Exception e) {
                            AppLogger.error(e.getMessage());
                        }
                    }
                });
                tvAllComment.setVisibility(View.VISIBLE);
            } else {
                commentAdapter = new CommentListAdapter(mContext, adapterItemComments);
                commentAdapter.setSelectedPosition(position);                   //设置当前刷新的position
                myListView.setAdapter(commentAdapter);
                myListView.setDivider(null);
                tvAllComment.setVisibility(View.GONE);
            }
            myListView.setVisibility(View.VISIBLE);
            // The selected position here is the discussion row; the child adapter sends it back in
            // its callbacks so the listener knows which row an event belongs to.
            commentAdapter.setSelectedPosition(position);          //设置当前刷新的position
            commentAdapter.setListener(this);                       //设置监听
        } else {
            // An adapter is still created when there are no child comments, possibly over a null
            // list, so the reply button below always has one to open its dialog from.
            commentAdapter = new CommentListAdapter(mContext, adapterItemComments);
            myListView.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
        //设置容器的显示
        View llContainer = holder.getView(R.id.ll_container);
        // The container is hidden only when both the like strip and the comment list are hidden;
        // the divider between them shows only when both are visible.
        if (View.GONE == llLikeLayout.getVisibility() && View.GONE == myListView.getVisibility()) {
            llContainer.setVisibility(View.GONE);
        } else {
            if (llLikeLayout.getVisibility() == View.VISIBLE && myListView.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            int space = AndroidUtils2.dpToPx(10f);
            // Bottom padding is added only when the list ends the container, i.e. when the "view
            // all" link is hidden.
            if (myListView.getVisibility() == View.VISIBLE && View.GONE == tvAllComment.getVisibility()) {
                myListView.setPadding(0, space, 0, space);
            } else {
                myListView.setPadding(0, space, 0, 0);
            }
            llContainer.setVisibility(View.VISIBLE);
        }
        // Repeated here because the no-comment branch skips the earlier calls; this way every
        // child adapter reports to this one.
        commentAdapter.setListener(this);
        commentAdapter.setSelectedPosition(position);          //设置当前刷新的position
        // Copied into a final local so the anonymous click handler can capture it.
        final CommentListAdapter replyAdapter = commentAdapter;
        tvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the child adapter's reply dialog with no target comment and -1 as the
                // index.
                replyAdapter.showReplyDialog(null, "发布评论:", -1);
            }
        });
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the item has no top comment, getCommentId is called on null; the
                    // exception is caught and logged, so the tap does nothing.
                    ActivityRouter.openTopicCommentDetail(mContext, topicId, item.getComment()
                            .getCommentId(), position);
                } catch (Exception e) {
                    AppLogger.error(e.getMessage());
                }
            }
        });
    }

    /**
     * These three callbacks only forward to commentListener and are dropped when none is set.
     */
    @Override
    public void onDelete(CommentResponse item, int selectedPosition, int position) {
        if (commentListener != null) {
            commentListener.onDelete(item, selectedPosition, position);
        }
    }

    @Override
    public void onReply(CommentResponse item, String content, int selectedPosition, int position) {
        if (commentListener != null) {
            commentListener.onReply(item, content, selectedPosition, position);
        }
    }

    @Override
    public void onComment(String content, int position) {
        if (commentListener != null) {
            commentListener.onComment(content, position);
        }
    }
}

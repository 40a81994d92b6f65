/*
 * Binds book-friend feed rows to list items, choosing between a note layout and a book review
 * layout by post type. convert sends type 1 rows to bindNotePost and type 4 rows to
 * bindCommentPost, and getLayoutIndex picks the matching layout from the ids given to the
 * constructor. Review rows send likes and deletions straight to the presenter behind a loading
 * dialog, while note rows hand like, delete and comment taps to the PostActionListener. Both paths
 * share expandedStates, keyed by list position, for the collapsible content text, and both cap the
 * inline comment list at three entries.
 */
package com.ralrato.student.community.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Layout;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.LoadingDialogManager;
import com.ralrato.student.R;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.LikeNameExpandableTextView;
import com.ralrato.student.base.widget.MyListView;
import com.ralrato.student.community.entity.response.BookFriendListResponse;
import com.ralrato.student.community.listener.PostActionListener;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.BookFriendPresenter;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.ArrayList;
import java.util.List;

public class BookFriendListAdapter extends EasyLVAdapter<BookFriendListResponse.RowsBean> {


    /**
     * Replaced each time a note row is bound, so it refers to the comment adapter of the note row
     * bound most recently.
     */
    private CommentListAdapter commentAdapter;
    private PostActionListener actionListener;
    /**
     * Expand or collapse state of the content text per list position, shared by both row types and
     * handed with the position to each ExpandableText, so the state lives in the adapter rather
     * than in a recycled view.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * Used only by review rows, for liking and for removing posts.
     */
    private BookFriendPresenter presenter;

    /**
     * getLayoutIndex indexes these ids, so they must come in post-type order: the note layout
     * first and the review layout fourth.
     */
    public BookFriendListAdapter(Context c, List<BookFriendListResponse.RowsBean> datas, BookFriendPresenter presenter, int... layoutId) {
        super(c, datas, layoutId);
        this.presenter = presenter;
    }

    /**
     * Receives delete, reply and new-comment events from the inline comment lists of review rows;
     * it may stay null, in which case those events are dropped.
     */
    private com.ralrato.student.base.listener.CommentActionListener commentListener;

    public void setCommentListener(com.ralrato.student.base.listener.CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Receives like, delete and comment taps from note rows, and is also handed to their comment
     * adapters; when it is null those taps do nothing.
     */
    public void setActionListener(PostActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void convert(EasyLVHolder helper, final int position, final BookFriendListResponse.RowsBean bean) {
        // Only types 1 and 4 are bound here.
        switch (bean.getPostType()) {
            case 1://笔记
                bindNotePost(helper, position, bean);
                break;
            case 4://书评
                bindCommentPost(helper, position, bean);
                break;

        }
    }



    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindCommentPost(EasyLVHolder helper, final int position, final BookFriendListResponse.RowsBean bean) {
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row opens the review detail with the post id and this row's
                // position.
                BookDanLauncher.openBookCommentDetail(mContext, bean.getPostId(), position);
            }
        });
        CircleImageView iv_avatar = (CircleImageView) helper.getView(R.id.iv_head);
        ImageLoader2.getLoader().displayUrl(iv_avatar, bean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait,
                R.drawable.default_head_portrait);
        helper.setText(R.id.tv_name, bean.getRealName());
        ExpandableText tv_content = (ExpandableText) helper.getView(R.id.tv_content);

        tv_content.setTextWithExpandState(bean.getCommentContent(), expandedStates, position);
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.item_rb_stars);
        ratingBar.setRating(bean.getStar());
        helper.setText(R.id.tv_comment_num, String.valueOf(bean.getCommentsCount()));
        helper.setText(R.id.tv_like_num, String.valueOf(bean.getLikesCount()));

        helper.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(bean.getCreateTime()));
        ImageView bookCover = (ImageView) helper.getView(R.id.iv_book_cover);

        ImageLoader2.getLoader().displayUrl(bookCover
                , bean.getBookInfo().getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover,
                R.drawable.default_cover);
        helper.setText(R.id.tv_bookName, bean.getBookInfo().getBookName());
        helper.setText(R.id.tv_author, bean.getBookInfo().getBookAuthor());
        ImageView iv_like = (ImageView) helper.getView(R.id.iv_like);
        // Only 0 and 1 change the icon; any other value leaves whatever image the recycled view
        // already showed.
        if (bean.getHaveOwnLike() == 0) {
            iv_like.setImageResource(R.mipmap.like);
        } else if (bean.getHaveOwnLike() == 1) {
            iv_like.setImageResource(R.mipmap.like_pre);
        }
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown before the presenter request; nothing in this
                // adapter dismisses it.
                LoadingDialogManager.getInstance().show(mContext, "加载中...", false);
                presenter.likeBookComment(bean.getPostId(), position);
            }
        });

        TextView tv_all_comment = (TextView) helper.getView(R.id.tv_all_comment);
        MyListView listComments = (MyListView) helper.getView(R.id.list_comments);

        List<CommentResponse> userCommentsList = bean.getUserCommentsList();
        com.ralrato.student.base.adapter.CommentListAdapter adapter;
        // Example: 5 comments are cut to the first 3 and the see-all label shows the total from
        // getCommentsCount, here 5; with 2 comments all are shown and the label is hidden.
        if (userCommentsList != null && userCommentsList.size() > 0) {
            listComments.setVisibility(View.VISIBLE);
            if (userCommentsList.size() > 3) {
                // subList returns a view backed by the bean's own list rather than a copy.
                userCommentsList = userCommentsList.subList(0, 3);
                adapter = new com.ralrato.student.base.adapter.CommentListAdapter(mContext, userCommentsList);
                listComments.setAdapter(adapter);
                listComments.setDivider(null);
                tv_all_comment.setText("查看全部" + bean.getCommentsCount() + "条评论");
                tv_all_comment.setVisibility(View.VISIBLE);
            } else {
                adapter = new com.ralrato.student.base.adapter.CommentListAdapter(mContext, userCommentsList);
                listComments.setAdapter(adapter);
                listComments.setDivider(null);
                tv_all_comment.setVisibility(View.GONE);
            }
        } else {
            tv_all_comment.setVisibility(View.GONE);
            listComments.setVisibility(View.GONE);
            // An adapter is built even with no comments, though it is not attached, so the
            // listener setup and the comment icon below always have one to use.
            adapter = new com.ralrato.student.base.adapter.CommentListAdapter(mContext, userCommentsList);
        }
        // Gives the comment adapter this row's position; the listener below passes the positions
        // it reports to commentListener unchanged.
        adapter.setSelectedPosition(position);
        adapter.setListener(new com.ralrato.student.base.listener.CommentActionListener() {
            @Override
            public void onDelete(CommentResponse bean, int postPosition, int selctedPosition) {
                if (commentListener != null) {
                    BookFriendListAdapter.this.commentListener.onDelete(bean, postPosition, selctedPosition);
                }
            }

            @Override
            public void onReply(CommentResponse bean, String content, int postPosition, int selctedPosition) {
                if (commentListener != null) {
                    BookFriendListAdapter.this.commentListener.onReply(bean, content, postPosition, selctedPosition);
                }
            }

            @Override
            public void onComment(String content, int postPosition) {
                if (commentListener != null) {
                    BookFriendListAdapter.this.commentListener.onComment(content, postPosition);
                }
            }
        });
        TextView deleteReview = (TextView) helper.getView(R.id.tv_delete);
        deleteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button shows the loading dialog and calls presenter.removePost;
                // cancel just closes the dialog.
                final DialogBuilder dialog = DialogBuilder.create(mContext);
                dialog.setPosition(DialogPosition.ralratoCenter)
                        .setLayout(R.layout.dialog_recitation_record_tips)
                        .setHeight(136).setWidth(279).setGravity(Gravity.CENTER)
                        .show();
                dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        LoadingDialogManager.getInstance().show(mContext, "加载中...", false);
                        presenter.removePost(bean.getPostId(), position);
                    }
                });
                dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // Copied to a final local so the click listener can capture it.
        final com.ralrato.student.base.adapter.CommentListAdapter finalAdapter = adapter;
        ImageView ivComments = (ImageView) helper.getView(R.id.iv_comments);
        ivComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalAdapter != null) {
                    // Opens the adapter's reply dialog with null as the comment being replied to.
                    finalAdapter.showReplyDialog(null, "发布评论:", 0);
                }
            }
        });

        LikeNameExpandableTextView likeNameExpandableTextView = (LikeNameExpandableTextView) helper.getView(R.id.tv_like_namelist);
        //加载点赞名单
        List<UserLikeItem> userLikeList = bean.getUserLikeList();
        if (userLikeList == null) {
            userLikeList = new ArrayList<>();
        }
        // Liker names are joined with a full-width comma, the first non-blank name gets a leading
        // space and blank names are skipped; names Ann, blank, Bo give " Ann，Bo".
        StringBuilder likeName = new StringBuilder();
        // A null like list is treated as empty here, as in the note path, so this loop and the
        // container check further down can rely on it.
        for (int i = 0; i < userLikeList.size(); i++) {
            String likeRealName = userLikeList.get(i).getLikeRealName();
            if (likeName.length() == 0) {
                //第一次并且不是空格
                if (!StringUtils.isBlank(likeRealName)) {
                    likeName.append(" ");
                    likeName.append(likeRealName);
                }
            } else if (!StringUtils.isBlank(likeRealName)) {
                likeName.append("，").append(likeRealName);
            }
        }
        AppLogger.warn("likeNameExpandableTextView--" + likeName);
        likeNameExpandableTextView.bindText(likeName, position);

        //点赞和评论都没有时隐藏容器
        LinearLayout ll_container = (LinearLayout) helper.getView(R.id.ll_comment_container);
        // Uses the capped comment list and the raw like list, so a row whose likers all have blank
        // names still shows the container.
        if ((userCommentsList == null || userCommentsList.size() == 0) && userLikeList.size() == 0) {
            ll_container.setVisibility(View.GONE);
        } else {
            ll_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a note row; unlike review rows, its like, delete and comment taps go to
     * actionListener, with no confirmation or loading dialog here.
     */
    private void bindNotePost(EasyLVHolder helper, final int position, final BookFriendListResponse.RowsBean bean) {
        //点赞和评论都没有时隐藏容器
        LinearLayout ll_container = (LinearLayout) helper.getView(R.id.ll_comment_container);
        // Visibility here follows the server counts, not the lists, so a row with a nonzero count
        // but empty lists still shows the container.
        if (bean.getCommentsCount() == 0 && bean.getLikesCount() == 0) {
            ll_container.setVisibility(View.GONE);
        } else {
            ll_container.setVisibility(View.VISIBLE);
        }

        ExpandableText tv_content = (ExpandableText) helper.getView(R.id.tv_content);
        final TextView tv_quote = (TextView) helper.getView(R.id.tv_quote);
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Note detail takes the author's user id as well as the post id and position.
                CommunityNavigator.openBookFriendCommentDetail(mContext, bean.getPostId(), bean.getUserId(), position);
            }
        });
        CircleImageView iv_avatar = (CircleImageView) helper.getView(R.id.iv_head);
        LinearLayout iv_book_cover = (LinearLayout) helper.getView(R.id.ll_book);
        ImageLoader2.getLoader().displayUrl(iv_avatar, bean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait,
                R.drawable.default_head_portrait);
        helper.setText(R.id.tv_name, bean.getRealName());
        tv_content.setTextWithExpandState(bean.getPostContent(), expandedStates, position);

        helper.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(bean.getCreateTime()));

        helper.setText(R.id.tv_comment_num, String.valueOf(bean.getCommentsCount()));
        helper.setText(R.id.tv_like_num, String.valueOf(bean.getLikesCount()));
        TextView tv_all_comment = (TextView) helper.getView(R.id.tv_all_comment);
        final ImageView iv_like = (ImageView) helper.getView(R.id.iv_like);

        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onLike(bean.getPostId(), position);
                }
            }
        });
        TextView deleteReview = (TextView) helper.getView(R.id.tv_delete);
        deleteReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDelete(bean.getPostId(), position);
                }
            }
        });
        ImageView ivComments = (ImageView) helper.getView(R.id.iv_comments);
        ivComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onComment(bean.getPostId(), position);
                }

            }
        });


        final LinearLayout ll_book_cover = iv_book_cover;
        // The book block is shown only when the note carries book info, and only then are the book
        // fields and the quote text set.
        if (bean.getNote() == null) {
            ll_book_cover.setVisibility(View.GONE);
        } else if (bean.getNote() != null) {
            ll_book_cover.setVisibility(View.VISIBLE);
            ImageView bookCover = (ImageView) helper.getView(R.id.iv_book_cover);
            ImageLoader2.getLoader().displayUrl((ImageView) helper.getView(R.id.iv_book_cover)
                    , bean.getNote().getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover,
                    R.drawable.default_cover);
            helper.setText(R.id.tv_bookName, bean.getNote().getBookName());
            helper.setText(R.id.tv_author, bean.getNote().getBookAuthor());
            tv_quote.setText(bean.getNote().getQuoteContent());

            // Only the cover image opens the book's track list, using the note's book id.
            bookCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListenBookNavigator.openTrackList(mContext, bean.getNote().getBookId());
                }
            });
        }


        if (bean.getHaveOwnLike() == 0) {
            iv_like.setImageResource(R.mipmap.like);
        } else if (bean.getHaveOwnLike() == 1) {
            iv_like.setImageResource(R.mipmap.like_pre);
        }
        LinearLayout llContainer = (LinearLayout) helper.getView(R.id.ll_container);//点赞容器

        List<UserLikeItem> userLikeList = bean.getUserLikeList();
        if (userLikeList == null) {
            userLikeList = new ArrayList<>();
        }
        // The like area is rebuilt on every bind: both branches call removeAllViews so items added
        // to this recycled container for an earlier row are cleared.
        int count = userLikeList.size();
        if (count == 0) {
            llContainer.removeAllViews();
        } else if (count > 0) {
            llContainer.removeAllViews();
            StringBuilder likeName = new StringBuilder();
            for (int i = 0; i < count; i++) {
                String likeRealName = userLikeList.get(i).getLikeRealName();
                // Same joining as the review path but without the leading space: names Ann, blank,
                // Bo give "Ann，Bo".
                if (likeName.length() == 0) {
                    //第一次并且不是空格
                    if (!StringUtils.isBlank(likeRealName)) {
                        likeName.append(likeRealName);
                    }
                } else if (!StringUtils.isBlank(likeRealName)) {
                    likeName.append("，").append(likeRealName);
                }
            }
            //动态填充点赞名
            View like_item = LayoutInflater.from(mContext).inflate(R.layout.inflate_horizontal_like_list, null, false);
            final TextView tv_like_name = (TextView) like_item.findViewById(R.id.tv_like_name);
            final TextView tv_show_all = (TextView) like_item.findViewById(R.id.tv_show_all);
            // Wrapping is allowed but capped at one line, so a long name list is ellipsized and
            // the show-all button can be offered.
            tv_like_name.setSingleLine(false);
            tv_like_name.setMaxLines(1);
            tv_show_all.setVisibility(View.GONE);
            tv_like_name.setText(likeName);
            //设置点赞名显示，第一行显示不全时显示全文按钮
            tv_like_name.measure(0, 0);
            // The check is posted so it runs after the TextView has a Layout; if its last shown
            // line has ellipsized characters, show-all is made visible.
            tv_like_name.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = tv_like_name.getLayout();
                    int j = layout.getLineCount() - 1;
                    if (layout.getEllipsisCount(j) > 0) {
                        tv_show_all.setVisibility(View.VISIBLE);
                    } else {
                        tv_show_all.setVisibility(View.GONE);
                    }
                    tv_like_name.removeCallbacks(this);
                }
            });
            tv_show_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Show all lifts the line cap and hides itself; the next bind inflates a fresh
                    // item with the one-line cap again.
                    tv_like_name.setMaxLines(Integer.MAX_VALUE);
                    tv_show_all.setVisibility(View.GONE);
                }
            });
            // If every liker name was blank, the item is still added but hidden.
            if (StringUtils.isBlank(likeName.toString())) {
                like_item.setVisibility(View.GONE);
            } else {
                like_item.setVisibility(View.VISIBLE);
            }
            llContainer.addView(like_item);
        }

        List<CommentResponse> userCommentsList = bean.getUserCommentsList();
        // As in the review path, a null comment list is handled; here it is treated as empty.
        if (userCommentsList == null) {
            userCommentsList = new ArrayList<>();
        }
        // Same three-comment cap as the review path, but this CommentListAdapter is built with the
        // post id, position and actionListener and is always attached to the list.
        if (userCommentsList.size() > 3) {
            userCommentsList = userCommentsList.subList(0, 3);
            MyListView listComments = (MyListView) helper.getView(R.id.list_comments);

            commentAdapter = new CommentListAdapter(mContext, userCommentsList, bean.getPostId(), position, actionListener);
            listComments.setAdapter(commentAdapter);
            listComments.setDivider(null);
            tv_all_comment.setText("查看全部" + bean.getCommentsCount() + "条评论");
            tv_all_comment.setVisibility(View.VISIBLE);
        } else {
            MyListView listComments = (MyListView) helper.getView(R.id.list_comments);
            commentAdapter = new CommentListAdapter(mContext, userCommentsList, bean.getPostId(), position, actionListener);
            listComments.setAdapter(commentAdapter);
            listComments.setDivider(null);
            tv_all_comment.setVisibility(View.GONE);
        }
        //头像
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openPersonalCenter(mContext,bean.getUserId());
            }
        });
    }


    /**
     * Converts dp to pixels using the display density and truncates; 10 dp at density 2.0 gives
     * 20.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public int getLayoutIndex(int position, BookFriendListResponse.RowsBean entity) {
        switch (entity.getPostType()) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            default:
                return entity.getPostType();

        }
    }

}

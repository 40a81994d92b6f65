/*
 * Binds a mixed community feed to a list, picking one of five row layouts from each row's post
 * type and filling in avatars, names, expandable text, counts, likes, comment previews and delete
 * dialogs. convert hands each row to one bind method per type, and getLayoutIndex maps the same
 * types to layout indexes, so both switches must match the layout order given to the constructor.
 * Like, delete and detail taps call the shared CommunityPresenter or a navigator with the row
 * position. Comment events from each row's nested CommentListAdapter go to the listener registered
 * for that post type. Rows share the expand-state map keyed by position and, for type-3
 * recordings, the audio binder plus the position last tapped for playback.
 */
package com.ralrato.student.community.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.LoadingDialogManager;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.adapter.CommentListAdapter;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.service.AudioService;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.LikeNameExpandableTextView;
import com.ralrato.student.base.widget.MyListView;
import com.ralrato.student.community.presenter.CommunityPresenter;
import com.ralrato.student.community.entity.response.AllChosenNoteListBean;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * Each row is a RowsBean. The adapter also implements CommentActionListener, but its own three
 * callbacks are empty, so comment events only reach callers through the four type-specific
 * listeners set below.
 */
public class NoteFeedAdapter extends EasyLVAdapter<AllChosenNoteListBean.RowsBean> implements CommentActionListener  {
    private Dialog dialog;
    /**
     * Receives every like and delete request the rows send, always together with the row's list
     * position. Each request is sent right after the shared loading dialog is opened.
     */
    private CommunityPresenter noteController;
    /**
     * 保存点击加载更多的展开状态
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();

    /**
     * Service handle used only by type-3 recording rows. The play button checks it for null only
     * when starting a different row. togglePlayback and the idle check after playAt call it with
     * no null test of their own.
     */
    private AudioService.AudioBinder audioBinder;
    /**
     * -1 means no recording row has been tapped yet. After a tap on a row with a non-empty record
     * url, it holds that row's position, and the next tap compares against it to choose between
     * starting a new track and toggling the current one.
     */
    private int playingPosition = -1; // 当前播放的位置

    /**
     * Receives forwarded comment events from rows of post types 1 and 2. Types 3, 4 and 5 each use
     * their own field below. Any type whose listener is unset drops its comment events silently.
     */
    private CommentActionListener typeOneTwoListener;
    private CommentActionListener typeThreeListener;
    private CommentActionListener typeFourListener;
    private CommentActionListener typeFiveListener;

    /**
     * The forwarding callbacks read this field when an event fires, not when the row is bound, so
     * setting it after rows are bound still takes effect.
     */
    public void setTypeFourListener(CommentActionListener typeFourListener) {
        this.typeFourListener = typeFourListener;
    }

    /**
     * Used only by the forwarding listener of type-5 headline rows, and read at event time.
     */
    public void setTypeFiveListener(CommentActionListener typeFiveListener) {
        this.typeFiveListener = typeFiveListener;
    }

    /**
     * Used only by the forwarding listener of type-3 recording rows, and read at event time.
     */
    public void setTypeThreeListener(CommentActionListener typeThreeListener) {
        this.typeThreeListener = typeThreeListener;
    }

    /**
     * Shared by the two bind methods for types 1 and 2, so one listener handles comment events
     * from both kinds of row.
     */
    public void setTypeOneTwoListener(CommentActionListener typeOneTwoListener) {

        this.typeOneTwoListener = typeOneTwoListener;
    }


    /**
     * The itemLayoutId values are indexed by the return value of getLayoutIndex(int, RowsBean). Their order
     * must therefore be the layouts for types 1, 2, 3, 4, 5. audioBinder may be null; in that
     * case, tapping play on a row that is not the current one only logs an error.
     */
    public NoteFeedAdapter(Context context , List<AllChosenNoteListBean.RowsBean> datas, AudioService.AudioBinder audioBinder, CommunityPresenter noteController, int... itemLayoutId) {
        // Context and data go to the base adapter, which exposes them as mContext and mList; the
        // bind methods and the play button rely on both.
        super(context, datas, itemLayoutId);
        this.noteController = noteController;
        this.audioBinder = audioBinder;
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void convert(EasyLVHolder holder, final int position, final AllChosenNoteListBean.RowsBean bean) {
        // Dispatches on post type to the matching bind method. A type outside 1 to 5 binds
        // nothing, and the row's views stay as they were. Any new type needs a case here and a
        // matching index in getLayoutIndex.
        switch (bean.getPostType()) {//1文字，3朗读朗诵，4评论，5头条
            case 1:

                bindType1Item(holder, position, bean);
                break;
            case 2:
                bindType2Item(holder, position, bean);
                break;
            case 3:
                bindType3Item(holder, position, bean);//朗读朗诵
                break;
            case 4:
                bindType4Item(holder, position, bean);//评论
                break;
            case 5:
                bindType5Item(holder,position,bean);
            default:
                break;
        }

    }

    /**
     * 头条
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindType5Item(EasyLVHolder holder, final int position, final AllChosenNoteListBean.RowsBean bean) {
        // Tapping anywhere on a headline row opens track playback for the row's post id.
        holder.getView(R.id.ll_item) .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackPlayback(mContext,bean.getPostId());
            }
        });
        CircleImageView iv_head = holder.getView(R.id.iv_head);
        // The avatar uses the same default head drawable for all three fallback arguments.
        ImageLoader2.getLoader().displayUrl(iv_head, bean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens the poster's personal center by user id. The other row
                // types set up the same listener.
                CommunityNavigator.openPersonalCenter(mContext,bean.getUserId());
            }
        });
        holder.setText(R.id.tv_name, bean.getRealName());
        ExpandableText contentTv = holder.getView(R.id.tv_content);
        // Headline rows show getCommentContent. Types 1, 2 and 3 show getPostContent instead.
        // Expand state comes from the shared map at this position.
        contentTv.setTextWithExpandState(bean.getCommentContent(), expandedStates, position);
        holder.setText(R.id.tv_comment_num, String.valueOf(bean.getCommentsCount()));
        holder.setText(R.id.tv_like_num, String.valueOf(bean.getLikesCount()));
        holder.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(bean.getCreateTime()));
        AllChosenNoteListBean.RowsBean.NewInfoBean newInfo = bean.getNewInfo();
        // With no news info, the cover, title and news time views are not touched at all, and the
        // book block's click listener below ignores the tap.
        if (newInfo!=null){
            ImageView iv_book_cover = holder.getView(R.id.iv_book_cover);
            ImageLoader2.getLoader().displayUrl(iv_book_cover, newInfo.getNewsImgUrls(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);

            holder.setText(R.id.tv_news_title,newInfo.getNewsTitle());

            // With a non-blank origin, for example "Src", the text becomes "Src-" followed by the
            // relative creation time. A blank or null origin shows only the relative time.
            if (!StringUtils.isBlank(newInfo.getNewsOrigin())) {
                holder.setText(R.id.tv_news_time, newInfo.getNewsOrigin() + "-" + TimeUtils.relativeFromDateMinute(newInfo.getNewsCreateTime()));
            } else {
                holder.setText(R.id.tv_news_time,TimeUtils.relativeFromDateMinute(newInfo.getNewsCreateTime()));
            }
        }

        ImageView iv_like = holder.getView(R.id.iv_like);
        // haveOwnLike 0 shows the outline icon and 1 the filled one. Any other value leaves the
        // icon the view already had. The same rule is repeated in every row type.
        if (bean.getHaveOwnLike() == 0) {
            iv_like.setImageResource(R.mipmap.like);
        } else if (bean.getHaveOwnLike() == 1) {
            iv_like.setImageResource(R.mipmap.like_pre);
        }
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is opened before the request is sent. Nothing in this adapter
                // closes it.
                LoadingDialogManager.getInstance().show(mContext,"加载中...",false);
                // Both branches send the same likeNewsComment request with the post id as a
                // string. The current like state only changes the icon, not the call.
                if (bean.getHaveOwnLike() == 0) {
                    noteController.likeNewsComment(String.valueOf(bean.getPostId()), position);
                } else {
                    noteController.likeNewsComment(String.valueOf(bean.getPostId()), position);
                }
            }
        });
        // Delete asks for confirmation first. Only the confirm button opens the loading dialog and
        // sends removeNewsComment with the post id and row position. Cancel just closes the
        // dialog.
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //界面上弹窗:
                {
                    final DialogBuilder dialogBuilder = DialogBuilder.create(mContext);
                    // Every row type's delete builds this same centred dialog with the same layout
                    // and fixed size. Only the presenter call behind confirm differs by type.
                    dialogBuilder.position(DialogPosition.ralratoCenter)
                            .layout(R.layout.dialog_recitation_record_tips)
                            .width(136)
                            .height(279)
                            .gravity(Gravity.CENTER)
                            .show();
                    dialogBuilder.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            LoadingDialogManager.getInstance().show(mContext,"加载中...",false);
                            noteController.removeNewsComment(bean.getPostId(),position);
                        }
                    });
                    dialogBuilder.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                        }
                    });
                }


            }
        });
        LinearLayout ll_book = holder.getView(R.id.ll_book);
        ll_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // News info is read again at click time. The tap is ignored when the row has none;
                // otherwise the news detail opens by news id.
                if (bean.getNewInfo()!=null){
                    com.ralrato.student.community.provider.CommunityNavigator.openNewsDetail(mContext,bean.getNewInfo().getNewsId());
                }
            }
        });
        TextView tvAllComment = holder.getView(R.id.tv_all_comment);
        MyListView list_comments = holder.getView(R.id.list_comments);
        CommentListAdapter mCommentListAdapter;
        List<CommentResponse> userCommentsList = bean.getUserCommentsList();
        // Comment preview rule: with more than three comments only the first three are listed and
        // a "view all" link is shown. With one to three, all are listed and the link is hidden.
        // With none or a null list, both the list and the link are hidden.
        if (userCommentsList != null && userCommentsList.size() > 0) {
            list_comments.setVisibility(View.VISIBLE);
            if (userCommentsList.size() > 3) {
                // subList is a view over the bean's own list, not a copy, so the preview reads the
                // bean's first three entries directly.
                List<CommentResponse> tempCommentResponses = userCommentsList.subList(0, 3);
                mCommentListAdapter = new CommentListAdapter(mContext, tempCommentResponses);
                list_comments.setAdapter(mCommentListAdapter);
                list_comments.setDivider(null);
                // The link uses the server count getCommentsCount, not the list size. For example,
                // 5 comments in the list with a count of 12 gives "查看全部12条评论" above three shown
                // items.
                tvAllComment.setText("查看全部" + bean.getCommentsCount() + "条评论");
                tvAllComment.setVisibility(View.VISIBLE);
            } else {
                mCommentListAdapter = new CommentListAdapter(mContext, userCommentsList);//评论区listview
                list_comments.setAdapter(mCommentListAdapter);
                list_comments.setDivider(null);
                tvAllComment.setVisibility(View.GONE);
            }

        } else {
            tvAllComment.setVisibility(View.GONE);
            list_comments.setVisibility(View.GONE);
            // An adapter is still built when there are no comments, even from a null list, so the
            // position, forwarding listener and reply button below always have one. This adapter
            // is never attached to the list view.
            mCommentListAdapter = new CommentListAdapter(mContext, userCommentsList);
        }
        // Tells the nested adapter which feed row it belongs to before its listener is set.
        mCommentListAdapter.setSelectedPosition(position);
        // Each of the three events goes to typeFiveListener, looked up when the event fires. If no
        // listener is set, the event is dropped.
        mCommentListAdapter.setListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse comment, int selectedPosition, int position) {
                if (typeFiveListener!=null){
                    typeFiveListener.onDelete(comment,selectedPosition,position);
                }
            }

            @Override
            public void onReply(CommentResponse comment, String content, int selectedPosition, int position) {
                if (typeFiveListener!=null){
                    typeFiveListener.onReply(comment,content,selectedPosition,position);
                }
            }

            @Override
            public void onComment(String content, int selectedPosition) {
                if (typeFiveListener!=null){
                    typeFiveListener.onComment(content,selectedPosition);
                }
            }
        });
        ImageView ivComments = holder.getView(R.id.iv_comments);
        final CommentListAdapter finalMCommentListAdapter = mCommentListAdapter;
        // The comment icon opens the nested adapter's reply dialog with no target comment and the
        // "发布评论:" prompt. Types 1, 4 and 5 pass 0 as the last argument, while types 2 and 3 pass
        // -1.
        ivComments.setOnClickListener(new View.OnClickListener() {//回复
            @Override
            public void onClick(View v) {
                if (finalMCommentListAdapter != null) {
                    finalMCommentListAdapter.showReplyDialog(null, "发布评论:", 0);
                }
            }
        });
        //点赞名称
        LikeNameExpandableTextView likeNameExpandableTextView = holder.getView(R.id.tv_like_namelist);
        // A null like list leaves the names empty and counts as no likes in the container check
        // below.
        List<UserLikeItem> list_like = bean.getUserLikeList();
        StringBuilder sb = new StringBuilder();
        // A missing like list leaves the names empty, as the container check below allows for.
        // The names are joined with a full-width comma and prefixed by one space,
        // for example ["A", "", "B"] gives " A，B". Blank names are skipped and never produce a
        // double separator.
        for (int i = 0; list_like != null && i < list_like.size(); i++) {
            String likeRealName = list_like.get(i).getLikeRealName();
            if (sb.length() == 0) {
                if (!StringUtils.isBlank(likeRealName)) {
                    sb.append(" ");
                    sb.append(likeRealName);
                }
            } else {
                if (!StringUtils.isBlank(likeRealName)) {
                    sb.append("，").append(likeRealName);
                }
            }
        }
        // The joined names are logged at warn level every time a row is bound.
        AppLogger.warn("likeNameExpandableTextView--" + sb);
        // The row position is passed along with the text.
        likeNameExpandableTextView.bindText(sb, position);
        //只有点赞或者评论的时候才显示评论区域
        LinearLayout llCommentContainer = holder.getView(R.id.ll_comment_container);
        // The comment area is hidden only when both the comment list and the like list are null or
        // empty. For example, one like and no comments still shows it. The counts are not
        // consulted here.
        if ((userCommentsList == null || userCommentsList.size() == 0) && (list_like == null || list_like.size() == 0)) {
            llCommentContainer.setVisibility(View.GONE);
        } else {
            llCommentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 类型3 朗读朗诵
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindType3Item(EasyLVHolder holder, final int position, final AllChosenNoteListBean.RowsBean bean) {
        //查看头像详情
        CircleImageView ivHead = holder.getView(R.id.iv_head);
        // The avatar listener is set before the image is loaded. Tapping it opens the poster's
        // personal center.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openPersonalCenter(mContext,bean.getUserId());
            }
        });

        RatingBar ratingBar = holder.getView(R.id.item_rb_stars);
        int score = bean.getScore();
            // The score is mapped to stars in steps of ten: 80 and up gives 3, 70 to 79 gives 2,
            // 60 to 69 gives 1, and anything lower gives 0. For example, 75 gives 2 stars and 59
            // gives 0.
            if (score >= 80) {
                ratingBar.setRating(3);
            } else if (score >= 70) {
                ratingBar.setRating(2);
            } else if (score >= 60) {
                ratingBar.setRating(1);
            } else ratingBar.setRating(0);

        ImageLoader2.getLoader().displayUrl( ivHead, bean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        holder.setText(R.id.tv_name, bean.getRealName());
        ExpandableText contentTv = holder.getView(R.id.tv_content);
        // Recording rows show the post content with the shared expand state for this position.
        contentTv.setTextWithExpandState(bean.getPostContent(), expandedStates, position);
        holder.setText(R.id.tv_comment_num, String.valueOf(bean.getCommentsCount()));
        holder.setText(R.id.tv_like_num, String.valueOf(bean.getLikesCount()));

        holder.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(bean.getCreateTime()));
        ImageView iv_book_cover = holder.getView(R.id.iv_book_cover);
        // Type-3 rows are expected to carry resource info. Its cover, name and read count are read
        // without a null check.
        ImageLoader2.getLoader().displayUrl(iv_book_cover, bean.getResourceInfo().getResourcesCover(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
        holder.setText(R.id.tv_resourcesName,String.valueOf(bean.getResourceInfo().getResourcesName()));
        // The read count is the resource's times value followed by "人读过", so 12 becomes "12人读过".
        holder.setText(R.id.tv_read_num,String.valueOf(bean.getResourceInfo().getTimes())+"人读过");
        // The recording length comes from getTime and is formatted by TimeUtils.parseTimeOrLast.
        holder.setText(R.id.tv_record_time, TimeUtils.parseTimeOrLast(bean.getTime()));

        ImageView iv_like = holder.getView(R.id.iv_like);
        if (bean.getHaveOwnLike() == 0) {
            iv_like.setImageResource(R.mipmap.like);
        } else if (bean.getHaveOwnLike() == 1) {
            iv_like.setImageResource(R.mipmap.like_pre);
        }
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialogManager.getInstance().show(mContext,"加载中...",false);
                // Recording likes go to praiseRecitation with the post id and position, whatever
                // the current like state.
                noteController.praiseRecitation(bean.getPostId(),position);
            }
        });


        final ImageView playView = holder.getView(R.id.iv_play);
        //设置完播放状态给view
        if (bean.getPlayState() == 0) {
            playView.setImageResource(R.drawable.play_community_record);
        } else if (bean.getPlayState() == 1) {
            playView.setImageResource(R.drawable.pause_community_record);
        } else if (bean.getPlayState() == 2) {
            playView.setImageResource(R.drawable.play_community_record);
        }
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SDK player is paused before anything else, even when the record url turns
                // out to be empty.
                XmPlayerManager player = XmPlayerManager.getInstance(mContext);
                player.pause();
                // Reads the item from the adapter's list mList at click time instead of the captured
                // bean. If the list has shrunk since binding, this throws an index error. A null
                // record url throws here, before the isEmpty check below runs.
                StringBuffer url = new StringBuffer(mList.get(position).getRecordUrl());
                // Spaces in the url become %20 before it is passed to the binder.
                String encodeUrl = encodeUrl(url);
                if (!mList.get(position).getRecordUrl().isEmpty()) {
                    // A tap on a different row than last time starts this url at this position. A
                    // repeat tap on the same row toggles pause and resume instead. A null binder
                    // on a new row logs and returns before playingPosition changes.
                    if (playingPosition != position) {
                        if (null == audioBinder) {
                            AppLogger.error("binder==null");
                            return;
                        }
                        audioBinder.playAt((Activity) mContext, encodeUrl, position);
                    } else {//播放中暂停，播放暂停中播放
                        togglePlayback();

                    }
                    // Set after either branch, so the next tap on this row toggles instead of
                    // restarting.
                    playingPosition = position;
                    // If the binder reports idle at this point, playAt runs again with the same
                    // url and position. On a repeat tap this turns a stopped track into a fresh
                    // start rather than a toggle.
                    if (audioBinder.isIdle()){
                        audioBinder.playAt((Activity) mContext, encodeUrl, position);
                    }
                } else {
                    // A record url that is empty, but not null, shows a toast and leaves playback
                    // state unchanged, apart from the SDK pause above.
                    ToastUtils.showToast("录音不存在");
                }

            }
        });
        TextView tvDelete = holder.getView(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //界面上弹窗:
                {
                    final DialogBuilder dialogBuilder = DialogBuilder.create(mContext);
                    dialogBuilder.position(DialogPosition.ralratoCenter)
                            .layout(R.layout.dialog_recitation_record_tips)
                            .width(136)
                            .height(279)
                            .gravity(Gravity.CENTER)
                            .show();
                    dialogBuilder.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            LoadingDialogManager.getInstance().show(mContext,"加载中...",false);
                            // Confirm removes the recording through removeRecitationRecord with
                            // the post id and position.
                            noteController.removeRecitationRecord(bean.getPostId(),position);
                        }
                    });
                    dialogBuilder.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                        }
                    });
                }
            }
        });
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap opens the recording detail with the post id and row position.
                CommunityNavigator.openFreedomAloudDetail(mContext,bean.getPostId(),position);
            }
        });

        ImageView ivComments = holder.getView(R.id.iv_comments);
       TextView tvAllComment =holder.getView(R.id.tv_all_comment);
        MyListView list_comments = holder.getView(R.id.list_comments);
        CommentListAdapter mCommentListAdapter;
        List<CommentResponse> userCommentsList = bean.getUserCommentsList();
        // Logs the comment count, or "null" when the server sends no comment list.
        AppLogger.warn("userCommentsList==="+(userCommentsList == null ? "null" : userCommentsList.size()));
        // This uses the same preview rule as the other types: at most three comments, with a "view
        // all" link only when there are more than three.
        if (userCommentsList !=null&& userCommentsList.size() > 0) {
            list_comments.setVisibility(View.VISIBLE);
            if (userCommentsList.size() > 3) {
                List<CommentResponse> tempCommentResponses = userCommentsList.subList(0, 3);
                mCommentListAdapter = new CommentListAdapter(mContext, tempCommentResponses);
                list_comments.setAdapter(mCommentListAdapter);
                list_comments.setDivider(null);
                tvAllComment.setText("查看全部" + bean.getCommentsCount() + "条评论");
                tvAllComment.setVisibility(View.VISIBLE);
            } else {
                mCommentListAdapter = new CommentListAdapter(mContext, userCommentsList);
                list_comments.setAdapter(mCommentListAdapter);
                list_comments.setDivider(null);
                tvAllComment.setVisibility(View.GONE);
            }
        } else {
            list_comments.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
            mCommentListAdapter = new CommentListAdapter(mContext, userCommentsList);
        }
        mCommentListAdapter.setSelectedPosition(position);
        // Comment events from recording rows go to typeThreeListener, read at event time and
        // dropped when unset.
        mCommentListAdapter.setListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse comment, int selectedPosition, int position) {
                if (typeThreeListener!=null){
                    typeThreeListener.onDelete(comment,selectedPosition,position);
                }
            }

            @Override
            public void onReply(CommentResponse comment, String content, int selectedPosition, int position) {
                if (typeThreeListener!=null){
                    typeThreeListener.onReply(comment,content,selectedPosition,position);
                }
            }

            @Override
            public void onComment(String content, int selectedPosition) {
                if (typeThreeListener!=null){
                    typeThreeListener.onComment(content,selectedPosition);
                }
            }
        });

        final CommentListAdapter finalMCommentListAdapter = mCommentListAdapter;
        ivComments.setOnClickListener(new View.OnClickListener() {//回复
            @Override
            public void onClick(View v) {
                if (finalMCommentListAdapter != null) {
                    // Recording rows pass -1 as the reply dialog's last argument, like type 2.
                    finalMCommentListAdapter.showReplyDialog(null, "发布评论:", -1);
                }
            }
        });

        //点赞名称
        LikeNameExpandableTextView mLikeNameExpandableTextView = holder.getView(R.id.tv_like_namelist);
        List<UserLikeItem> list_like = bean.getUserLikeList();
        StringBuilder sb = new StringBuilder();
        // Likers are joined as in the other types: a leading space, full-width commas, and blank
        // names skipped.
        for (int i = 0; list_like != null && i < list_like.size(); i++) {
            String likeRealName = list_like.get(i).getLikeRealName();
            if (sb.length() == 0) {
                if (!StringUtils.isBlank(likeRealName)) {
                    sb.append(" ");
                    sb.append(likeRealName);
                }
            } else {
                if (!StringUtils.isBlank(likeRealName)) {
                    sb.append("，").append(likeRealName);
                }
            }
        }
        AppLogger.warn("likeNameExpandableTextView--" + sb);
        mLikeNameExpandableTextView.bindText(sb, position);

        //只有点赞或者评论的时候才显示评论区域
        LinearLayout llCommentContainer = holder.getView(R.id.ll_comment_container);
        // The comment area is hidden only when both lists are null or empty.
        if ((userCommentsList == null || userCommentsList.size() == 0) && (list_like == null || list_like.size() == 0)) {
            llCommentContainer.setVisibility(View.GONE);
        } else {
            llCommentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pauses when the binder reports playing, otherwise resumes. It is reached from a repeat tap
     * on the same recording row and needs a non-null audioBinder.
     */
    public void togglePlayback() {
        // 点击按钮如果当前为播放状态，则暂停播放
        if (audioBinder.isPlaying()) {
            AppLogger.info("暂停");
            audioBinder.pause();
        } else {
            AppLogger.info("播放");
            audioBinder.resume();
        }
    }

    /**
     * Only spaces are changed, each to %20, and all other characters pass through as they are. For
     * example, "a b c.mp3" becomes "a%20b%20c.mp3". replaceAll treats " " as a pattern that
     * matches a single literal space.
     */
    public String encodeUrl(StringBuffer url) {
        return url.toString().replaceAll(" ", "%20");
    }

    /**
     * 类型4 评论
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindType4Item(EasyLVHolder holder, final int position, final AllChosenNoteListBean.RowsBean bean) {
        // A tap on a book-comment row opens track download for the row's post id.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackDownload(mContext,bean.getPostId());
            }
        });
        CircleImageView ivHead = holder.getView(R.id.iv_head);
        ImageLoader2.getLoader().displayUrl(ivHead, bean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openPersonalCenter(mContext,bean.getUserId());
            }
        });
        holder.setText(R.id.tv_name, bean.getRealName());
        ExpandableText contentTv = holder.getView(R.id.tv_content);
        // Book-comment rows show getCommentContent, as headline rows do.
        contentTv.setTextWithExpandState(bean.getCommentContent(), expandedStates, position);
        RatingBar ratingBar = holder.getView(R.id.item_rb_stars);
        // Stars come straight from getStar, unlike the score-to-star mapping used for recordings.
        ratingBar.setRating(bean.getStar());
        holder.setText(R.id.tv_comment_num, String.valueOf(bean.getCommentsCount()));
        holder.setText(R.id.tv_like_num, String.valueOf(bean.getLikesCount()));

        holder.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(bean.getCreateTime()));
        ImageView iv_book_cover = holder.getView(R.id.iv_book_cover);
        // Type-4 rows are expected to carry book info. Its cover, name and author are read without
        // a null check.
        ImageLoader2.getLoader().displayUrl(iv_book_cover, bean.getBookInfo().getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
        holder.setText(R.id.tv_bookName,bean.getBookInfo().getBookName());
        holder.setText(R.id.tv_author, bean.getBookInfo().getBookAuthor());
        ImageView iv_like = holder.getView(R.id.iv_like);
        if (bean.getHaveOwnLike() == 0) {
            iv_like.setImageResource(R.mipmap.like);
        } else if (bean.getHaveOwnLike() == 1) {
            iv_like.setImageResource(R.mipmap.like_pre);
        }
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialogManager.getInstance().show(mContext,"加载中...",false);
                // Book-comment likes go through toggleItemLike with the post id and position.
                noteController.toggleItemLike(bean.getPostId(),position);
            }
        });
        TextView tvAllComment = holder.getView(R.id.tv_all_comment);
        MyListView list_comments = holder.getView(R.id.list_comments);
        CommentListAdapter mCommentListAdapter;
        List<CommentResponse> userCommentsList = bean.getUserCommentsList();
        if (userCommentsList != null && userCommentsList.size() > 0) {
            list_comments.setVisibility(View.VISIBLE);
            if (userCommentsList.size() > 3) {
                List<CommentResponse> tempCommentResponses = userCommentsList.subList(0, 3);
                mCommentListAdapter = new CommentListAdapter(mContext, tempCommentResponses);
                list_comments.setAdapter(mCommentListAdapter);
                list_comments.setDivider(null);
                tvAllComment.setText("查看全部" + bean.getCommentsCount() + "条评论");
                tvAllComment.setVisibility(View.VISIBLE);
            } else {
                mCommentListAdapter = new CommentListAdapter(mContext, userCommentsList);//评论区listview
                list_comments.setAdapter(mCommentListAdapter);
                list_comments.setDivider(null);
                tvAllComment.setVisibility(View.GONE);
            }

        } else {
            tvAllComment.setVisibility(View.GONE);
            list_comments.setVisibility(View.GONE);
            mCommentListAdapter = new CommentListAdapter(mContext, userCommentsList);
        }
        mCommentListAdapter.setSelectedPosition(position);
        // Comment events from book-comment rows go to typeFourListener, read at event time.
        mCommentListAdapter.setListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse comment, int selectedPosition, int position) {
                if (typeFourListener!=null){
                    typeFourListener.onDelete(comment,selectedPosition,position);
                }
            }

            @Override
            public void onReply(CommentResponse comment, String content, int selectedPosition, int position) {
                if (typeFourListener!=null){
                    typeFourListener.onReply(comment,content,selectedPosition,position);
                }
            }

            @Override
            public void onComment(String content, int selectedPosition) {
                if (typeFourListener!=null){
                    typeFourListener.onComment(content,selectedPosition);
                }

            }
        });
        TextView tvDelete = holder.getView(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认删除对话框
                {
                    final DialogBuilder dialogBuilder = DialogBuilder.create(mContext);
                    dialogBuilder.position(DialogPosition.ralratoCenter)
                            .layout(R.layout.dialog_recitation_record_tips)
                            .width(136)
                            .height(279)
                            .gravity(Gravity.CENTER)
                            .show();
                    dialogBuilder.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            LoadingDialogManager.getInstance().show(mContext,"加载中...",false);
                            // Confirm removes the book comment through removeBookComment.
                            noteController.removeBookComment(bean.getPostId(),position);
                        }
                    });
                    dialogBuilder.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                        }
                    });
                }

            }
        });
        final CommentListAdapter finalMCommentListAdapter1 = mCommentListAdapter;
        ImageView ivComments = holder.getView(R.id.iv_comments);
        ivComments.setOnClickListener(new View.OnClickListener() {//回复
            @Override
            public void onClick(View v) {
                if (finalMCommentListAdapter1 != null) {
                    // Book-comment rows pass 0 as the reply dialog's last argument.
                    finalMCommentListAdapter1.showReplyDialog(null, "发布评论:", 0);
                }
            }
        });
        //点赞名称
        LikeNameExpandableTextView mLikeNameExpandableTextView = holder.getView(R.id.tv_like_namelist);
        List<UserLikeItem> list_like = bean.getUserLikeList();

        StringBuilder sb = new StringBuilder();
        // Names are joined with a leading space and full-width commas, and blank names are
        // skipped.
        for (int i = 0; list_like != null && i < list_like.size(); i++) {
            String likeRealName = list_like.get(i).getLikeRealName();
            if (sb.length() == 0) {
                if (!StringUtils.isBlank(likeRealName)) {
                    sb.append(" ");
                    sb.append(likeRealName);
                }
            } else {
                if (!StringUtils.isBlank(likeRealName)) {
                    sb.append("，").append(likeRealName);
                }
            }
        }
        AppLogger.warn("likeNameExpandableTextView--" + sb);
        mLikeNameExpandableTextView.bindText(sb, position);

        //只有点赞或者评论的时候才显示评论区域
        LinearLayout llCommentContainer = holder.getView(R.id.ll_comment_container);
        // The comment area stays hidden only when there are no comments and no likes in the lists.
        if ((userCommentsList == null || userCommentsList.size() == 0) && (list_like == null || list_like.size() == 0)) {
            llCommentContainer.setVisibility(View.GONE);
        } else {
            llCommentContainer.setVisibility(View.VISIBLE);
        }
    }



    /**
     * 类型1 文字
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindType1Item(EasyLVHolder holder, int position, final AllChosenNoteListBean.RowsBean bean) {
        //有评论或点赞时显示评论区域
        LinearLayout llCommentContainer = holder.getView(R.id.ll_comment_container);
        // This first decision uses the counts: the area is hidden only if both counts are 0. The
        // list-based check near the end of this method sets the same view again, so its result is
        // what shows. For example, a like count of 3 with an empty like list and no comments is
        // shown here and then hidden.
        if (bean.getCommentsCount() == 0 && bean.getLikesCount() == 0) {
            llCommentContainer.setVisibility(View.GONE);
        } else {
            llCommentContainer.setVisibility(View.VISIBLE);
        }
        //查看头像详情
        CircleImageView ivHead = holder.getView(R.id.iv_head);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openPersonalCenter(mContext,bean.getUserId());
            }

        });
        // A tap on a text post opens comment detail with the post id, the poster's user id and the
        // row position.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openCommentDetail(mContext,bean.getPostId(),bean.getUserId(),position);
            }
        });
        ExpandableText tvContent = holder.getView(R.id.tv_content);
        TextView Quote = holder.getView(R.id.tv_quote);
        TextView tvAllComment = holder.getView(R.id.tv_all_comment);


        holder.setText(R.id.tv_comment_num, String.valueOf(bean.getCommentsCount()));
        holder.setText(R.id.tv_like_num, String.valueOf(bean.getLikesCount()));
        // This fetches the same iv_head view as ivHead above. The listener set on it at the end of
        // this method replaces the earlier one with the same action.
        CircleImageView iv_head = holder.getView(R.id.iv_head);
        LinearLayout mRlQuoteBook = holder.getView(R.id.ll_book);
        ImageLoader2.getLoader().displayUrl(iv_head, bean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        holder.setText(R.id.tv_name, bean.getRealName());
        // Text posts show getPostContent with the shared expand state for this position.
        tvContent.setTextWithExpandState(bean.getPostContent(), expandedStates, position);
        holder.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(bean.getCreateTime()));
        ImageView mIvLike = holder.getView(R.id.iv_like);
        mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialogManager.getInstance().show(mContext,"加载中...",false);
                // Text-post likes go through praisePost, the same call type 2 uses.
                noteController.praisePost(bean.getPostId(),position);
            }
        });
        //删除 init
        TextView tv_delete = holder.getView(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认删除对话框
                {
                    final DialogBuilder dialogBuilder = DialogBuilder.create(mContext);
                    dialogBuilder.position(DialogPosition.ralratoCenter)
                            .layout(R.layout.dialog_recitation_record_tips)
                            .width(136)
                            .height(279)
                            .gravity(Gravity.CENTER)
                            .show();
                    dialogBuilder.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            LoadingDialogManager.getInstance().show(mContext,"加载中...",false);
                            // Confirm removes the post through removePost, the same call type 2
                            // uses.
                            noteController.removePost(bean.getPostId(),position);
                        }
                    });
                    dialogBuilder.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                        }
                    });
                }

            }
        });
        ImageView iv_comments = holder.getView(R.id.iv_comments);
        // The quoted-book block is shown only when the row has a note. Without one the block is
        // hidden, and its cover, name, author and quote views are not touched.
        if (bean.getNote() == null) {
            mRlQuoteBook.setVisibility(View.GONE);
        } else if (bean.getNote() != null) {
            ImageView mIvBookSkeletonPic = holder.getView(R.id.iv_book_cover);
            mRlQuoteBook.setVisibility(View.VISIBLE);
            ImageLoader2.getLoader().displayUrl(holder.getView(R.id.iv_book_cover), bean.getNote().getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
            holder.setText(R.id.tv_bookName, bean.getNote().getBookName());
            holder.setText(R.id.tv_author, bean.getNote().getBookAuthor());
            Quote.setText(bean.getNote().getQuoteContent());
            // Tapping the quoted book's cover opens its track list by book id, with the note read
            // again at click time.
            mIvBookSkeletonPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListenBookNavigator.openTrackList(mContext,bean.getNote().getBookId());
                }
            });

        }
        // The like icon follows the same 0 and 1 rule as the other types.
        if (bean.getHaveOwnLike() == 0) {
            mIvLike.setImageResource(R.mipmap.like);
        } else if (bean.getHaveOwnLike() == 1) {
            mIvLike.setImageResource(R.mipmap.like_pre);
        }
        //点赞名称
        LikeNameExpandableTextView mLikeNameExpandableTextView = holder.getView(R.id.tv_like_namelist);
        List<UserLikeItem> list_like = bean.getUserLikeList();

        StringBuilder sb = new StringBuilder();
        /**
         * 用数据组合成最终需要显示的文字
         */
        for (int i = 0; list_like != null && i < list_like.size(); i++) {
            String likeRealName = list_like.get(i).getLikeRealName();
            if (sb.length() == 0) {
                if (!StringUtils.isBlank(likeRealName)) {
                    sb.append(" ");
                    sb.append(likeRealName);
                }

            } else {
                if (!StringUtils.isBlank(likeRealName)) {
                    sb.append("，").append(likeRealName);
                }
            }
        }
        AppLogger.warn("likeNameExpandableTextView--" + sb);
        mLikeNameExpandableTextView.bindText(sb, position);
        //评论区域
        List<CommentResponse> userCommentsList = bean.getUserCommentsList();
        MyListView list_comments = holder.getView(R.id.list_comments);
        CommentListAdapter mCommentListAdapter;
        // At most three comments are listed, and the "view all" link carries the server comment
        // count.
        if (userCommentsList != null&&userCommentsList.size() > 0) {
            list_comments.setVisibility(View.VISIBLE);
            if (userCommentsList.size() > 3) {
                List<CommentResponse> tempCommentResponses = userCommentsList.subList(0, 3);
                mCommentListAdapter = new CommentListAdapter(mContext, tempCommentResponses);
                list_comments.setAdapter(mCommentListAdapter);
                list_comments.setDivider(null);
                tvAllComment.setText("查看全部" + bean.getCommentsCount() + "条评论");
                tvAllComment.setVisibility(View.VISIBLE);
            } else {
                mCommentListAdapter = new CommentListAdapter(mContext, userCommentsList);//评论区listview
                list_comments.setAdapter(mCommentListAdapter);
                list_comments.setDivider(null);
                tvAllComment.setVisibility(View.GONE);
            }
        } else {
            tvAllComment.setVisibility(View.GONE);
            list_comments.setVisibility(View.GONE);
            mCommentListAdapter = new CommentListAdapter(mContext, userCommentsList);
        }
        mCommentListAdapter.setSelectedPosition(position);
        // Comment events from text posts go to the shared typeOneTwoListener.
        mCommentListAdapter.setListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse comment, int selectedPosition, int position) {
                if (typeOneTwoListener!=null){
                    typeOneTwoListener.onDelete(comment,selectedPosition,position);
                }
            }

            @Override
            public void onReply(CommentResponse comment, String content, int selectedPosition, int position) {
                if (typeOneTwoListener!=null){
                    typeOneTwoListener.onReply(comment,content,selectedPosition,position);
                }
            }

            @Override
            public void onComment(String content, int selectedPosition) {
                if (typeOneTwoListener!=null){
                    typeOneTwoListener.onComment(content,selectedPosition);
                }
            }
        });

        final CommentListAdapter finalMCommentListAdapter = mCommentListAdapter;

        iv_comments.setOnClickListener(new View.OnClickListener() {//回复
            @Override
            public void onClick(View v) {
                if (finalMCommentListAdapter != null) {
                    // Text posts pass 0 as the reply dialog's last argument.
                    finalMCommentListAdapter.showReplyDialog(null, "发布评论:", 0);
                }
            }
        });


        // This is the final visibility decision for the comment area, based on the lists rather
        // than the counts checked at the start.
        LinearLayout llCommentContainer2 = holder.getView(R.id.ll_comment_container);
        if ((userCommentsList == null || userCommentsList.size() == 0) && (list_like == null || list_like.size() == 0)) {
            llCommentContainer2.setVisibility(View.GONE);
        } else {
            llCommentContainer2.setVisibility(View.VISIBLE);
        }

        // This replaces the avatar listener set at the start with one that does the same thing.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openPersonalCenter(mContext,bean.getUserId());
            }
        });

    }

    /**
     * 类型2
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindType2Item(EasyLVHolder holder, final int position, final AllChosenNoteListBean.RowsBean bean) {
        // A tap opens the same comment detail as a text post, using the post id, user id and
        // position.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openCommentDetail(mContext,bean.getPostId(),bean.getUserId(),position);
            }
        });
        CircleImageView ivHead = holder.getView(R.id.iv_head);
        ImageLoader2.getLoader().displayUrl(ivHead, bean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openPersonalCenter(mContext,bean.getUserId());
            }
        });
        holder.setText(R.id.tv_name, bean.getRealName());
        ExpandableText contentTv = holder.getView(R.id.tv_content);

        // Type-2 rows show getPostContent with the shared expand state.
        contentTv.setTextWithExpandState(bean.getPostContent(), expandedStates, position);
        holder.setText(R.id.tv_comment_num, String.valueOf(bean.getCommentsCount()));
        holder.setText(R.id.tv_like_num, String.valueOf(bean.getLikesCount()));
        holder.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(bean.getCreateTime()));
        TextView tvAllComment = holder.getView(R.id.tv_all_comment);
        MyListView list_comments = holder.getView(R.id.list_comments);
        CommentListAdapter mCommentListAdapter;
        List<CommentResponse> userCommentsList = bean.getUserCommentsList();
        // This uses the same three-comment preview rule as the other types.
        if (userCommentsList != null && userCommentsList.size() > 0) {
            list_comments.setVisibility(View.VISIBLE);
            if (userCommentsList.size() > 3) {
                List<CommentResponse> tempCommentResponses = userCommentsList.subList(0, 3);
                mCommentListAdapter = new CommentListAdapter(mContext, tempCommentResponses);
                list_comments.setAdapter(mCommentListAdapter);
                list_comments.setDivider(null);
                tvAllComment.setText("查看全部" + bean.getCommentsCount() + "条评论");
                tvAllComment.setVisibility(View.VISIBLE);
            } else {
                mCommentListAdapter = new CommentListAdapter(mContext, userCommentsList);//评论区listview
                list_comments.setAdapter(mCommentListAdapter);
                list_comments.setDivider(null);
                tvAllComment.setVisibility(View.GONE);
            }

        } else {
            tvAllComment.setVisibility(View.GONE);
            list_comments.setVisibility(View.GONE);
            mCommentListAdapter = new CommentListAdapter(mContext, userCommentsList);
        }
        mCommentListAdapter.setSelectedPosition(position);
        // Type-2 comment events share typeOneTwoListener with type 1, so that listener receives
        // both types.
        mCommentListAdapter.setListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse comment, int selectedPosition, int position) {
                if (typeOneTwoListener!=null){
                    typeOneTwoListener.onDelete(comment,selectedPosition,position);
                }
            }

            @Override
            public void onReply(CommentResponse comment, String content, int selectedPosition, int position) {
                if (typeOneTwoListener!=null){
                    typeOneTwoListener.onReply(comment,content,selectedPosition,position);
                }
            }

            @Override
            public void onComment(String content, int selectedPosition) {
                if (typeOneTwoListener!=null){
                    typeOneTwoListener.onComment(content,selectedPosition);
                }
            }
        });
        TextView tvDelete = holder.getView(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认删除对话框
                {
                    final DialogBuilder dialogBuilder = DialogBuilder.create(mContext);
                    dialogBuilder.position(DialogPosition.ralratoCenter)
                            .layout(R.layout.dialog_recitation_record_tips)
                            .width(136)
                            .height(279)
                            .gravity(Gravity.CENTER)
                            .show();
                    dialogBuilder.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                            LoadingDialogManager.getInstance().show(mContext,"加载中...",false);
                            // Confirm removes the post through removePost, the same call type 1
                            // uses.
                            noteController.removePost(bean.getPostId(),position);
                        }
                    });
                    dialogBuilder.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogBuilder.dismiss();
                        }
                    });
                }


            }
        });
        ImageView ivLike = holder.getView(R.id.iv_like);
        // The like icon follows the shared rule: 0 shows the outline icon and 1 the filled one.
        if (bean.getHaveOwnLike() == 0) {
            ivLike.setImageResource(R.mipmap.like);
        } else if (bean.getHaveOwnLike() == 1) {
            ivLike.setImageResource(R.mipmap.like_pre);
        }
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialogManager.getInstance().show(mContext,"加载中...",false);
                // Shares praisePost (the post like) with type 1; the server decides between liking and unliking.
                noteController.praisePost(bean.getPostId(),position);
            }
        });

        ImageView ivComments = holder.getView(R.id.iv_comments);
        final CommentListAdapter finalMCommentListAdapter = mCommentListAdapter;
        ivComments.setOnClickListener(new View.OnClickListener() {//回复
            @Override
            public void onClick(View v) {
                if (finalMCommentListAdapter != null) {
                    // Type-2 rows pass -1 as the reply dialog's last argument, like type 3.
                    finalMCommentListAdapter.showReplyDialog(null, "发布评论:", -1);
                }
            }
        });
        //点赞名称
        LikeNameExpandableTextView mLikeNameExpandableTextView = holder.getView(R.id.tv_like_namelist);
        List<UserLikeItem> list_like = bean.getUserLikeList();
        StringBuilder sb = new StringBuilder();
        // Liker names are joined the same way as in the other types.
        for (int i = 0; list_like != null && i < list_like.size(); i++) {
            String likeRealName = list_like.get(i).getLikeRealName();
            if (sb.length() == 0) {
                if (!StringUtils.isBlank(likeRealName)) {
                    sb.append(" ");
                    sb.append(likeRealName);
                }
            } else {
                if (!StringUtils.isBlank(likeRealName)) {
                    sb.append("，").append(likeRealName);
                }
            }
        }
        AppLogger.warn("likeNameExpandableTextView--" + sb);
        mLikeNameExpandableTextView.bindText(sb, position);

        //只有点赞或者评论的时候才显示评论区域
        LinearLayout llCommentContainer = holder.getView(R.id.ll_comment_container);
        // The comment area is hidden only when both the comment and like lists are null or empty.
        if ((userCommentsList == null || userCommentsList.size() == 0) && (list_like == null || list_like.size() == 0)) {
            llCommentContainer.setVisibility(View.GONE);
        } else {
            llCommentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按帖子类型返回布局下标
     */
    @Override
    public int getLayoutIndex(int position, AllChosenNoteListBean.RowsBean rowsBean) {

        //1文字，3朗读朗诵，4评论，5头条
        int postType = rowsBean.getPostType();
        // Maps post types 1 to 5 to layout indexes 0 to 4, matching the order of layouts given to
        // the constructor. For example, type 3 gives index 2, the recording layout.
        switch (postType) {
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
        }
        // Any other type returns its own number as the index. For example, type 0 gives 0, the
        // type-1 layout, and type 7 gives 7.
        return postType;

    }


    /**
     * The adapter's own callbacks do nothing. Comment events reach callers only through the
     * per-type listeners that the bind methods attach to each nested comment adapter.
     */
    @Override
    public void onDelete(CommentResponse comment, int selectedPosition, int position) {

    }

    @Override
    public void onReply(CommentResponse comment, String content, int selectedPosition, int position) {

    }

    @Override
    public void onComment(String content, int selectedPosition) {

    }


}

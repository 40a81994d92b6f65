/*
 * Renders the free-recitation feed. Each row shows the reciter, a star rating derived from the
 * score, the recited book, counts, like, delete and play buttons, a preview of up to three
 * comments and a line of likers' names. Likes and deletions go to FreeRecitePresenter with the
 * post id and row position, after a loading dialog is shown. Playback runs through the
 * AudioService binder, and playingPosition records the row last tapped so a second tap on it
 * toggles pause and resume instead of restarting. Comment events from the nested comment lists are
 * forwarded to the listener given to setCommentListener.
 */
package com.ralrato.student.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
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
import com.ralrato.student.community.entity.response.FreeReciteListBean;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.FreeRecitePresenter;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * 自由配音列表适配器
 */
public class FreeReciteAdapter extends EasyLVAdapter<FreeReciteListBean.RowsBean> {

    /**
     * Binder to the audio service. If it is null, a tap on a new row only logs and returns.
     */
    private AudioService.AudioBinder audioController;
    /**
     * Holds the row last tapped for playback, or -1 when there is none. The play handler compares
     * it with the tapped position to choose between starting and toggling.
     */
    private int playingPosition = -1;
    /**
     * Receives delete, reply and comment callbacks from every row's nested comment list. It is
     * null until setCommentListener is called, and callbacks are dropped while it is null.
     */
    private CommentActionListener commentListener;
    private Context context;
    /**
     * Handles likes and deletions; each call carries the post id and the row position.
     */
    private FreeRecitePresenter presenter;
    /*** 保存item展开收起状态 */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();

    /**
     * The context is later cast to Activity when playback starts, so it must be an Activity.
     */
    public FreeReciteAdapter(Context ctx,
                             List data,
                             AudioService.AudioBinder binder,
                             FreeRecitePresenter presenter) {
        super(ctx, data, R.layout.community_recordcomment_layout);
        this.context = ctx;
        this.audioController = binder;
        this.presenter = presenter;
    }

    public void setCommentListener(CommentActionListener listener) {
        this.commentListener = listener;
    }

    @RequiresApi(api = 21)
    @Override
    public void convert(EasyLVHolder helper, final int position, final FreeReciteListBean.RowsBean item) {

        CircleImageView headImgView = helper.getView(R.id.iv_head);
        headImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*** 用户头像点击跳转个人中心 */
                CommunityNavigator.openPersonalCenter(context, item.getUserId());
            }
        });
        // Scores map to stars in bands: 80 and up gives 3, 70–79 gives 2, 60–69 gives 1 and below
        // 60 gives 0. For example, a score of 75 yields 2 stars.
        RatingBar ratingBar = helper.getView(R.id.item_rb_stars);
        int score = item.getScore();
        if (score >= 80) {
            ratingBar.setRating(3);
        } else if (score >= 70) {
            ratingBar.setRating(2);
        } else if (score >= 60) {
            ratingBar.setRating(1);
        } else {
            ratingBar.setRating(0);
        }

        /*** 加载用户头像 */
        ImageLoader2.getLoader()
                .displayUrl(headImgView,
                        item.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait,
                        R.drawable.default_head_portrait);

        /*** 用户真实姓名 */
        helper.setText(R.id.tv_name, item.getRealName());
        ExpandableText textView = helper.getView(R.id.tv_content);
        textView.setTextWithExpandState(item.getContent(), expandedStates, position);
        /*** 动态评论数 */
        helper.setText(R.id.tv_comment_num, String.valueOf(item.getCommentsCount()));
        /*** 动态点赞数 */
        helper.setText(R.id.tv_like_num, String.valueOf(item.getLikesCount()));
        /*** 时间 */
        helper.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(item.getCreateTime()));
        ImageView imageViews = helper.getView(R.id.iv_book_cover);
        ImageLoader2.getLoader()
                .displayUrl(imageViews, item.getResourceInfo().getResourcesCover(), R.drawable.default_cover,
                        R.drawable.default_cover, R.drawable.default_cover);
        // Concatenating with an empty string turns the value into a String for setText.
        helper.setText(R.id.tv_resourcesName, item.getResourceInfo().getResourcesName() + "");
        helper.setText(R.id.tv_read_num, item.getResourceInfo().getTimes() + "" + "人读过");
        helper.setText(R.id.tv_record_time, TimeUtils.parseTimeOrLast(item.getTime()));
        /*** 点赞按钮 */
        final ImageView likeIcon = helper.getView(R.id.iv_like);
        // Only 0 (not liked) and 1 (liked) change the icon; any other value leaves the icon the
        // row view already had.
        if (item.getHaveOwnLike() == 0) {
            likeIcon.setImageResource(R.mipmap.like);
        } else if (item.getHaveOwnLike() == 1) {
            likeIcon.setImageResource(R.mipmap.like_pre);
        }
        //评论列表项目中的点赞
        likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A loading dialog is shown first, then the presenter is given the post id and
                // this row's position.
                LoadingDialogManager.getInstance().show(context, "加载中...", false);
                /*** 点赞点击事件 */
                presenter.likeRecitation(item.getPostId(), position);
            }
        });
        final ImageView playView = helper.getView(R.id.iv_play);

        // Play state 1 shows the pause icon, while 0 and 2 both show the play icon. Any other
        // value leaves the icon unchanged.
        if (item.getPlayState() == 0) {
            /*** 播放图标 */
            playView.setImageResource(R.drawable.play_community_record);
        } else if (item.getPlayState() == 1) {
            /*** 暂停图标 */
            playView.setImageResource(R.drawable.pause_community_record);
        } else if (item.getPlayState() == 2) {
            /*** 播放图标 */
            playView.setImageResource(R.drawable.play_community_record);
        }
        // First the Ximalaya player is paused, then the URL is built from the list entry at this
        // position. A tap on a row other than playingPosition calls playAt, and a tap on the same
        // row toggles pause and resume. For example, with row 5 playing, tapping row 2 starts row
        // 2 and sets playingPosition to 2, and tapping row 2 again pauses it.
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*** 播放点击事件 */


                /*** 暂停喜马拉雅正在播放的音乐 */

                XmPlayerManager.getInstance(context).pause();

                // The URL is read from mList at tap time, not from the captured item. Spaces are
                // encoded before the empty check, and an empty URL then shows a toast and plays
                // nothing.
                final StringBuffer recordUrl = new StringBuffer(mList.get(position).getRecordUrl());
                //对Url中的空格进行转码
                String recordUrlTranscoded = toEncodedUrl(recordUrl);
                if (mList.get(position).getRecordUrl().isEmpty()) {
                    ToastUtils.showToast("录音不存在");
                    return;
                }
                /*** 点击的不是同一个item */
                if (playingPosition != position) {
                    // Without a binder nothing plays, and playingPosition is left unchanged
                    // because of the early return.
                    if (audioController == null) {
                        AppLogger.error("binder==null");
                        return;
                    } else {
                        audioController.playAt((Activity) context, recordUrlTranscoded, position);
                    }
                } else {
                    /*** 同一个*/
                    togglePlayback();
                }
                /*** 不管同不同，都更新正在播放的位置 */
                playingPosition = position;

                // This check runs after playingPosition is updated. An idle controller is started
                // at this URL, so tapping the same row after its audio has stopped starts it again
                // rather than only toggling.
                if (audioController.isIdle()) {
                    audioController.playAt((Activity) context, recordUrlTranscoded, position);

                }
            }
        });
        /*** 删除 */
        final TextView deleteTextView = helper.getView(R.id.tv_delete);
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new centered confirmation dialog is built on every tap. Confirm closes it,
                // shows the loading dialog and asks the presenter to delete this post at this
                // position, while cancel only closes it.
                final DialogBuilder builder = DialogBuilder.create(context);
                builder
                        .setPosition(DialogPosition.ralratoCenter)
                        .setLayout(R.layout.dialog_recitation_record_tips)
                        .setHeight(136)
                        .setWidth(279)
                        .setGravity(Gravity.CENTER)
                        .show();

                builder.findViewById(R.id.tv_confirm)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                                LoadingDialogManager.getInstance().show(context, "加载中...", false);
                                /*** 点击确定 进行删除操作*/
                                presenter.deleteFreeRecite(item.getPostId(), position);
                            }
                        });
                builder.findViewById(R.id.tv_cancle)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        });
            }
        });

        // A tap anywhere on the row opens the recitation detail with the post id and position.
        View layout = helper.getView(R.id.ll_item);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*** 容器item点击 */

                CommunityNavigator.openFreedomAloudDetail(context, item.getPostId(), position);
            }
        });
        ImageView commentView = helper.getView(R.id.iv_comments);
        final TextView totalTextView = helper.getView(R.id.tv_all_comment);
        MyListView listView = helper.getView(R.id.list_comments);
        // Up to three comments are previewed. Above three, the first three are shown through a
        // subList view of the same list, and the 'view all' line uses getCommentsCount, not the
        // list size. For example, five loaded comments with a count of 12 show three rows and
        // 查看全部12条评论.
        List<CommentResponse> userCommentsList = item.getUserCommentsList();
        AppLogger.warn("userCommentsList===" + (userCommentsList == null ? 0 : userCommentsList.size()));
        CommentListAdapter adapter;
        /*** 判断集合是否为空 */
        if (userCommentsList != null && userCommentsList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            if (userCommentsList.size() > 3) {
                List<CommentResponse> sublist = userCommentsList.subList(0, 3);

                adapter = new CommentListAdapter(context, sublist);
                listView.setAdapter(adapter);
                listView.setDivider(null);

                totalTextView.setText("查看全部" + item.getCommentsCount() + "条评论");
                totalTextView.setVisibility(View.VISIBLE);
            } else {
                adapter = new CommentListAdapter(context, userCommentsList);
                listView.setAdapter(adapter);
                listView.setDivider(null);
                totalTextView.setVisibility(View.GONE);
            }

        } else {
            // An adapter is still built for an empty or null list, because the comment icon below
            // opens its reply dialog even when no comments are shown.
            listView.setVisibility(View.GONE);
            totalTextView.setVisibility(View.GONE);
            adapter = new CommentListAdapter(context, userCommentsList);
        }
        // The row position is set on the nested adapter, and its callbacks, including
        // selectedPosition, are passed unchanged to commentListener.
        adapter.setSelectedPosition(position);
        adapter.setListener(new CommentActionListener() {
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

        });
        // The comment icon opens a reply dialog with no target comment (null) and position -1, for
        // a new comment on this post.
        final CommentListAdapter finalAdapter2 = adapter;
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalAdapter2 != null) {
                    finalAdapter2.showReplyDialog(null, "发布评论:", -1);
                }
            }
        });


        final LikeNameExpandableTextView likeNameExpandableTextView = helper.getView(R.id.tv_like_namelist);

        // Likers' names are joined with a full-width comma, blank names are skipped and the first
        // kept name gets a leading space. For example, A, blank, B gives " A，B", and a null or
        // empty list gives an empty string.
        final List<UserLikeItem> userLikeList = item.getUserLikeList();
        StringBuilder likeNames = new StringBuilder();
        for (int i = 0; userLikeList != null && i < userLikeList.size(); i++) {
            String likeName = userLikeList.get(i).getLikeRealName();
            if (likeNames.length() == 0) {
                if (!StringUtils.isBlank(likeName)) {
                    likeNames.append(" ");
                    likeNames.append(likeName);
                }
            } else {
                if (!StringUtils.isBlank(likeName)) {
                    likeNames.append("，").append(likeName);
                }
            }
        }
        AppLogger.warn("likeNameExpandableTextView--" + likeNames);
        likeNameExpandableTextView.bindText(likeNames, position);
        final LinearLayout commentlistLayout = helper.getView(R.id.ll_comment_container);
        // The whole comment-and-like area is hidden only when both the comment list and the like
        // list are null or empty.
        if ((userCommentsList == null || userCommentsList.size() == 0) && (userLikeList == null || userLikeList.size() == 0)) {
            commentlistLayout.setVisibility(View.GONE);

        } else {
            commentlistLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts density-independent pixels to pixels using the current display metrics.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * After a reset, the next tap on any row, including the one last played, goes through playAt
     * instead of toggling.
     */
    public void resetPlayingPosition() {
        playingPosition = -1;
    }

    /**
     * Only spaces are replaced, so "my record.mp3" becomes "my%20record.mp3" and every other
     * character passes through unchanged.
     */
    public String toEncodedUrl(StringBuffer recordUrl) {
        return recordUrl.toString().replaceAll(" ", "%20");
    }

    /**
     * Pauses if the binder reports playing and otherwise resumes. audioController must be non-null
     * here.
     */
    public void togglePlayback() {
        if (audioController.isPlaying()) {
            AppLogger.info("暂停");
            audioController.pause();
        } else {
            AppLogger.info("播放");
            audioController.resume();
        }
    }

}

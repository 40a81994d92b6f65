/*
 * Shows one recitation. loadData asks the presenter for the record, and the presenter's callbacks
 * fill a header row placed above the comment list and the counts in the bottom bar. The fetched
 * detail is the shared state: togglePlayback, showCounts and the like and comment callbacks all
 * read it, and they do nothing or return early until it arrives. Adding, replying to and deleting
 * comments go from the adapter's listener to the presenter with a position. They come back through
 * showCommentAdded or showCommentDeleted, which patch the local list and counts instead of
 * fetching again.
 */
package com.ralrato.student.community.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.adapter.CommentAdapter;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.base.entity.UserLikeItem;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.listener.LoadStateListener;
import com.ralrato.student.base.util.AudioPlayer;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.CommonLikeView;
import com.ralrato.student.community.contract.RecitationRecordContract;
import com.ralrato.student.community.entity.response.RecitationRecordDetailResponse;
import com.ralrato.student.community.presenter.ReciteDetailPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 朗诵详情: one published recitation with its recording, likes and comments. The row it came from
 * (extra "position", -1 when none) is told about likes ("like_freedom_aloud") and about comments
 * added ("7") and removed ("8").
 */
public class FreedomAloudDetailActivity extends BaseMvpActivity<ReciteDetailPresenter>
        implements RecitationRecordContract.View2, RecitationRecordContract.Callback2 {
    /**
     * Intent extra keys. A missing id leaves recitationId at -1, and loadData then requests
     * nothing.
     */
    public static final String KEY_RECITATION_ID = "recitationId";
    public static final String KEY_POSITION = "position";

    private TextView mTvLike;
    private TextView mTvComment;

    private int recitationId;
    /**
     * Only passed through in the posted events. It never indexes commentList.
     */
    private int position;
    /**
     * Null until showRecordDetail gets a non-null response. It is replaced on every reload,
     * including the one after a like.
     */
    private RecitationRecordDetailResponse detail;
    /**
     * Shared by reference with commentAdapter, so changes show only after notifyDataSetChanged.
     */
    private final List<CommentResponse> commentList = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView titleText;
    private TextView contentText;
    private TextView dateText;
    private ImageView playImage;
    private LinearLayout likesContainer;
    /**
     * True from a play request until pause, completion or a load callback. onPause and onDestroy
     * check it before touching the player.
     */
    private boolean playing;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freedom_aloud_detail;
    }

    @Override
    protected void initPresenter() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("朗诵详情");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTvLike = (TextView) findViewById(R.id.tv_like);
        mTvComment = (TextView) findViewById(R.id.tv_comment);
        // The back, like and comment views share one dispatcher, onViewClicked, which switches on
        // the view id.
        for (int id : new int[]{R.id.iv_back, R.id.tv_like, R.id.tv_comment}) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        recitationId = getIntent().getIntExtra(KEY_RECITATION_ID, -1);
        position = getIntent().getIntExtra(KEY_POSITION, -1);
        commentAdapter = new CommentAdapter(this, commentList);
        // selectedPosition is ignored in all three callbacks. commentPosition travels to the
        // presenter and returns in the matching show callback.
        commentAdapter.setListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse comment, int selectedPosition, int commentPosition) {
                showSendingDialog();
                presenter.removeRecitationComment(comment.getCommentId(), commentPosition);
            }

            @Override
            public void onReply(CommentResponse comment, String content, int selectedPosition, int commentPosition) {
                showSendingDialog();
                // A reply is addressed to the author of the comment being answered.
                presenter.commentRecitation(comment.getFromUserId(), recitationId, content, commentPosition);
            }

            @Override
            public void onComment(String content, int selectedPosition) {
                showSendingDialog();
                // A top-level comment sends 0 as the target user and 0 as the position.
                presenter.commentRecitation(0, recitationId, content, 0);
            }
        });
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The recitation is a header row inside the comment list, so these views are looked up in
        // the inflated header, not in the activity layout.
        View head = commentAdapter.addHeaderView(R.layout.listview_head_recitation_detail);
        headImage = (CircleImageView) head.findViewById(R.id.iv_head);
        nameText = (TextView) head.findViewById(R.id.tv_name);
        titleText = (TextView) head.findViewById(R.id.tv_resourcesName);
        contentText = (TextView) head.findViewById(R.id.tv_content);
        dateText = (TextView) head.findViewById(R.id.tv_date);
        playImage = (ImageView) head.findViewById(R.id.iv_play);
        likesContainer = (LinearLayout) head.findViewById(R.id.ll_container);
        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        // Retry reloads only the record, and unlike loadData it does not call showLoading first.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadRecord(recitationId);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // With no id passed, nothing is requested and the screen stays empty.
        if (recitationId != -1) {
            showLoading();
            presenter.loadRecord(recitationId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Toggling while playing pauses the shared player and resets the icon, so audio does not
        // go on behind another screen.
        if (playing) {
            togglePlayback();
        }
    }

    private void togglePlayback() {
        // The toast covers both a detail that has not loaded yet and a record without a URL. In
        // both cases playing is left as it was.
        if (detail == null || StringUtils.isBlank(detail.getRecordUrl())) {
            ToastUtils.showToast("录音不存在");
            return;
        }
        playing = !playing;
        if (playing) {
            // Only spaces are percent-encoded. For example, "a b.mp3" becomes "a%20b.mp3", and
            // other characters pass unchanged.
            AudioPlayer.getInstance().play(detail.getRecordUrl().replaceAll(" ", "%20"), new LoadStateListener() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadSuccess() {
                    playing = false;
                    playImage.setImageResource(R.drawable.play_community_record);
                }

                @Override
                public void onComplete() {
                    playing = false;
                    playImage.setImageResource(R.drawable.play_community_record);
                }
            });
        } else {
            AudioPlayer.getInstance().pause();
        }
        // The icon is set as soon as the request is made. The listener callbacks later switch it
        // back to the play icon.
        playImage.setImageResource(playing ? R.drawable.pause_community_record : R.drawable.play_community_record);
    }

    @Override
    public void showRecordDetail(RecitationRecordDetailResponse recordDetail) {
        // A null response keeps any earlier detail and header text.
        if (recordDetail == null) {
            return;
        }
        detail = recordDetail;
        ImageLoader2.getLoader().displayUrl(headImage, detail.getHeadImgUrl(), R.drawable.default_head_portrait,
                R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        nameText.setText(detail.getRealName());
        // A blank title falls back to the resource name.
        titleText.setText(StringUtils.isBlank(detail.getTitle()) ? detail.getResourcesName() : detail.getTitle());
        contentText.setText(detail.getContent());
        dateText.setText(TimeUtils.relativeFromDateMinute(detail.getCreateTime()));
        showCounts();
    }

    /**
     * The like and comment counts, the like icon and the names of the likers.
     */
    private void showCounts() {
        mTvLike.setText(String.valueOf(detail.getLikesCount()));
        mTvComment.setText(String.valueOf(detail.getCommentsCount()));
        // Only haveOwnLike == 1 shows the filled icon; any other value shows the plain one.
        Drawable drawable = getResources().getDrawable(detail.getHaveOwnLike() == 1 ? R.mipmap.like_pre : R.mipmap.like);
        // setCompoundDrawables draws with the bounds given, so without setBounds the icon would
        // have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvLike.setCompoundDrawables(drawable, null, null, null);
        // Cleared first, because showCounts runs again after every like and comment change.
        likesContainer.removeAllViews();
        List<UserLikeItem> likes = detail.getUserLikeList();
        StringBuilder names = new StringBuilder();
        // Blank names are skipped and the rest are joined with a full-width comma. For example, A,
        // blank, B gives "A，B". A null list counts as empty.
        for (int i = 0; likes != null && i < likes.size(); i++) {
            String name = likes.get(i).getLikeRealName();
            if (!StringUtils.isBlank(name)) {
                names.append(names.length() == 0 ? "" : "，").append(name);
            }
        }
        // With no usable names the container is hidden rather than left empty.
        likesContainer.setVisibility(names.length() == 0 ? View.GONE : View.VISIBLE);
        if (names.length() > 0) {
            CommonLikeView likeView = new CommonLikeView(this);
            likeView.setLikeNames(names);
            likesContainer.addView(likeView);
        }
    }

    @Override
    public void showCommentList(CommonCommentList comments) {
        // Replaces the whole list. A null response or null rows leaves it empty.
        commentList.clear();
        if (comments != null && comments.getRows() != null) {
            commentList.addAll(comments.getRows());
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCommentAdded(CommentResponse comment, int commentPosition) {
        dismissLoading();
        commentAdapter.dismissReplyDialog();
        // New comments, replies included, always go to the top whatever commentPosition was. The
        // count is then bumped locally instead of reloading.
        commentList.add(0, comment);
        commentAdapter.notifyDataSetChanged();
        if (detail != null) {
            detail.setCommentsCount(detail.getCommentsCount() + 1);
            showCounts();
        }
        // The new comment object itself travels with the event.
        EventBus.getDefault().post(new MessageEvent("7", comment, position));
    }

    @Override
    public void showCommentResult(BaseBean<CommentResponse> bean) {
        dismissLoading();
        commentAdapter.dismissReplyDialog();
        // Only a non-null retobj opens the muted dialog. Otherwise the loading and reply dialogs
        // just close.
        if (bean.getRetobj() != null) {
            DialogHelper.showMutedDialog(this, bean.getRetobj().getReason(), bean.getRetobj().getDeadline());
        }
    }

    @Override
    public void showCommentDeleted(int commentPosition) {
        dismissLoading();
        // commentPosition is used directly as an index into commentList, so it must still point at
        // the same comment. An index outside the list throws.
        commentList.remove(commentPosition);
        commentAdapter.notifyDataSetChanged();
        if (detail != null) {
            detail.setCommentsCount(detail.getCommentsCount() - 1);
            showCounts();
        }
        ToastUtils.showToast("删除成功");
        EventBus.getDefault().post(new MessageEvent("8", 0, position));
    }

    @Override
    public void showError(int code, String msg) {
        handleError(code, msg);
    }

    @Override
    public void showReplyError(int code, String msg) {
        // The reply dialog is closed before the failure toast.
        commentAdapter.dismissReplyDialog();
        showFailureToast(code, msg, R.string.restore_fail);
    }

    @Override
    public void showCommentDeleteError(int code, String msg) {
        showFailureToast(code, msg, R.string.delete_fail);
    }

    @Override
    public void onComplete() {
        dismissLoading();
        if (detail == null) {
            return;
        }
        // The like is toggled locally first. For example, haveOwnLike 1 with 5 likes becomes 0
        // with 4, and any value other than 1 becomes 1 and adds one. The record fetched afterwards
        // then overwrites these local values.
        int liked = detail.getHaveOwnLike() == 1 ? 0 : 1;
        detail.setHaveOwnLike(liked);
        detail.setLikesCount(detail.getLikesCount() + (liked == 1 ? 1 : -1));
        showCounts();
        // The new state, 1 liked or 0 not, is what the list row receives.
        EventBus.getDefault().post(new MessageEvent("like_freedom_aloud", liked, position));
        presenter.loadRecord(recitationId);
    }

    @Override
    public void onFailed(int code, String message) {
        showFailureToast(code, message, R.string.operation_fail);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_like:
                showSendingDialog();
                presenter.likeRecitation(recitationId, this);
                break;
            case R.id.tv_comment:
                // A null comment with position -1 opens the dialog without a target comment.
                commentAdapter.showReplyDialog(null, "发布评论", -1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The player is shared through getInstance, so it is stopped here rather than left running
        // after this screen is gone.
        if (playing) {
            AudioPlayer.getInstance().stop();
        }
        super.onDestroy();
    }
}

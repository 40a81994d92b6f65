/*
 * Shows one book-friend post as a header (author, text, optional book note, names of likers) above
 * its comment list, and reacts to presenter callbacks from SocialDetailContract.View2. initView
 * reads the post id and list position from the intent, wires the CommentAdapter so delete, reply
 * and comment actions become presenter requests, and inflates the header; loadData then asks for
 * the detail. Each success callback updates the shared detail bean, haveOwnLike or commentList in
 * place and posts a MessageEvent carrying the list position, so the screen that opened this one
 * can mirror the change. showDetail stores the bean that comment and like callbacks later update.
 */
package com.ralrato.student.community.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.CommonLikeView;
import com.ralrato.student.community.contract.SocialDetailContract;
import com.ralrato.student.community.entity.response.SocailDetailVBean;
import com.ralrato.student.community.presenter.SocialDetailPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 书友动态评论详情
 */
public class BookFriendCommentDetailActivity extends BaseMvpActivity<SocialDetailPresenter> implements SocialDetailContract.View2 {
    /**
     * Defaults to -1 when the intent has no extra; loadData then skips the first request.
     */
    private int postId;
    public static final String KEY_POST_ID = "postId";
    /**
     * Index of this post in the calling list, passed back unchanged in every posted MessageEvent.
     */
    public static final String KEY_POSITION = "position";
    public static final String KEY_USER_ID = "userId";

    //bind view
    private CircleImageView headImage;
    private TextView nameText;
    private TextView contentText;
    private ImageView bookCoverImage;
    private TextView bookNameText;
    private TextView authorText;
    private TextView dateText;
    private TextView quoteText;
    private LinearLayout noteLayout;
    private View headView;
    /**
     * Like state copied from the latest detail and flipped locally by showLikeSuccess, so the icon
     * and count change before the reload returns.
     */
    private int haveOwnLike;
    private LinearLayout likesContainer;

    /**
     * The same list instance is handed to the adapter, so each change here followed by
     * notifyDataSetChanged is what redraws the rows.
     */
    private List<CommentResponse> commentList = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private Dialog loadingDialog;
    /**
     * Defaults to -1 when the caller sends no position.
     */
    private int position;
    /**
     * Null until the first showDetail. showCommentAdded, showCommentDeleted and onViewClicked's like branch
     * assume a detail has already been shown.
     */
    private SocailDetailVBean detail;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_comment)
    TextView mTvComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_friend_comment_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("书友动态评论详情");
        postId = getIntent().getIntExtra(KEY_POST_ID, -1);
        position = getIntent().getIntExtra(KEY_POSITION, -1);
        commentAdapter = new CommentAdapter(this, commentList);
        // The callbacks only send requests; rows and counts change in the matching show* callback
        // once the server answers.
        commentAdapter.setListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse commentResponse, int lastPosition, int flayListPosition) {
                // Only the request is sent here. The row is removed in showCommentDeleted after the server
                // answers, using the position passed back.
                presenter.deleteComment(commentResponse.getCommentId(), flayListPosition);
            }

            @Override
            public void onReply(CommentResponse commentResponse, String replyContent, int flayListPosition, int commentPosition) {
                showSendingDialog();
                // A reply is posted as a new comment on the post, addressed to the replied
                // comment's author id.
                presenter.commentPost(commentResponse.getFromUserId(), postId, replyContent);
            }

            @Override
            public void onComment(String commentContent, int bookId) {
                showSendingDialog();
                // Target user 0 marks a comment on the post itself rather than a reply.
                presenter.commentPost(0, postId, commentContent);
            }
        });
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header must exist before bindHeadView, because every header field is looked up
        // inside this view and showDetail writes to them.
        headView = commentAdapter.addHeaderView(R.layout.listview_head_social_detail);
        bindHeadView(headView);
        // emptyView comes from the base class and may be absent in this layout.
        if (null != emptyView) {
            emptyView.setEmptyImageResource(R.drawable.comment_empty);
        }
        // Retry repeats the first load even if postId is -1.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadDetail(postId);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (postId != -1) {
            showLoading();
            presenter.loadDetail(postId);
        }
    }

    /**
     * 头部
     *
     * @param head
     */
    private void bindHeadView(View head) {
        headImage = (CircleImageView) head.findViewById(R.id.iv_head);
        nameText = (TextView) head.findViewById(R.id.tv_name);
        contentText = (TextView) head.findViewById(R.id.tv_content);
        quoteText = (TextView) head.findViewById(R.id.tv_quote);
        bookCoverImage = (ImageView) head.findViewById(R.id.iv_book_cover);
        bookNameText = (TextView) head.findViewById(R.id.tv_bookName);
        authorText = (TextView) head.findViewById(R.id.tv_author);
        dateText = (TextView) head.findViewById(R.id.tv_date);
        noteLayout = (LinearLayout) head.findViewById(R.id.rl_note);
        likesContainer = (LinearLayout) head.findViewById(R.id.ll_container);
    }

    @Override
    protected void initPresenter() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(int resultCode, String errMessage) {
        dismissLoading();
        showErrorMessage(resultCode, errMessage);
    }

    @Override
    public void showDetail(SocailDetailVBean detail) {
        if (null != detail) {
            // This visibility is provisional: showLikeNames at the end sets it again from the size
            // of the liker list, so the list length decides.
            if (detail.getLikesCount() == 0) {
                likesContainer.setVisibility(View.GONE);
            } else {
                likesContainer.setVisibility(View.VISIBLE);
            }
            this.detail = detail;
            ImageLoader2.getLoader().displayUrl(headImage, detail.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
            nameText.setText(detail.getRealName());
            contentText.setText(detail.getPostContent());
            dateText.setText(TimeUtils.formatDateMinute(detail.getCreateTime()));
            mTvLike.setText(String.valueOf(detail.getLikesCount()));
            mTvComment.setText(String.valueOf(detail.getCommentsCount()));
            // A post without a note hides the whole book block; with one, the cover, title, author
            // and quote are filled from it.
            if (detail.getNote() == null) {
                noteLayout.setVisibility(View.GONE);
            } else if (detail.getNote() != null) {
                noteLayout.setVisibility(View.VISIBLE);
                ImageLoader2.getLoader().displayUrl(bookCoverImage, detail.getNote().getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
                bookNameText.setText(detail.getNote().getBookName());
                authorText.setText(detail.getNote().getBookAuthor());
                quoteText.setText(detail.getNote().getQuoteContent());
            }
            //haveOwnLike为0表示未点赞，haveOwnLike为1表示已点赞
            haveOwnLike = detail.getHaveOwnLike();
            // Values other than 0 and 1 leave whatever icon was set before.
            if (haveOwnLike == 0) {
                Drawable drawable = getResources().getDrawable(R.mipmap.like);
                // setCompoundDrawables draws with the bounds already set, so without this call the
                // icon would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);
            } else if (haveOwnLike == 1) {
                Drawable drawable = getResources().getDrawable(R.mipmap.like_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);
            }
            showLikeNames(detail);
        }
    }

    /**
     * Rebuilds the liker row from scratch each time: the names are joined with a full-width comma
     * and blank names are skipped. For example, names "A", " ", "B" give "A，B", and a blank first
     * name adds no leading comma.
     */
    private void showLikeNames(SocailDetailVBean socailDetailVBean) {
        List<UserLikeItem> userLikeList = socailDetailVBean.getUserLikeList();
        int likesCount = userLikeList.size();
        if (likesCount == 0) {
            likesContainer.setVisibility(View.GONE);
            likesContainer.removeAllViews();
        } else if (likesCount > 0) {
            likesContainer.setVisibility(View.VISIBLE);
            likesContainer.removeAllViews();
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < likesCount; i++) {
                String name = userLikeList.get(i).getLikeRealName();
                if (names.length() == 0) {
                    if (!StringUtils.isBlank(name)) {
                        names.append(name);
                    }
                } else {
                    if (!StringUtils.isBlank(name)) {
                        names.append("，").append(name);
                    }
                }
            }
            CommonLikeView view = new CommonLikeView(context);
            view.setLikeNames(names);
            likesContainer.addView(view);
        }
    }

    /**
     * Converts dp to pixels using the display density; for example, 10 dp at density 2.0 gives 20.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void showCommentAdded(CommentResponse commentResponse) {
        hideLoading();
        if (null != commentAdapter) {
            commentAdapter.dismissReplyDialog();
        }
        // The new row is a copy that holds only the id, text, time and both users' ids and names.
        CommentResponse comment = new CommentResponse();
        comment.setCommentId(commentResponse.getCommentId());
        comment.setCommentsContent(commentResponse.getCommentsContent());
        comment.setCreateTime(commentResponse.getCreateTime());
        comment.setFromUserId(commentResponse.getFromUserId());
        comment.setToUserId(commentResponse.getToUserId());
        comment.setFromUserRealName(commentResponse.getFromUserRealName());
        comment.setToUserRealName(commentResponse.getToUserRealName());
        // The new comment goes to index 0, so it shows at the top; the count then goes up by one,
        // for example from 4 to 5.
        commentList.add(0, comment);
        commentAdapter.notifyDataSetChanged();
        detail.setCommentsCount(detail.getCommentsCount() + 1);
        mTvComment.setText(String.valueOf(detail.getCommentsCount()));

        // Tells the calling list about the new comment with the server's response and this post's
        // position.
        EventBus.getDefault().post(new MessageEvent("restoreComment_bookfriend", commentResponse, position));
    }

    @Override
    public void showReplyError(int resultCode, String errMessage) {
        hideLoading();
        if (null != commentAdapter) {
            commentAdapter.dismissReplyDialog();
        }
        // Closes the input dialog as well, so a failed reply does not leave it open.
        showFailureToast(resultCode, errMessage, R.string.restore_fail);
    }

    @Override
    public void showCommentDeleteError(int resultCode, String errorMessage) {
        hideLoading();
        showFailureToast(resultCode, errorMessage, R.string.delete_fail);
    }

    @Override
    public void showCommentDeleted(int lastPosition) {
        hideLoading();
        // lastPosition is the position handed to deleteComment in onDelete.
        detail.setCommentsCount(detail.getCommentsCount() - 1);
        mTvComment.setText(String.valueOf(detail.getCommentsCount()));
        // The index is applied directly to commentList, so it must be the comment's index in that
        // list.
        commentList.remove(lastPosition);
        commentAdapter.notifyDataSetChanged();
        ToastUtils.showToast("删除成功");

        // Carries the removed index and this post's list position so the calling list can drop the
        // same comment.
        EventBus.getDefault().post(new MessageEvent("", "deleteComment_bookfriend", lastPosition, position));
    }

    @Override
    public void showCommentList(CommonCommentList commentListResponse) {
        // Replaces the whole list rather than appending, so each load shows only the rows
        // returned.
        List<CommentResponse> rows = commentListResponse.getRows();
        commentList.clear();
        commentList.addAll(rows);
        commentAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.tv_like, R.id.tv_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_like:
                // Sends the same request for both like and unlike; showLikeSuccess decides which
                // one happened from haveOwnLike.
                showSendingDialog();
                presenter.likePost(postId);
                break;
            case R.id.tv_comment:
                if (commentAdapter != null) {
                    // A null comment opens the dialog as a new top-level comment rather than a
                    // reply.
                    commentAdapter.showReplyDialog(null, "发布评论", -1);
                }
                break;
        }
    }

    @Override
    public void showLikeSuccess() {
        hideLoading();
        if (null != detail) {
            // Toggles locally: with 3 likes and haveOwnLike 0, the count becomes 4 and the state
            // 1; a second success brings it back to 3 and 0.
            if (0 == haveOwnLike) {
                detail.setLikesCount(detail.getLikesCount() + 1);
                mTvLike.setText(String.valueOf(detail.getLikesCount()));
                haveOwnLike = 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.like_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);
            } else if (1 == haveOwnLike) {
                detail.setLikesCount(detail.getLikesCount() - 1);
                mTvLike.setText(String.valueOf(detail.getLikesCount()));
                haveOwnLike = 0;
                Drawable drawable = getResources().getDrawable(R.mipmap.like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);
            }

            // Reloads the detail so the liker names and counts come from the server through
            // showDetail.
            showSendingDialog();
            presenter.loadDetail(postId);
            // Two events are posted: "25" with the list position and new like state, then
            // "like_bookfriend" with the same values.
            MessageEvent messageEvent = new MessageEvent("25");
            messageEvent.setListPosition(position);
            messageEvent.setHaveOwnLike(haveOwnLike);
            EventBus.getDefault().post(messageEvent);
            hideLoading();
            EventBus.getDefault().post(new MessageEvent("like_bookfriend", haveOwnLike, position));
            // Redraws the liker row from the current bean until the reloaded detail arrives.
            showLikeNames(detail);
        }
    }

    @Override
    public void showLikeError(int resultCode, String errMessage) {
        hideLoading();
        showFailureToast(resultCode, errMessage, R.string.operation_fail);
    }

    @Override
    public void showCommentResult(BaseBean<CommentResponse> bean) {
        hideLoading();
        // A non-null retobj means the comment was refused for a mute; the dialog shows its reason
        // and deadline, and the input dialog closes.
        if (null != bean.getRetobj()) {
            DialogHelper.showMutedDialog(this, bean.getRetobj().getReason(), bean.getRetobj().getDeadline());
            if (null != commentAdapter) {
                commentAdapter.dismissReplyDialog();
            }
        }
    }
}

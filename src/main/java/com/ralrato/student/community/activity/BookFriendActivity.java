/*
 * Shows a paged feed of posts with their comments and likes, and lets the user comment, reply,
 * like and delete. User actions call the presenter with a list position, and the presenter answers
 * through the View2 callbacks here, which change bookFriendList in place and then refresh the
 * adapter. EventBus messages from other screens reuse the same callbacks, so their positions must
 * index this same list. The page counter is shared by refresh and load-more. The activity
 * registers on the bus in initView and unregisters in onDestroy.
 */
package com.ralrato.student.community.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.LoadingDialogManager;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.adapter.CommentListAdapter;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.listener.ReplyInputListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.community.adapter.BookFriendListAdapter;
import com.ralrato.student.community.contract.BookFriendListContract;
import com.ralrato.student.community.entity.response.BookFriendListResponse;
import com.ralrato.student.community.listener.PostActionListener;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.BookFriendPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each int position that the presenter or the events pass back is an index into bookFriendList,
 * and the callbacks call get(position) on it without a bounds check.
 */
public class BookFriendActivity extends SwipeBackActivity<BookFriendPresenter> implements BookFriendListContract.View2 {


    /**
     * Intent extra holding the unread count. initView reads it with a default of -1, and because
     * only a positive count shows the badge, a missing extra leaves it hidden.
     */
    public static final String UNREAD_MESSAGE_COUNT_KEY = "unReadMessageCount";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    private BookFriendListAdapter adapter;
    /**
     * The adapter holds this same list instance, so the code changes it with clear/addAll/remove
     * instead of assigning a new list, which the adapter would not see.
     */
    private List<BookFriendListResponse.RowsBean> bookFriendList = new ArrayList<>();
    private Dialog operationDialog;
    /**
     * Kept as a field because the result callbacks (showCommentAdded, showReplyError,
     * showCommentResult) close it after the presenter answers.
     */
    private Dialog replyDialog;
    private DialogBuilder deleteDialog;
    private DialogBuilder tipsDialog;
    /**
     * One-based page number. Refresh resets it to 1 and load-more increments it before asking.
     * showMoreBookFriendsError decrements it, so a retry asks for the same page again.
     */
    private int page = 1;
    /**
     * Set from the intent or from events, and passed on when the badge is tapped.
     */
    private int unReadMessageCount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_friend;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    /**
     * Called on the main thread and branches on the message string. Like and comment messages from
     * the book-friend and social sources go to the same handlers, which use event positions as
     * indices into this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        AppLogger.warn("收到的通知--->" + event.getMessage());
        if (event.getMessage().equals("书友动态")) {
            AppLogger.info("收到通知自由朗读消息---" + event.getScore());
            unReadMessageCount = event.getScore();
            // A zero or negative score stores the count but leaves the badge's current visibility
            // unchanged.
            if (mTvMessage != null && event.getScore() > 0) {
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(unReadMessageCount + "条消息");
            }
        } else if (TextUtils.equals(event.getMessage(), "3")) {
            mTvMessage.setVisibility(View.GONE);
        } else if (event.getMessage().equals("like_bookfriend")) {
            AppLogger.error("需要更新点赞的位置---" + event.getPosition());
            int position = event.getPosition();
            event.getHaveOwnLike();
            // The toggle reads the item's own haveOwnLike flag. For example, a flag of 0 becomes 1
            // and the count goes up by one.
            showLikeSuccess(position);
        } else if (event.getMessage().equals("restoreComment_bookfriend")) {
            if (event.getObject() instanceof CommentResponse) {
                CommentResponse comment = (CommentResponse) event.getObject();
                showCommentAdded(comment, event.getPosition());
            }
        } else if (event.getMessage().equals("deleteComment_bookfriend")) {
            showDeleteSuccess(event.getPosition(), event.getListPosition());
        } else if (event.getMessage().equals("like")) {
            AppLogger.error("需要更新点赞的位置---" + event.getPosition());
            int position = event.getPosition();
            event.getHaveOwnLike();
            showLikeSuccess(position);
        } else if (event.getMessage().equals("restoreComment_social")) {
            if (event.getObject() instanceof CommentResponse) {
                CommentResponse comment = (CommentResponse) event.getObject();
                showCommentAdded(comment, event.getPosition());
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Must stay paired with the unregister in onDestroy, or the bus keeps sending events to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        unReadMessageCount = getIntent().getIntExtra(UNREAD_MESSAGE_COUNT_KEY, -1);
        mTvTitle.setText("书友动态");
        // The presenter and five item layouts go to the adapter, which decides which layout each
        // row uses.
        adapter = new BookFriendListAdapter(this, bookFriendList, mPresenter, R.layout.community_booknote_layout,
                R.layout.community_movement_layout, R.layout.community_recordcomment_layout, R.layout.community_bookcomment_layout,
                R.layout.community_newscomment_layout);
        adapter.setActionListener(new PostActionListener() {
            @Override
            public void onComment(final int postId, final int position) {
                showReplyDialog(0, postId, position, "发布评论");
            }

            @Override
            public void onCommentClick(CommentResponse comment, final int postId, final int position, final int commentPosition) {
                // The comment's numeric author id is turned into a String for comparison because
                // App.getmUserId returns a String. The user's own comments go straight to the
                // delete confirmation, and other comments open the reply/delete menu.
                if (String.valueOf(comment.getFromUserId()).equals(App.getmUserId())) {
                    showDeleteCommentDialog(comment.getCommentId(), position, commentPosition);
                } else {
                    showCommentOperationDialog(comment, postId, position, commentPosition);
                }
            }

            @Override
            public void onLike(int postId, int position) {
                // The loading indicator shown here is closed by whichever success or error
                // callback the presenter calls next.
                showLoading();
                mPresenter.likePost(postId, position);
            }

            @Override
            public void onDeleteComment(int commentId, int postId, int position) {
                showDeleteCommentDialog(commentId, postId, position);
            }

            @Override
            public void onDelete(int postId, int position) {
                showConfirmDeleteDialog(postId, position);
            }
        });
        adapter.setCommentListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse comment, int postPosition, int position) {
                if (comment != null) {
                    showLoading();
                    mPresenter.removeBookCommentReply(comment.getCommentId(), postPosition, position);
                }
            }

            @Override
            public void onReply(CommentResponse comment, String content, int position, int subPosition) {
                // The size check protects the get(position) call, because the list may have been
                // replaced by a refresh since the adapter row was drawn.
                if (bookFriendList != null && bookFriendList.size() > position && comment != null) {
                    showLoading();
                    // The reply goes to the comment author's user id, while onComment below passes
                    // 0 for a top-level comment on the post.
                    mPresenter.replyBookComment(comment.getFromUserId(), bookFriendList.get(position).getPostId(),
                            content, position);
                }
            }

            @Override
            public void onComment(String content, int position) {
                if (bookFriendList != null && bookFriendList.size() > position) {
                    showLoading();
                    mPresenter.replyBookComment(0, bookFriendList.get(position).getPostId(),
                            content, position);
                }
            }
        });
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        // setupRefresh only attaches the listeners; the first load comes later from onLazyLoad.
        setupRefresh();
        // Only a positive count from the intent shows the badge, so the -1 default keeps it
        // hidden.
        if (unReadMessageCount > 0) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(unReadMessageCount + "条消息");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Both listeners ask for 20 rows and pass the server clock's current time. Refresh also turns
     * load-more back on, which showMoreBookFriends may have switched off.
     */
    private void setupRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mRefreshLayout.setLoadmoreFinished(false);
                mPresenter.loadBookFriendListByTime(page, 20, ServerTime.getInstance().currentTime());
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number goes up before the request. For example, if loading page 3
                // fails, showMoreBookFriendsError brings the counter back to 2.
                page++;
                mPresenter.loadMoreBookFriendsByTime(page, 20, ServerTime.getInstance().currentTime());
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // autoRefresh starts the refresh flow, which fires the onRefresh listener and so requests
        // page 1.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showError(int retCode, String errorMsg) {
        mRefreshLayout.finishRefresh(false);
        showErrorToast(retCode, errorMsg);
    }

    @Override
    public void showBookFriendList(BookFriendListResponse response) {
        mRefreshLayout.finishRefresh(true);
        hideLoading();
        if (response == null) {
            showToast(R.string.get_data_fail);
            return;
        } else {
            List<BookFriendListResponse.RowsBean> rows = response.getRows();
            if (rows == null || rows.size() == 0) {
                if (response.getTotal() == 0) {
                    showCenterToast(R.string.no_data);
                    return;
                } else {
                    showToast(R.string.get_data_fail);
                    return;
                }
            }
        }
        bookFriendList.clear();
        bookFriendList.addAll(response.getRows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreBookFriends(BookFriendListResponse response) {
        mRefreshLayout.finishLoadmore(true);
        if (response == null) {
            showLongToast(R.string.get_data_fail);
            return;
        } else {
            List<BookFriendListResponse.RowsBean> rows = response.getRows();
            if (rows == null || rows.size() == 0) {
                if (bookFriendList.size() >= response.getTotal()) {
                    showLongToast(R.string.no_more);
                    mRefreshLayout.setLoadmoreFinished(true);
                } else {
                    showLongToast(R.string.get_data_fail);
                }
                return;
            }
            bookFriendList.addAll(response.getRows());
            adapter.notifyDataSetChanged();
            if (bookFriendList.size() >= response.getTotal()) {
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }
    }

    @Override
    public void showMoreBookFriendsError(int retCode, String errorMsg) {
        page--;
        mRefreshLayout.finishLoadmore(false);
        showLoadErrorToast(retCode, errorMsg);
    }

    @Override
    public void showCommentDeleteError(int retCode, String errorMsg) {
        dismissLoadingDialog();
        showErrorMessage(retCode, errorMsg, R.string.delete_fail);
    }

    @Override
    public void showDeleteSuccess(final int position, int commentPosition) {
        dismissLoadingDialog();
        CommentListAdapter.dismissMoreMenu();
        List<CommentResponse> commentList = bookFriendList.get(position).getUserCommentsList();
        bookFriendList.get(position).setCommentsCount(bookFriendList.get(position).getCommentsCount() - 1);
        commentList.remove(commentPosition);
        adapter.notifyDataSetChanged();
        ToastUtils.showToast("删除成功");

    }

    @Override
    public void showCommentAdded(CommentResponse commentResponse, final int position) {
        dismissLoadingDialog();
        CommentListAdapter.dismissReplyDialog();
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
        List<CommentResponse> commentList = bookFriendList.get(position).getUserCommentsList();
        bookFriendList.get(position).setCommentsCount(bookFriendList.get(position).getCommentsCount() + 1);
        CommentResponse cr = new CommentResponse();
        cr.setCommentId(commentResponse.getCommentId());
        cr.setCommentsContent(commentResponse.getCommentsContent());
        cr.setCreateTime(commentResponse.getCreateTime());
        cr.setFromUserId(commentResponse.getFromUserId());
        cr.setToUserId(commentResponse.getToUserId());
        cr.setFromUserRealName(commentResponse.getFromUserRealName());
        cr.setToUserRealName(commentResponse.getToUserRealName());
        commentList.add(0, cr);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReplyError(int retCode, String errorMsg) {
        dismissLoadingDialog();
        if (replyDialog != null) {
            replyDialog.dismiss();
        }
        ToastUtils.showToast("回复失败" + errorMsg);
    }

    @Override
    public void showLikeSuccess(int position) {
        dismissLoadingDialog();
        int haveOwnLike = bookFriendList.get(position).getHaveOwnLike();
        int likeTotal = bookFriendList.get(position).getLikesCount();
        List<UserLikeItem> userLikeList = bookFriendList.get(position).getUserLikeList();
        if (haveOwnLike == 0) {
            String username = AppPrefs.getInstance(mContext).getString("username", "");
            UserLikeItem userLike = new UserLikeItem();
            userLike.setLikeUserId(Integer.parseInt(App.getmUserId()));
            userLike.setLikeRealName(username);
            userLikeList.add(0, userLike);
            bookFriendList.get(position).setHaveOwnLike(1);
            bookFriendList.get(position).setLikesCount(likeTotal + 1);
            adapter.notifyDataSetChanged();
        } else if (haveOwnLike == 1) {
            if (userLikeList.size() > 0) {
                int index = 0;
                for (int i = 0; i < userLikeList.size(); i++) {
                    if (userLikeList.get(i).getLikeUserId() == Integer.parseInt(App.getmUserId())) {
                        index = i;
                    }
                }
                userLikeList.remove(index);
            }
            bookFriendList.get(position).setHaveOwnLike(0);
            bookFriendList.get(position).setLikesCount(likeTotal - 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLikeError(int retCode, String errorMsg) {
        dismissLoadingDialog();
        showErrorMessage(retCode, errorMsg, R.string.operation_fail);
    }

    /**
     * Removes the row by index, which shifts every later row's position down by one.
     */
    @Override
    public void showPostDeleted(final int position) {
        dismissLoadingDialog();
        bookFriendList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPostDeleteError(int retCode, String errorMsg) {
        dismissLoadingDialog();
        showErrorMessage(retCode, errorMsg, R.string.delete_fail);
    }

    @Override
    public void showCommentResult(BaseBean<CommentResponse> response) {
        dismissLoadingDialog();
        if (response.getRetobj() != null) {
            DialogHelper.showMutedDialog(this, response.getRetobj().getReason(), response.getRetobj().getDeadline());
            if (replyDialog != null) {
                replyDialog.dismiss();
            }
        }
    }

    @Override
    public void showWarning(int retCode, String errorMsg) {
        LoadingDialogManager.getInstance().dismiss();
        ToastUtils.showToast(errorMsg);
    }


    @Override
    public void showBookCommentLikeSuccess(int position) {
        LoadingDialogManager.getInstance().dismiss();
        int haveOwnLike = bookFriendList.get(position).getHaveOwnLike();
        int likeTotal = bookFriendList.get(position).getLikesCount();
        List<UserLikeItem> userLikeList = bookFriendList.get(position).getUserLikeList();
        if (haveOwnLike == 0) {
            String username = AppPrefs.getInstance(mContext).getString("username", "");
            UserLikeItem userLike = new UserLikeItem();
            userLike.setLikeUserId(Integer.parseInt(App.getmUserId()));
            userLike.setLikeRealName(username);
            userLikeList.add(0, userLike);
            bookFriendList.get(position).setHaveOwnLike(1);
            bookFriendList.get(position).setLikesCount(likeTotal + 1);
            adapter.notifyDataSetChanged();
        } else if (haveOwnLike == 1) {
            if (userLikeList.size() > 0) {
                int index = 0;
                for (int i = 0; i < userLikeList.size(); i++) {
                    if (userLikeList.get(i).getLikeUserId() == Integer.parseInt(App.getmUserId())) {
                        index = i;
                    }
                }
                userLikeList.remove(index);
            }
            bookFriendList.get(position).setHaveOwnLike(0);
            bookFriendList.get(position).setLikesCount(likeTotal - 1);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_message://书友动态消息
                // Passes the latest unread count, which may have been updated by events since
                // launch.
                CommunityNavigator.openBookFriendMessage(this, unReadMessageCount);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Menu for another user's comment. The reply entry is hidden when the author is the current
     * user. Reply opens showReplyDialog aimed at the author, and delete calls deleteComment with
     * the post and comment positions.
     */
    private void showCommentOperationDialog(final CommentResponse comment, final int postId, final int position, final int commentPosition) {
        operationDialog = DialogHelper.showChosenTypeCommentDialog(mContext);
        TextView tvRestore = (TextView) operationDialog.findViewById(R.id.tv_restore);
        TextView tvTelete = (TextView) operationDialog.findViewById(R.id.tv_telete);
        TextView tvCancle = (TextView) operationDialog.findViewById(R.id.tv_cancle);
        if (TextUtils.equals(String.valueOf(comment.getFromUserId()), App.getmUserId())) {
            tvRestore.setVisibility(View.GONE);
        }
        tvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationDialog.dismiss();
                // Hint shown in the reply box; it is built from the author's real name.
                String hit = "回复" + comment.getFromUserRealName() + ":";
                showReplyDialog(comment.getFromUserId(), postId, position, hit);
            }
        });
        tvTelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationDialog.dismiss();
                showLoading();
                mPresenter.deleteComment(comment.getCommentId(), position, commentPosition);
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationDialog.dismiss();
            }
        });
        operationDialog.show();
    }

    /**
     * userId 0 makes a top-level comment, and a non-zero id makes a reply to that user. An empty
     * submission does nothing. After submit the dialog stays open until a presenter callback
     * closes it.
     */
    private void showReplyDialog(final int userId, final int postId, final int position, String hint) {
        replyDialog = DialogHelper.showCommentDialog(mContext, hint, new ReplyInputListener() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onSubmit(String comment) {
                showLoading();
                mPresenter.commentPost(userId, postId, comment, position);
            }
        });
        replyDialog.show();
    }

    /**
     * Confirmation dialog. Confirming shows loading, passes the three ints to deleteComment in the
     * order received, then closes the dialog.
     */
    private void showDeleteCommentDialog(final int commentId, final int postId, final int position) {
        deleteDialog = DialogBuilder.create(mContext);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.setPosition(DialogPosition.ralratoCenter)
                .setLayoutRes(R.layout.layout_comment_del)
                .setAnimStyle(Constants.dialogDefault)
                .setGravity(Gravity.CENTER);
        TextView tvDelete = (TextView) deleteDialog.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mPresenter.deleteComment(commentId, postId, position);
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    /**
     * Confirmation dialog for deleting a whole post at a fixed size. Confirm calls removePost,
     * whose success callback removes the row, and cancel only closes the dialog.
     */
    private void showConfirmDeleteDialog(final int postId, final int position) {
        tipsDialog = DialogBuilder.create(mContext);
        tipsDialog.setCanceledOnTouchOutside(true);
        tipsDialog.setPosition(DialogPosition.ralratoCenter)
                .setLayoutRes(R.layout.dialog_recitation_record_tips)
                .setWidth(136)
                .setHeight(279)
                .setGravity(Gravity.CENTER);
        tipsDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                mPresenter.removePost(postId, position);
                tipsDialog.dismiss();
            }
        });
        tipsDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show();
    }
}

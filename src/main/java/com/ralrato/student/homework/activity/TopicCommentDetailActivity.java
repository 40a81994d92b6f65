/*
 * Shows one topic comment as a list header, with its replies as a paged list, and lets the user
 * like or unlike it, reply, comment, and delete the comment or a reply. initViews reads the ids
 * from the intent and builds the adapter around the shared comments list. loadData and
 * pull-to-refresh go through refreshComments, which resets pageIndex to 1. requestComments then
 * asks the presenter for the first or a later page, and the answer comes back through showComments
 * or showMoreComments. Each user action shows an action loader before calling the presenter. Its
 * success callback hides the loader, usually starts an autoRefresh that reloads page 1, and posts
 * a MessageEvent for other screens.
 */
package com.ralrato.student.homework.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.adapter.CommentAdapter;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.CommonLikeView;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.contract.TopicCommentContract;
import com.ralrato.student.homework.presenter.TopicCommentPresenter2;
import com.ralrato.student.homework.entity.response.AllTopicCommentRestore;
import com.ralrato.student.homework.entity.response.TopicCommentItem;
import com.ralrato.student.read.navigation2.ReadDialogs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 话题评论详情页面
 */

public class TopicCommentDetailActivity extends BaseMvpActivity<TopicCommentPresenter2> implements
        TopicCommentContract.View2, OnRefreshLoadmoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;




    /**
     * The header widgets are not bound by annotation. initHeaderViews finds them inside the
     * adapter's header view.
     */
    private EmptyLayout headerEmptyLayout;
    private int topicId;
    private int commentId;

    private View headerView;
    private CircleImageView headImage;
    private TextView nameText;
    private ExpandableText contentText;
    private TextView dateText;
    private TextView deleteText;
    private CommonLikeView likeLayout;
    private int groupPosition;
    private CommentAdapter adapter;
    /**
     * The adapter is given this same list instance. Rows are changed only by clear and addAll
     * followed by notifyDataSetChanged, so the list must never be reassigned.
     */
    private List<CommentResponse> comments = new ArrayList<>();
    private AllTopicCommentRestore detailData;
    /**
     * Created on first use in showDeleteDialog and reused afterwards.
     */
    private Dialog deleteDialog;
    // 页数
    private int pageIndex = 1;
    // 是否点赞
    private int likeId = 0;
    /**
     * These are the intent extra keys this screen reads. All three are read as ints.
     */
    public static final String KEY_TOPIC_ID = "topicId";
    public static final String KEY_COMMENT_ID = "comment_id";
    public static final String KEY_GROUP_POSITION = "groupPosition";

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_comment_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText(R.string.topic_comment_detail);

        // A missing extra becomes -1, and that value is passed unchanged to every presenter
        // request.
        topicId = getIntent().getIntExtra(KEY_TOPIC_ID, -1);
        commentId = getIntent().getIntExtra(KEY_COMMENT_ID, -1);
        groupPosition = getIntent().getIntExtra(KEY_GROUP_POSITION, -1);

        adapter = new CommentAdapter(this, comments);

        // header
        headerView = adapter.addHeaderView(R.layout.inflate_topic_comment_detail_header);
        // This must come after addHeaderView, because it searches the returned header view. If
        // that view is null, every header widget stays null.
        initHeaderViews();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // The adapter reports row actions here. Each one shows the action loader, and its
        // presenter result arrives in showReplyDeleted, showReplied or one of their error
        // callbacks.
        adapter.setListener(new CommentActionListener() {
            // 删除评论
            @Override
            public void onDelete(CommentResponse comment, int groupPosition, int position) {
                if (comment != null) {
                    showActionLoading();
                    // Deleting a reply passes 2 and the row position. Deleting the main comment in
                    // showDeleteDialog passes 1 and -1, and its result goes to showCommentDeleted
                    // instead.
                    presenter.deleteComment(comment.getCommentId(), 2, position);
                }
            }

            // 回复评论
            @Override
            public void onReply(CommentResponse comment, String content, int groupPosition, int position) {
                if (comment != null) {
                    showActionLoading();
                    // Replies are always sent under commentId, the main comment, with the
                    // replied-to row's author as the target user.
                    presenter.replyComment(topicId, comment.getFromUserId(), content, commentId);
                }
            }

            // 评论话题
            @Override
            public void onComment(String content, int position) {
                showActionLoading();
                // This is the same request as onReply, except that -1 takes the place of a target
                // user id.
                presenter.replyComment(topicId, -1, content, commentId);

            }
        });

        // The page-level retry always restarts from page 1, unlike the header retry below.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                refreshComments();
            }
        });
    }

    private void initHeaderViews() {
        if (headerView != null) {
            headImage = (CircleImageView) headerView.findViewById(R.id.iv_head);
            nameText = (TextView) headerView.findViewById(R.id.tv_name);
            contentText = (ExpandableText) headerView.findViewById(R.id.tv_expand);
            dateText = (TextView) headerView.findViewById(R.id.tv_date);
            deleteText = (TextView) headerView.findViewById(R.id.tv_delete);
            likeLayout = (CommonLikeView) headerView.findViewById(R.id.ll_like_layout);
            headerEmptyLayout = (EmptyLayout) headerView.findViewById(R.id.header_empty_layout);
            // text
            TextView tv = (TextView) contentText.findViewById(R.id.expandable_text);
            // Adds 4dp of extra spacing between lines of the expandable text while keeping the
            // line-height multiplier at 1.
            tv.setLineSpacing(AndroidUtils2.dpToPx(4.0F), 1.0f);


            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 弹出删除框
                    showDeleteDialog();
                }
            });

            headerEmptyLayout.setCallBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header retry resets the empty state and re-requests the current
                    // pageIndex without resetting it. pageIndex only advances after a non-empty
                    // page, so this asks for the page that failed.
                    headerEmptyLayout.refreshUiByState(0, "");
                    requestComments();
                }
            });
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The full loading state is cleared again in showComments or showError.
        showLoading();
        refreshComments();
    }

    /**
     * 刷新评论
     */
    private void refreshComments() {
        // A previous load may have marked the list as complete, so load-more is re-enabled before
        // page 1 is fetched again.
        mRefreshLayout.setLoadmoreFinished(false);
        pageIndex = 1;
        requestComments();


    }

    /**
     * 请求评论
     */
    private void requestComments() {
        // Page 1 is answered by showComments, which replaces the rows. Any later page is answered
        // by showMoreComments, which appends to them.
        if (pageIndex == 1) {
            presenter.getCommentDetail(commentId, pageIndex);
        } else {
            presenter.getMoreCommentDetail(commentId, pageIndex);
        }


    }

    @OnClick({R.id.iv_back, R.id.tv_comment, R.id.tv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;

            case R.id.tv_comment:
                // Opens the adapter's reply dialog with no target comment and position -1, titled
                // for posting a new comment.
                adapter.showReplyDialog(null, "发布评论", -1);
                break;

            case R.id.tv_like:
                // 点赞
                showActionLoading();
                // likeId is -1 when the comment is not liked, matching the icon choice in
                // showComments. So a tap sends a like request when not liked and a cancel request
                // otherwise.
                if (-1 == likeId) {
                    presenter.likeComment(commentId);
                } else {
                    presenter.cancelLikeComment(commentId);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 关闭页面
     */
    private void closeActivity() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of BACK is handled and consumed (return true), so the key-up never
        // reaches the default back handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //按下的如果是BACK
                closeActivity();
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // pageIndex was already advanced by the last non-empty page, so this requests the next
        // page.
        requestComments();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshComments();
    }

    // 设置已点赞用户列表
    private void updateLikeUsers(String likeUsers) {
        // Splits the comma-separated names, drops blank entries and joins the rest with a
        // full-width comma. For example, "a,,b" shows as "a，b", while ",," leaves the builder
        // empty and hides the view.
        if (!StringUtils.isEmpty(likeUsers)) {
            // 分隔
            String[] users = likeUsers.split(",");
            int length = users.length;

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                String user = users[i];
                if (sb.length() == 0) {
                    // 第一个字符串
                    if (!StringUtils.isEmpty(user)) {
                        sb.append(user);
                    }
                } else {
                    if (!StringUtils.isEmpty(user)) {
                        sb.append("，").append(user);
                    }
                }
            }


            // The names are set even when the builder is empty. Visibility alone then decides
            // whether they appear.
            likeLayout.setLikeNames(sb);
            if (sb.length() == 0) {
                likeLayout.setVisibility(View.GONE);
            } else {
                likeLayout.setVisibility(View.VISIBLE);
            }
        } else {
            likeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出删除dialog框
     */
    private void showDeleteDialog() {
        // The dialog is built once and then only re-shown; the isShowing check stops a second show
        // while it is open.
        if (deleteDialog == null) {
            deleteDialog = ReadDialogs.showDeleteCommentDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success this deletes the main comment, and showCommentDeleted then closes
                    // the screen.
                    showActionLoading();
                    // 删除话题
                    presenter.deleteComment(commentId, 1, -1);
                }
            });
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    @Override
    public void showComments(AllTopicCommentRestore detail) {
        // First-page result: the loaders end and the rows are cleared before any checks, so a null
        // response also leaves the list empty.
        hideLoadingForData();
        mRefreshLayout.finishRefresh(true);
        comments.clear();
        detailData = detail;
        if (detail == null) {
            // 获取评论失败，提示重试
            showLoadFailed(R.string.get_data_fail);
        } else {
            // 点赞数量
            mTvLike.setText(String.valueOf(detail.getLikeCount()));
            TopicCommentItem mainComment = detail.getComment();
            if (mainComment != null) {
                // 更新文字内容
                if (!StringUtils.isEmpty(mainComment.getContent())) {
                    contentText.setText(mainComment.getContent());
                }
                // 更新头像
                ImageLoader2.getInstance().loadImage(headImage, mainComment.getFromHeadImg(), R.drawable.default_head_portrait,
                        R.drawable.default_head_portrait, R.drawable.default_head_portrait);

                // 姓名
                nameText.setText(mainComment.getFromUserRealName());
                // 日期
                dateText.setText(TimeUtils.relativeFromDateMinute(mainComment.getCreateTime()));
                // Saving the server's likeId here is what decides like or cancel on the next tap.
                likeId = mainComment.getLikeId();
                if (-1 == likeId) {
                    // 未点赞
                    Drawable nav_up = getResources().getDrawable(R.mipmap.like);
                    // setCompoundDrawables uses the drawable's bounds as given, so bounds must be
                    // set first or the icon is not drawn at its size.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mTvLike.setCompoundDrawables(nav_up, null, null, null);
                } else {
                    // 已点赞
                    Drawable nav_up = getResources().getDrawable(R.mipmap.like_pre);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mTvLike.setCompoundDrawables(nav_up, null, null, null);
                }

                // 删除
                if (mainComment.isAllowDelete()) {
                    deleteText.setVisibility(View.VISIBLE);
                } else {
                    deleteText.setVisibility(View.GONE);
                }
            }

            // 点赞用户
            updateLikeUsers(detail.getLikeUsers());
            CommonCommentList list = detail.getChildren();
            if (list == null) {
                // 未获取到评论，显示重试
                headerEmptyLayout.refreshUiByState(1, getResources().getText(R.string.get_data_fail).toString());
            } else {
                List<CommentResponse> pageDatas = list.getRows();
                if (pageDatas != null && pageDatas.size() > 0) {
                    headerEmptyLayout.refreshUiByState(4, "");
                    // 评论数量
                    mTvComment.setText(String.valueOf(pageDatas.size()));
                    comments.addAll(pageDatas);
                    // Advances only after a non-empty page. For example, with a total of 25 and a
                    // first page of 20, load-more stays open. A second page of 5 makes 25 >= 25,
                    // and load-more is closed.
                    pageIndex++;
                    if (comments.size() >= list.getTotal()) {
                        mRefreshLayout.setLoadmoreFinished(true);
                    }
                } else {
                    mTvComment.setText("0");
                    // No rows with a total of 0 means there are no comments (state 3). No rows
                    // with a non-zero total is treated as a failed load.
                    if (list.getTotal() == 0) {
                        headerEmptyLayout.refreshUiByState(3, getResources().getText(R.string.no_comment_quick_release).toString());
                        mRefreshLayout.setLoadmoreFinished(true);
                    } else {
                        headerEmptyLayout.refreshUiByState(1, getResources().getText(R.string.get_data_fail).toString());
                    }
                }
            }
        }
        // This runs on every path, including the null response, so the cleared list is always
        // reflected on screen.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int code, String message) {
        hideLoadingForData();
        // Reports the refresh as failed. The rows already on screen are kept.
        mRefreshLayout.finishRefresh(false);
        handleError(code, message);
    }

    @Override
    public void showMoreComments(AllTopicCommentRestore detail) {
        // Later-page result: it refreshes the header from this response just like showComments,
        // but appends rows instead of clearing them, and reports problems by toast.
        mRefreshLayout.finishLoadmore(true);
        detailData = detail;
        if (detail == null) {
            // 获取评论失败，提示重试
            showToast(R.string.get_data_fail);
        } else {
            // 点赞数量
            mTvLike.setText(String.valueOf(detail.getLikeCount()));
            TopicCommentItem mainComment = detail.getComment();
            if (mainComment != null) {
                // 更新文字内容
                if (!StringUtils.isEmpty(mainComment.getContent())) {
                    contentText.setText(mainComment.getContent());
                }
                // 更新头像
                ImageLoader2.getInstance().loadImage(headImage, mainComment.getFromHeadImg(), R.drawable.default_head_portrait,
                        R.drawable.default_head_portrait, R.drawable.default_head_portrait);


                // 姓名
                nameText.setText(mainComment.getFromUserRealName());
                // 日期
                dateText.setText(TimeUtils.relativeFromDateMinute(mainComment.getCreateTime()));
                likeId = mainComment.getLikeId();
                if (-1 == likeId) {
                    // 未点赞
                    Drawable nav_up = getResources().getDrawable(R.mipmap.like);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mTvLike.setCompoundDrawables(nav_up, null, null, null);
                } else {
                    // 已点赞
                    Drawable nav_up = getResources().getDrawable(R.mipmap.like_pre);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    mTvLike.setCompoundDrawables(nav_up, null, null, null);
                }

                // 删除
                if (mainComment.isAllowDelete()) {
                    deleteText.setVisibility(View.VISIBLE);
                } else {
                    deleteText.setVisibility(View.GONE);
                }
            }

            // 点赞用户
            updateLikeUsers(detail.getLikeUsers());

            CommonCommentList list = detail.getChildren();
            if (list == null) {
                // 未获取到评论，显示重试
                headerEmptyLayout.refreshUiByState(1, getResources().getText(R.string.get_data_fail).toString());
            } else {
                List<CommentResponse> pageDatas = list.getRows();
                if (pageDatas != null && pageDatas.size() > 0) {
                    comments.addAll(pageDatas);
                    pageIndex++;
                    if (comments.size() >= list.getTotal()) {
                        mRefreshLayout.setLoadmoreFinished(true);
                    }
                } else {
                    // An empty page counts as the end only when the rows already held reach the
                    // total. Otherwise it is reported as a load failure, and load-more stays open.
                    if (comments.size() >= list.getTotal()) {
                        showToast(R.string.no_more);
                        mRefreshLayout.setLoadmoreFinished(true);
                    } else {
                        showToast(R.string.get_data_fail);
                    }
                }
            }
        }
        // After any later page, the counter shows all rows loaded so far.
        mTvComment.setText(String.valueOf(comments.size()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(int code, String message) {
        // 更新状态
        mRefreshLayout.finishLoadmore(false);
        // Only load-more is ended here; pageIndex is unchanged, so the next load-more asks for the
        // same page again.
        showErrorToast(code, message);
    }

    @Override
    public void showLiked() {
        hideActionLoading();
        // autoRefresh goes through onRefresh to refreshComments, which reloads page 1 and with it
        // the new likeId and like count.
        mRefreshLayout.autoRefresh();
        // This is the same event posted after every successful action on this screen, so other
        // screens can react to the change.
        EventBus.getDefault().post(new MessageEvent("34"));
    }

    @Override
    public void showLikeError(int code, String message) {
        hideActionLoading();
        showErrorToastWithMessage(code, message, "点赞失败");
    }

    @Override
    public void showUnliked() {
        hideActionLoading();
        mRefreshLayout.autoRefresh();
        EventBus.getDefault().post(new MessageEvent("34"));
    }

    @Override
    public void showUnlikeError(int code, String message) {
        hideActionLoading();
        showErrorToastWithMessage(code, message, "取消点赞失败");
    }

    @Override
    public void showCommentDeleted() {
        hideActionLoading();
        showToast(R.string.delete_success);
        // 消失弹框
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }

        EventBus.getDefault().post(new MessageEvent("34"));
        // 删除成功 退出
        finish();
    }

    @Override
    public void showCommentDeleteError(int code, String message) {
        hideActionLoading();
        showRequestError(code, message, R.string.delete_fail);
    }

    @Override
    public void showReplyDeleted(int position) {
        hideActionLoading();
        showToast(R.string.delete_success);
        // 更新评论
        mRefreshLayout.autoRefresh();
        // This path does not close the screen; autoRefresh above reloads page 1 to drop the
        // deleted reply.
        EventBus.getDefault().post(new MessageEvent("34"));

    }

    @Override
    public void showReplyDeleteError(int code, String message) {
        hideActionLoading();
        showRequestError(code, message, R.string.delete_fail);
    }

    @Override
    public void showReplied() {
        hideActionLoading();
        showToastMessage("评论成功");
        // Reloads page 1 so the new reply appears, then closes the adapter's input dialog.
        mRefreshLayout.autoRefresh();
        if (adapter != null) {
            adapter.dismissReplyDialog();
        }
        EventBus.getDefault().post(new MessageEvent("34"));
    }

    @Override
    public void showReplyError(int code, String message) {
        hideActionLoading();
        showErrorToastWithMessage(code, message, "评论失败");
    }
}

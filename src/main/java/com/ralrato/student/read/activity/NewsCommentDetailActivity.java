/*
 * Shows one news comment and its replies on a second-level page: the comment, its author, the news
 * item and the like names sit in a header view inside the reply list's adapter, and the replies
 * fill the rows below it. refreshComments sets pendingRequests to 2 and calls
 * presenter.loadCommentPage; showDetail, showDetailError, showReplies and showRepliesError each
 * decrement it, and the loading state is finished only on the second of those callbacks. Paging
 * keeps the next page number in page, which is reset to 1 on refresh and moves forward only when a
 * response brings rows. Likes, replies and deletions go through the presenter, and their success
 * callbacks post MessageEvents on EventBus carrying the caller's list position, so that list can
 * update its item.
 */
package com.ralrato.student.read.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dangdang.reader.view.roundedimageview.RoundedImageView;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.adapter.CommentAdapter;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.base.entity.UserLikeItem;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.CommonLikeView;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.contract.NewsCommentDetailContract;
import com.ralrato.student.read.navigation2.ReadDialogs;
import com.ralrato.student.read.presenter.CommentPresenter;
import com.ralrato.student.read.entity.response.CommentNewsSimpleInfo;
import com.ralrato.student.read.entity.response.NewsCommentDetail;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:讨论--新闻评论----评论详情（二级评论页面）
 */


public class NewsCommentDetailActivity extends BaseMvpActivity<CommentPresenter> implements NewsCommentDetailContract.NewsCommentDetailView, OnRefreshLoadmoreListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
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
     * Header views are looked up by hand in initHeaderView because they live in the adapter's
     * header, not in the activity layout that BindView covers.
     */
    private CircleImageView mIvHead;
    private TextView mTvName;
    private ExpandableText mTvExpand;

    private RoundedImageView mIvCover;
    private TextView mTvNewsName;
    private TextView mTvAuthor;
    private TextView mTvDate;
    private TextView mTvDelete;
    private CommonLikeView mLikeLayout;
    /**
     * Id of the comment shown here, read from the intent; -1 when the extra is missing.
     */
    private int commentId;
    private EmptyLayout mHeaderEmptyLayout;
    /**
     * Intent extra keys read in initViews.
     */
    public static final String KEY_COMMENT_ID = "commentId";
    public static final String KEY_POSITION = "position";

    /**
     * Index of this comment in the calling list, -1 if not supplied; it is sent back unchanged in
     * every MessageEvent so that list can find the item.
     */
    private int position;

    private View headerView;
    /**
     * Last detail handed to showDetail, stored even when null, so the reply callbacks can tell
     * whether the header has data.
     */
    private NewsCommentDetail commentDetail;
    private CommentAdapter adapter;
    /**
     * Next page to request: refreshComments sets it to 1, and it goes up by one only after a page
     * that brings rows, so onLoadmore asks for the page after the last one loaded.
     */
    private int page;
    /**
     * Created on first use in showDeleteDialog and reused afterwards.
     */
    private Dialog deleteDialog;

    /**
     * This same list instance is handed to the adapter, so it is cleared and filled in place and
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<CommentResponse> comments = new ArrayList<>();
    /**
     * Number of first-load callbacks still due; see refreshComments.
     */
    private int pendingRequests = 2;
    /**
     * 0 means the user has not liked the comment and 1 means they have. It comes from the server
     * in showDetail and is set locally in showLiked and showUnliked; with any other value the like
     * click sends no request.
     */
    private int likeState = 0;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_comment_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The ids must be read before the listeners below are created, since the listeners capture
        // commentId.
        commentId = getIntent().getIntExtra(KEY_COMMENT_ID, -1);
        position = getIntent().getIntExtra(KEY_POSITION, -1);
        adapter = new CommentAdapter(this, comments);
        // The header has to be added before initHeaderView, which looks up its child views inside
        // headerView.
        headerView = adapter.addHeaderView(R.layout.inflate_news_comment_detail_header);
        initHeaderView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        // 网络检测条 刷新
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetState();
                refreshComments();
            }
        });

        // Each adapter action shows the loading dialog and calls the presenter; the results come
        // back through showReplyPosted, showReplyError, showReplyDeleted and showDeleteReplyError.
        adapter.setListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse comment, int selectedPosition, int replyPosition) {
                showLoadingDialog();
                // A reply is deleted by its reply id; replyPosition is passed through so
                // showReplyDeleted can put it into its event.
                presenter.deleteReply(comment.getReplayId(), replyPosition);
            }

            @Override
            public void onReply(CommentResponse comment, String replyDesc, int selectedPosition, int replyPosition) {
                showLoadingDialog();
                // Answers one sub-comment, using that reply's comment id and its author as the
                // target user.
                presenter.postReply(comment.getCommentId(), comment.getFromUserId(), replyDesc, replyPosition);
            }

            @Override
            public void onComment(String replyDesc, int replyPosition) {

                showLoadingDialog();
                // A reply to the main comment itself: target user 0 and replyPosition -1, unlike
                // onReply, which targets one sub-comment and its author.
                presenter.postReply(commentId, 0, replyDesc, -1);
            }
        });
    }

    private void initHeaderView() {
        if (headerView != null) {
            mIvHead = (CircleImageView) headerView.findViewById(R.id.iv_head);
            mTvName = (TextView) headerView.findViewById(R.id.tv_name);
            mTvExpand = (ExpandableText) headerView.findViewById(R.id.tv_expand);

            mIvCover = (RoundedImageView) headerView.findViewById(R.id.iv_cover);
            mTvNewsName = (TextView) headerView.findViewById(R.id.tv_news_name);
            mTvAuthor = (TextView) headerView.findViewById(R.id.tv_author);

            mTvDate = (TextView) headerView.findViewById(R.id.tv_date);
            mTvDelete = (TextView) headerView.findViewById(R.id.tv_delete);
            mLikeLayout = (CommonLikeView) headerView.findViewById(R.id.ll_like_layout);
            mHeaderEmptyLayout = (EmptyLayout) headerView.findViewById(R.id.header_empty_layout);
            mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
            // Retry in the header's empty area asks for the replies again with the current page
            // value, without resetting pendingRequests or page.
            mHeaderEmptyLayout.setCallBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHeaderEmptyLayout.refreshUiByState(0, "");
                    presenter.loadReplies(commentId, page);
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load uses the same steps as the network-bar retry: reset the state, then
        // refresh.
        resetState();
        refreshComments();
    }

    private void refreshComments() {
        // Turns load-more back on, since an earlier response may have marked the list as complete.
        mRefreshLayout.setLoadmoreFinished(false);
        pendingRequests = 2;
        page = 1;
        presenter.loadCommentPage(commentId, page);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // page already points past the last page loaded, so no increment is needed here.
        presenter.loadMoreReplies(commentId, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshComments();
    }

    @OnClick({R.id.tv_like, R.id.tv_comment, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.tv_like:          //点赞 或者取消赞
                showLoadingDialog();
                // The request depends on the stored state; the icon and likeState change only once
                // showLiked or showUnliked runs.
                if (likeState == 0) {      //说明还没喜欢 这点击之后要变成喜欢
                    presenter.likeComment(commentId);
                } else if (likeState == 1) {   //已经是喜欢的状态  这要取消喜欢
                    presenter.unlikeComment(commentId);
                }
                break;
            case R.id.tv_comment:       //去回复消息
                if (adapter != null) {
                    adapter.showReplyDialog(null, "发布评论", -1);
                }
                break;
            case R.id.iv_back:          //返回
                finishPage();
                break;
        }

    }

    private void finishPage() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key down and the event is consumed, so the default back handling does
        // not also run.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finishPage();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showDetail(NewsCommentDetail detail) {
        commentDetail = detail;
        pendingRequests--;
        // The toast appears only when this is the second callback and neither request gave data,
        // for example a null detail with an empty reply list.
        if (pendingRequests == 0) {
            finishLoading();
            if (detail == null && (comments == null || comments.size() == 0)) {
                showToast(R.string.get_data_fail);
            }
        }
        if (detail != null) {
            // A blank content string leaves the text the view already shows.
            if (!StringUtils.isBlank(detail.getCommentContent())) {
                mTvExpand.setText(detail.getCommentContent());
            }

            ImageLoader2.getLoader().displayUrl(mIvHead, detail.getHeadImgUrl(),
                    R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
            mTvName.setText(detail.getRealName());
            mTvComment.setText(String.valueOf(detail.getCommentsCount()));
            mTvLike.setText(String.valueOf(detail.getLikesCount()));
            mTvDate.setText(TimeUtils.formatDateMinute(detail.getCreateTime()));
            // The like state shown here comes from the server and replaces any state set locally
            // by showLiked or showUnliked.
            likeState = detail.getHaveOwnLike();

            if (likeState == 0) {
                //说明还没点赞 要设置红心图标
                Drawable drawable = getResources().getDrawable(R.mipmap.like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);
            } else if (likeState == 1) {
                Drawable drawable = getResources().getDrawable(R.mipmap.like_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);
            }

            if (detail.isDeleteAllowed()) {
                mTvDelete.setVisibility(View.VISIBLE);
            } else {
                mTvDelete.setVisibility(View.GONE);
            }
            CommentNewsSimpleInfo newInfo = detail.getNewInfo();
            if (newInfo != null) {

                ImageLoader2.getLoader().displayUrl(mIvCover, newInfo.getNewsImgUrls());
                mTvNewsName.setText(StringUtils.isBlank(newInfo.getNewsTitle()) ? "" : newInfo.getNewsTitle());

                // Without an origin, the line shows only the relative time; with origin "X" it
                // reads "X-" followed by the relative time.
                if (StringUtils.isBlank(newInfo.getNewsOrigin())) {
                    mTvAuthor.setText(TimeUtils.formatRelative(newInfo.getNewsCreateTime()));
                } else {
                    mTvAuthor.setText(newInfo.getNewsOrigin() + "-" + TimeUtils.formatRelative(newInfo.getNewsCreateTime()));
                }
            }

            // Runs only with a non-null detail, because showLikeNames reads commentDetail without
            // a null check.
            showLikeNames();
        }

    }

    @Override
    public void showDetailError(int code, String message) {
        pendingRequests--;
        // An error is shown only on the second callback and only if no replies were loaded;
        // otherwise the replies are left on screen.
        if (pendingRequests == 0) {
            finishLoading();
            if (comments == null || comments.size() == 0) {
                showErrorMessage(code, message);
            }
        }
    }

    @Override
    public void showDeleted() {
        // Event "30" carries the list position so the caller can react to this comment's deletion;
        // the page closes right after.
        MessageEvent messageEvent = new MessageEvent("30");
        messageEvent.setListPosition(position);
        EventBus.getDefault().post(messageEvent);
        dismissLoadingDialog();
        showMessage(R.string.delete_success);
        finish();
    }

    @Override
    public void showDeleteError(int code, String message) {
        dismissLoadingDialog();
        showErrorMessage(code, message, R.string.delete_fail);

    }

    @Override
    public void showReplies(CommonCommentList commonCommentList) {
        // This callback is the first-page load, so old rows are dropped before the new ones are
        // added.
        comments.clear();
        pendingRequests--;
        if (pendingRequests == 0) {
            finishLoading();
            // With no detail and a total of zero, nothing is left to show, so a failure toast
            // appears.
            if (commentDetail == null && (commonCommentList == null || commonCommentList.getTotal() == 0)) {
                showToast(R.string.get_data_fail);
            }
        }
        if (commonCommentList != null) {
            List<CommentResponse> contents = commonCommentList.getRows();
            if (contents != null && contents.size() > 0) {
                mHeaderEmptyLayout.refreshUiByState(4, "");
                comments.addAll(contents);
                page++;
                // Example: total 25 with 10 rows gives page 2 and load-more stays on; after two
                // more pages the size reaches 25 and load-more is turned off.
                if (comments.size() >= commonCommentList.getTotal()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            } else {
                // No rows with a total of zero means there are no replies yet; no rows with a
                // positive total is treated as a failed load.
                if (commonCommentList.getTotal() == 0) {
                    mHeaderEmptyLayout.refreshUiByState(3, getResources().getText(R.string.no_comment_quick_release).toString());
                } else {
                    mHeaderEmptyLayout.refreshUiByState(1, getResources().getText(R.string.get_data_fail).toString());
                }
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }
        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh indicator, which is also running when the load came from
        // onRefresh.
        mRefreshLayout.finishRefresh(true);
    }


    @Override
    public void showRepliesError(int code, String message) {

        pendingRequests--;
        if (pendingRequests == 0) {
            finishLoading();
            // Without a detail the whole page shows the error; with a detail only the reply area
            // shows it.
            if (commentDetail == null) {
                showErrorMessage(code, message);
            } else {
                // A positive code shows the server's own message; the network and timeout codes
                // from ResultCallback get network texts, and anything else gets the generic
                // failure text.
                if (code > 0) {
                    mHeaderEmptyLayout.refreshUiByState(1, message);
                } else if (code == ResultCallback.ERROR_CODE_NETWORK) {
                    mHeaderEmptyLayout.refreshUiByState(2, getResources().getText(R.string.network_exception).toString());
                } else if (code == ResultCallback.ERROR_CODE_NO_NET || code == ResultCallback.ERROR_CODE_TIMEOUT) {
                    mHeaderEmptyLayout.refreshUiByState(2, getResources().getText(R.string.network_not_good).toString());
                } else {
                    mHeaderEmptyLayout.refreshUiByState(1, getResources().getText(R.string.get_data_fail).toString());
                }
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }
        mRefreshLayout.finishRefresh(false);
    }


    @Override
    public void showMoreReplies(CommonCommentList commonCommentList) {
        mRefreshLayout.finishLoadmore(true);
        if (commonCommentList == null) {
            showMessage(R.string.get_data_fail);
        } else {
            List<CommentResponse> contents = commonCommentList.getRows();
            if (contents != null && contents.size() > 0) {
                // page advances only when rows arrive, so an empty or failed page is asked for
                // again on the next load-more.
                page++;
                comments.addAll(contents);
                if (comments.size() >= commonCommentList.getTotal()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                // No rows with every reply already loaded means the end was reached; no rows while
                // fewer than total are loaded counts as a failure and leaves load-more on.
                if (comments.size() >= commonCommentList.getTotal()) {
                    showMessage(R.string.no_more);
                    mRefreshLayout.setLoadmoreFinished(true);
                } else {
                    showMessage(R.string.get_data_fail);
                }
            }
        }
    }


    @Override
    public void showMoreRepliesError(int code, String message) {
        mRefreshLayout.finishLoadmore(false);
        //接口出错
        showErrorToast(code, message);
    }


    @Override
    public void showReplyPosted(CommentResponse response, int replyPosition) {
        if (response != null) {
            //说明发表评论成功
            showLoadingDialog();
            refreshComments();//刷新页面 （重新加载数据）

            // Event "28" with object 1 tells the list item at position to add one comment;
            // showReplyDeleted sends 0 for a deletion.
            MessageEvent messageEvent = new MessageEvent("28");
            messageEvent.setListPosition(position);   //设置动态列表中的哪条需要修改
            messageEvent.setObject(1);    //让外边该动态的评论数量加一条
            EventBus.getDefault().post(messageEvent);

            showMessage(R.string.restore_success);
            if (adapter != null) {
                adapter.dismissReplyDialog();
            }
        }

        dismissLoadingDialog();
        //动态修改评论数量
        EventBus.getDefault().post(new MessageEvent("restoreComment_social", response, position));

    }

    @Override
    public void showReplyError(int code, String message) {
        dismissLoadingDialog();
        showErrorMessage(code, message, R.string.restore_fail);
    }

    @Override
    public void showReplyDeleted(int replyPosition) {
        showLoadingDialog();
        refreshComments();//刷新页面 （重新加载数据）

        MessageEvent messageEvent = new MessageEvent("28");
        messageEvent.setListPosition(position);   //设置动态列表中的哪条需要修改
        messageEvent.setObject(0);    //设置要删除评论的时候传一个
        EventBus.getDefault().post(messageEvent);

        dismissLoadingDialog();
        showMessage(R.string.delete_success);


        EventBus.getDefault().post(new MessageEvent("", "deleteComment_social", replyPosition, position));
    }

    @Override
    public void showDeleteReplyError(int code, String msg) {
        dismissLoadingDialog();
        showErrorMessage(code, msg, R.string.delete_fail);
    }

    @Override
    public void showLiked() {  //点赞

        Drawable drawable = getResources().getDrawable(R.mipmap.like_pre);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvLike.setCompoundDrawables(drawable, null, null, null);
        likeState = 1;

        //重新发送网络请求重新去请求加载新闻评论详情
        showLoadingDialog();
        presenter.loadComment(commentId);

        //通知动态列表更新点赞状态
        MessageEvent messageEvent = new MessageEvent("26");
        messageEvent.setListPosition(position);
        messageEvent.setHaveOwnLike(likeState);  //设置现在是喜欢还是取消喜欢了
        EventBus.getDefault().post(messageEvent);

        dismissLoadingDialog();

        //动态修改点赞
        AppLogger.warn("动态修改点赞的位置:--" + position);
        // The same like state and position go out on a second event.
        EventBus.getDefault().post(new MessageEvent("like", likeState, position));
    }

    @Override
    public void showLikeError(int code, String message) {
        dismissLoadingDialog();
        showErrorMessage(code, message, R.string.operation_fail);
    }

    @Override
    public void showUnliked() {   //取消点赞

        if (commentDetail != null) {
            List<UserLikeItem> likeItems = commentDetail.getUserLikeList();

            //该数显示数量对应的点赞数目减一
            commentDetail.setLikesCount(commentDetail.getLikesCount() - 1);
            mTvLike.setText(String.valueOf(commentDetail.getLikesCount()));

            //减一取消点赞后还要让已经点赞的人名单中移除当前自己
            if (likeItems.size() > 0) {
                int index = 0;
                // The loop keeps the index of the last entry whose user id equals the current
                // user's; Integer.parseInt throws NumberFormatException if the stored id is not a
                // decimal integer.
                for (int i = 0; i < likeItems.size(); i++) {
                    if (likeItems.get(i).getLikeUserId() == Integer.parseInt(App.getmUserId())) {
                        index = i;
                    }
                }

                likeItems.remove(index);
                showLikeNames();
            }
        }

        Drawable drawable = getResources().getDrawable(R.mipmap.like);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvLike.setCompoundDrawables(drawable, null, null, null);
        likeState = 0;

        //重新发送网络请求重新去请求加载新闻评论详情
        showLoadingDialog();
        presenter.loadComment(commentId);


        //通知动态列表更新点赞状态
        MessageEvent messageEvent = new MessageEvent("26");
        messageEvent.setListPosition(position);
        messageEvent.setHaveOwnLike(likeState);   //这边设置动态列表为取消喜欢的状态
        EventBus.getDefault().post(messageEvent);

        dismissLoadingDialog();
        //动态修改点赞
        AppLogger.warn("动态修改点赞的位置:--" + position);
        EventBus.getDefault().post(new MessageEvent("like", likeState, position));

    }


    @Override
    public void showUnlikeError(int code, String message) {
        dismissLoadingDialog();
        showErrorMessage(code, message, R.string.operation_fail);
    }

    @Override
    public void showPosted(CommentResponse response) {
        dismissLoadingDialog();
        showBanDialog(response);
    }

    /**
     * Joins the non-blank names with a full-width comma; for example "A", a blank name and "B"
     * give "A，B". The separator is added only once the builder holds text, so blank names at the
     * start leave no leading comma. A null list gives an empty string.
     */
    private void showLikeNames() {

        List<UserLikeItem> likeItems = commentDetail.getUserLikeList();
        if (likeItems == null) {
            likeItems = new ArrayList<>();
        }
        int size = likeItems.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            String name = likeItems.get(i).getLikeRealName();
            if (sb.length() == 0) {
                if (!StringUtils.isBlank(name)) {
                    sb.append(name);
                }
            } else {
                if (!StringUtils.isBlank(name)) {
                    sb.append("，").append(name);
                }
            }
        }
        mLikeLayout.setLikeNames(sb);
    }

    /**
     * A null response shows nothing. A deadline equal to the literal "永久" shows the permanent-ban
     * text and clears the deadline line; any other deadline is shown before the restore text.
     */
    private void showBanDialog(CommentResponse response) {

        if (response != null) {
            DialogBuilder banDialog = ReadDialogs.showSingleButtonDialog(this);
            TextView tvReason = (TextView) banDialog.findViewById(R.id.tv_reason);
            TextView tvDeadline = (TextView) banDialog.findViewById(R.id.tv_deadline);
            TextView tvIknow = (TextView) banDialog.findViewById(R.id.tv_iknow);
            if (response.getDeadline().equals("永久")) {
                tvReason.setText("你已被管理员永久禁言");
                tvDeadline.setText("");
            } else {
                tvReason.setText("你已被管理员禁言");
                tvDeadline.setText(response.getDeadline() + "可恢复发言");
            }
            if (!banDialog.isShowing()) {
                banDialog.show();
            }
        }
    }

    /**
     * The confirm button deletes the main comment; the result comes back through showDeleted or
     * showDeleteError.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = ReadDialogs.showDeleteCommentDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog();
                    presenter.deleteComment(commentId);
                }
            });
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }


}

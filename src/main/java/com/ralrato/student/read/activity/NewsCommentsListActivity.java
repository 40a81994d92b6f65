/*
 * Shows one news item's header (title, publish time, read count) above a paged list of its
 * comments, and lets the user like, unlike, reply, delete and share. Input arrives as intent
 * extras in initData. loadData then asks the presenter for page 1 in blocks of 50, and the
 * presenter answers through the NewsCommentView callbacks such as showComments, showMoreComments
 * and showLoadError. The page field is shared by first load, pull-to-refresh, load more, retry and
 * the reload after a reply, so each path sets or adjusts it around its request. Like, delete and
 * reply each open a progress dialog first and leave it to a later callback to close it. Sharing
 * wraps shareUrl, the title and the image extra in a web share, or copies shareUrl to the
 * clipboard.
 */
package com.ralrato.student.read.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.ServerConfig;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.listener.ReplyInputListener;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.adapter.NewsCommentAdapter;
import com.ralrato.student.read.contract.NewsCommentContract;
import com.ralrato.student.read.entity.response.NewsCommentResponse;
import com.ralrato.student.read.entity.response.NewsCommentsResponse;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ralrato.student.read.presenter.NewsCommentPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.List;

/**
 * 新闻评论列表
 */

public class NewsCommentsListActivity extends BaseMvpActivity<NewsCommentPresenter> implements NewsCommentContract.NewsCommentView {
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_commit_comment)
    TextView mTvCommitComment;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    /**
     * Options dialog for one comment. Each showCommentOptions call builds a new one, and each of
     * its buttons dismisses it.
     */
    private Dialog operationDialog;
    private Dialog inputDialog;
    /**
     * Read from EXTRA_NEWS_ID, with -1 when the extra is absent. Used in every loadComments and
     * replyToComment call and in shareUrl.
     */
    private int newsId;
    /**
     * Number of the last page requested, starting at 1. Load more raises it before its request and
     * showLoadError lowers it again. loadData and refreshComments reset it to 1, and showReplied
     * sets it to 2.
     */
    private int page = 1;
    private NewsCommentAdapter commentAdapter;
    private TextView headerTitleView;
    private TextView headerCreateTimeView;
    private TextView headerReadNumView;
    private String newsTitle;
    private String createTime;
    private String readNum;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    private TextView totalCommentNumView;
    /**
     * Total from the last first-page response. showDeleted lowers it here so the header count stays
     * in step without a reload.
     */
    private int totalComments;
    private UMShareListener shareListener;
    /**
     * Built in initData from the server base URL. The copy-link button puts it on the clipboard,
     * and platform shares wrap it in a UMWeb.
     */
    private String shareUrl;
    private String newsContent;
    private String newsImage;

    /**
     * Intent extra keys read in initData. newsId is read as an int extra and the others as
     * strings.
     */
    public static final String EXTRA_NEWS_ID = "newsId";    //新闻id
    public static final String EXTRA_TITLE = "title";   //  标题
    public static final String EXTRA_CREATE_TIME = "createtime";   //  发布的时间
    public static final String EXTRA_READ_NUM = "news_read_num";   //  阅读数
    public static final String EXTRA_CONTENT = "news_content";   //  新闻内容
    public static final String EXTRA_IMG = "news_img";   //  新闻图片地址
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_comments_list;
    }

    @Override
    protected void initData() {
        super.initData();
        mTvTitle.setText("评论");
        // A missing extra gives -1, and that value still goes into the requests and shareUrl.
        newsId = getIntent().getIntExtra(EXTRA_NEWS_ID, -1);


        // 根据当前服务器地址决定分享链接的type参数
        switch (ServerConfig.getBaseUrl()){
            case "http://student.api.sample-books.example":
                shareUrl = "http://chart.sample-books.example/#/newsShare?newsId="+newsId+"&type=1";
                break;
            case "http://203.0.113.10:3100":
                shareUrl = "http://chart.sample-books.example/#/newsShare?newsId="+newsId+"&type=2";
                break;
            case "http://192.168.0.16:3100":
                shareUrl = "http://chart.sample-books.example/#/newsShare?newsId="+newsId+"&type=3";
                break;
            case "http://192.168.1.36:3100":
                shareUrl = "http://chart.sample-books.example/#/newsShare?newsId="+newsId+"&type=4";
                break;
        }

        newsTitle = getIntent().getStringExtra(EXTRA_TITLE);
        createTime = getIntent().getStringExtra(EXTRA_CREATE_TIME);
        readNum = getIntent().getStringExtra(EXTRA_READ_NUM);
        //获取分享其他信息
        newsContent = getIntent().getStringExtra(EXTRA_CONTENT);
        newsImage = getIntent().getStringExtra(EXTRA_IMG);

        // Inflated without a parent. bindHeaderViews fills it from newsTitle, createTime and
        // readNum, so those extras must be read before this call.
        View header = View.inflate(this, R.layout.news_comments_list_head, null);
        bindHeaderViews(header);
        commentAdapter = new NewsCommentAdapter();
        // Throttled tap handler. It opens the comment detail with the row's comment id and the
        // position the adapter reports.
        commentAdapter.setItemClickListener(new ThrottledClickListener<NewsCommentsResponse.RowsBean>() {
            @Override
            public void onClick(int position, NewsCommentsResponse.RowsBean data) {
                super.onClick(position, data);
                BookDanLauncher.openNewsCommentDetail(mContext, data.getCommentId(), position);
            }
        });
        commentAdapter.setLikeClickListener(new ThrottledClickListener<NewsCommentsResponse.RowsBean>() {
            @Override
            public void onClick(final int position, final NewsCommentsResponse.RowsBean data) {
                super.onClick(position, data);
                showProgressDialog();
                // A likeId of -1 marks a comment the user has not liked. The progress dialog
                // opened above stays up until showLiked, showUnliked or showLikeError is
                // called back.
                if (data.getLikeId() == -1) {
                    //点赞
                    presenter.likeComment(String.valueOf(data.getCommentId()), position);
                } else {
                    //取消点赞
                    presenter.cancelLikeComment(String.valueOf(data.getCommentId()), position);
                }
            }
        });
        mRvNews.setLayoutManager(new LinearLayoutManager(this));
        // With a header attached, showDeleted subtracts commentAdapter.getHeaderLayoutCount() from its position.
        // showLiked and showUnliked index q() with the raw position.
        commentAdapter.addHeaderView(header);
        mRvNews.setAdapter(commentAdapter);
        initRefreshLayout();
        shareListener = new ShareResultListener(this);
        // mEmptyLayout comes from the base class and can be null, so the empty-page image is set
        // only when it exists.
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyImageResource(R.drawable.comment_empty);
        }

        //重试
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadComments(newsId, page, 50, 0);
            }
        });
    }

    /**
     * Pull-to-refresh reloads page 1 through refreshComments, and load more asks for the next
     * page. Both answer through the presenter's view callbacks.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data flag that showMoreComments sets after an empty page, so
                // paging can resume after a refresh.
                refreshLayout.setLoadmoreFinished(false);
                refreshComments();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is incremented before the request, and showLoadError rolls it back.
                // The last argument is 1 for load more and 0 for first-page loads.
                presenter.loadComments(newsId, ++page, 50, 1);
            }
        });
    }

    /**
     * The answer goes to showComments, which replaces the list and ends the refresh animation.
     */
    private void refreshComments() {
        page = 1;
        presenter.loadComments(newsId, page, 50, 0);
    }

    /**
     * Header views are looked up once here. Later, only totalCommentNumView changes, through
     * showComments and showDeleted.
     */
    private void bindHeaderViews(View header) {
        headerTitleView = (TextView) header.findViewById(R.id.tv_title);
        headerTitleView.setText(newsTitle);
        headerCreateTimeView = (TextView) header.findViewById(R.id.tv_createtime);
        headerCreateTimeView.setText(createTime);
        headerReadNumView = (TextView) header.findViewById(R.id.tv_news_read_num);
        headerReadNumView.setText(readNum);
        totalCommentNumView = (TextView) header.findViewById(R.id.tv_all_comment_num);
    }

    /**
     * First request. The loading view shown here is hidden by showComments when the presenter
     * answers.
     */
    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        page = 1;
        presenter.loadComments(newsId, page, 50, 0);
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    /**
     * Handles a tap on the share board. The copy-link button arrives with a null SHARE_MEDIA and
     * is recognised by its keyword, which must match the one given to addButton in onViewClicked.
     * It shows a toast and copies shareUrl to the clipboard. A real platform gets a web share of
     * shareUrl titled with the news title, with an empty description.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                    Toast.makeText(NewsCommentsListActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                }
            } else {
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(newsTitle);
                // A thumbnail is attached only when the image extra is present and non-empty.
                if (newsImage != null && !newsImage.isEmpty()){
                    web.setThumb(new UMImage(NewsCommentsListActivity.this, newsImage));
                }
                web.setDescription("");
                // Results of this share go to noOpShareListener, which ignores every callback.
                new ShareAction(NewsCommentsListActivity.this).setPlatform(share_media)
                        .withText("多平台分享")
                        .withMedia(web)
                        .setCallback(noOpShareListener)
                        .share();
            }
        }
    };

    private UMShareListener noOpShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Click target for the three views bound in the ViewBinding class. The comment button opens
     * the reply dialog with user id 0, while replies from showCommentOptions pass the author's
     * fromUserId.
     */
    @OnClick({R.id.iv_back, R.id.tv_commit_comment, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_commit_comment:
                //发表评论
                showReplyDialog(0, "发布评论");
                break;
            case R.id.iv_share:
                // Opens the share board with four platforms plus a copy-link button. Its keyword
                // "umeng_sharebutton_custom" is what shareBoardListener checks for.
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .addButton("复制链接", "umeng_sharebutton_custom", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                        .setShareboardclickCallback(shareBoardListener)
                        .open();

                break;
        }
    }

    /**
     * Passes activity results on to UMShareAPI so the share library can complete share flows that
     * return to this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Share result listener that holds the activity only through a WeakReference. Its callbacks
     * show toasts and never read the reference.
     */
    private static class ShareResultListener implements UMShareListener {

        private WeakReference<NewsCommentsListActivity> activityRef;

        private ShareResultListener(NewsCommentsListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //分享收藏成功提示
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.showLongToast("收藏成功啦");
            } else {
                // The success toast is shown for every platform except the twelve listed here.
                if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                        && share_media != SHARE_MEDIA.EMAIL
                        && share_media != SHARE_MEDIA.FLICKR
                        && share_media != SHARE_MEDIA.FOURSQUARE
                        && share_media != SHARE_MEDIA.TUMBLR
                        && share_media != SHARE_MEDIA.POCKET
                        && share_media != SHARE_MEDIA.PINTEREST

                        && share_media != SHARE_MEDIA.INSTAGRAM
                        && share_media != SHARE_MEDIA.GOOGLEPLUS
                        && share_media != SHARE_MEDIA.YNOTE
                        && share_media != SHARE_MEDIA.EVERNOTE) {
                    ToastUtils.showLongToast("分享成功啦");

                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Uses the same twelve-platform exclusion as onResult, here for the failure toast.
            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL
                    && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET
                    && share_media != SHARE_MEDIA.PINTEREST

                    && share_media != SHARE_MEDIA.INSTAGRAM
                    && share_media != SHARE_MEDIA.GOOGLEPLUS
                    && share_media != SHARE_MEDIA.YNOTE
                    && share_media != SHARE_MEDIA.EVERNOTE) {
                ToastUtils.showLongToast("分享失败啦");
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // The cancel toast is shown for every platform, with no exclusion.
            ToastUtils.showLongToast("分享取消了");
        }
    }

    /**
     * Answers a first-page load from loadData, refresh, retry or showReplied. A null response
     * shows the error page. Non-empty rows replace the adapter data, update the header count and
     * end the refresh. With no rows, a total of 0 or less shows the empty page, while a positive
     * total is treated as a failure: total 3 with an empty list shows the error page.
     */
    @Override
    public void showComments(NewsCommentsResponse commentsResponse) {
        hideLoading();
        if (commentsResponse == null) {
            showErrorPage(R.string.get_data_fail);
            return;
        }
        final List<NewsCommentsResponse.RowsBean> rows = commentsResponse.getRows();
        // Stored before the row check, so showDeleted counts down from the latest total.
        totalComments = commentsResponse.getTotal();
        if (rows != null && rows.size() > 0) {
            commentAdapter.setNewData(commentsResponse.getRows());
            totalCommentNumView.setText("全部评论(" + totalComments + ")");
            refreshLayout.finishRefresh(0);
        } else {
            if (totalComments <= 0) {
                showEmptyPage(R.string.no_comment);
            } else {
                showErrorPage(R.string.get_data_fail);
            }
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    /**
     * Updates the row in place instead of reloading: a likeCount of 5 becomes 6. likeId is set to
     * 1 so it no longer equals -1, and the next tap sends cancelLikeComment. setNewData with the
     * same list redraws the rows.
     */
    @Override
    public void showLiked(int position) {
        //点赞成功，点赞数+1，刷新数据
        dismissProgressDialog();
        List<NewsCommentsResponse.RowsBean> comments = commentAdapter.getData();
        NewsCommentsResponse.RowsBean targetComment = comments.get(position);
        targetComment.setLikeCount(targetComment.getLikeCount() + 1);
        targetComment.setLikeId(1);
        commentAdapter.setNewData(comments);
    }

    @Override
    public void showLikeError(String error) {
        dismissProgressDialog();
        ToastUtils.showLongToast(error);
    }

    @Override
    public void showUnlikeError(String error) {
        dismissProgressDialog();
        ToastUtils.showLongToast(error);
    }

    @Override
    public void showDeleted(int position) {
        dismissProgressDialog();
        AppLogger.info("要删除的位置:" + position);
        // position is offset by commentAdapter.getHeaderLayoutCount() before c() is called. The label shows
        // totalComments - 1 before the field drops: with 12, it shows 全部评论(11) and leaves 11.
        commentAdapter.remove(position - commentAdapter.getHeaderLayoutCount());
        totalCommentNumView.setText("全部评论(" + (totalComments - 1) + ")");
        totalComments--;
    }

    @Override
    public void showUnliked(int position) {
        dismissProgressDialog();
        List<NewsCommentsResponse.RowsBean> comments = commentAdapter.getData();
        NewsCommentsResponse.RowsBean targetComment = comments.get(position);
        // Counterpart of showLiked: likeCount 5 becomes 4, and likeId returns to -1, the
        // not-liked marker checked by the like click listener.
        targetComment.setLikeCount(targetComment.getLikeCount() - 1);
        targetComment.setLikeId(-1);
        commentAdapter.setNewData(comments);
    }

    @Override
    public void showReplyError(String error) {
        dismissProgressDialog();
        ToastUtils.showLongToast(error);
    }

    /**
     * Closes the progress and input dialogs after a successful reply, then reloads so the new
     * comment appears.
     */
    @Override
    public void showReplied() {
        dismissProgressDialog();
        dismissProgressDialog();
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        // Reloads from page 1 with page size 100, not 50. That covers the first two pages of 50,
        // so page is set to 2 for the next load more.
        page = 2;
        presenter.loadComments(newsId, 1, 100, 0);
    }

    /**
     * Handles a comment-post result that carries a mute deadline. It closes the input and progress
     * dialogs, then opens a centred dialog with one button. A deadline equal to the permanent
     * marker hides the deadline line. Any other value is shown, followed by the text saying when
     * posting resumes. The button only dismisses the dialog.
     */
    @Override
    public void showPostResult(BaseBean<NewsCommentResponse> result) {
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        dismissProgressDialog();

        final DialogBuilder dialogBuilder = DialogBuilder.create(this);
        dialogBuilder.setDialogPosition(DialogPosition.ralratoCenter).setContentLayout(R.layout.dialog_commom_layout_single_bottom).setGravity(Gravity.CENTER).show();
        TextView tvReason = (TextView) dialogBuilder.findViewById(R.id.tv_reason);
        TextView tvDeadLine = (TextView) dialogBuilder.findViewById(R.id.tv_deadline);
        TextView tvIKnow = (TextView) dialogBuilder.findViewById(R.id.tv_iknow);
        // equals is called on the deadline, so retobj and its deadline must be non-null here.
        if (result.getRetobj().getDeadline().equals("永久")) {
            tvReason.setText("你已被管理员永久禁言");
            tvDeadLine.setText("");
            tvDeadLine.setVisibility(View.GONE);
        } else {
            tvReason.setText("你已被管理员禁言");
            tvDeadLine.setText(result.getRetobj().getDeadline() + "可恢复发言");
            tvDeadLine.setVisibility(View.VISIBLE);
        }
        tvIKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogBuilder != null) {
                    dialogBuilder.dismiss();
                }

            }
        });
    }

    @Override
    public void showDeleteError(String error) {
        dismissProgressDialog();
        dismissProgressDialog();
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        ToastUtils.showLongToast(error);
    }

    //load more
    @Override
    public void showMoreComments(NewsCommentsResponse commentsResponse) {
        if (commentsResponse == null) {
            showEmptyMessage("数据获取失败");
            return;
        }
        final List<NewsCommentsResponse.RowsBean> rows = commentsResponse.getRows();
        // Ends the load-more animation with no delay (0 ms) before the new rows are added.
        refreshLayout.finishLoadmore(0);
        commentAdapter.addData((Collection<? extends NewsCommentsResponse.RowsBean>) rows);
        if (rows.size() == 0) {
            refreshLayout.setLoadmoreFinished(true);
        }

    }

    @Override
    public void showLoadError(String error) {
        // The page raised by load more was not loaded, so step it back for the next attempt.
        page--;
        // false reports the load more as failed to the refresh layout.
        refreshLayout.finishLoadmore(false);
        ToastUtils.showToast(error);
    }

    /**
     * Builds the options dialog for one comment. The reply option is hidden on the user's own
     * comment, and delete is shown only when the row allows it. Reply prefixes the hint with the
     * author's real name and targets fromUserId. Delete keeps a progress dialog up until the
     * presenter calls back.
     */
    private void showCommentOptions(final NewsCommentsResponse.RowsBean data, final int position) {
        operationDialog = DialogHelper.showChosenTypeCommentDialog(mContext);
        TextView tvRestore = (TextView) operationDialog.findViewById(R.id.tv_restore);
        TextView tvDelete = (TextView) operationDialog.findViewById(R.id.tv_telete);
        TextView tvCancle = (TextView) operationDialog.findViewById(R.id.tv_cancle);
        // Compares as text: a fromUserId of 42 becomes "42" and must equal App.getmUserId()
        // exactly.
        if (TextUtils.equals(String.valueOf(data.getFromUserId()), App.getmUserId())) {
            tvRestore.setVisibility(View.GONE);
        }
        if (data.isAllowDelete()) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        tvRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operationDialog.dismiss();
                String hint = "回复" + data.getFromRealName() + ":";
                showReplyDialog(data.getFromUserId(), hint);
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operationDialog.dismiss();
                showProgressDialog();
                // Deletion goes through presenter.deleteComment with the comment id and adapter
                // position. The progress dialog waits for a view callback to close it.
                presenter.deleteComment(data.getCommentId(), position);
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
     * Each call replaces inputDialog, which showReplied, showPostResult and showDeleteError dismiss.
     * onEmpty does nothing, so empty input sends no request.
     */
    private void showReplyDialog(final int userId, String hint) {
        inputDialog = DialogHelper.showCommentDialog(mContext, hint, new ReplyInputListener() {
            @Override
            public void onSubmit(String content) {
                showProgressDialog();
                // newsId goes with every reply. userId is 0 for a new comment or the author's id
                // for a reply. The progress dialog stays up until a presenter callback dismisses
                // it.
                presenter.replyToComment(userId, newsId, content);
            }

            @Override
            public void onEmpty() {
            }
        });
        inputDialog.show();
    }
}

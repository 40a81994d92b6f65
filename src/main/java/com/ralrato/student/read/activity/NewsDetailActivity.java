/*
 * Shows one news article and its comments. A header holds the title, time, read count, cover, HTML
 * body, care and not-care votes and linked books, and sits above the comment list. initView reads
 * the news id, builds the share link, inflates the header into the comment adapter and wires the
 * click handlers, and initData then asks the presenter for the detail and the first 100 comments.
 * Results come back through the NewsDetailView methods, which fill the header, replace or edit
 * comment rows, and move careState together with careCount and notCareCount. MessageEvents
 * received between initView and onDestroy patch comment rows by list position.
 */
package com.ralrato.student.read.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.ServerConfig;
import com.ralrato.reader.base.logger.AppLog;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.SpaceItemDecoration;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.listener.ReplyInputListener;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.read.adapter.NewsCommentLikeAdapter;
import com.ralrato.student.read.adapter.NewsRecommendBookAdapter;
import com.ralrato.student.read.contract.NewsDetailContract;
import com.ralrato.student.read.entity.response.NewsCommentResponse;
import com.ralrato.student.read.entity.response.NewsCommentsResponse;
import com.ralrato.student.read.entity.response.NewsDetailResponse;
import com.ralrato.student.read.entity.response.NewsLinkBooksResponse;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ralrato.student.read.presenter.NewsPresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsDetailActivity extends BaseMvpActivity<NewsPresenter> implements NewsDetailContract.NewsDetailView {

    /**
     * Views bound by ButterKnife from the activity layout: the back and share buttons, the list
     * that holds the header and comments, and the bottom bar's comment count and comment button.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_commit_comment)
    TextView mTvCommitComment;
    /**
     * Read once in initView and sent with every presenter request; stays -1 when the intent
     * carries no EXTRA_NEWS_ID.
     */
    private int newsId;
    private NewsRecommendBookAdapter recommendAdapter;
    private NewsCommentLikeAdapter commentAdapter;
    private TextView recommendTitleView;
    private TextView titleView;
    private TextView createTimeView;
    private TextView readNumView;
    private TextView careNumView;
    private TextView notCareNumView;
    /**
     * The header views below are found in bindViews on the inflated header, not in the activity
     * layout, so they are only set after initView has run.
     */
    private ImageView coverView;
    private HtmlTextView htmlContentView;
    private WebView contentWebView;
    /**
     * Built in initView from the current server base URL; it stays null when the base URL matches
     * none of the known cases, and it is what the copy-link button and every share send.
     */
    private String shareUrl;
    /**
     * Kept in fields so the menu's buttons can close the menu and so later callbacks can dismiss
     * the comment input after a reply.
     */
    private Dialog commentMenuDialog;
    private Dialog inputDialog;
    private ConstraintLayout notCareLayout;
    private ConstraintLayout careLayout;
    private TextView careText;
    private TextView notCareText;
    private TextView allCommentNumView;
    /**
     * Vote state: -1 neutral, 0 not-care selected, 1 care selected. It is taken from the detail
     * response and then changed only in showAttentionSet and showAttentionChanged.
     */
    private int careState;
    /**
     * Local copies of the two vote totals, so the header can show them plus or minus one after a
     * vote without reloading the detail.
     */
    private int careCount;
    private int notCareCount;
    /**
     * Comment total from the last non-empty comments load, lowered by one after each successful
     * delete to keep both count labels in step.
     */
    private int commentTotal;
    /**
     * Cover image URL from the detail; reused as the share thumbnail and passed on when the full
     * comments list is opened.
     */
    private String imageUrl;

    public static final String EXTRA_NEWS_ID = "newsId";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        mRvNews.setFocusableInTouchMode(false);
        mRvNews.requestFocus();

        // Missing extra gives -1, which is still sent to the presenter as the news id.
        newsId = getIntent().getIntExtra(EXTRA_NEWS_ID, -1);
        String url = "";
        // First maps the configured base URL to a one-character key; any other base URL leaves url
        // empty, so the second switch matches nothing.
        switch (ServerConfig.getBaseUrl()) {

            case "http://backend.example":
                url = "0";
                break;
            case "http://203.0.113.10:3100":
                url = "1";
                break;
            case "http://192.168.0.16:3100":
                url = "2";
                break;
            case "http://192.168.1.36:3100":
                url = "3";
                break;
        }
        // Each key picks a share link with the same news id and a different type parameter. For
        // news id 42 and key "1", the type is 2 and the id is 42.
        switch (url) {

            case "0":
                shareUrl = "http://share.example/#/newsShare?newsId=" + newsId + "&type=1";
                break;
            case "1":
                shareUrl = "http://share.example/#/newsShare?newsId=" + newsId + "&type=2";
                break;
            case "2":
                shareUrl = "http://share.example/#/newsShare?newsId=" + newsId + "&type=3";
                break;
            case "3":
                shareUrl = "http://share.example/#/newsShare?newsId=" + newsId + "&type=4";
                break;
        }

        // The header is inflated with no parent and later added to the comment adapter, so it
        // scrolls with the comment rows as the first item.
        View headView = View.inflate(this, R.layout.news_detail_head, null);
        bindViews(headView);
        recommendAdapter = new NewsRecommendBookAdapter();
        RecyclerView recommendListView = headView.findViewById(R.id.rv_recommend);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendListView.setLayoutManager(linearLayoutManager);
        // Horizontal list of linked books with 15dp spacing from SpaceItemDecoration; dpToPx turns
        // the dp value into pixels for the current screen.
        recommendListView.addItemDecoration(new SpaceItemDecoration(AndroidUtils2.dpToPx(15.0F), AndroidUtils2.dpToPx(15.0F)));
        recommendListView.setAdapter(recommendAdapter);
        recommendListView.setFocusableInTouchMode(false);
        recommendListView.requestFocus();

        commentAdapter = new NewsCommentLikeAdapter();
        // ThrottledClickListener is given the row's bean and position. The comment id and that
        // position go to the detail screen, and onEvent later reads list positions from
        // MessageEvents against this same adapter.
        commentAdapter.setItemClickListener(new ThrottledClickListener<NewsCommentsResponse.RowsBean>() {
            @Override
            public void onClick(View v, int position, NewsCommentsResponse.RowsBean bean) {
                super.onClick(v, position, bean);
                BookDanLauncher.openNewsCommentDetail(activity, bean.getCommentId(), position);
            }
        });
        commentAdapter.setLikeClickListener(new ThrottledClickListener<NewsCommentsResponse.RowsBean>() {
            @Override
            public void onClick(View v, int position, NewsCommentsResponse.RowsBean bean) {
                super.onClick(v, position, bean);
                showLoadingDialog();
                // likeId of -1 marks a comment this user has not liked, so a click sends like; any
                // other value sends unlike. showCommentLiked and showCommentUnliked set likeId to
                // 1 or -1 to keep this test right.
                if (bean.getLikeId() == -1) {
                    presenter.likeNewsComment(String.valueOf(bean.getCommentId()), position);
                } else {
                    presenter.unlikeNewsComment(String.valueOf(bean.getCommentId()), position);
                }
            }
        });
        // Header must be added before setAdapter so the first layout already shows it above the
        // comments.
        commentAdapter.addHeaderView(headView);
        mRvNews.setLayoutManager(new LinearLayoutManager(this));
        mRvNews.setAdapter(commentAdapter);
        mRvNews.setFocusableInTouchMode(false);

        // Items come from the adapter's own data list, so the position indexes straight into the
        // linked books set in showDetail.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsDetailResponse.NewsDetailBean.LinkBooksBean bean = (NewsDetailResponse.NewsDetailBean.LinkBooksBean) adapter.getData().get(position);
                ListenBookNavigator.openTrackList(NewsDetailActivity.this, bean.getBookId());
            }
        });
    }

    /**
     * Finds every header view, turns on JavaScript in the body WebView and attaches the vote click
     * handlers that read careState.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void bindViews(View headView) {
        htmlContentView = headView.findViewById(R.id.html_text);
        recommendTitleView = headView.findViewById(R.id.tv_recommend);
        titleView = headView.findViewById(R.id.tv_title);
        createTimeView = headView.findViewById(R.id.tv_createtime);
        readNumView = headView.findViewById(R.id.tv_news_read_num);
        coverView = headView.findViewById(R.id.iv_news_cover);
        contentWebView = headView.findViewById(R.id.wv_news_content);
        careNumView = headView.findViewById(R.id.tv_news_care_num);
        notCareNumView = headView.findViewById(R.id.tv_news_not_care_num);
        allCommentNumView = headView.findViewById(R.id.tv_all_comment_num);
        // JavaScript must be on for the scripts that PageLoadClient runs after each page load; the
        // bridge name "imagelistner" is the object those scripts call.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.setWebViewClient(new PageLoadClient());
        JsImageBridge jsImageBridge = new JsImageBridge(this);//JS交互类
        contentWebView.addJavascriptInterface(jsImageBridge, "imagelistner");//JS交互类
        careLayout = headView.findViewById(R.id.consly_care);
        careText = headView.findViewById(R.id.tv_care);
        notCareLayout = headView.findViewById(R.id.consly_not_care);
        notCareText = headView.findViewById(R.id.tv_not_care);

        careLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialogWithMessage("加载中...");
                // careState drives which presenter call is made: -1 sends setAttention, while 0 and 1
                // send changeAttention with a target value. The callbacks showAttentionSet and
                // showAttentionChanged read the returned msg against this same state, so the two must
                // change together.
                if (careState == -1) {
                    // From the neutral state, care sends "1" and not-care sends "0"; showAttentionSet
                    // then moves the state to 1 or 0 to match.
                    presenter.setAttention(String.valueOf(newsId), "1");
                }
                if (careState == 0) {
                    // Already in state 0, pressing care sends "1"; showAttentionChanged then clears
                    // not-care and selects care in one step.
                    presenter.changeAttention(String.valueOf(newsId), "1");
                }
                if (careState == 1) {
                    // Pressing care again while in state 1 sends "-1", which showAttentionChanged treats
                    // as going back to neutral.
                    presenter.changeAttention(String.valueOf(newsId), "-1");
                }
            }
        });
        notCareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialogWithMessage("加载中...");
                // From neutral, not-care sends "0", and showAttentionSet then moves the state to
                // 0.
                if (careState == -1) {
                    presenter.setAttention(String.valueOf(newsId), "0");
                }
                // Pressing not-care again while in state 0 sends "-1", which showAttentionChanged
                // treats as going back to neutral.
                if (careState == 0) {
                    presenter.changeAttention(String.valueOf(newsId), "-1");
                }
                if (careState == 1) {
                    // Pressing not-care while in state 1 sends "0"; showAttentionChanged clears care and
                    // selects not-care.
                    presenter.changeAttention(String.valueOf(newsId), "0");
                }
            }
        });

    }

    /**
     * hideLoadingState runs first, then both requests go out together: the detail, and page 1 of
     * comments with a page size of 100.
     */
    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        presenter.loadDetail(newsId);//加载数据。
        presenter.loadNewsComments(newsId, 1, 100);
        // The retry button only reloads the detail; comments are not requested again from here.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadDetail(newsId);//加载数据
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView; without it the bus would keep a reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles three message codes, each carrying a list position; any position at or past the
     * adapter's item count is skipped.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {

        // Code "28" changes a row's reply count: an object of 1 adds one, any other value
        // subtracts one. getObject must hold an Integer here, since a null or other type throws
        // when it is cast and unboxed.
        if (TextUtils.equals(event.getMessage(), "28")) {
            int replyPosition = event.getListPosition();
            if (replyPosition < commentAdapter.getItemCount()) {
                NewsCommentsResponse.RowsBean bean = commentAdapter.getItem(replyPosition);
                int haveOwn = (int) event.getObject();
                if (1 == haveOwn) {
                    bean.setCommentCount(bean.getCommentCount() + 1);
                } else {
                    bean.setCommentCount(bean.getCommentCount() - 1);
                }
                commentAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(event.getMessage(), "26")) {
            // Code "26" mirrors a like change made elsewhere. A haveOwnLike of 1 adds one like and
            // sets likeId to 1, and any other value removes one and sets likeId to -1, matching
            // the test in the like click listener.
            int likePosition = event.getListPosition();
            if (likePosition < commentAdapter.getItemCount()) {
                NewsCommentsResponse.RowsBean bean = commentAdapter.getItem(likePosition);
                if (1 == event.getHaveOwnLike()) {
                    bean.setLikeCount(bean.getLikeCount() + 1);
                    bean.setLikeId(1);
                } else {
                    bean.setLikeCount(bean.getLikeCount() - 1);
                    bean.setLikeId(-1);
                }
                commentAdapter.notifyDataSetChanged();

            }
        } else if (TextUtils.equals(event.getMessage(), "30")) {
            // Code "30" drops the row; unlike showCommentDeleted, the comment counts are left as
            // they were.
            int likePosition = event.getListPosition();
            if (likePosition < commentAdapter.getItemCount()) {
                commentAdapter.remove(likePosition);
            }
        }
    }

    /**
     * Fills the header from one response and sets the vote fields that the vote handlers depend
     * on; showContent at the end swaps the loading state for the page.
     */
    @Override
    public void showDetail(NewsDetailResponse response) {
        // The counts are stored separately from the labels so later vote callbacks can add or
        // subtract one from them.
        careCount = response.getNewsDetail().getAttention();
        notCareCount = response.getNewsDetail().getNotAttention();
        titleView.setText(response.getNewsDetail().getTitle());
        // An empty origin shows only the time; otherwise the origin and time are joined with '-',
        // for example "Source-" followed by the formatted minute.
        if (response.getNewsDetail().getOrigin().isEmpty()) {
            createTimeView.setText(TimeUtils.formatDateMinute(response.getNewsDetail().getCreateTime()));
        } else {
            createTimeView.setText(response.getNewsDetail().getOrigin() + '-' + TimeUtils.formatDateMinute(response.getNewsDetail().getCreateTime()));
        }
        readNumView.setText(String.valueOf(response.getNewsDetail().getTimes()));
        mTvCommentNum.setText(String.valueOf(response.getCommentCount()));

        String htmlText = response.getNewsDetail().getContent();
        // The body is rendered as HTML in a TextView, with images fetched over HTTP by
        // HtmlHttpImageGetter.
        htmlContentView.setHtml(htmlText, new HtmlHttpImageGetter(htmlContentView, null, true));
        // An empty or null image URL hides the cover instead of loading nothing into it.
        if (TextUtils.isEmpty(response.getNewsDetail().getImgUrl())) {
            coverView.setVisibility(View.GONE);
        } else {
            ImageLoader2.getLoader().displayUrl(coverView, response.getNewsDetail().getImgUrl());
        }

        imageUrl = response.getNewsDetail().getImgUrl();
        careNumView.setText(String.valueOf(response.getNewsDetail().getAttention()));
        notCareNumView.setText(String.valueOf(response.getNewsDetail().getNotAttention()));


        // Only logs the image sources found in the body; when there are none, extractImageUrls
        // returns null and Arrays.toString prints "null".
        AppLog.info("图片url:", Arrays.toString(extractImageUrls(response.getNewsDetail().getContent())));

        List<NewsDetailResponse.NewsDetailBean.LinkBooksBean> linkBooks = response.getNewsDetail().getLinkBooks();
        recommendAdapter.setNewData(linkBooks);
        // The "recommend" title is hidden when the response has no linked books, and shown again
        // otherwise.
        if (linkBooks.size() == 0) {
            recommendTitleView.setVisibility(View.GONE);
        } else {
            recommendTitleView.setVisibility(View.VISIBLE);
        }
        // Only states 1 and 0 change the look; -1 or any other value leaves both vote buttons in
        // their layout's default style.
        careState = response.getNewsDetail().getCare();
        switch (careState) {
            case 1:
                Drawable careDrawable = activity.getResources().getDrawable(R.drawable.icon_care_select);
                careDrawable.setBounds(0, 0, careDrawable.getMinimumWidth(), careDrawable.getMinimumHeight());
                careNumView.setCompoundDrawables(careDrawable, null, null, null);
                careNumView.setTextColor(Color.parseColor("#F59123"));
                careText.setTextColor(Color.parseColor("#F59123"));
                careLayout.setBackground(getResources().getDrawable(R.drawable.shape_news_care));
                break;

            case 0:

                Drawable noCareDrawable = activity.getResources().getDrawable(R.drawable.icon_not_care_select);
                noCareDrawable.setBounds(0, 0, noCareDrawable.getMinimumWidth(), noCareDrawable.getMinimumHeight());
                notCareNumView.setCompoundDrawables(noCareDrawable, null, null, null);
                notCareNumView.setTextColor(Color.parseColor("#F59123"));
                notCareText.setTextColor(Color.parseColor("#F59123"));
                notCareLayout.setBackground(getResources().getDrawable(R.drawable.shape_news_care));


                break;
        }
        showContent();
    }

    /**
     * Shows the page-level error state, whose retry button was set in initData.
     */
    @Override
    public void showError(String msg) {
        showErrorState(msg);
    }

    /**
     * Linked books arrive with the detail in showDetail, so these two callbacks do nothing.
     */
    @Override
    public void showLinkBooks(List<NewsLinkBooksResponse> booksBeanList) {

    }

    @Override
    public void showLinkBooksError(String msg) {

    }

    @Override
    public void showAttentionSet(String attention) {
        // This is the success path for leaving the neutral state: "0" selects
        // not-care and "1" selects care, each adding one to its count.
        dismissLoadingDialog();
        if (TextUtils.equals(attention, "0")) {
            Drawable noCareDrawable = activity.getResources().getDrawable(R.drawable.icon_not_care_select);
            noCareDrawable.setBounds(0, 0, noCareDrawable.getMinimumWidth(), noCareDrawable.getMinimumHeight());
            notCareNumView.setCompoundDrawables(noCareDrawable, null, null, null);
            notCareNumView.setTextColor(Color.parseColor("#F59123"));
            notCareText.setTextColor(Color.parseColor("#F59123"));
            notCareNumView.setText(String.valueOf(notCareCount + 1));
            notCareCount += 1;
            careState = 0;
            notCareLayout.setBackground(getResources().getDrawable(R.drawable.shape_news_care));
        } else if (TextUtils.equals(attention, "1")) {
            Drawable careDrawable = activity.getResources().getDrawable(R.drawable.icon_care_select);
            careDrawable.setBounds(0, 0, careDrawable.getMinimumWidth(), careDrawable.getMinimumHeight());
            careNumView.setCompoundDrawables(careDrawable, null, null, null);
            careNumView.setTextColor(Color.parseColor("#F59123"));
            careText.setTextColor(Color.parseColor("#F59123"));
            careNumView.setText(String.valueOf(careCount + 1));
            careCount += 1;
            careState = 1;
            careLayout.setBackground(getResources().getDrawable(R.drawable.shape_news_care));
        }
    }

    /**
     * The bottom count is always updated. The list, the header count and commentTotal change only
     * when total is above zero, so a total of 0 keeps whatever rows were already shown.
     */
    @Override
    public void showComments(List<NewsCommentsResponse.RowsBean> list, int total) {
        dismissLoadingDialog();
        mTvCommentNum.setText(String.valueOf(total));
        if (total > 0) {
            commentTotal = total;
            allCommentNumView.setText("全部评论(" + total + ")");
            commentAdapter.setNewData(list);
        }
    }

    /**
     * position is an index into the adapter's data list. The row gets one more like and likeId 1,
     * and setNewData redraws the list with the same list object.
     */
    @Override
    public void showCommentLiked(int position) {
        dismissLoadingDialog();
        List<NewsCommentsResponse.RowsBean> data = commentAdapter.getData();
        NewsCommentsResponse.RowsBean rowsBean = data.get(position);
        rowsBean.setLikeCount(rowsBean.getLikeCount() + 1);
        rowsBean.setLikeId(1);
        commentAdapter.setNewData(data);
    }

    @Override
    public void showLikeCommentError(String msg) {
        dismissLoadingDialog();
        ToastUtils.showLongToast(msg);
    }

    /**
     * Reverse of showCommentLiked: one like fewer and likeId -1, so the next click on that row
     * sends like again.
     */
    @Override
    public void showCommentUnliked(int position) {
        dismissLoadingDialog();
        List<NewsCommentsResponse.RowsBean> data = commentAdapter.getData();
        NewsCommentsResponse.RowsBean rowsBean = data.get(position);
        rowsBean.setLikeCount(rowsBean.getLikeCount() - 1);
        rowsBean.setLikeId(-1);
        commentAdapter.setNewData(data);
    }

    @Override
    public void showUnlikeCommentError(String msg) {
        dismissLoadingDialog();
        ToastUtils.showLongToast(msg);
    }

    /**
     * A successful comment reloads page 1 of comments instead of inserting the new row locally.
     */
    @Override
    public void showCommentAdded() {
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        // After the input dialog closes, loadNewsComments is called again while a loading dialog is
        // shown.
        showLoadingDialogWithMessage("加载中...");
        presenter.loadNewsComments(newsId, 1, 100);
    }

    /**
     * On failure the input dialog is closed anyway, so the typed text is lost and only the toast
     * remains.
     */
    @Override
    public void showAddCommentError(String msg) {
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        dismissLoadingDialog();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void showDeleteCommentError(String msg) {
        dismissLoadingDialog();
        ToastUtils.showLongToast(msg);
    }

    /**
     * Removes the row and lowers both count labels from commentTotal; with a total of 5, both
     * labels show 4 and commentTotal becomes 4.
     */
    @Override
    public void showCommentDeleted(int position) {
        dismissLoadingDialog();
        AppLogger.info("要删除的位置:" + position);
        commentAdapter.remove(position);
        allCommentNumView.setText("全部评论(" + (commentTotal - 1) + ")");
        mTvCommentNum.setText(String.valueOf(commentTotal - 1));
        commentTotal -= 1;
    }

    /**
     * Comment load errors only show a toast; the page and any rows already shown stay.
     */
    @Override
    public void showCommentsError(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void showAttentionChanged(String attention) {
        dismissLoadingDialog();

        // Which reset runs depends on careState before the reply, so this must not be changed
        // before the reply arrives. Any value other than "-1", "1" or "0" leaves the view unchanged
        // but keeps the loading dialog closed.
        if (careState == 0) {

            // State 0 with "-1": not-care returns to the normal look and its count drops by one.
            // For example, 3 becomes 2 and the state becomes neutral.
            if (attention.equals("-1")) {
                Drawable noCareDrawable = activity.getResources().getDrawable(R.drawable.icon_not_care_normal);
                noCareDrawable.setBounds(0, 0, noCareDrawable.getMinimumWidth(), noCareDrawable.getMinimumHeight());
                notCareNumView.setCompoundDrawables(noCareDrawable, null, null, null);
                notCareNumView.setTextColor(Color.parseColor("#222222"));
                notCareText.setTextColor(Color.parseColor("#222222"));
                notCareNumView.setText(String.valueOf(notCareCount - 1));
                notCareCount -= 1;
                careState = -1;
                notCareLayout.setBackground(getResources().getDrawable(R.drawable.shape_news_not_care));
            } else if (attention.equals("1")) {
                // State 0 with "1" first clears not-care the same way, then selects care. With
                // notCareCount 3 and careCount 7, this ends at 2 and 8 with careState 1.
                Drawable noCareDrawable = activity.getResources().getDrawable(R.drawable.icon_not_care_normal);
                noCareDrawable.setBounds(0, 0, noCareDrawable.getMinimumWidth(), noCareDrawable.getMinimumHeight());
                notCareNumView.setCompoundDrawables(noCareDrawable, null, null, null);
                notCareNumView.setTextColor(Color.parseColor("#222222"));
                notCareText.setTextColor(Color.parseColor("#222222"));
                notCareNumView.setText(String.valueOf(notCareCount - 1));
                notCareCount -= 1;
                careState = -1;
                notCareLayout.setBackground(getResources().getDrawable(R.drawable.shape_news_not_care));


                Drawable careDrawable = activity.getResources().getDrawable(R.drawable.icon_care_select);
                careDrawable.setBounds(0, 0, careDrawable.getMinimumWidth(), careDrawable.getMinimumHeight());
                careNumView.setCompoundDrawables(careDrawable, null, null, null);
                careNumView.setTextColor(Color.parseColor("#F59123"));
                careText.setTextColor(Color.parseColor("#F59123"));
                careNumView.setText(String.valueOf(careCount + 1));
                careCount += 1;
                careState = 1;
                careLayout.setBackground(getResources().getDrawable(R.drawable.shape_news_care));

            }

        } else if (careState == 1) {
            // State 1 with "-1": care returns to the normal look and its count drops by one,
            // leaving the state neutral.
            if (attention.equals("-1")) {
                Drawable noCareDrawable = activity.getResources().getDrawable(R.drawable.icon_care_normal);
                noCareDrawable.setBounds(0, 0, noCareDrawable.getMinimumWidth(), noCareDrawable.getMinimumHeight());
                careNumView.setCompoundDrawables(noCareDrawable, null, null, null);
                careNumView.setTextColor(Color.parseColor("#222222"));
                careText.setTextColor(Color.parseColor("#222222"));
                careNumView.setText(String.valueOf(careCount - 1));
                careCount -= 1;
                careState = -1;
                careLayout.setBackground(getResources().getDrawable(R.drawable.shape_news_not_care));
            } else if (attention.equals("0")) {
                // State 1 with "0" clears care and then selects not-care. With careCount 7 and
                // notCareCount 3, this ends at 6 and 4 with careState 0.
                Drawable noCareDrawable = activity.getResources().getDrawable(R.drawable.icon_care_normal);
                noCareDrawable.setBounds(0, 0, noCareDrawable.getMinimumWidth(), noCareDrawable.getMinimumHeight());
                careNumView.setCompoundDrawables(noCareDrawable, null, null, null);
                careNumView.setTextColor(Color.parseColor("#222222"));
                careText.setTextColor(Color.parseColor("#222222"));
                careNumView.setText(String.valueOf(careCount - 1));
                careCount -= 1;
                careState = -1;
                careLayout.setBackground(getResources().getDrawable(R.drawable.shape_news_not_care));


                Drawable careDrawable = activity.getResources().getDrawable(R.drawable.icon_not_care_select);
                careDrawable.setBounds(0, 0, careDrawable.getMinimumWidth(), careDrawable.getMinimumHeight());
                notCareNumView.setCompoundDrawables(careDrawable, null, null, null);
                notCareNumView.setTextColor(Color.parseColor("#F59123"));
                notCareText.setTextColor(Color.parseColor("#F59123"));
                notCareNumView.setText(String.valueOf(notCareCount + 1));
                notCareCount += 1;
                careState = 0;
                notCareLayout.setBackground(getResources().getDrawable(R.drawable.shape_news_care));
            }
        }
    }

    @Override
    public void showChangeAttentionError(String msg) {
        dismissLoadingDialog();
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void showSetAttentionError(String msg) {
        dismissLoadingDialog();
        ToastUtils.showLongToast(msg);
    }

    /**
     * Closes the input and shows a centred single-button dialog built from the response's
     * deadline. getRetobj and its deadline must not be null, since equals is called on the
     * deadline.
     */
    @Override
    public void showCommentResult(BaseBean<NewsCommentResponse> response) {
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        dismissLoadingDialog();
        final DialogBuilder dialog = DialogBuilder.create(this);
        dialog.setPosition(DialogPosition.ralratoCenter)
                .setLayout(R.layout.dialog_commom_layout_single_bottom)
                .setGravity(Gravity.CENTER)
                .show();
        TextView reasonView = (TextView) dialog.findViewById(R.id.tv_reason);
        TextView deadlineView = dialog.findViewById(R.id.tv_deadline);
        TextView iknowViewView = (TextView) dialog.findViewById(R.id.tv_iknow);

        // A deadline equal to the literal checked here shows only the reason line and hides the
        // deadline line; any other value is shown followed by the text saying when speaking
        // resumes.
        if (response.getRetobj().getDeadline().equals("永久")) {
            reasonView.setText("你已被管理员永久禁言");
            deadlineView.setText("");
            deadlineView.setVisibility(View.GONE);
        } else {
            reasonView.setText("你已被管理员禁言");
            deadlineView.setText(response.getRetobj().getDeadline() + "可恢复发言");
            deadlineView.setVisibility(View.VISIBLE);
        }
        // The dialog is final, so the button's listener can close it.
        iknowViewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * One handler for the four bound views, chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_comment_num, R.id.tv_commit_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                // Opens the share board with four social platforms plus a custom copy-link button
                // whose keyword "umeng_sharebutton_custom" is checked in shareListener.
                new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .addButton("复制链接", "umeng_sharebutton_custom", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                        .setShareboardclickCallback(shareListener)
                        .open();
                break;
            case R.id.tv_comment_num:
                // The comments list screen receives the header's text as currently shown plus
                // imageUrl, so opening it before showDetail has run passes empty labels and a null
                // image.
                BookDanLauncher.openNewsCommentsList(activity, newsId, titleView.getText().toString(), createTimeView.getText().toString(), readNumView.getText().toString(), "", imageUrl);
                break;
            case R.id.tv_commit_comment:
                showCommentDialog(0, "发表评论");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share platforms return through activity results, so they must be passed on to UMShareAPI
        // for shares to finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null SHARE_MEDIA means a custom board button was pressed; only the copy-link keyword is
     * handled, and it puts shareUrl on the clipboard.
     */
    private ShareBoardlistener shareListener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_custom")) {
                    //复制链接
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                    Toast.makeText(NewsDetailActivity.this, "复制成功", Toast.LENGTH_LONG).show();

                }
            } else {
                // Platform shares send shareUrl as a web link titled with the header title. The
                // cover is added as a thumbnail only when imageUrl is non-empty.
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(titleView.getText().toString());//标题
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    AppLogger.info("imageurlShare" + imageUrl);
                    web.setThumb(new UMImage(NewsDetailActivity.this, imageUrl));  //缩略图
                }
                web.setDescription("");//描述
                ShareAction shareAction = new ShareAction(NewsDetailActivity.this);

                shareAction.setPlatform(share_media).withText("多平台分享").withMedia(web).setCallback(umShareListener).share();
            }
        }
    };


    /**
     * All four share callbacks are empty, so success, failure and cancel give the user no feedback
     * here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    public static class JsImageBridge {

        private Context context;

        public JsImageBridge(Context context) {

            this.context = context;

        }

        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!" + img);
        }

    }

    /**
     * Keeps link navigation inside the body WebView, and after each page finishes it runs the two
     * scripts below.
     */
    private class PageLoadClient extends WebViewClient {


        @Override//重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 图片适配webview
            scaleImagesToWidth();
            // html加载完成之后，添加监听图片的点击js函数
            injectImageClick();
        }


    }

    /**
     * Runs after each page load, because the img elements must already exist for the script to
     * attach an onclick to each one. Every click calls openImage on the bridge with the image's
     * src.
     */
    private void injectImageClick() {
        //图片点击的回调接口
        contentWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);" +  //通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
                "      }  " +
                "}" +
                "})()");
    }

    /** * 使图片适应webview大小 */
    private void scaleImagesToWidth() {
        // Sets maxWidth 100% and auto height on every img, so wide images shrink to the WebView
        // width and keep their aspect ratio.
        contentWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    //  用一个String来装招所有图片的url,以逗号隔开
    private String[] extractImageUrls(String html) {
        // Two passes: the outer pattern finds img tags, and for each match the inner pattern takes
        // the src value up to a quote, '>' or whitespace. For example, <img src="a.png" /> gives
        // a.png. The values are joined with commas and then split, so the result is null when no
        // src is found.
        String imageSrcRegex = "(<img.*src\\s*=\\s*(.*?)[^>]*?>)";
        String content = "";
        Pattern p_image;
        Matcher m_image;
        String string = html;
        String[] images = null;
        p_image = Pattern.compile(imageSrcRegex, Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(string);

        while (m_image.find()) {
            // 得到<img />数据
            String img = m_image.group();
            // 匹配<img>中的src数据
            Matcher m = Pattern.compile(
                    "src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            while (m.find()) {
                string = m.group(1);
                if (!"".equals(content)) {
                    content = content + "," + string;
                } else {
                    content = string;
                }
            }
        }
        if (!"".equals(content)) {
            images = content.split(",");
        }
        return images;
    }

    /**
     * Builds a menu for one comment row. Reply is hidden on the user's own comments, delete is
     * shown only when the row allows it, and position is passed to deleteNewsComment so that
     * showCommentDeleted can remove the matching row.
     */
    private void showCommentMenu(final NewsCommentsResponse.RowsBean bean, final int position) {
        commentMenuDialog = DialogHelper.showChosenTypeCommentDialog(activity);
        TextView tv_restore = (TextView) commentMenuDialog.findViewById(R.id.tv_restore);
        TextView tv_telete = (TextView) commentMenuDialog.findViewById(R.id.tv_telete);
        TextView tv_cancle = (TextView) commentMenuDialog.findViewById(R.id.tv_cancle);
        // Compared as strings, since the bean holds a numeric id and App holds the current user id
        // as text.
        if (TextUtils.equals(String.valueOf(bean.getFromUserId()), App.getmUserId())) {
            tv_restore.setVisibility(View.GONE);
        }
        if (bean.isAllowDelete()) {
            tv_telete.setVisibility(View.VISIBLE);
        } else {
            tv_telete.setVisibility(View.GONE);
        }

        tv_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentMenuDialog.dismiss();
                String hintText = "回复" + bean.getFromRealName() + ":";
                showCommentDialog(bean.getFromUserId(), hintText);
            }
        });
        tv_telete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentMenuDialog.dismiss();
                showLoadingDialog();
                presenter.deleteNewsComment(bean.getCommentId(), position);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentMenuDialog.dismiss();
            }
        });
        commentMenuDialog.show();
    }

    /**
     * commentId is passed to addNewsComment together with newsId. From the bottom button it is
     * 0, and from the reply menu it is the author's user id.
     */
    private void showCommentDialog(final int commentId, String hintText) {
        // Opens the comment input with the given hint. An empty submit does nothing, and a
        // non-empty one shows the loading dialog and sends the text; the dialog is kept in
        // inputDialog so the result callbacks can close it.
        inputDialog = DialogHelper.showCommentDialog(activity, hintText, new ReplyInputListener() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onSubmit(String inputText) {
                showLoadingDialog();
                presenter.addNewsComment(commentId, newsId, inputText);
            }
        });
        inputDialog.show();
    }


}

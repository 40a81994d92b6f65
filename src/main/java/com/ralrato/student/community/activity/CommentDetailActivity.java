/*
 * Shows one community post with its author, text, date, optional book quote and likers above a
 * comment list, and lets the user like the post, comment on it, and reply to or delete comments.
 * Each action shows a loading indicator and goes to the presenter, which answers through the View2
 * and Callback2 methods here. Those methods update the shared comments list, the cached detailBean
 * and the header views in place instead of reloading. Comments load 50 per page, and page tracks
 * the last page requested. Like, comment and delete results post EventBus MessageEvents that carry
 * the position received in the intent.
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

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.adapter.CommentAdapter;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.base.entity.UserLikeItem;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.CommonLikeView;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.community.contract.SocialCommentContract;
import com.ralrato.student.community.entity.response.SocailDetailVBean;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.CommunityDetailPresenter;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情
 */

public class CommentDetailActivity extends BaseMvpActivity<CommunityDetailPresenter> implements SocialCommentContract.Callback2, SocialCommentContract.View2 {

    /**
     * Intent extra keys read in initViews; each missing extra falls back to -1.
     */
    public static final String EXTRA_POST_ID = "postId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_POSITION = "position";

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
    @BindView(R.id.image_go_community)
    ImageView imageGoCommunity;

    /**
     * Adapter built over the comments list itself, so rows change by editing comments and then
     * calling notifyDataSetChanged.
     */
    private CommentAdapter adapter;
    private int userId;
    private int postId;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView contentText; // 具体内容
    private ImageView bookCover;
    private TextView bookNameText;
    private TextView authorText;
    private TextView dateText;
    private View headerView;
    private LinearLayout noteLayout;
    private TextView quoteText;// 金句

    /**
     * Last requested page, counted from 1; onLoadmore increments it before the request and
     * showMoreCommentsError steps it back.
     */
    private int page = 1;
    private List<CommentResponse> comments = new ArrayList<>();
    private LinearLayout likeContainer;


    /**
     * Last post detail shown; the comment and like callbacks edit its counts and like list
     * directly, so showDetail has to have run before them.
     */
    private SocailDetailVBean detailBean;
    /**
     * Whether the current user has liked the post, 0 for no and 1 for yes; it is taken from
     * showDetail and flipped in onComplete.
     */
    private int haveOwnLike;
    /**
     * Row index passed in by the caller and sent back in every EventBus event posted here.
     */
    private int position;

    private Dialog loadingDialog;
    private TextView deleteText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("评论详情");
        //判断显示的文字以及紧接的操作
        int from = getIntent().getIntExtra("from", -1);
        // An extra "from" of 1 shows the shortcut icon into the community; any other or missing
        // value hides it but keeps its space (INVISIBLE).
        if (from == 1) {//如果是从其他页面过来
           imageGoCommunity.setVisibility(View.VISIBLE);
        }else {
            imageGoCommunity.setVisibility(View.INVISIBLE);

        }
        postId = getIntent().getIntExtra(EXTRA_POST_ID, -1);
        userId = getIntent().getIntExtra(EXTRA_USER_ID, -1);
        position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        AppLogger.error("该评论详情列表的位置--->" + position);
        AppLogger.warn("mUserId" + userId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(this, comments);
        mRecyclerView.setAdapter(adapter);

        // The header row holds the post details, and bindHeaderViews caches its child views for
        // showDetail and renderLikeList to write to.
        headerView = adapter.addHeaderLayout(R.layout.listview_head_social_detail);
        bindHeaderViews(headerView);

        adapter.setListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse comment, int adapterPosition, int itemPosition) {
                showLoading();
                // itemPosition goes through the presenter and comes back in showCommentDeleted as
                // the index to remove from comments.
                presenter.removeComment(comment.getCommentId(), itemPosition);

            }

            @Override
            public void onReply(CommentResponse comment, String content, int adapterPosition, int itemPosition) {
                showLoading();
                // A reply is posted on the same post and addressed to the user who wrote the
                // comment being answered.
                presenter.commentPost(comment.getFromUserId(), postId, content, itemPosition);

            }

            @Override
            public void onComment(String comment, int itemPosition) {
                showLoading();
                // A top-level comment passes 0 as both the addressee and the item position.
                presenter.commentPost(0, postId, comment, 0);

            }
        });


        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 and turns load-more back on, because
                // showMoreComments may have switched it off on reaching the total.
                mRefreshLayout.setLoadmoreFinished(false);

                page = 1;
                presenter.loadCommentsByPage(postId, page, 50);

            }
        });

        //上拉加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the call, so a failure is undone in
                // showMoreCommentsError: with page 1, the request asks for page 2; on failure page
                // returns to 1, and the next pull asks for page 2 again.
                presenter.loadMoreComments(postId, ++page, 50);
            }
        });


//        点击重试的时候再次加载资源。
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Retry reloads the current page value through the full-list path, which replaces
                // the comments.
                presenter.loadCommentsByPage(postId, page, 50);
            }
        });


    }

    @Override
    protected void loadData() {

        super.loadData();
        // Without a post id from the intent, nothing is requested.
        if (postId == -1) {
        } else {
            page = 1;
            mRefreshLayout.setLoadmoreFinished(false);
            showLoadingDialog();
            presenter.loadCommentsByPage(postId, page, 50);
        }
    }

    @Override
    public void showError(int errorType, String msg) {
        // Ends the refresh animation as failed, then shows the error state with
        // fetch_comment_list_failed as the fallback text.
        mRefreshLayout.finishRefresh(false);
        showErrorWithRes(errorType, msg, R.string.fetch_comment_list_failed);
    }

    //头部内容赋值
    @Override
    public void showDetail(SocailDetailVBean socailDetailVBean) {
        if (socailDetailVBean == null) {
            return;
        }

        detailBean = socailDetailVBean;
        ImageLoader2.getLoader().displayUrl(headImage, socailDetailVBean.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        nameText.setText(socailDetailVBean.getRealName());

        contentText.setText(socailDetailVBean.getPostContent());
//            点赞、评论赋值
        mTvComment.setText(String.valueOf(detailBean.getCommentsCount()));//评论的条数
        mTvLike.setText(String.valueOf(detailBean.getLikesCount()));//点赞的条数

        //        时间
        dateText.setText(TimeUtils.formatDateMinute(socailDetailVBean.getCreateTime()));

        //    金句内容
        if (socailDetailVBean.getNote() == null) {
            noteLayout.setVisibility(View.GONE);
        } else if (socailDetailVBean.getNote() != null) {
            noteLayout.setVisibility(View.VISIBLE);
            ImageLoader2.getLoader().displayUrl(bookCover, socailDetailVBean.getNote().getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
            bookNameText.setText(socailDetailVBean.getNote().getBookName());
            authorText.setText(socailDetailVBean.getNote().getBookAuthor());
            quoteText.setText(socailDetailVBean.getNote().getQuoteContent());
        }

        //        判断是否点赞
        haveOwnLike = socailDetailVBean.getHaveOwnLike();
        //        是否自己点过赞
        if (haveOwnLike == 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.like);
            // setCompoundDrawables draws with the drawable's own bounds, so these are set to its
            // minimum size first; otherwise the icon has empty bounds and does not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvLike.setCompoundDrawables(drawable, null, null, null);
        } else if (haveOwnLike == 1) {
            Drawable drawableLight = getResources().getDrawable(R.mipmap.like_pre);
            drawableLight.setBounds(0, 0, drawableLight.getMinimumWidth(), drawableLight.getMinimumHeight());
            mTvLike.setCompoundDrawables(drawableLight, null, null, null);
        }


        //        判断是否是自己的具体内容
        if (socailDetailVBean.getIsDelete() == 1) {
            deleteText.setVisibility(View.VISIBLE);
        } else {
            deleteText.setVisibility(View.GONE);
        }

        renderLikeList(detailBean);//渲染点赞列表

    }


    //渲染点赞列表
    private void renderLikeList(SocailDetailVBean detail) {
        // Joins the likers' names into one string, skips blank names, and shows it in a single
        // CommonLikeView; with no likes the container is hidden. For example, A, a blank name and
        // B give "A，B". The full-width separator is added only once the builder already holds a
        // name, so a blank first name never leaves a leading comma.
        List<UserLikeItem> likeList = detail.getUserLikeList();
        int likeNum = likeList.size();
        if (likeNum == 0) {
            likeContainer.setVisibility(View.GONE);
            // Views are removed on every pass so that repeated renders after likes do not stack
            // several like views.
            likeContainer.removeAllViews();
        } else if (likeNum > 0) {
            likeContainer.setVisibility(View.VISIBLE);
            likeContainer.removeAllViews();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < likeNum; i++) {
                String likeRealName = likeList.get(i).getLikeRealName();
                if (sb.length() == 0) {
                    if (!StringUtils.isBlank(likeRealName)) {
                        sb.append(likeRealName);
                    }
                } else {
                    if (!StringUtils.isBlank(likeRealName)) {
                        sb.append("，").append(likeRealName);
                    }
                }
            }
            CommonLikeView likeView = new CommonLikeView(mContext);
            likeView.setLikeNames(sb);
            likeContainer.addView(likeView);
        }
    }

    @Override
    public void showCommentAdded(CommentResponse comment, int index) {
        //评论成功
        hideLoading();
        if (adapter != null) {
            adapter.dismissReplyDialog();
        }
        // The new comment goes to the top of the list and the header count rises by one locally,
        // without a reload.
        comments.add(0, comment);
        adapter.notifyDataSetChanged();
        detailBean.setCommentsCount(detailBean.getCommentsCount() + 1);
        mTvComment.setText(String.valueOf(detailBean.getCommentsCount()));

        //通知社区界面
        MessageEvent messageEvent = new MessageEvent("restoreComment_social", comment, position);
        EventBus.getDefault().post(messageEvent);
    }

    @Override
    public void showMoreComments(CommonCommentList commentList) {
        // The load-more animation ends as a success even for a null result; the outcome is
        // reported by toast instead.
        mRefreshLayout.finishLoadmore(true);
        if (commentList == null)
            showToastRes(R.string.get_data_fail);
        else {
            List<CommentResponse> rows = commentList.getRows();
            if (rows == null || rows.size() == 0) {
                // An empty page counts as the end only if the list already holds the server total;
                // otherwise it is treated as a failed load.
                if (comments.size() >= commentList.getTotal()) {
                    showToastRes(R.string.no_more);
                    mRefreshLayout.setLoadmoreFinished(true);
                } else
                    showToastRes(R.string.get_data_fail);
            } else {
                comments.addAll(rows);
                adapter.notifyDataSetChanged();
                // With a total of 120 at 50 per page, page 2 brings the list to 100, which is
                // still below the total. Page 3 adds 20 and reaches 120, so load-more is switched
                // off.
                if (comments.size() >= commentList.getTotal()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            }
        }
    }


    //加载更多评论失败
    @Override
    public void showMoreCommentsError(int errorCode, String message) {
        // Undoes the increment made in onLoadmore so that the failed page is requested again.
        page--;
        mRefreshLayout.finishLoadmore(false);
        showErrorMessage(errorCode, message);

    }

    @Override
    public void showCommentResult(BaseBean<CommentResponse> commentResponseBaseBean) {
        hideLoading();
        if (adapter != null) {
            adapter.dismissReplyDialog();
        }
        // A non-null retobj carries a mute reason and deadline, which are shown in a dialog;
        // otherwise the result only closes the reply dialog and the loading indicator.
        if (commentResponseBaseBean.getRetobj() != null) {
            DialogHelper.showMutedDialog(this, commentResponseBaseBean.getRetobj().getReason(), commentResponseBaseBean.getRetobj().getDeadline());

        }
    }

    @Override
    public void showReplyError(int errorCode, String message) {
        hideLoading();
        if (adapter != null) {
            adapter.dismissReplyDialog();
        }
        showErrorWithRes(errorCode, message, R.string.restore_fail);
    }

    @Override
    public void showCommentDeleteError(int errorCode, String message) {
        hideLoading();
        showErrorWithRes(errorCode, message, R.string.delete_fail);
    }

    @Override
    public void showCommentDeleted(int itemPosition) {
        hideLoading();
        // Count and list are updated locally, using the index that came with onDelete directly
        // against comments.
        detailBean.setCommentsCount(detailBean.getCommentsCount() - 1);
        mTvComment.setText(String.valueOf(detailBean.getCommentsCount()));
        comments.remove(itemPosition);
        adapter.notifyDataSetChanged();
        ToastUtils.showToast("删除成功");
        // The event carries the removed item index and the row position.
        EventBus.getDefault().post(new MessageEvent("", "deleteComment_social", itemPosition, position));//重置该条评论的数目

    }

    @Override
    public void showCommentList(CommonCommentList commentList) {
        // A full load replaces the comment list; null rows leave it empty.
        mRefreshLayout.finishRefresh(true);
        List<CommentResponse> rows = commentList.getRows();
        comments.clear();
        if (rows != null) {
            comments.addAll(rows);
        }
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_back, R.id.tv_like, R.id.tv_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_like:
                // This activity is passed as the callback, so the presenter reports back through
                // onComplete or onFailed.
                showLoading();
                presenter.likePost(postId, this);//点赞
                break;

            case R.id.tv_comment:
                if (adapter != null) {
                    adapter.showReplyDialog(null, "发布评论", 0);
                }
                break;
        }
    }


    /**
     * Caches the header's child views and makes a tap on the cover open the track list for the
     * note's book id.
     */
    private void bindHeaderViews(View headView) {

        headImage = headView.findViewById(R.id.iv_head);//头像
        nameText = headView.findViewById(R.id.tv_name);
        contentText = headView.findViewById(R.id.tv_content);// 具体内容
        quoteText = headView.findViewById(R.id.tv_quote);// 金句
        bookCover = headView.findViewById(R.id.iv_book_cover);
        bookNameText = headView.findViewById(R.id.tv_bookName);
        authorText = headView.findViewById(R.id.tv_author);
        dateText = headView.findViewById(R.id.tv_date);
        noteLayout = headView.findViewById(R.id.rl_note);
        likeContainer = headView.findViewById(R.id.ll_container);
        deleteText = headView.findViewById(R.id.tv_delete);

        //    点击封面查看书籍
        bookCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackList(mContext, detailBean.getNote().getBookId());
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }


        });

    }


    /**
     * Converts dp to pixels using the screen density and truncates toward zero; for example, 10 dp
     * at density 2.75 gives 27.5, which is returned as 27.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }


    /**
     * Flips the like state in place. Liking adds one to the count, switches to the highlighted
     * icon and puts the current user at the front of the like list, with the id from App and the
     * stored username (empty if none). Unliking reverses the count and icon and removes that
     * user's entry. The like list is then redrawn and a like event is posted. Nothing changes if
     * no detail has been shown yet.
     */
    @Override
    public void onComplete() {
//        点赞后复写该条具体的实现，就不需要刷新了，只需要将改变的状态进行赋值即可。
        hideLoading();
        String username = AppPrefs.getInstance(mContext).getString("username", "");
        if (detailBean != null) {
            List<UserLikeItem> userLikeList = detailBean.getUserLikeList();
            if (haveOwnLike == 0) {//点赞后
                detailBean.setLikesCount(detailBean.getLikesCount() + 1);
                mTvLike.setText(String.valueOf(detailBean.getLikesCount()));

                haveOwnLike = 1;

                Drawable drawable = getResources().getDrawable(R.mipmap.like_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                UserLikeItem userLikeItem = new UserLikeItem();
                userLikeItem.setLikeUserId(Integer.parseInt(App.getmUserId()));
                userLikeItem.setLikeRealName(username);
                userLikeList.add(0, userLikeItem);
                mTvLike.setCompoundDrawables(drawable, null, null, null);

            } else if (haveOwnLike == 1) {//取消点赞后
                detailBean.setLikesCount(detailBean.getLikesCount() - 1);
                mTvLike.setText(String.valueOf(detailBean.getLikesCount()));

                haveOwnLike = 0;

                Drawable drawable = getResources().getDrawable(R.mipmap.like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);
                if (userLikeList.size() > 0) {
                    int pos = 0;
                    for (int i = 0; i < userLikeList.size(); i++) {
                        if (userLikeList.get(i).getLikeUserId() == Integer.parseInt(App.getmUserId())) {
                            pos = i;
                        }
                    }
                    userLikeList.remove(pos);
                }
            }
            renderLikeList(detailBean);//渲染点赞列表
            // The event carries the new like state (0 or 1) and the row position.
            EventBus.getDefault().post(new MessageEvent("like", haveOwnLike, position));
        }


    }

    @Override
    public void onFailed(int errorType, String msg) {
        hideLoading();
        // Like failures show operation_fail as the fallback text.
        showErrorWithRes(errorType, msg, R.string.operation_fail);
    }


    @OnClick(R.id.image_go_community)
    public void onClick() {
        // Opens the community's chosen note list.
        CommunityNavigator.openMoreChosenNoteList(this);
    }
}

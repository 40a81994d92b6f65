/*
 * Shows one book comment with its replies. The header (author, rating, text, book, likes) comes
 * from a detail request, and the list below comes from paged reply requests; loadFirstPage starts
 * both through presenter.loadCommentPage. The two answers arrive separately, so excutedCount
 * counts down from 2, and only the second answer hides the loading view and decides whether the
 * whole page failed. Liking, replying and deleting go to the presenter and return through the
 * show* callbacks. These callbacks post MessageEvents on the EventBus that carry the position
 * received in the intent.
 */
package com.ralrato.student.read.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dangdang.reader.view.roundedimageview.RoundedImageView;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.LoadingDialogManager;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.adapter.CommentAdapter;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.base.entity.UserLikeItem;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.CommonLikeView;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.presenter.BookCommentPresenter2;
import com.ralrato.student.read.contract.BookCommentContract;
import com.ralrato.student.read.entity.response.BookCommentDetail;
import com.ralrato.student.read.entity.response.CommentBookSimpleInfo;
import com.ralrato.student.read.navigation2.ReadDialogs;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书评论详情 Activity
 */
public class BookCommentDetailActivity extends BaseMvpActivity<BookCommentPresenter2> implements BookCommentContract.BookCommentView, OnRefreshLoadmoreListener {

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

    private TextView deleteText;
    private CircleImageView headImage;
    private ExpandableText contentText;
    private TextView nameText;
    private RatingBar ratingBar;
    private CommonLikeView likeLayout;
    private TextView dateText;
    private RoundedImageView bookCover;
    private TextView bookNameText;
    private TextView authorText;
    private EmptyLayout headerEmptyLayout;
    private LinearLayout likeContainer;
    // 评论列表数据
    private List<CommentResponse> comments = new ArrayList<>();


    /**
     * Intent extra keys for the comment id and for the list position that is echoed back in the
     * posted events.
     */
    public static final String EXTRA_COMMENT_ID = "commentId";
    public static final String EXTRA_POSITION = "position";
    private int commentId;//评论id
    private int position;//评论列表的条目位置
    /**
     * Next page to request. loadFirstPage sets it to 1, and each non-empty reply page adds one.
     * After the first page arrives it is 2, so onLoadmore asks for page 2.
     */
    private int page;//分页加载的页数

    /**
     * 首次加载时详情与评论列表两个请求尚未返回的个数，每返回一个减一
     */
    private int excutedCount = 2;
    /**
     * Copied from detail.getHaveOwnLike in showDetail and flipped locally in showLiked. Values
     * other than 0 and 1 leave the like icon as it is.
     */
    private int likeState = 0; // 1 为喜欢状态（显示红心）
    private CommentAdapter adapter;
    // 评论详情
    private BookCommentDetail detail;
    /**
     * Created on first use in showDeleteDialog and reused afterwards.
     */
    private Dialog deleteDialog;
    private View headerView;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_comment_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Missing extras leave -1 in both fields, and -1 is still passed to the presenter and the
        // events.
        commentId = getIntent().getIntExtra(EXTRA_COMMENT_ID, -1);
        position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        adapter = new CommentAdapter(this, comments);
        // The header has to exist before bindHeaderViews runs, because that method reads all
        // header views from it.
        headerView = adapter.addHeaderView(R.layout.inflate_book_comment_detail_header);
        bindHeaderViews();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadmoreListener(this);
        adapter.setListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse response, int selectedPosition, int position) {
                showProgressDialog();
                // Deletes one reply. The presenter passes the list position back to
                // showReplyDeleted.
                presenter.deleteReply(response.getReplayId(), position);
            }

            @Override
            public void onReply(CommentResponse response, String reply, int selectedPosition, int position) {
                showProgressDialog();
                // Replies to a reply. The call sends that reply's comment id and sender id, so the
                // new text is addressed to that user.
                presenter.postComment(response.getCommentId(), response.getFromUserId(), reply, position);
            }

            @Override
            public void onComment(String comment, int position) {//评论的位置
                showProgressDialog();
                // A top-level reply to this comment. It uses user id 0 and position 0 and ignores
                // the position argument.
                presenter.postComment(commentId, 0, comment, 0);
            }
        });
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                loadFirstPage();
            }
        });
    }

    /**
     * Does nothing if the adapter returned no header, and the header fields then stay null.
     */
    private void bindHeaderViews() {
        if (headerView != null) {
            headImage = headerView.findViewById(R.id.iv_head);//头像
            nameText = headerView.findViewById(R.id.tv_name);
            ratingBar = headerView.findViewById(R.id.item_rb_stars);
            contentText = headerView.findViewById(R.id.tv_expand);
            bookCover =  headerView.findViewById(R.id.iv_book_cover);
            bookNameText =  headerView.findViewById(R.id.tv_bookName);
            authorText =  headerView.findViewById(R.id.tv_author);
            dateText =  headerView.findViewById(R.id.tv_date);
            deleteText = headerView.findViewById(R.id.tv_delete);
            likeLayout =  headerView.findViewById(R.id.ll_like_layout);
            headerEmptyLayout =  headerView.findViewById(R.id.header_empty_layout);
            likeContainer =  headerView.findViewById(R.id.ll_container);
            // Adds 4dp of line spacing to the text view inside ExpandableText, converted to pixels
            // for the device density.
            TextView expandable_text = contentText.findViewById(R.id.expandable_text);
            expandable_text.setLineSpacing(AndroidUtils2.dpToPx(4f), 1.0f);
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
            // Retry from the header's empty layout reloads only the replies, using the current
            // page. It first sets the layout to state 0.
            headerEmptyLayout.setCallBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerEmptyLayout.refreshUiByState(0, "");
                    presenter.loadReplies(commentId, page);
                }
            });

        }

    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingView();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Clears any earlier "no more data" flag so paging works again after a refresh.
        mRefreshLayout.setLoadmoreFinished(false);
        // Reset so that each refresh waits for both responses again. showDetail or showDetailError
        // counts one of them, and showComments or showRepliesError counts the other.
        excutedCount = 2;
        page = 1;
        //获取详情以及评论列表
        presenter.loadCommentPage(commentId, page);
    }


    // 加载更多
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Uses page as already advanced by showComments or showMoreComments, so it fetches the
        // page after the last one received.
        presenter.loadMoreReplies(commentId, page);
    }

    // 刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadFirstPage();
    }

    @OnClick({R.id.iv_back, R.id.tv_comment, R.id.tv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closePage();
                break;
            case R.id.tv_comment:
                // Opens the adapter's reply dialog with no target response and position -1.
                adapter.showReplyDialog(null, "发布评论", -1);
                break;
            case R.id.tv_like:
                // The progress dialog stays up until showLiked or showLikeError dismisses it.
                showProgressDialog();
                presenter.likeComment(commentId);
                break;
        }
    }

    /**
     * 关闭本页面
     */
    private void closePage() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes only the back key's ACTION_DOWN and finishes directly. The event is not passed
        // on, so onBackPressed is not reached.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showDetail(BookCommentDetail detail) {
        // Stored even when null, so later checks know that the detail is missing.
        this.detail = detail;
        excutedCount--;
        if (excutedCount == 0) {
            hideLoadingView();
            // Page failure is declared only when both answers are empty. For example, a null
            // detail with no comments shows the fail view, but a null detail after replies arrived
            // leaves the list visible.
            if (detail == null && (comments == null || comments.size() == 0)) {
                showLoadFailView(R.string.get_data_fail);
            }
        }
        if (detail != null) {
            if (!StringUtils.isBlank(detail.getCommentContent())) {
                contentText.setText(detail.getCommentContent());
            }
            // The default portrait is used as the placeholder, the error image and the image for
            // an empty URL.
            ImageLoader2.getLoader().displayUrl(headImage, detail.getHeadImgUrl(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
            nameText.setText(detail.getRealName());
            ratingBar.setRating(detail.getStar());
            mTvComment.setText(String.valueOf(detail.getCommentsCount()));
            mTvLike.setText(String.valueOf(detail.getLikesCount()));
            String time = TimeUtils.formatDateMinute(detail.getCreateTime());
            dateText.setText(time);
            likeState = detail.getHaveOwnLike();
            if (likeState == 0) {
                Drawable drawable = getResources().getDrawable(R.mipmap.like);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds must be
                // set to its size first or it would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);

            } else if (likeState == 1) {
                Drawable drawable = getResources().getDrawable(R.mipmap.like_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);
            }
            CommentBookSimpleInfo bookSimpleInfo = detail.getBookInfo();
            if (bookSimpleInfo != null) {
                ImageLoader2.getLoader().displayUrl(bookCover, bookSimpleInfo.getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
                // A blank book name or author sets empty text, which clears any value shown
                // before.
                bookNameText.setText(StringUtils.isBlank(bookSimpleInfo.getBookName()) ? "" : bookSimpleInfo.getBookName());
                authorText.setText(StringUtils.isBlank(bookSimpleInfo.getBookAuthor()) ? "" : bookSimpleInfo.getBookAuthor());
            }
            showLikeNames(detail);

        }
    }

    @Override
    public void showDetailError(int code, String message) {
        // A failed detail counts as one of the two answers. The full error view appears only when
        // this is the last answer and no comments are loaded.
        excutedCount--;
        if (excutedCount == 0) {
            hideLoadingView();
            if (comments == null || comments.size() == 0) {
                showRequestErrorView(code, message);
            }
        }
    }

    // 评论删除成功，通知列表页并关闭本页面
    @Override
    public void showDeleted() {
        // Tells listeners which list row was deleted through the intent position, then closes this
        // page.
        MessageEvent event = new MessageEvent("29");
        event.setListPosition(position);
        EventBus.getDefault().post(event);
        dismissProgressDialog();
        showToast(R.string.delete_success);
        finish();
    }

    @Override
    public void showDeleteError(int code, String message) {
        dismissProgressDialog();
        // Also dismisses the shared LoadingDialogManager instance, in addition to this activity's
        // progress dialog.
        LoadingDialogManager.getInstance().dismiss();
        showErrorToast(code, message, R.string.delete_fail);
    }

    @Override
    public void showComments(CommonCommentList data) {
        // Clearing first makes a refresh replace the list instead of appending to it.
        comments.clear();
        excutedCount--;
        if (excutedCount == 0) {
            hideLoadingView();
            // Example: if the detail is null and the total is 0, the fail view is shown; if the
            // detail arrived, the header stays and only the empty state below changes.
            if (detail == null && (data == null || data.getTotal() == 0)) {
                showLoadFailView(R.string.get_data_fail);
            }
        }
        if (data != null) {
            List<CommentResponse> list = data.getRows();
            if (list != null && list.size() > 0) {
                //隐藏加载布局提示
                headerEmptyLayout.refreshUiByState(4, "");
                comments.addAll(list);
                // Moves page from 1 to 2 after the first page arrives.
                page++;
                // Example: with 10 rows and a total of 25, load-more stays on. With 8 rows and a
                // total of 8, load-more is switched off.
                if (comments.size() >= data.getTotal()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            } else {
                // No rows returned. A total of 0 gives state 3 with a prompt to post the first
                // comment. A non-zero total with no rows gives state 1 with the failure text.
                if (data.getTotal() == 0) {// 没有评论，请点击评论发表第一条评论
                    headerEmptyLayout.refreshUiByState(3, getResources().getText(R.string.no_comment_quick_release).toString());
                } else {
                    headerEmptyLayout.refreshUiByState(1, getResources().getText(R.string.get_data_fail).toString());
                }
                mRefreshLayout.setLoadmoreFinished(true);
            }
        }
        adapter.notifyDataSetChanged();
        // Ends the pull-to-refresh animation as a success, whatever the data contained.
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void showRepliesError(int code, String message) {
        excutedCount--;
        if (excutedCount == 0) {
            hideLoadingView();
            // Without a detail the whole page shows the error. With a detail only the header's
            // empty layout shows it, and load-more is disabled.
            if (detail == null) {
                showRequestErrorView(code, message);
            } else {
                // Positive codes show the message as received. ERROR_CODE_NETWORK shows the
                // network-exception text, NO_NET and TIMEOUT show the poor-network text, and any
                // other code shows the generic failure text.
                if (code > 0) {
                    headerEmptyLayout.refreshUiByState(1, message);
                } else if (code == ResultCallback.ERROR_CODE_NETWORK) {
                    headerEmptyLayout.refreshUiByState(2, getResources().getText(R.string.network_exception).toString());
                } else if (code == ResultCallback.ERROR_CODE_NO_NET || code == ResultCallback.ERROR_CODE_TIMEOUT) {
                    headerEmptyLayout.refreshUiByState(2, getResources().getText(R.string.network_not_good).toString());
                } else {
                    headerEmptyLayout.refreshUiByState(1, getResources().getText(R.string.get_data_fail).toString());
                }

                mRefreshLayout.setLoadmoreFinished(true);
            }
        }

        // Marks the refresh as failed even when the other request has not yet returned.
        mRefreshLayout.finishRefresh(false);
    }


    @Override
    public void showMoreComments(CommonCommentList data) {
        // Ends the load-more animation before the result is checked, so it stops on every path.
        mRefreshLayout.finishLoadmore(true);
        if (data == null) {
            showToast(R.string.get_data_fail);
        } else {
            List<CommentResponse> list = data.getRows();
            if (list != null && list.size() > 0) {
                page++;
                comments.addAll(list);
                // Example: 20 loaded plus 5 more against a total of 25 reaches the end and stops
                // paging.
                if (comments.size() >= data.getTotal()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
                adapter.notifyDataSetChanged();
            } else {
                // An empty page ends paging only when everything is already loaded. Otherwise
                // load-more stays enabled so the user can try again.
                if (comments.size() >= data.getTotal()) {
                    showToast(R.string.no_more);
                    mRefreshLayout.setLoadmoreFinished(true);
                } else {
                    showToast(R.string.get_data_fail);
                }
            }
        }
    }

    @Override
    public void showMoreRepliesError(int code, String msg) {
        mRefreshLayout.finishLoadmore(false);
        toastRequestError(code, msg);
    }

    @Override
    public void showReplyPosted(CommentResponse response, int position) {
        if (response != null) {
            showProgressDialog();
            // Reloads both the detail and the first page, so the new reply and the updated counts
            // appear. This also resets page to 1 and excutedCount to 2.
            loadFirstPage();
            MessageEvent event = new MessageEvent("27");
            // Sends the intent position, with object 1 for a posted reply, so the list can update
            // that row.
            event.setListPosition(this.position);
            event.setObject(1);
            EventBus.getDefault().post(event);
            showToast(R.string.restore_success);
            adapter.dismissReplyDialog();
        }
        dismissProgressDialog();
        // The pos parameter is not used. This event carries response and the intent position.
        EventBus.getDefault().post(new MessageEvent("restoreComment_social", response, this.position));
    }

    @Override
    public void showReplyError(int code, String message) {
        dismissProgressDialog();
        showErrorToast(code, message, R.string.restore_fail);
    }

    @Override
    public void showReplyDeleted(int pos) {
        showProgressDialog();
        // Same reload as after posting. The event below carries object 0 for a deletion.
        loadFirstPage();
        MessageEvent event = new MessageEvent("27");
        event.setListPosition(this.position);
        event.setObject(0);
        EventBus.getDefault().post(event);
        dismissProgressDialog();
        showToast(R.string.delete_success);
        // pos is the deleted reply's position in this page's list, and this.position is the
        // comment's row in the caller's list.
        EventBus.getDefault().post(new MessageEvent("", "deleteComment_social", pos, this.position));
    }

    @Override
    public void showDeleteReplyError(int code, String message) {
        dismissProgressDialog();
        showErrorToast(code, message, R.string.delete_fail);
    }

    // 切换点赞状态
    @Override
    public void showLiked() {
        dismissProgressDialog();
        if (detail != null) {
            // The toggle is applied locally at once. Example: 5 likes in state 0 become 6 in state
            // 1, and 6 likes in state 1 become 5 in state 0.
            if (likeState == 0) { // 改成喜欢状态
                detail.setLikesCount(detail.getLikesCount() + 1);
                mTvLike.setText(String.valueOf(detail.getLikesCount()));
                likeState = 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.like_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);

            } else if (likeState == 1) { // 改成非喜欢状态
                detail.setLikesCount(detail.getLikesCount() - 1);
                mTvLike.setText(String.valueOf(detail.getLikesCount()));
                likeState = 0;
                Drawable drawable = getResources().getDrawable(R.mipmap.like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvLike.setCompoundDrawables(drawable, null, null, null);
            }
            showProgressDialog();
            // Also asks the presenter to reload the detail after the local update.
            presenter.loadDetail(commentId);
            MessageEvent event = new MessageEvent("25");
            event.setListPosition(position);
            // Both events carry the new likeState, so listeners receive the state after the
            // toggle.
            event.setHaveOwnLike(likeState);
            EventBus.getDefault().post(event);
            dismissProgressDialog();
            EventBus.getDefault().post(new MessageEvent("like", likeState, position));
            // The local toggle changes only likesCount, so the names come from the like list of
            // the last loaded detail.
            showLikeNames(detail);
        }
    }

    @Override
    public void showLikeError(int code, String message) {
        dismissProgressDialog();
        showErrorToast(code, message, R.string.operation_fail);
    }

    @Override
    public void showPosted(CommentResponse response) {
        dismissProgressDialog();
        // showBanDialog does nothing when response is null.
        showBanDialog(response);
    }

    /**
     * 显示点赞信息
     *
     * @param data
     */
    private void showLikeNames(BookCommentDetail data) {
        // getUserLikeList is used without a null check.
        List<UserLikeItem> likes = data.getUserLikeList();
        int likeSize = likes.size();
        if (likeSize == 0) {
            likeContainer.setVisibility(View.GONE);
            likeContainer.removeAllViews();
        } else if (likeSize > 0) {
            likeContainer.setVisibility(View.VISIBLE);
            likeContainer.removeAllViews();
            StringBuilder likeNames = new StringBuilder();//点赞详情的名字
            for (int i = 0; i < likeSize; i++) {
                String name = likes.get(i).getLikeRealName();
                // Blank names are skipped, and the full-width comma goes only between names that
                // were added. Example: "A", blank, "B" becomes "A，B". If every name is blank, the
                // container is still shown with empty text.
                if (likeNames.length() == 0) {
                    if (!StringUtils.isBlank(name)) {
                        likeNames.append(name);
                    }
                } else {
                    if (!StringUtils.isBlank(name)) {
                        likeNames.append("，" + name);
                    }
                }
            }
            // removeAllViews ran first, so repeated calls replace the single CommonLikeView
            // instead of stacking new ones.
            CommonLikeView layout = new CommonLikeView(context);
            layout.setLikeNames(likeNames);
            likeContainer.addView(layout);
        }
    }

    private void showBanDialog(CommentResponse bean) {
        if (bean != null) {
            DialogBuilder mBanishBuilder = ReadDialogs.showSingleButtonDialog(BookCommentDetailActivity.this);
            TextView mTvReason = mBanishBuilder.findViewById(R.id.tv_reason);
            TextView mTvDeadline = mBanishBuilder.findViewById(R.id.tv_deadline);
            // A deadline of "永久" shows the permanent-ban text with an empty deadline line. Any
            // other value is shown as a date followed by the recovery text.
            if (bean.getDeadline().equals("永久")) {
                mTvReason.setText("你已被管理员永久禁言");
                mTvDeadline.setText("");
            } else {
                mTvReason.setText("你已被管理员禁言");
                mTvDeadline.setText(bean.getDeadline() + "可恢复发言");
            }
            // Avoids calling show on a dialog that is already visible.
            if (!mBanishBuilder.isShowing()) {
                mBanishBuilder.show();
            }
        }
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            // The confirm click sends deleteComment, which the presenter answers with showDeleted
            // or showDeleteError.
            deleteDialog = ReadDialogs.showDeleteCommentDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgressDialog();
                    presenter.deleteComment(commentId);
                }
            });
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

}

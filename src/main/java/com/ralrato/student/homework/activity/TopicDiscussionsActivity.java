/*
 * Shows a paged list of discussion comments for one topic and lets the user post, reply to, like,
 * unlike and delete them through the injected presenter. Loading starts at page 1 in initData and
 * on pull-to-refresh, and later pages are requested on load-more. The presenter answers through
 * the View2 callbacks, which fill the shared items list the adapter renders and advance pageIndex.
 * Each successful write stores the affected row in targetPosition and triggers autoRefresh, so the
 * reloaded first page scrolls back to that row. A right-side drawer holds the editor for a new
 * top-level comment, and an event-bus message makes the list reload on the next resume.
 */
package com.ralrato.student.homework.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.adapter.CommentListAdapter;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.listener.MaxLengthTextWatcher;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.adapter.TopicDiscussionAdapter;
import com.ralrato.student.homework.contract.TopicDiscussionContract;
import com.ralrato.student.homework.entity.response.TopicDiscussionsItem;
import com.ralrato.student.homework.entity.response.TopicDiscussionsList;
import com.ralrato.student.homework.presenter.TopicDiscussionPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDiscussionsActivity extends BaseMvpActivity<TopicDiscussionPresenter> implements TopicDiscussionContract.View2, OnRefreshLoadmoreListener {
    /**
     * Intent extra holding the topic id; when it is absent, initView falls back to -2.
     */
    public static final String TOPIC_ID_KEY = "topicId";
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mLemonRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_round_btn)
    TextView roundActionBtn;
    @BindView(R.id.tv_rectangle_btn)
    TextView rectangleActionBtn;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_drawer_title)
    TextView drawerTitle;
    @BindView(R.id.ed_text)
    EditText mEditText;
    @BindView(R.id.tv_count)
    TextView countTv;
    /**
     * Limit passed to the text watcher and shown as the denominator of the counter label.
     */
    private int maxLength = 300;
    protected InputMethodManager inputMethodManager;
    private TopicDiscussionAdapter adapter;
    /**
     * The adapter holds this same list instance, so every clear or addAll here must be followed by
     * a notifyDataSetChanged call.
     */
    private List<TopicDiscussionsItem> items = new ArrayList<>();
    /**
     * Set by the event-bus callback and consumed once in onResume.
     */
    private boolean needRefresh = false;
    /**
     * Number of the next page to request; 1 selects the replace-the-list path, and it grows by one
     * after each non-empty page.
     */
    private int pageIndex;
    private int topicId;
    /**
     * Row that the next first-page reload scrolls to; the write callbacks set it and the posted
     * runnable in showDiscussions resets it to 0.
     */
    private int targetPosition;
    private boolean scrollPending;// 目标item是否在屏幕外
    /**
     * Row that the scroll listener aligns to the top once a long smooth scroll has stopped.
     */
    private int pendingPosition;
    /**
     * Created lazily on the first delete request and reused afterwards.
     */
    private Dialog deleteDialog;

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_discussions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv.setText(R.string.topic_discussions);
        drawerTitle.setText(R.string.release_comment);
        countTv.setText("0/" + maxLength);
        // The same id is passed to the adapter and to every load and post request.
        topicId = getIntent().getIntExtra(TOPIC_ID_KEY, -2);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Locked closed, swiping cannot open the drawer, but the openDrawer call in onViewClicked
        // still can.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        drawerLayout.setFocusableInTouchMode(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnScrollListener(scrollListener);
        adapter = new TopicDiscussionAdapter(this, items, topicId);
        mRecyclerView.setAdapter(adapter);
        emptyLayout.setEmptyImageResource(R.drawable.comment_empty);
        // Both buttons stay hidden until the first load result decides which one to show.
        roundActionBtn.setVisibility(View.GONE);
        rectangleActionBtn.setVisibility(View.GONE);
        adapter.setDeleteClickListener(new ThrottledClickListener<TopicDiscussionsItem>() {
            @Override
            public void onClick(View view, int position, TopicDiscussionsItem data) {
                super.onClick(view, position, data);
                if(data != null && data.getComment() != null) {
                    confirmDelete(data.getComment().getCommentId(), position);
                }
            }
        });
        adapter.setLikeClickListener(new ThrottledClickListener<TopicDiscussionsItem>() {
            @Override
            public void onClick(View view, int position, TopicDiscussionsItem data) {
                super.onClick(view, position, data);
                if(data != null && data.getComment() != null) {
                    showActionLoading();
                    // A likeId of -1 marks a comment the user has not liked, so the tap likes it;
                    // any other value unlikes it.
                    if(-1 == data.getComment().getLikeId()) {
                        presenter.likeDiscussion(data.getComment().getCommentId(), position);
                    }else {
                        presenter.unlikeDiscussion(data.getComment().getCommentId(), position);
                    }
                }
            }
        });
        adapter.setCommentListener(new CommentActionListener() {
            @Override
            public void onReply(CommentResponse response, String text, final int position, final int replyPosition) {
                TopicDiscussionsItem item = items.get(position);
                if(item != null && item.getComment() != null) {
                    showActionLoading();
                    // Replies to the author of the tapped reply under the comment at position; the
                    // trailing 2 marks the request as coming from the list, so showPosted closes
                    // the adapter menu instead of the drawer.
                    presenter.postDiscussion(topicId, response.getFromUserId(), text, item.getComment().getCommentId(),
                            position, replyPosition, 2);
                }
            }

            @Override
            public void onDelete(CommentResponse response, int position, int replyPosition) {
                if(response != null) {
                    showActionLoading();
                    // Passes type 2 where confirmDelete passes 1, keeping both the comment
                    // position and the reply position for the callback.
                    presenter.deleteDiscussion(response.getCommentId(), 2, position, replyPosition);
                }
            }

            @Override
            public void onComment(String content, int position) {
                TopicDiscussionsItem item = items.get(position);
                if(item != null && item.getComment() != null) {
                    showActionLoading();
                    // A comment on a list item has no target user and no reply position, so both
                    // are sent as -1.
                    presenter.postDiscussion(topicId, -1, content, item.getComment().getCommentId(),
                            position, -1, 2);
                }
            }
        });
        mLemonRefreshLayout.setOnRefreshLoadmoreListener(this);
        // The counter is updated after the superclass watcher has applied the limit; for example,
        // 12 typed characters show "12/300".
        mEditText.addTextChangedListener(new MaxLengthTextWatcher(maxLength, mEditText) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                countTv.setText(mEditText.length() + "/" + maxLength);
            }
        });

        // Retry re-requests the current pageIndex, so a failed first load asks for page 1 again.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLoadingState();
                requestPage();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        loadFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only refreshes if an event arrived; clearing the flag means one event causes one reload.
        if(needRefresh && mLemonRefreshLayout != null) {
            mLemonRefreshLayout.autoRefresh();
            needRefresh = false;
        }
    }

    private void loadFirstPage() {
        pageIndex = 1;
        // Re-enables load-more in case an earlier load reached the end.
        mLemonRefreshLayout.setLoadmoreFinished(false);
        requestPage();
    }

    private void requestPage() {
        // Page 1 goes to the call whose callback replaces the list; any later page goes to the
        // call whose callback appends.
        if(pageIndex == 1) {
            presenter.loadDiscussions(topicId, pageIndex);
        }else {
            presenter.loadMoreDiscussions(topicId, pageIndex);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Completes the two-step scroll from scrollToPosition: when the target lay below the
            // visible rows, the first scroll only brings it on screen, and once scrolling settles
            // this call aligns its top.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPending) {
                scrollPending = false;
                scrollToPosition(pendingPosition);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the message "34" marks the list stale; the reload waits until onResume.
        if(TextUtils.equals("34", event.getMessage())){
            needRefresh = true;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_release_btn, R.id.ll_release_comment, R.id.iv_drawer_back, R.id.tv_round_btn,
            R.id.tv_rectangle_btn})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeOrFinish();
                break;
            case R.id.iv_drawer_back:
                closeDrawer();
                break;
            case R.id.ll_release_comment:
                hideSoftKeyboard();
                break;
            case R.id.tv_release_btn:
                hideSoftKeyboard();
                // The emptiness check uses trimmed text, but the untrimmed text is what gets
                // posted.
                if(StringUtils.isBlank(mEditText.getText().toString().trim())) {
                    showToastMessage("输入内容为空");
                    return;
                }
                showActionLoading();
                // Source 1 marks a post from the drawer, so showPosted closes the drawer on
                // success.
                presenter.postDiscussion(topicId, -1, mEditText.getText().toString(), -1, -1, -1, 1);
                break;
            case R.id.tv_round_btn:
            case R.id.tv_rectangle_btn:
                // The editor is cleared only when the drawer actually opens, so a second tap keeps
                // the draft.
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    mEditText.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back first closes an open drawer; only when it is already closed does the activity finish.
     */
    private void closeOrFinish() {
        hideSoftKeyboard();
        if(!closeDrawer()) {
            finish();
        }
    }

    /**
     * Returns whether the drawer was open, clearing the editor text whenever it closes it.
     */
    private boolean closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mEditText.setText("");
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on ACTION_DOWN so it goes through closeOrFinish instead of the
        // default finish.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                closeOrFinish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void confirmDelete(final long commentId, final int position) {
        if(deleteDialog == null) {
            deleteDialog = DialogHelper.showNormalDialog(this, "确定删除该评论吗？",
                    "取消", "确定", null);
        }
        // The listener is replaced on every call so the reused dialog deletes the comment most
        // recently tapped, not the first one.
        deleteDialog.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showActionLoading();
                presenter.deleteDiscussion(commentId, 1, -1, position);
            }
        });
        if(!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    @Override
    public void showDiscussions(TopicDiscussionsList data) {
        mLemonRefreshLayout.finishRefresh(true);
        // The list is cleared before the result is checked, so a failed or empty reload leaves no
        // stale rows.
        items.clear();
        if (data == null) {
            roundActionBtn.setVisibility(View.VISIBLE);
            rectangleActionBtn.setVisibility(View.GONE);
            showErrorStateRes(R.string.get_data_fail);
        } else {
            List<TopicDiscussionsItem> temp = data.getRows();
            if (temp != null && temp.size() > 0) {
                roundActionBtn.setVisibility(View.GONE);
                rectangleActionBtn.setVisibility(View.VISIBLE);
                items.addAll(temp);
                // For example, a total of 25 with 10 rows keeps load-more on, while a total of 8
                // with 8 rows turns it off.
                if (items.size() >= data.getTotal()) {
                    mLemonRefreshLayout.setLoadmoreFinished(true);
                }
                // After a first page, pageIndex becomes 2, so the next load-more asks for page 2.
                pageIndex++;
                hideLoadingAndShowContent();
                // Posted so the scroll runs after notifyDataSetChanged has laid out the new rows.
                // A target in range is scrolled to and an out-of-range one jumps to the top, then
                // targetPosition goes back to 0, so the next reload scrolls to the top unless a
                // callback sets it again.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (targetPosition >= 0 && targetPosition < items.size()) {
                            scrollToPosition(targetPosition);
                        } else {
                            scrollToPosition(0);
                        }
                        targetPosition = 0;
                    }
                });
            } else {
                roundActionBtn.setVisibility(View.VISIBLE);
                rectangleActionBtn.setVisibility(View.GONE);
                // A total of 0 is shown as the empty message, while a nonzero total with no rows
                // is treated as a failure.
                if(data.getTotal() == 0) {
                    showNetworkErrorState("暂时没有同学发表评论噢~");
                }else {
                    showErrorStateRes(R.string.get_data_fail);
                }
            }
        }
        // Runs on every branch so the adapter also sees the cleared list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Ends the refresh as failed and shows the button used for the empty or error state.
        mLemonRefreshLayout.finishRefresh(false);
        roundActionBtn.setVisibility(View.VISIBLE);
        rectangleActionBtn.setVisibility(View.GONE);
        handleError(errorCode, msg);
    }

    @Override
    public void showMoreDiscussions(TopicDiscussionsList data) {
        mLemonRefreshLayout.finishLoadmore(true);
        // A failed load-more keeps the rows already shown and only shows a toast.
        if (data == null) {
            showToastRes(R.string.get_data_fail);
        } else {
            List<TopicDiscussionsItem> temp = data.getRows();
            if (temp != null && temp.size() > 0) {
                items.addAll(temp);
                // Continuing the 25-item example, pages of 10, 10 and 5 reach 25 on the third
                // page, which turns load-more off.
                if (items.size() >= data.getTotal()) {
                    mLemonRefreshLayout.setLoadmoreFinished(true);
                }
                pageIndex++;
                adapter.notifyDataSetChanged();
            } else {
                // An empty page with every item already loaded is reported as no more data;
                // otherwise it counts as a failure.
                if (items.size() >= data.getTotal()) {
                    showToastRes(R.string.no_more);
                } else {
                    showToastRes(R.string.get_data_fail);
                }
            }
        }
    }

    @Override
    public void showLoadError(int errorCode, String msg) {
        showErrorToast(errorCode, msg);
        // Ends the load-more spinner as failed so the user can pull again.
        mLemonRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void showLiked(int position) {
        dismissLoadingDialog();
        // The like counts come back through a full reload of the first page, after which the list
        // scrolls to this row.
        targetPosition = position;
        mLemonRefreshLayout.autoRefresh();
    }

    @Override
    public void showLikeError(int errorCode, String msg) {
        dismissLoadingDialog();
        showErrorToastWithMessage(errorCode, msg, "点赞失败");
    }

    @Override
    public void showUnliked(int position) {
        dismissLoadingDialog();
        targetPosition = position;
        mLemonRefreshLayout.autoRefresh();
    }

    @Override
    public void showUnlikeError(int errorCode, String msg) {
        dismissLoadingDialog();
        showErrorToastWithMessage(errorCode, msg, "取消点赞失败");
    }

    @Override
    public void showCommentDeleted(int position) {
        dismissLoadingDialog();
        // Closes the confirmation dialog only after the server confirms the delete, so a failure
        // leaves it open.
        if(deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        showToastRes(R.string.delete_success);
        targetPosition = position;
        mLemonRefreshLayout.autoRefresh();
    }

    @Override
    public void showCommentDeleteError(int errorCode, String msg) {
        dismissLoadingDialog();
        showErrorToastRes(errorCode, msg, R.string.delete_fail);
    }

    @Override
    public void showReplyDeleted(int position, int replyPosition) {
        dismissLoadingDialog();
        targetPosition = position;
        mLemonRefreshLayout.autoRefresh();
        // Reply deletes are started from a dialog owned by the list adapter, so that dialog is
        // closed here.
        CommentListAdapter.dismissReplyDialog();
    }

    @Override
    public void showReplyDeleteError(int errorCode, String msg) {
        dismissLoadingDialog();
        showErrorToastRes(errorCode, msg, R.string.delete_fail);
    }

    @Override
    public void showPosted(int position, int replyPosition, int source) {
        dismissLoadingDialog();
        // Source 1 means the post came from the drawer; any other source came from the adapter's
        // menu.
        if(1 == source) {
            closeDrawer();
        }else {
            CommentListAdapter.dismissMoreMenu();
        }
        targetPosition = position;
        showToastMessage("评论发表成功");
        mLemonRefreshLayout.autoRefresh();
    }

    @Override
    public void showPostError(int errorCode, String msg) {
        dismissLoadingDialog();
        showErrorToastWithMessage(errorCode, msg, "评论失败");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        requestPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadFirstPage();
    }

    @Override
    protected void hideSoftKeyboard() {
        try {
            if (getCurrentFocus() != null) {
                IBinder currentToken = getCurrentFocus().getWindowToken();
                // Hiding is skipped when nothing has focus, and any exception is only logged.
                if (inputMethodManager != null && inputMethodManager.isActive()) {//如果输入法已经开启，强制关闭它
                    inputMethodManager.hideSoftInputFromWindow(currentToken, 0);
                }
            }
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
    }

    /**
     * Picks a scroll according to where the target lies relative to the children on screen. For
     * example, with rows 3 to 8 visible, a target of 5 gives movePosition 2, and scrolling by that
     * child's top puts it at the top. A target of 1 scrolls it into view directly. A target of 12
     * scrolls until it appears at the bottom, so scrollPending is set and the scroll listener
     * calls this method again once scrolling stops, now taking the middle branch.
     */
    private void scrollToPosition(int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            scrollPending = true;
            pendingPosition = position;
        }
    }
}

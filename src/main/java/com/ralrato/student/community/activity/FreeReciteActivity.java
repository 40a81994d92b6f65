/*
 * Shows a paged list of recitations with audio playback, likes and comments, and keeps it in step
 * with a bound audio service, a presenter and app-wide events. recitations is the list every
 * callback works on: presenter results replace or extend it, comment and like callbacks edit
 * single rows, and play-state broadcasts set each row's play state before the adapter redraws. The
 * adapter is created only in onServiceConnected, after initViews has registered the event bus, the
 * broadcast receiver and the service; onDestroy releases them. Pages of 20 are fetched by
 * pull-to-refresh and load-more.
 */
package com.ralrato.student.community.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.layout.KeyboardLayout;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.LoadingDialogManager;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.adapter.CommentListAdapter;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;
import com.ralrato.student.base.listener.CommentActionListener;
import com.ralrato.student.base.service.AudioService;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.DialogHelper;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.community.adapter.FreeReciteAdapter;
import com.ralrato.student.community.contract.FreeReciteListContract;
import com.ralrato.student.community.entity.response.FreeReciteListBean;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.FreeRecitePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own ServiceConnection, so bindService and unbindService both pass this.
 */
public class FreeReciteActivity extends SwipeBackActivity<FreeRecitePresenter> implements ServiceConnection, FreeReciteListContract.View2 {
    /**
     * Intent extra holding the unread message count; initViews reads it with -1 as the default
     * when it is absent.
     */
    public static final String UNREAD_COUNT_EXTRA = "unReadMessageCount";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.image_add)
    ImageView image_add;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.ed_text)
    EditText ed_text;
    @BindView(R.id.main_ll)
    KeyboardLayout mMainLl;
    @BindView(R.id.tv_push)
    TextView tv_push;
    @BindView(R.id.tv_free_recite)
    TextView tv_free_recite;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    /**
     * Unread count shown on the message button, set from the intent and later from events, and
     * passed on when the message screen is opened.
     */
    private int unReadCount;
    private String commentDraft;
    //评论输入框
    private String inputText;

    /**
     * 播放服务
     */
    private AudioService.AudioBinder audioBinder;
    /**
     * Rows shown by the list; each change made here is followed by notifyDataSetChanged on the
     * adapter.
     */
    private List<FreeReciteListBean.RowsBean> recitations = new ArrayList<>();
    /**
     * 播放的位置
     */
    private int currentPlayPosition = -1;
    /**
     * Null until onServiceConnected builds it with the audio binder, so callbacks that use it
     * assume the service has already connected.
     */
    private FreeReciteAdapter adapter;
    // 键盘操作
    protected InputMethodManager inputMethodManager;

    /**
     * Page to request next: 1 after a refresh, raised before each load-more and lowered again if
     * that load fails.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_recite;
    }

    @OnClick({R.id.tv_message, R.id.tv_free_recite, R.id.iv_back, R.id.image_add, R.id.tv_push})
    public void onViewClicked(View view) {
        // Only the message, back and recite ids act; clicks on image_add and tv_push reach the
        // default branch and do nothing.
        switch (view.getId()) {
            case R.id.tv_message:
                CommunityNavigator.openFreeRecitationMessage(this,unReadCount);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_free_recite:
                CommunityNavigator.openReciteResources(this);
                break;
            default:
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Events are told apart by the message string alone; score carries the unread count and
        // position carries a row index.
        AppLogger.warn("收到的通知--->" + event.getMessage());
        //收到消息
        if (event.getMessage().equals("自由朗诵")) {
            AppLogger.info("收到通知自由朗诵消息---" + event.getScore());
            unReadCount = event.getScore();
            // This branch only shows the badge, so a count of zero leaves whatever state the badge
            // already had.
            if (mTvMessage != null && event.getScore() > 0) {
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(unReadCount + "条消息");
            }
        } else if (TextUtils.equals(event.getMessage(), "4")) {
            //查看了消息
            mTvMessage.setVisibility(View.GONE);
        } else if (event.getMessage().equals("发表自由朗诵成功")) {
            //刷新页面
            mRefreshLayout.autoRefresh();
        } else if (TextUtils.equals(event.getMessage(), "like_freedom_aloud")) {
            //刷新点赞
            showLikeSuccess(event.getPosition());
        } else if (TextUtils.equals(event.getMessage(), "7")) {
            //增加评论
            int commentsCount = recitations.get(event.getPosition()).getCommentsCount();
            // Adjusts the cached comment count of the row at the event's position by one; the
            // position must be a valid index into recitations or get throws.
            recitations.get(event.getPosition()).setCommentsCount(commentsCount + 1);
            adapter.notifyDataSetChanged();
        } else if (TextUtils.equals(event.getMessage(), "8")) {
            //减少评论
            int commentsCount = recitations.get(event.getPosition()).getCommentsCount();
            recitations.get(event.getPosition()).setCommentsCount(commentsCount - 1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Registered here and unregistered in onDestroy, so events arrive for the activity's whole
        // lifetime.
        EventBus.getDefault().register(this);

        // A missing extra gives -1, which, like 0, keeps the badge hidden below.
        unReadCount = getIntent().getIntExtra(UNREAD_COUNT_EXTRA, -1);

        // 开启服务
        initPlayService();
        // 键盘控制
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mTvTitle.setText("朗诵");

        //设置未读消息条数
        if (unReadCount > 0) {
            mTvMessage.setVisibility(View.VISIBLE);
            mTvMessage.setText(unReadCount + "条消息");
        }
        //监听输入框
        ed_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the trimmed text, so input made only of spaces is kept as an empty
                // string.
                inputText = editable.toString().trim();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1 with a page size of 20; showFreeReciteList
                // then replaces the whole list.
                pageIndex = 1;
                presenter.loadFreeRecite(pageIndex, 20);
            }
        });

        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request, and showMoreFreeReciteError lowers
                // it again on failure. Example: after pages 1 and 2 this asks for 3; a failure
                // sets it back to 2, so the next attempt asks for 3 again.
                pageIndex++;
                presenter.loadMoreFreeRecite(pageIndex, 20);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the binder exists and has a player, so leaving the screen before the
        // service connects does nothing here.
        if (audioBinder != null && audioBinder.getPlayer() != null) {
            audioBinder.pause();
        }
    }

    @Override
    protected void autoRefresh() {
        super.autoRefresh();
        // Starts the layout's refresh, which runs the onRefresh listener and reloads page 1.
        mRefreshLayout.autoRefresh();
    }

    private Intent serviceIntent;

    /**
     * 初始化播放音频的服务
     *
     */
    private void initPlayService() {
        PlayStateReceiver playStateReceiver = new PlayStateReceiver();
        this.playStateReceiver = playStateReceiver;
        // The action is the fixed prefix plus this class's simple name, giving
        // com.ralrato.notifyFreeReciteActivity; play-state broadcasts must use that exact action
        // to reach PlayStateReceiver.
        IntentFilter filter = new IntentFilter("com.ralrato.notify" + getClass().getSimpleName());
        registerReceiver(this.playStateReceiver, filter);

        // Copies the activity's own intent with its extras and retargets it at AudioService, so
        // the service sees the same extras.
        serviceIntent = new Intent(getIntent());
        serviceIntent.setClass(this, AudioService.class);
        // Starting as well as binding keeps the service running apart from the binding, which is
        // why onDestroy both unbinds and stops it; onServiceConnected arrives later, not during
        // this call.
        startService(serviceIntent);
        bindService(serviceIntent, this, BIND_AUTO_CREATE);
    }

    /**
     * 隐藏键盘
     */
    @RequiresApi(api = 3)
    @Override
    protected void hideSoftKeyboard() {
        try {
            // A focused view is needed for its window token; with no focus or an inactive input
            // method nothing is hidden, and any exception is only logged.
            if (getCurrentFocus() != null) {
                IBinder token = getCurrentFocus().getWindowToken();
                if (inputMethodManager != null) {
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(token, 0);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
    }

    @Override
    protected void attachPresenter() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding, stopping the service, unregistering the receiver and stopping playback
        // release what initPlayService and initViews set up.
        unbindService(this);
        stopService(serviceIntent);
        unregisterReceiver(playStateReceiver);

        // audioBinder stays null if the service never connected, and then stop is skipped.
        if (audioBinder != null) {
            audioBinder.stop();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * 成功
     */
    @Override
    public void showCommentAdded(CommentResponse commentResponse, int pos) {
        dismissLoading();
        //数据更新
        CommentListAdapter.dismissReplyDialog();
        // The new comment is appended to the end of row pos's comment list and the row's count
        // rises by one; pos must be a valid row index.
        List<CommentResponse> userCommentsList = recitations.get(pos).getUserCommentsList();
        AppLogger.debug("此时的评论个数: " + userCommentsList.size());
        AppLogger.debug("要移除的评论位置: " + pos + "=====");
        recitations.get(pos).setCommentsCount(recitations.get(pos).getCommentsCount() + 1);
        userCommentsList.add(userCommentsList.size(),commentResponse);
        adapter.notifyDataSetChanged();
    }


    /**
     * 评论接口错误
     *
     * @param baseBean 错误bean类
     */
    @Override
    public void showCommentResult(BaseBean<CommentResponse> baseBean) {
        CommentListAdapter.dismissReplyDialog();
        // A non-null retobj carries a reason and a deadline for the muted dialog; otherwise the
        // reply dialog is only closed.
        if (baseBean.getRetobj() != null) {
            //禁言显示
            DialogHelper.showMutedDialog(this, baseBean.getRetobj().getReason(), baseBean.getRetobj().getDeadline());
        }
    }

    @Override
    public void showFailed(int code, String msg) {
        dismissLoading();
        showErrorToast(code, msg, R.string.delete_fail);
    }

    /**
     * 删除评论后回调
     *
     * @param pos        pos 那条
     * @param commentPosition 删除哪个评论
     */
    @Override
    public void showCommentDeleted(int pos, int commentPosition) {
        // A comment was deleted. commentPosition is its index in item pos's comment list; the count
        // drops by one and that entry is removed.
        dismissLoading();
        //数据更新
        CommentListAdapter.dismissMoreMenu();
        List<CommentResponse> userCommentsList = recitations.get(pos).getUserCommentsList();
        AppLogger.error("此时的评论个数: " + userCommentsList.size());
        AppLogger.error("要移除的评论位置: " + pos + "=====" + commentPosition);
        // This read happens before the removal below, so an invalid commentPosition throws here
        // before the count or the list is changed.
        AppLogger.error("要移除的评论: " + userCommentsList.get(commentPosition).getCommentsContent());
        recitations.get(pos).setCommentsCount(recitations.get(pos).getCommentsCount() - 1);
        userCommentsList.remove(commentPosition);
        adapter.notifyDataSetChanged();
        ToastUtils.showToast("删除成功");
    }

    /**
     * 朗读列表
     */
    @Override
    public void showFreeReciteList(FreeReciteListBean freeReciteListBean) {
        // Resetting the adapter's playing position and then every row's play state to 0 ensures
        // that no row shows as playing after the list is replaced.
        adapter.resetPlayingPosition();
        List<FreeReciteListBean.RowsBean> rows = freeReciteListBean.getRows();
        //重置recitations
        recitations.clear();
        mRefreshLayout.finishRefresh(true);
        recitations.addAll(rows);
        for (int i = 0; i < recitations.size(); i++) {
            recitations.get(i).setPlayState(0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示加载更多朗读列表
     */
    @Override
    public void showMoreFreeRecite(FreeReciteListBean freeReciteListBean) {
        List<FreeReciteListBean.RowsBean> rows = freeReciteListBean.getRows();
        // New rows start with play state 0 and are appended after the existing ones.
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setPlayState(0);
        }
        mRefreshLayout.finishLoadmore(true);
        recitations.addAll(rows);
        adapter.notifyDataSetChanged();
        // An empty page marks load-more finished so the layout stops asking for more; pageIndex
        // keeps the number of that empty page.
        if (rows.size() == 0) {
            mRefreshLayout.setLoadmoreFinished(true);
        }
    }


    @Override
    public void showError(int code, String msg) {
        //关闭加载框
        LoadingDialogManager.getInstance().dismiss();
        showErrorToast(code, msg, R.string.operation_fail);
    }

    @Override
    public void showRecordDeleteError(int code, String msg) {
        LoadingDialogManager.getInstance().dismiss();
        showErrorToast(code, msg, R.string.delete_fail);
    }

    //加载错误
    @Override
    public void showFreeReciteListError(int code, String error_msg) {
        // A failed refresh keeps the old rows, and pageIndex stays at the 1 set by onRefresh.
        mRefreshLayout.finishRefresh(false);
        showErrorMessage(code, error_msg);
    }

    @Override
    public void showMoreFreeReciteError(int code, String error_msg) {
        mRefreshLayout.finishLoadmore(false);
        // Undoes the increment made in onLoadMore so a retry asks for the same page.
        pageIndex--;
        showErrorMessage(code, error_msg);
    }

    @Override
    public void showWarning(int code, String msg) {
        dismissLoading();
        showErrorToast(code, msg, R.string.restore_fail);

    }

    /**
     * @param position 点赞或者取消的位置
     */
    @Override
    public void showLikeSuccess(int position) {
        dismissLoading();
        LoadingDialogManager.getInstance().dismiss();
        // The current user's display name comes from preferences, with an empty string when none
        // is stored.
        String username = AppPrefs.getInstance(context).getString("username", "");
        List<UserLikeItem> userLikeList = recitations.get(position).getUserLikeList();
        int haveOwnLike = recitations.get(position).getHaveOwnLike();
        int likesCount = recitations.get(position).getLikesCount();
        //点赞
        if (haveOwnLike == 0) {
            // haveOwnLike 0 means not yet liked: an entry for the current user goes to the front
            // of the like list and the count rises by one. The user id is parsed from
            // App.getmUserId(), so a non-numeric id throws NumberFormatException.
            UserLikeItem userLikeItem = new UserLikeItem();
            userLikeItem.setLikeUserId(Integer.parseInt(App.getmUserId()));
            userLikeItem.setLikeRealName(username);
            userLikeList.add(0, userLikeItem);
            recitations.get(position).setHaveOwnLike(1);
            recitations.get(position).setLikesCount(likesCount + 1);
            adapter.notifyDataSetChanged();
        } else if (haveOwnLike == 1) {
            //取消点赞
            recitations.get(position).setHaveOwnLike(0);
            // haveOwnLike 1 is undone by lowering the count; any value other than 0 or 1 changes
            // nothing.
            recitations.get(position).setLikesCount(likesCount - 1);
            adapter.notifyDataSetChanged();
            //取消点赞后移除点赞人
            int num = 0;
            if (userLikeList.size() > 0) {
                // The loop keeps the last matching index, so with likes [A, me, B] num ends at 1
                // and that entry is removed.
                for (int i = 0; i < userLikeList.size(); i++) {
                    if (userLikeList.get(i).getLikeUserId() == Integer.parseInt(App.getmUserId())) {
                        num = i;
                    }
                }
                userLikeList.remove(num);
            }
        }
    }

    @Override
    public void showRecordDeleted(int pos) {
        // Removing by index moves every later row down one position.
        recitations.remove(pos);
        adapter.notifyDataSetChanged();
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void clearCommentInput() {
        hideSoftKeyboard();
        // Clearing the text also fires afterTextChanged, so inputText becomes empty.
        ed_text.setText("");
    }

    /**
     * 接受播放信息的广播
     */
    private PlayStateReceiver playStateReceiver;

    /**
     * Turns play-state broadcasts into per-row play states: 0 for stopped, 1 for playing, 2 for
     * paused.
     */
    private class PlayStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.info("接收到更新ui的广播");
            //音频播放的位置
            currentPlayPosition = intent.getIntExtra("currentPlayPosition", -1);
            // Broadcasts with no position, or with a position past the end of the current list,
            // are dropped before any row is touched.
            if (currentPlayPosition < 0 || currentPlayPosition >= recitations.size()) {
                return;
            }
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean isPlay = intent.getBooleanExtra("isPlay", false);
            boolean isPause = intent.getBooleanExtra("isPause", false);
            boolean isStart = intent.getBooleanExtra("isStart", false);

            // The flags are checked independently and in this order. With isPlay and isPause both
            // set, the row ends at 2 because pause is applied last.
            if (isStop) {
                AppLogger.info("isStop");
                recitations.get(currentPlayPosition).setPlayState(0);
                adapter.notifyDataSetChanged();
            }
            if (isPlay || isStart) {
                AppLogger.info("isPlay");
                // Only one row can show as playing: every row is reset to 0 before the current one
                // is set to 1.
                for (int i = 0; i < recitations.size(); i++) {
                    recitations.get(i).setPlayState(0);
                }
                recitations.get(currentPlayPosition).setPlayState(1);
                adapter.notifyDataSetChanged();
            }

            if (isPause) {
                recitations.get(currentPlayPosition).setPlayState(2);
                adapter.notifyDataSetChanged();
                AppLogger.info("isPause");
            }
        }
    }

    /**
     * 服务连接
     *
     * @param name    名字
     * @param service 链接服务道后
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AppLogger.info("onServiceConnected服务连接");
        // The cast expects the service to return an AudioService.AudioBinder; the adapter is
        // created only now because it needs that binder.
        audioBinder = (AudioService.AudioBinder) service;
        //设置data
        adapter = new FreeReciteAdapter(this, recitations, audioBinder, presenter);
        mListView.setAdapter(adapter);
        mListView.setDivider(null);
        adapter.setCommentListener(new CommentActionListener() {
            //重写回调方法
            //回复，参数为 回复的内容,被回复用户id,回复父容器的位置
            @Override
            public void onReply(CommentResponse commentResponse, String content, final int pos, int whichNum) {
                // A reply is sent only for a valid row index and a non-null comment; the
                // replied-to user's id from commentResponse is sent as the target.
                if (recitations != null && recitations.size() > pos) {
                    if (commentResponse != null) {
                        showLoading();
                        //回复人id，帖子id
                        presenter.commentRecitation(commentResponse.getFromUserId(), recitations.get(pos).getPostId(), content, pos);
                    }
                }
            }

            @Override
            public void onComment(String comment, int pos) {
                // A top-level comment sends 0 as the target user id, unlike a reply, and shows no
                // loading indicator.
                if (recitations != null && recitations.size() > pos) {
                    //回复人id，帖子id
                    presenter.commentRecitation(0, recitations.get(pos).getPostId(), comment, pos);
                }
            }

            @Override
            public void onDelete(CommentResponse commentResponse, int whichNum, int whichDelete) {
                // whichNum and whichDelete are passed to the presenter unchanged, together with
                // the comment id.
                if (commentResponse != null) {
                    showLoading();
                    presenter.removeRecitationComment(commentResponse.getCommentId(), whichNum, whichDelete);
                }
            }
        });
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logged; audioBinder and adapter keep their last values after a disconnect.
        AppLogger.info("onServiceDisconnected服务断开");
    }

}

/*
 * Shows a paged, pull-to-refresh list of community posts in one of two modes, moments or chosen
 * notes, picked by an intent extra. initData registers with EventBus, starts and binds an audio
 * service, and wires the refresh, load-more and retry listeners. Each page is requested from the
 * injected presenter, and its callbacks write into the shared mNotes list that the feed adapter
 * renders. The adapter is created only in onServiceConnected, once the audio binder exists, and it
 * reaches the presenter through four comment-action listeners. EventBus messages and playback
 * broadcasts also change rows in mNotes, and onDestroy undoes every registration made in initData.
 */
package com.ralrato.student.community.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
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
import com.ralrato.student.community.adapter.NoteFeedAdapter;
import com.ralrato.student.community.contract.AllChosenNoteContract;
import com.ralrato.student.community.entity.response.AllChosenNoteListBean;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.CommunityPresenter;
import com.ralrato.student.user.provider.UserProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:更多精选笔记-社区动态
 */
public class MoreChosenNoteActivity extends SwipeBackActivity<CommunityPresenter> implements ServiceConnection, AllChosenNoteContract.View2 {
    /**
     * Intent extra keys read in initData. A type other than TYPE_MOVEMENT or TYPE_CHOSEN_NOTE
     * leaves the title untouched, and the refresh and load-more listeners then send no request.
     */
    public static final String TYPE_EXTRA = "type";
    public static final String UNREAD_MESSAGE_COUNT_EXTRA = "unReadMessageCount";
    public static final int TYPE_MOVEMENT = 1;//动态
    public static final int TYPE_CHOSEN_NOTE = 2;//精选笔记

    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_message)        // 点击查看新的消息
    TextView mTvMessage;
    @BindView(R.id.iv_back)         //返回
            ImageView mIvBack;
    @BindView(R.id.tv_title)       //标题
    TextView mTvTitle;
    @BindView(R.id.ll_join_class)   //加入班级
    LinearLayout mLlJoinClass;
    @BindView(R.id.tv_join_class)   //加入班级
    TextView tv_join_class;
    @BindView(R.id.image_add)
    ImageView mImageAdd;        // 添加按钮


    //加载时候的pageindex
    private int mPageIndex = 1;

    //所有社区笔记的集合
    private List<AllChosenNoteListBean.RowsBean> mNotes = new ArrayList<>();

    /**
     * Read once from TYPE_EXTRA, defaulting to -1 when the extra is absent. Every load path
     * compares it with the two TYPE constants before calling the presenter.
     */
    private int mType;//类型
    /**
     * Starts from the intent extra, or -1 when absent, and is overwritten by moments events. It is
     * forwarded unchanged to the message screen when tv_message is tapped.
     */
    private int mUnReadMessageCount;//未读消息条数
    /**
     * Created and registered in startAudioService and unregistered in onDestroy, so the two calls
     * stay paired.
     */
    private PlaybackReceiver mReceiver;

    /**
     * A copy of the launching intent pointed at AudioService, so the service receives this
     * screen's extras. The same instance is used for startService, bindService and the later
     * stopService.
     */
    private Intent mServiceIntent;
    /**
     * Null until onServiceConnected runs; onDestroy checks for null before calling stop.
     */
    private AudioService.AudioBinder mAudioBinder;
    /**
     * Built in onServiceConnected around the same mNotes list. Every callback that changes mNotes
     * must therefore call notifyDataSetChanged on it to keep the ListView in step.
     */
    private NoteFeedAdapter mAdapter;
    // 播放的位置
    private int mCurrentPlayPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_chosen_note;
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so views can be touched directly. It
     * dispatches on the message text. The moments tag stores the score as the unread count; "2"
     * hides the badge; the post-added message triggers autoRefresh. The like,
     * restoreComment_social and deleteComment_social messages replay the change on a row through
     * the same methods the presenter calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        AppLogger.warn("收到的通知--->" + event.getMessage());
        if (event.getMessage().equals("动态")) {
            AppLogger.info("收到通知动态消息---" + event.getScore());
            // The count is stored even when it is zero. The badge is shown only for a positive
            // score, and a zero score leaves an already visible badge as it is.
            mUnReadMessageCount = event.getScore();
            if (mTvMessage != null && event.getScore() > 0) {
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(mUnReadMessageCount + "条消息");
            }
        } else if (TextUtils.equals(event.getMessage(), "2")) {
            // 隐藏消息
            mTvMessage.setVisibility(View.GONE);
        } else if (event.getMessage().equals("增加社圈记录成功")) {
            //再次获取更新后的数据
            mRefreshLayout.autoRefresh();
        } else if (event.getMessage().equals("like")) {
            //点赞的位置
            AppLogger.error("需要更新点赞的位置---" + event.getPosition());
            // The like event only flips local state through showLikeSuccess; the return of
            // getHaveOwnLike is not used.
            int position = event.getPosition();
            event.getHaveOwnLike();
            //需要更新点赞的情况 (对数据源操作)
            showLikeSuccess(position);
        } else if (event.getMessage().equals("restoreComment_social")) {
            //点评成功刷新列表
            if (event.getObject() instanceof CommentResponse) {
                // Only applied when the event carries a CommentResponse; any other object is
                // ignored. The event position must index mNotes.
                showCommentAdded((CommentResponse) event.getObject(), event.getPosition());
            }
        } else if (event.getMessage().equals("deleteComment_social")) {
            //删除评论成功
            //点击的位置 和集合的位置
            showCommentDeleted(event.getPosition(), event.getListPosition());
        }
    }


    @Override
    protected void onDestroy() {
        // Teardown mirrors startAudioService and initData: unbind, stop the service started with
        // the same intent, unregister the playback receiver, stop audio through the binder if it
        // ever connected, and then leave EventBus.
        super.onDestroy();
        //解除服务
        unbindService(this);

        //停止服务
        stopService(mServiceIntent);

        //注销广播
        unregisterReceiver(mReceiver);
        //停止播放音频
        if (mAudioBinder != null) {
            mAudioBinder.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initPresenter() {
        // The injection supplies mPresenter, which every load, like and comment request goes
        // through.
        getActivityComponent().inject(this);
    }


    /**
     * 开启后台服务，以及绑定服务
     */
    private void startAudioService() {
        //1.接收到来自服务当中的广播[播放的状态]
        mReceiver = new PlaybackReceiver();

        //2.注册广播
        IntentFilter intentFilter = new IntentFilter("com.ralrato.notify" + getClass().getSimpleName());
        // The filter action is a fixed prefix plus this class's simple name. A broadcast must use
        // exactly that action to reach PlaybackReceiver.
        registerReceiver(mReceiver, intentFilter);
        //启动服务
        mServiceIntent = new Intent(getIntent());
        // setClass redirects the copied intent to AudioService while keeping the activity's
        // extras.
        mServiceIntent.setClass(this, AudioService.class);
        // Started as well as bound, so the service keeps running independently of the binding
        // until stopService in onDestroy.
        startService(mServiceIntent);
        //绑定服务,来回话数据
        bindService(mServiceIntent, this, Context.BIND_AUTO_CREATE);
    }


    @Override
    protected void initData() {
        super.initData();
        // Registered first so that badge and refresh events can arrive while the rest of setup
        // runs. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        //启动服务
        startAudioService();
        Intent intent = getIntent();
        //接受跳转时候传递过来的参数
        mType = intent.getIntExtra(TYPE_EXTRA, -1);
        // Stays -1 when the extra is missing, and a value that is not positive leaves the badge
        // hidden.
        mUnReadMessageCount = intent.getIntExtra(UNREAD_MESSAGE_COUNT_EXTRA, -1);
        //获取缓存中班级id
        String classId = AppPrefs.getInstance(this).getString("classId", "");
        // For moments, the join-class bar and the add button are mutually exclusive. A cached
        // classId of "0", or none at all, shows the join bar and hides the add button; any other
        // id does the reverse.
        if (mType != -1) {
            if (mType == TYPE_MOVEMENT) {
                //标题
                mTvTitle.setText("动态");
                //显示添加按钮
                mImageAdd.setVisibility(View.VISIBLE);
                //是否绑定班级
                if (classId.equals("0") || classId.isEmpty()) {
                    //未绑定班级
                    mLlJoinClass.setVisibility(View.VISIBLE);
                    //加号按钮不显示
                    mImageAdd.setVisibility(View.GONE);
                } else {
                    //已经绑定班级
                    mLlJoinClass.setVisibility(View.GONE);
                    mImageAdd.setVisibility(View.VISIBLE);
                }
                //消息按钮显示
                if (mUnReadMessageCount > 0) {
                    //显示消息
                    mTvMessage.setVisibility(View.VISIBLE);
                    // The badge text is the count followed by the messages suffix, so a count of 3
                    // renders as 3条消息.
                    mTvMessage.setText(mUnReadMessageCount + "条消息");
                }
            } else if (mType == TYPE_CHOSEN_NOTE) {
                //精选笔记
                mTvTitle.setText("精选笔记");
            }
        }
        // 刷新
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

                // Each refresh restarts at page 1 with 20 rows. setLoadmoreFinished(false) clears
                // the finished flag that an earlier complete list may have set, so load-more works
                // again.
                showLoadingView();

                // 刷新时不让上拉加载
                mRefreshLayout.setLoadmoreFinished(false);

                mPageIndex = 1;

                if (mType != -1) {
                    if (mType == TYPE_MOVEMENT) {
                        mPresenter.loadMoments(mPageIndex, 20);
                    } else if (mType == TYPE_CHOSEN_NOTE) {
                        mPresenter.loadNotes(mPageIndex, 20);
                    }
                }
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

                // With the pre-increment, the first load-more after the initial page 1 requests
                // page 2 with 20 rows. A failure brings the index back to 1.
                if (mType != -1) {
                    if (mType == TYPE_MOVEMENT) {
                        // The page index is incremented before the request and rolled back in
                        // showMoreNotesError when the load-more fails.
                        mPresenter.loadMoreMoments(++mPageIndex, 20);
                    } else if (mType == TYPE_CHOSEN_NOTE) {
                        mPresenter.loadMoreNotes(++mPageIndex, 20);
                    }
                }
            }
        });

        // Shows the loading view only when a type was given, but always calls autoRefresh. That
        // runs the onRefresh listener above, which does the actual request.
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType != -1) {
                    showLoadingView();
                }
                //重新获取数据
                mRefreshLayout.autoRefresh();
            }
        });

    }


    /**
     * The first load of the list, as the retry does it.
     */
    @Override
    protected void loadData() {
        super.loadData();
        reloadData();
    }

    @Override
    protected void reloadData() {
        // autoRefresh fires the onRefresh listener registered in initData, so that listener must
        // be set before this runs.
        super.reloadData();
        if (mType != -1) {
            showLoadingView();
        }
        //重新获取数据
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showError(int code, String message) {
        // Ends the refresh animation as failed and hands the code and message to the base failure
        // display. mPageIndex is left alone because the next refresh resets it to 1 anyway.
        LoadingDialogManager.getInstance().dismiss();
        hideProgress();
        AppLogger.warn("获取社圈动态记录失败: " + message);
        mRefreshLayout.finishRefresh(false);
        showFailureMessage(code, message);
    }

    @Override
    public void showNoteList(AllChosenNoteListBean notes) {
        // The list is cleared and the adapter notified before the result is checked. A failed or
        // empty response therefore leaves an empty list rather than stale rows.
        mNotes.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        showContentView();
        mRefreshLayout.finishRefresh(true);
        if (notes == null) {
            //获取数据失败
            showToastById(R.string.get_data_fail);
        } else {
            List<AllChosenNoteListBean.RowsBean> rows = notes.getRows();
            // When no rows come back, a total of 0 means there is genuinely no data. Any other
            // total is reported as a fetch failure.
            if (rows == null || rows.size() == 0) {
                //没有更多的数据
                if (notes.getTotal() == 0) {
                    //没有数据
                    showNoDataToast(R.string.no_data);
                } else {
                    //获取数据失败
                    showToastById(R.string.get_data_fail);
                }
            } else {
                //正确渲染数据
                mNotes.addAll(rows);
                mAdapter.notifyDataSetChanged();

                // Load-more is disabled once the first page already holds everything. With a total
                // of 15 and 15 rows it is switched off; with a total of 50 and 20 rows it stays
                // on.
                if (mNotes.size() >= notes.getTotal()) {
                    // 上拉加载不能用  已经获取完全部数据了
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            }
        }
    }

    @Override
    public void showMoreNotes(AllChosenNoteListBean notes) {
        // finishLoadmore(0) ends the footer animation with no delay. New rows are appended behind
        // the existing ones. Load-more is disabled only when a page comes back empty, so with a
        // total of 40, pages 2 and 3 are both requested and page 3 switches it off.
        mRefreshLayout.finishLoadmore(0);
        //获取更多数据
        mNotes.addAll(notes.getRows());
        mAdapter.notifyDataSetChanged();
        if (notes.getRows().size() == 0) {
            //上拉加载禁用
            mRefreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void showMoreNotesError(int code, String message) {
        // Undoes the pre-increment from onLoadmore, so the next pull asks for the same page again.
        mRefreshLayout.finishLoadmore(false);
        mPageIndex--;
        showRequestError(code, message);
    }

    @Override
    public void showCommentAdded(CommentResponse data, int position) {
        //关闭加载view
        LoadingDialogManager.getInstance().dismiss();
        // position indexes mNotes, and a value outside it throws IndexOutOfBoundsException. The
        // new comment goes to the end of that post's comment list, and the post's comment counter
        // rises by one.
        hideProgress();

        //关闭弹框
        CommentListAdapter.dismissReplyDialog();
        //评论成功
        List userComments = mNotes.get(position).getUserCommentsList();
        AppLogger.debug("此时的评论个数: " + userComments.size());
        AppLogger.debug("要移除的评论位置: " + position + "=====");
        // 评论数量+1
        mNotes.get(position).setCommentsCount(mNotes.get(position).getCommentsCount() + 1);
        userComments.add(userComments.size(), data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showReplyError(int code, String errorMsg) {
        //关闭对话框
        LoadingDialogManager.getInstance().dismiss();
        hideProgress();

        showFailureWithRes(code, errorMsg, R.string.restore_fail);
    }


    @Override
    public void showLikeSuccess(int position) {
        // Toggles the current user's like on the row at position. If haveOwnLike is 0, an entry
        // with the user id and the cached username is put at the front of the like list, the flag
        // becomes 1 and the count rises, for example 5 to 6. If it is 1, the flag becomes 0, the
        // count drops, and the user's entry is removed. Any other flag value changes nothing.
        hideProgress();
        LoadingDialogManager.getInstance().dismiss();
        String username = AppPrefs.getInstance(mContext).getString("username", "");
        List<UserLikeItem> beans = mNotes.get(position).getUserLikeList();
        int hasOwnLike = mNotes.get(position).getHaveOwnLike();
        int likesCount = mNotes.get(position).getLikesCount();
        if (hasOwnLike == 0) {
            //没有自己点赞,刷新adapter
            UserLikeItem userLike = new UserLikeItem();
            // App.getmUserId() is parsed with Integer.parseInt, so a non-numeric id throws
            // NumberFormatException.
            userLike.setLikeUserId(Integer.parseInt(App.getmUserId()));
            userLike.setLikeRealName(username);
            beans.add(0, userLike);
            //点赞+1
            mNotes.get(position).setHaveOwnLike(1);
            mNotes.get(position).setLikesCount(likesCount + 1);
            mAdapter.notifyDataSetChanged();

        } else if (hasOwnLike == 1) {
            //自己点赞了,删除自己的id
            //已经点赞了,取消点赞
            mNotes.get(position).setHaveOwnLike(0);
            mNotes.get(position).setLikesCount(likesCount - 1);
            mAdapter.notifyDataSetChanged();
            if (beans.size() > 0) {
                // The loop keeps the last index whose id matches the current user. If no entry
                // matches, removePosition stays 0 and the first entry is removed.
                int removePosition = 0;//移除的position
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getLikeUserId() == Integer.parseInt(App.getmUserId())) {
                        removePosition = i;
                    }
                }
                beans.remove(removePosition);
            }
        }

    }

    @Override
    public void showLikeError(int code, String message) {
        // Clears both progress indicators before reporting, so a failed like does not leave a
        // spinner on screen.
        hideProgress();
        LoadingDialogManager.getInstance().dismiss();
        showFailureWithRes(code, message, R.string.operation_fail);
    }


    @Override
    public void showCommentDeleted(int position, int listPosition) {
        //关闭加载view
        LoadingDialogManager.getInstance().dismiss();
        hideProgress();
        //关闭自定义的pop
        CommentListAdapter.dismissMoreMenu();

        List userComments = mNotes.get(position).getUserCommentsList();
        AppLogger.error("此时的评论个数: " + userComments.size());
        AppLogger.error("要移除的评论位置: " + position + "=====" + listPosition);
        // The cast requires that entries of the comment list are CommentResponse objects.
        AppLogger.error("要移除的评论: " + ((CommentResponse) userComments.get(listPosition)).getCommentsContent());
        // 评论数量-1
        mNotes.get(position).setCommentsCount(mNotes.get(position).getCommentsCount() - 1);
        // The counter is decremented before the entry is removed; both happen before the single
        // notify, so the row redraws once with the new values.
        userComments.remove(listPosition);
        mAdapter.notifyDataSetChanged();
        ToastUtils.showToast("删除成功");
    }

    @Override
    public void showCommentDeleteError(int code, String message) {
        //关闭对话框
        LoadingDialogManager.getInstance().dismiss();
        hideProgress();
        showFailureWithRes(code, message, R.string.delete_fail);
    }


    /**
     * 收藏笔记成功
     */
    @Override
    public void showNoteDeleted(int position) {
        //删除该位置的数据
        mNotes.remove(position);
        mAdapter.notifyDataSetChanged();
        //关闭dialog
        LoadingDialogManager.getInstance().dismiss();
        hideProgress();
    }


    @Override
    public void showNoteDeleteError(int code, String message) {
        LoadingDialogManager.getInstance().dismiss();
        hideProgress();
        showFailureWithRes(code, message, R.string.delete_fail);
    }

    @Override
    public void showCommentResult(BaseBean<CommentResponse> result) {
        // 关闭弹框
        CommentListAdapter.dismissReplyDialog();

        // 显示是否被禁言
        if (result.getRetobj() != null) {
            // A non-null retobj is shown as a mute dialog with its reason and deadline. When it is
            // null, only the reply dialog is closed.
            DialogHelper.showMutedDialog(this, result.getRetobj().getReason(), result.getRetobj().getDeadline());
        }
    }

    @Override
    public void showMessage(String message) {
        LoadingDialogManager.getInstance().dismiss();
        hideProgress();
        // Closes both progress indicators before the toast, the same as the error handlers.
        ToastUtils.showToast(message);

    }

    /**
     * 取消点赞成功
     */
    @Override
    public void showCancelSuccess(int position) {
        //关闭对话框
        LoadingDialogManager.getInstance().dismiss();
        hideProgress();

        // Follows the same toggle as showLikeSuccess, but the row comes from the adapter's
        // getDataItem while the like list comes from mNotes at the same position. Going from 0 to
        // 1 adds no like entry. The adapter is notified once, after all changes.
        AllChosenNoteListBean.RowsBean rowsBean = mAdapter.getDataItem(position);
        List<UserLikeItem> beans = mNotes.get(position).getUserLikeList();
        int hasOwnLike = rowsBean.getHaveOwnLike();
        if (hasOwnLike == 0) {
            //没有自己点赞
            //点赞+1
            rowsBean.setHaveOwnLike(1);
            rowsBean.setLikesCount(rowsBean.getLikesCount() + 1);

        } else if (hasOwnLike == 1) {
            //自己点赞了,删除自己的id
            //已经点赞了,取消点赞
            rowsBean.setHaveOwnLike(0);
            rowsBean.setLikesCount(rowsBean.getLikesCount() - 1);
            if (beans.size() > 0) {
                // If no entry matches the user id, index 0 is removed, as in showLikeSuccess.
                int removePosition = 0;//移除的position
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getLikeUserId() == Integer.parseInt(App.getmUserId())) {
                        removePosition = i;
                    }
                }
                beans.remove(removePosition);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取消置顶错误
     */
    @Override
    public void showBookCommentDeleteError(int code, String message) {
        // Reports the failure with the delete_fail resource after clearing both progress
        // indicators.
        hideProgress();
        LoadingDialogManager.getInstance().dismiss();
        showFailureWithRes(code, message, R.string.delete_fail);

    }

    /**
     * 取消置顶成功
     */
    @Override
    public void showBookCommentDeleted(int position) {
        //关闭弹窗
        CommentListAdapter.dismissMoreMenu();
        //删除该item
        mNotes.remove(position);
        mAdapter.notifyDataSetChanged();
        //关闭对话框
        hideProgress();
        LoadingDialogManager.getInstance().dismiss();

    }

    @OnClick({R.id.tv_join_class, R.id.tv_message, R.id.iv_back, R.id.image_add})
    public void onViewClicked(View view) {
        // Each id in the @OnClick list is handled by one case, and any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.tv_join_class:
                //加入班级
                UserProvider.openJoin(this);
                break;
            case R.id.tv_message:
                //查看消息
                CommunityNavigator.openSocialMessage(this, mUnReadMessageCount);
                break;
            case R.id.iv_back:
                //返回
                onBackPressed();
                break;
            case R.id.image_add:
                //添加记录
                CommunityNavigator.openIdea(this);
                break;
        }
    }


    /**
     * 服务绑定成功
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AppLogger.info("onServiceConnected服务连接");
        // The cast requires AudioService's onBind to return an AudioBinder. The list cannot render
        // before this point, because the adapter that receives the binder is built here.
        mAudioBinder = (AudioService.AudioBinder) service;
        // Five row layouts are passed for the different post kinds; the adapter picks among them.
        mAdapter = new NoteFeedAdapter(this, mNotes, mAudioBinder, mPresenter, R.layout.community_booknote_layout, R.layout.community_movement_layout, R.layout.community_recordcomment_layout, R.layout.community_bookcomment_layout, R.layout.community_newscomment_layout);
        // Each listener below maps a comment action on one kind of post to its presenter call.
        // Delete needs a CommentResponse, and reply and comment need a position inside mNotes to
        // read the postId.
        mAdapter.setTypeFourListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse response, int position, int positionComment) {
                if (response == null) {
                    return;
                }
                showProgress();
                // position and positionComment go back through the presenter to
                // showCommentDeleted, which uses them to find the post and the comment.
                mPresenter.removeBookstoreReplay(response.getCommentId(), position, positionComment);
            }

            @Override
            public void onReply(CommentResponse response, String result, int position, int positionComment) {
                if (mNotes == null || mNotes.size() <= position) {
                    return;
                }
                if (response == null) {
                    return;
                }
                showProgress();
                // A reply targets the author of the replied comment through getFromUserId. A
                // top-level comment below passes 0 in place of a user id.
                mPresenter.addBookstoreReplay(response.getFromUserId(), mNotes.get(position).getPostId(), result, position);
            }

            @Override
            public void onComment(String result, int position) {
                if (mNotes == null || mNotes.size() <= position) {
                    return;
                }
                showProgress();
                mPresenter.addBookstoreReplay(0, mNotes.get(position).getPostId(), result, position);
            }
        });
        // Handler for the next post kind. Unlike the other listeners, its replies address
        // getToUserId of the replied comment.
        mAdapter.setTypeFiveListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse response, int position, int positionComment) {
                if (response == null) {
                    return;
                }
                showProgress();
                mPresenter.removeReplay(response.getCommentId(), position, positionComment);
            }

            @Override
            public void onReply(CommentResponse response, String result, int position, int positionComment) {
                if (mNotes == null || mNotes.size() <= position) {
                    return;
                }
                if (response == null) {
                    return;
                }
                showProgress();
                mPresenter.replyComment(response.getToUserId(), mNotes.get(position).getPostId(), result, position);
            }

            @Override
            public void onComment(String result, int position) {
                if (mNotes == null || mNotes.size() <= position) {
                    return;
                }
                showProgress();
                mPresenter.replyComment(0, mNotes.get(position).getPostId(), result, position);
            }
        });
        // Handler for recitation posts. Its onComment sends the request without calling
        // showProgress first.
        mAdapter.setTypeThreeListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse response, int position, int positionComment) {
                if (response == null) {
                    return;
                }
                showProgress();
                mPresenter.removeRecitationComment(response.getCommentId(), position, positionComment);
            }

            @Override
            public void onReply(CommentResponse response, String result, int position, int positionComment) {
                if (mNotes == null || mNotes.size() <= position) {
                    return;
                }
                if (response == null) {
                    return;
                }
                showProgress();
                mPresenter.commentRecitation(response.getFromUserId(), mNotes.get(position).getPostId(), result, position);
            }

            @Override
            public void onComment(String result, int position) {
                if (mNotes == null || mNotes.size() <= position) {
                    return;
                }
                mPresenter.commentRecitation(0, mNotes.get(position).getPostId(), result, position);
            }
        });
        // Handler shared by the first two post kinds, using the general comment and remove calls.
        mAdapter.setTypeOneTwoListener(new CommentActionListener() {
            @Override
            public void onDelete(CommentResponse response, int position, int positionComment) {
                if (response == null) {
                    return;
                }
                showProgress();
                mPresenter.removeComment(response.getCommentId(), position, positionComment);
            }

            @Override
            public void onReply(CommentResponse response, String result, int position, int positionComment) {
                if (mNotes == null || mNotes.size() <= position) {
                    return;
                }
                if (response == null) {
                    return;
                }
                showProgress();
                mPresenter.commentPost(response.getFromUserId(), mNotes.get(position).getPostId(), result, position);
            }

            @Override
            public void onComment(String result, int position) {
                if (mNotes == null || mNotes.size() <= position) {
                    return;
                }
                showProgress();
                mPresenter.commentPost(0, mNotes.get(position).getPostId(), result, position);
            }
        });
        // Attaching the adapter here means rows loaded before the service connected become visible
        // only now.
        mListview.setAdapter(mAdapter);
        //设置listview不显示 divider
        mListview.setDivider(null);
    }

    /**
     * 广播接受者
     */
    private class PlaybackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.info("接收到更新ui的广播");
            // The play position is stored before the flags are read; isStop, isPlay/isStart and
            // isPause all index mNotes with it, so a missing extra (-1) or a position outside the
            // list is ignored.
            mCurrentPlayPosition = intent.getIntExtra("currentPlayPosition", -1);
            if (mCurrentPlayPosition < 0 || mCurrentPlayPosition >= mNotes.size()) {
                return;
            }
            // The flags are checked in separate if blocks, so a single broadcast may apply more
            // than one change in order: stop, then play, then pause.
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean isPlay = intent.getBooleanExtra("isPlay", false);
            boolean isPause = intent.getBooleanExtra("isPause", false);
            boolean isStart = intent.getBooleanExtra("isStart", false);

            if (isStop) {
                //停止播放
                AppLogger.info("isStop");
                // The RowsBean from getDataItem has its play state reset to 0.
                AllChosenNoteListBean.RowsBean rowsBean = mAdapter.getDataItem(mCurrentPlayPosition);
                // A play state of 0 marks the row as stopped, and only the row at the broadcast
                // position is reset.
                rowsBean.setPlayState(0);
                mAdapter.notifyDataSetChanged();
            }

            if (isPlay || isStart) {
                AppLogger.info("isPlay");
                //重置所有条目的播放状态
                for (int i = 0; i < mNotes.size(); i++) {
                    mNotes.get(i).setPlayState(0);
                }
                mNotes.get(mCurrentPlayPosition).setPlayState(1);
                mAdapter.notifyDataSetChanged();
            }

            if (isPause) {
                //暂停播放
                mNotes.get(mCurrentPlayPosition).setPlayState(2);
                mAdapter.notifyDataSetChanged();
                AppLogger.info("isPause");
            }


        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs the disconnect. mAudioBinder and the adapter keep the old binder reference.
        AppLogger.info("onServiceDisconnected服务断开");
    }
}

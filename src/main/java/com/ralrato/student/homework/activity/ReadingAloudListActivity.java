/*
 * Shows a paged list of read-aloud recordings for one batch, lets the user like them and see who
 * liked them, and mirrors audio playback state into the list. Requests go through the presenter,
 * whose callbacks (showAloudList, showMoreAloud, showLikes, showLiked and the error methods)
 * refill dataList or likeList in place and notify the adapters. AudioService is started and bound
 * with a copy of the launch intent, and the list adapter is built only once the binder arrives.
 * Playback broadcasts then set each row's play state and drive a 500 ms redraw loop through the
 * handler. The sliding panel holds the like list and is collapsed by back or by tapping outside
 * it.
 */
package com.ralrato.student.homework.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.service.AudioService;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.topic.SlidingUpPanelLayout;
import com.ralrato.student.homework.adapter.LikeListAdapter;
import com.ralrato.student.homework.adapter.ReadingAloudListAdapter;
import com.ralrato.student.homework.contract.ReadingAloudListContract;
import com.ralrato.student.homework.entity.response.LikeListResponse;
import com.ralrato.student.homework.entity.response.ReadingAloudListResponse;
import com.ralrato.student.homework.presenter.ReadingAloudListPresenter;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.user.provider.entity.BulletinListResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingAloudListActivity extends SwipeBackActivity<ReadingAloudListPresenter> implements ServiceConnection, ReadingAloudListContract.View2 {
    private static final int MSG_START_PROGRESS = 0;//开始更新录音的进度

    private static final int MSG_CANCEL_PROGRESS = 1;//取消更新录音的进度

    private SlidingUpPanelLayout slidingLayout;
    public static final String KEY_TITLE = "title";

    @BindView(R.id.listview)
    ListView listview;
    public static final String KEY_BATCH_ID = "batchId";
    public static final String KEY_TIMES = "times";
    public static final String KEY_MY_FINISH_TIMES = "myFinishTimes";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_float_aloud)
    TextView tv_float_aloud;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.list)
    ListView mPanelListview;
    @BindView(R.id.tv_zan_num)
    TextView tv_zan_num;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    private int batchId;
    private PlaybackStateReceiver playbackReceiver;
    private Intent serviceIntent;
    private AudioService.AudioBinder audioBinder;
    private ReadingAloudListAdapter listAdapter;
    private LikeListAdapter likeAdapter;
    /**
     * Handed to listAdapter in onServiceConnected and only cleared and refilled in place
     * afterwards, never reassigned.
     */
    private List<ReadingAloudListResponse.RowsBean> dataList = new ArrayList<>();
    //点赞列表
    private List<LikeListResponse> likeList = new ArrayList<>();
    /**
     * Row index from the last playback broadcast, or -1 when the broadcast carries none.
     */
    private int playingPosition = -1;
    /**
     * Page last requested, at 20 rows per page; onLoadmore raises it before asking and showError
     * steps it back.
     */
    private int pageNum = 1;
    private int times;
    /**
     * Starts from the launch extra (-1 if absent), grows by one per save event and is passed on
     * when tv_float_aloud is tapped.
     */
    private int finishTimes;


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行

    public void onEvent(MessageEvent event) {
        if (event.getMessage().equals("save_record_success_aloud_work")) {
            AppLogger.error("保存录音成功");
            finishTimes++;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_aloud_list;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioBinder != null) {
            audioBinder.pause();
        }
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_PROGRESS://开始更新进度
                    AppLogger.info("开始更新进度");
                    setProgressUpdating(true);
                    break;
                case MSG_CANCEL_PROGRESS://取消进度更新
                    setProgressUpdating(false);
                    AppLogger.info("取消更新进度");
                    break;
            }
        }

    };


    @Override
    protected void initView() {
        super.initView();
        //注册eventbus
        EventBus.getDefault().register(this);
        initSlidingPanel();
        // Missing extras fall back to -1; with batchId -1, initData makes no request.
        batchId = getIntent().getIntExtra(KEY_BATCH_ID, -1);
        times = getIntent().getIntExtra(KEY_TIMES, -1);
        finishTimes = getIntent().getIntExtra(KEY_MY_FINISH_TIMES, -1);
        AppLogger.info("阅读批次" + batchId);
        title = getIntent().getStringExtra(KEY_TITLE);
        // Runs after the extras are read; the service intent copies this activity's intent, extras
        // included.
        initReceiverAndService();
        if (title != null) {
            tv_title.setText(title);
        }
        // tv_edit serves as the ranking link; its tap opens the rank screen in onViewClicked.
        tv_edit.setText("排行榜");
        tv_edit.setTextColor(Color.parseColor("#F59123"));
        tv_edit.setTextSize(16);
        tv_edit.setVisibility(View.VISIBLE);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and re-enables load-more, which showAloudList or
                // showMoreAloud may have switched off.
                pageNum = 1;
                mRefreshLayout.setLoadmoreFinished(false);
                mPresenter.loadAloudList(batchId, pageNum, 20);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageNum is raised before the call, so from 1 this asks for page 2; if it fails,
                // showError lowers it back to 1.
                mPresenter.loadMoreAloudList(batchId, ++pageNum, 20);
            }

        });
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                mPresenter.loadAloudList(batchId, pageNum, 20);
            }
        });
    }

    private void initReceiverAndService() {
        playbackReceiver = new PlaybackStateReceiver();
        // The action is the prefix plus the class simple name, i.e.
        // "com.ralrato.notifyReadingAloudListActivity". Broadcasts must use exactly this string
        // to reach the receiver.
        IntentFilter filter = new IntentFilter("com.ralrato.notify" + getClass().getSimpleName());
        registerReceiver(playbackReceiver, filter);
        // Copying the launch intent passes its extras to AudioService; setClass only changes the
        // target.
        serviceIntent = new Intent(getIntent());
        serviceIntent.setClass(this, AudioService.class);
        // The service is started as well as bound, so onDestroy both stops and unbinds it.
        startService(serviceIntent);
        bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
    }

    /**
     * 初始化滑动面板
     */
    private void initSlidingPanel() {
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        WindowManager wm = this.getWindowManager();
        // The panel is sized to 80% of the display height, e.g. 1920 px gives 1536 px.
        int height = wm.getDefaultDisplay().getHeight();
        LinearLayout dragView = (LinearLayout) findViewById(R.id.dragView);
        SlidingUpPanelLayout.LayoutParams linearParams = new SlidingUpPanelLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (height * 0.8f));
        dragView.setLayoutParams(linearParams);
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i("", "onPanelSlide, offset " + slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i("", "onPanelStateChanged " + newState);
            }
        });
        // A tap on the faded area outside the panel collapses it.
        slidingLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.info("点击了面板");
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //根据批次获取列表数据
        if (batchId != -1) {
            pageNum = 1;
            // The loading state set here is cleared by showContent in showAloudList, or replaced
            // by the error page in showLoadError.
            showLoading();
            mPresenter.loadAloudList(batchId, pageNum, 20);
        }
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AppLogger.info("onServiceConnected服务连接");
        // The list adapter needs the binder, so both adapters are created only here. Until this
        // runs, listAdapter is null and the presenter callbacks skip notifying it.
        audioBinder = (AudioService.AudioBinder) service;
        listAdapter = new ReadingAloudListAdapter(ReadingAloudListActivity.this, dataList, audioBinder);
        listAdapter.setLikeClickListener(new ThrottledClickListener<Integer>() {
            @Override
            public void onClick(int position, Integer worksId) {
                super.onClick(position, worksId);
                // This progress dialog is hidden again in showLiked or showLikeError.
                showProgressDialog();
                mPresenter.likeRecord(position, worksId);
            }
        });
        listAdapter.setContainerClickListener(new ThrottledClickListener<Integer>() {
            @Override
            public void onClick(int position, Integer workId) {
                super.onClick(position, workId);
                // The panel is expanded first; its list fills when showLikes arrives.
                slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                //获取点赞列表
                mPresenter.loadLikes(workId);
            }
        });
        listview.setAdapter(listAdapter);
        listview.setDivider(null);
        likeAdapter = new LikeListAdapter(ReadingAloudListActivity.this, likeList);
        mPanelListview.setDivider(null);
        mPanelListview.setAdapter(likeAdapter);
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {
        AppLogger.info("onServiceDisconnected服务断开");
    }

    @Override
    public void showError(int errorCode, String msg) {
        showErrorToast(errorCode, msg);
        // Undoes the page raised by onLoadmore and ends load-more as failed; e.g. a failing page 3
        // leaves pageNum at 2, so the next load-more asks for page 3 again.
        pageNum--;
        mRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void showLoadError(int errorCode, String msg) {
        // Shows the error page and ends a running refresh as failed.
        showErrorPage(errorCode, msg);
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses a panel that is EXPANDED or ANCHORED; in any other state the
        // activity handles back as usual.
        if (slidingLayout != null && (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showAloudList(ReadingAloudListResponse readingAloudListResponse) {
        showContent();
        mRefreshLayout.finishRefresh(true);
        // The list is cleared before any check, so a null or empty response leaves it empty. Empty
        // rows show no_data when total is 0 and a failure toast otherwise.
        dataList.clear();
        if (readingAloudListResponse == null) {
            showToast(R.string.get_data_fail);
        } else {
            List<ReadingAloudListResponse.RowsBean> rows = readingAloudListResponse.getRows();
            if (rows == null || rows.size() == 0) {
                if (readingAloudListResponse.getTotal() == 0) {
                    showToast(R.string.no_data);
                } else {
                    showToast(R.string.get_data_fail);
                }
            } else {
                dataList.addAll(rows);
                // Load-more is switched off once every row counted by total is shown, e.g. 15 rows
                // returned with a total of 15.
                if (dataList.size() >= readingAloudListResponse.getTotal()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            }
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBulletins(BulletinListResponse bulletinListResponse) {

    }

    @Override
    public void showLikes(List<LikeListResponse> likeListResponses) {
        likeList.clear();
        // The count text is built from the size of the received list.
        tv_zan_num.setText(likeListResponses.size() + "人赞");
        likeList.addAll(likeListResponses);
        if (likeAdapter != null) {
            likeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMoreAloud(ReadingAloudListResponse readingAloudListResponse) {
        mRefreshLayout.finishLoadmore(true);
        if (readingAloudListResponse == null) {
            showToast(R.string.get_data_fail);
        } else {
            List<ReadingAloudListResponse.RowsBean> rows = readingAloudListResponse.getRows();
            if (rows == null || rows.size() == 0) {
                // If no new rows arrive and everything counted by total is already shown,
                // load-more ends; otherwise the empty page is reported as a failure.
                if (dataList.size() >= readingAloudListResponse.getTotal()) {
                    showToast(R.string.no_more);
                    mRefreshLayout.setLoadmoreFinished(true);
                } else {
                    showToast(R.string.get_data_fail);
                }
            } else {
                dataList.addAll(rows);
                //刷新加载更多
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                // E.g. 40 rows shown of a total of 45 keeps load-more on, while 45 of 45 ends it.
                if (dataList.size() >= readingAloudListResponse.getTotal()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
            }
        }
    }

    @Override
    public void showLiked(int position) {
        // Hides the dialog shown by the like tap, then flips the row's like locally instead of
        // reloading the list.
        hideProgressDialog();
        AppLogger.info("需要点赞的列表位置：" + position);
        String headImgUrl = AppPrefs.getInstance(mContext).getString("imgUrl", "");
        AppLogger.error("点赞人的头像url--->" + headImgUrl);
        ReadingAloudListResponse.RowsBean rowsBean = dataList.get(position);
        AppLogger.info("当前位置的数据详情：" + rowsBean.toString());
        List<String> likeHeadimgList = dataList.get(position).getLikeHeadImgList();
        int likeNum = dataList.get(position).getLikeNum();
        // isOwnLike 0 becomes 1, the count rises by 1, and the user's avatar is put first only
        // when fewer than 3 likes existed (likeNum 2 prepends, 3 does not). isOwnLike 1 becomes 0,
        // the count drops by 1, and one avatar equal to imgUrl is removed.
        if (rowsBean.getIsOwnLike() == 0) {
            rowsBean.setIsOwnLike(1);
            if (likeNum < 3) {
                likeHeadimgList.add(0, headImgUrl);
            }
            dataList.get(position).setLikeNum(likeNum + 1);
        } else if (rowsBean.getIsOwnLike() == 1) {
            dataList.get(position).setLikeNum(likeNum - 1);
            rowsBean.setIsOwnLike(0);
            //删除当前用户的头像
            if (likeHeadimgList.size() > 0) {
                int index = -1;
                // The loop keeps the last matching index, so only one copy is removed if the URL
                // appears twice.
                for (int i = 0; i < likeHeadimgList.size(); i++) {
                    if (TextUtils.equals(likeHeadimgList.get(i), headImgUrl)) {
                        index = i;
                    }
                }
                if (index >= 0) {
                    likeHeadimgList.remove(index);
                }
            }
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLikeError(int errorCode, String msg) {
        hideProgressDialog();
        showErrorToast(errorCode, msg);
    }

    private String title;

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_float_aloud})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;
            // Passes finishTimes as raised by onEvent since launch.
            case R.id.tv_float_aloud:
                //浮空播录音页面
                ActivityRouter.openAloudShow(mContext, batchId, times, finishTimes, title);
                break;
            case R.id.tv_edit:
                //跳到排行榜
                ActivityRouter.openReadingAloudRank(mContext, batchId);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending MSG_START_PROGRESS so the redraw loop stops. The service is then
        // stopped and unbound, and the receiver and EventBus registration are undone.
        handler.removeCallbacksAndMessages(null);
        stopService(serviceIntent);
        unbindService(this);
        unregisterReceiver(playbackReceiver);
        if (audioBinder != null) {
            audioBinder.stop();
        }
        //注销eventbus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only true does anything: it redraws the list and queues the next MSG_START_PROGRESS.
     * Stopping the loop relies on removing that pending message.
     */
    private void setProgressUpdating(boolean mIsUpdating) {
        if (mIsUpdating) {
            listAdapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(MSG_START_PROGRESS, 500);
        }

    }

    /**
     * 播放录音广播接收器（用于接收播放进度，更新相应的Item的录音播放进度的UI）
     *
     */
    private class PlaybackStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.info("接收到更新ui的广播");
            // Several flags may arrive in one broadcast and are checked in the order stop, play or
            // start, pause. Positions outside dataList skip the row update, but the list is still
            // redrawn.
            playingPosition = intent.getIntExtra("currentPlayPosition", -1);
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean isPlay = intent.getBooleanExtra("isPlay", false);
            boolean isPause = intent.getBooleanExtra("isPause", false);
            boolean isStart = intent.getBooleanExtra("isStart", false);

            if (isStop) {
                AppLogger.info("isStop");
                if (playingPosition >= 0 && playingPosition < dataList.size()) {
                    dataList.get(playingPosition).setPlayState(0);
                }
                listAdapter.notifyDataSetChanged();
            }
            if (isPlay || isStart) {
                AppLogger.info("isPlay");
                // Every row is reset to 0 first, so at most one row holds state 1.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setPlayState(0);
                }
                if (playingPosition >= 0 && playingPosition < dataList.size()) {
                    dataList.get(playingPosition).setPlayState(1);
                }
                listAdapter.notifyDataSetChanged();
                setProgressUpdating(true);
            }
            if (isPause) {
                if (playingPosition >= 0 && playingPosition < dataList.size()) {
                    dataList.get(playingPosition).setPlayState(2);
                }
                listAdapter.notifyDataSetChanged();
                AppLogger.info("isPause");
                setProgressUpdating(false);
                // Removing the queued start message ends the loop; the cancel message sent next
                // reaches setProgressUpdating(false) and logs.
                handler.removeMessages(MSG_START_PROGRESS);
                handler.sendMessage(handler.obtainMessage(MSG_CANCEL_PROGRESS));
            }
        }

    }
}

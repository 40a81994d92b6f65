/*
 * Shows one user's reading-aloud profile: a header with avatar, name and star, like and record
 * counts, and a list of that user's recordings that can be played and liked. The screen starts and
 * binds an audio playback service and registers a broadcast receiver, while the presenter loads
 * the profile through loadPersonal and calls back into showPersonal, showLiked or showMessage. The
 * records list is one shared instance: showPersonal refills it in place, the adapter built in
 * onServiceConnected reads it, and playback broadcasts rewrite each row's play state. A Handler
 * loop refreshes the list every 500 ms while audio plays and is stopped on pause and in onDestroy.
 */
package com.ralrato.student.homework.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.LoadingDialogManager;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.homework.adapter.PersonalRecordAdapter;
import com.ralrato.student.homework.contract.ReadingAloudPersonalContract;
import com.ralrato.student.homework.entity.response.ReadingAloudPersonalResponse;
import com.ralrato.student.homework.presenter.ReadingAloudLikePresenter;
import com.ralrato.student.homework.service.AudioPersonalDetailService;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:个人详情
 */

public class PersonalAloudDetailActivity extends SwipeBackActivity<ReadingAloudLikePresenter> implements ServiceConnection, ReadingAloudPersonalContract.View2 {
    /**
     * Extra keys read in initViews; because the service intent copies the launching intent, the
     * service receives these extras too.
     */
    public static final String USER_ID_EXTRA = "userId";
    public static final String BATCH_ID_EXTRA = "batchId";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.cv_head)
    CircleImageView mCvHead;
    @BindView(R.id.tv_star_num)
    TextView mTvStarNum;
    @BindView(R.id.tv_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.tv_record_num)
    TextView mTvRecordNum;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.listview)
    ListView listview;

    private int userId;
    private int batchId;
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never reassigned;
     * reassigning would leave the adapter showing the old list.
     */
    private List<ReadingAloudPersonalResponse.RecordListBean.RowsBean> records = new ArrayList<>();
    /**
     * Null until onServiceConnected creates it, so code that runs before the service connects must
     * check it.
     */
    PersonalRecordAdapter adapter;
    private PlaybackStateReceiver receiver;
    private Intent serviceIntent;
    private AudioPersonalDetailService.PlaybackBinder serviceBinder;
    private ReadingAloudPersonalResponse response;
    /**
     * Index of the row named by the last playback broadcast, used directly as an index into
     * records.
     */
    private int currentPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_aloud_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both ids fall back to -1 when the extra is missing and are passed to the presenter
        // unchanged.
        userId = getIntent().getIntExtra(USER_ID_EXTRA, -1);
        batchId = getIntent().getIntExtra(BATCH_ID_EXTRA, -1);
        mTvTitle.setText("个人详情");
        startAudioService();
        // Retry re-issues the same profile request with the ids read above.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLoadingState();
                mPresenter.loadPersonal(batchId, userId);
            }
        });
    }

    private void startAudioService() {
        receiver = new PlaybackStateReceiver();
        // The action is the fixed prefix joined to this class's simple name, so only broadcasts
        // sent with exactly that action reach the receiver.
        IntentFilter filter = new IntentFilter("com.ralrato.notify" + getClass().getSimpleName());
        // 注册广播监听
        registerReceiver(receiver, filter);
        // Copying the launching intent carries its extras to the service; setClass then retargets
        // the copy at the service.
        serviceIntent = new Intent(getIntent());
        serviceIntent.setClass(this, AudioPersonalDetailService.class);
        // Starting before binding keeps the service alive by its own start request, not only by
        // the binding.
        startService(serviceIntent);      // 开启音频服务
        bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);   // 绑定服务
    }


    @Override
    protected void loadData() {
        super.loadData();
        hideLoadingState();
        mPresenter.loadPersonal(batchId, userId);
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stop request and the bound connection are both ended here.
        stopService(serviceIntent);
        unregisterReceiver(receiver);
        // Removes any pending 500 ms progress message so the refresh loop cannot touch the adapter
        // after the screen is gone.
        progressHandler.removeCallbacksAndMessages(null);
        // The binder is null if the connection never completed, so playback is stopped only when a
        // binder was received.
        if (serviceBinder != null) {
            serviceBinder.stop();
        }
        unbindService(this);
    }

    @Override
    public void showPersonal(ReadingAloudPersonalResponse response) {
        // Old rows are dropped before the new response is read, so a response without rows leaves
        // the list empty.
        records.clear();
        this.response = response;
        // 处理头像和数据信息
        ReadingAloudPersonalResponse.PersonalMsgBean personalMsg = response.getPersonalMsg();
        if (null != personalMsg) {
            ImageLoader2.getInstance().loadImage(mCvHead, personalMsg.getHeadImgUrl(),
                    R.drawable.default_head_portrait,
                    R.drawable.default_head_portrait,
                    R.drawable.default_head_portrait);
            mTvStarNum.setText(String.valueOf(personalMsg.getStarNum()));
            mTvLikeNum.setText(String.valueOf(personalMsg.getLikeNum()));
            mTvRecordNum.setText(String.valueOf(personalMsg.getRecordNum()));
            mTvName.setText(String.valueOf(personalMsg.getRealName()));
        }
        // 处理作品列表
        ReadingAloudPersonalResponse.RecordListBean recordList = response.getRecordList();
        if (null != recordList) {
            List<ReadingAloudPersonalResponse.RecordListBean.RowsBean> rows = recordList.getRows();
            if (null != rows && rows.size() > 0) {
                records.addAll(rows);
                // adapter exists only after onServiceConnected; if it is not there yet it will
                // pick up records when it is created.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        hideLoadingAndShowContent();
    }

    @Override
    public void showLiked(int position) {
        AppLogger.info("需要点赞的列表位置：" + position);
        LoadingDialogManager.getInstance().dismiss();
        // Toggles the like on the row at position: a row with isOwnLike 0 becomes 1 and the header
        // count rises by one, for example 5 becomes 6; a row with 1 becomes 0 and the count falls
        // by one; any other value changes nothing but still refreshes the list.
        ReadingAloudPersonalResponse.RecordListBean.RowsBean rowsBean = records.get(position);
        int isOwnLike = rowsBean.getIsOwnLike();
        if (isOwnLike == 0) {
            //改变头顶 改变数据本身 改变适配器
            int tempLikeCount = response.getPersonalMsg().getLikeNum();
            mTvLikeNum.setText(String.valueOf(tempLikeCount + 1));
            response.getPersonalMsg().setLikeNum(tempLikeCount + 1);
            rowsBean.setIsOwnLike(1);
        } else if (isOwnLike == 1) {
            int tempLikeCount = response.getPersonalMsg().getLikeNum();
            mTvLikeNum.setText(String.valueOf(tempLikeCount - 1));
            response.getPersonalMsg().setLikeNum(tempLikeCount - 1);
            rowsBean.setIsOwnLike(0);
        }
        AppLogger.info("当前位置的数据详情：" + rowsBean.toString());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String errorMsg) {
        LoadingDialogManager.getInstance().dismiss();
        showToastMessage(errorMsg);
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to the service's own binder type, which the adapter uses to control
        // playback per row.
        serviceBinder = (AudioPersonalDetailService.PlaybackBinder) service;
        // The adapter is built here, not in initViews, because it needs the binder; showPersonal
        // may already have filled records by this time.
        adapter = new PersonalRecordAdapter(this, records, serviceBinder);
        adapter.setLikeClickListener(new ThrottledClickListener<Integer>() {
            @Override
            public void onClick(int position, Integer recordId) {
                // The loading dialog stays up until showLiked or showMessage dismisses it.
                LoadingDialogManager.getInstance().show(PersonalAloudDetailActivity.this, "加载中...", false);
                mPresenter.likeRecord(position, recordId);
            }
        });
        listview.setDivider(null);
        listview.setAdapter(adapter);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    /**
     * what codes for progressHandler: START redraws and reschedules itself, STOP only logs.
     */
    private static final int MSG_PROGRESS_START = 0;
    private static final int MSG_PROGRESS_STOP = 1;

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS_START:   // 开始更新进度，每隔半秒更新一次
                    AppLogger.info("开始更新进度");
                    refreshProgress(true);
                    break;
                case MSG_PROGRESS_STOP:    // 取消更新
                    refreshProgress(false);
                    AppLogger.info("取消更新进度");
                    break;
            }
        }
    };

    /**
     * 通过发送延时信息更新播放进度
     */
    private void refreshProgress(boolean isStart) {
        // Only true does work: it redraws the list and reposts START in 500 ms, forming a loop
        // that runs until pending START messages are removed; false does nothing here.
        if (isStart) {
            adapter.notifyDataSetChanged();
            progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS_START, 500);
        }
    }

    /**
     * 更新播放状态的广播接收者
     */
    private class PlaybackStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.info("接收到更新ui的广播");

            // Play state codes used below: 0 shows the play icon, 1 marks the playing row, 2 marks
            // a paused row.
            currentPosition = intent.getIntExtra("currentPlayPosition", -1);
            boolean isStop = intent.getBooleanExtra("isStop", false);
            boolean isPlay = intent.getBooleanExtra("isPlay", false);
            boolean isPause = intent.getBooleanExtra("isPause", false);
            boolean isStart = intent.getBooleanExtra("isStart", false);
            // Several flags can be set in one broadcast; each is handled independently in this
            // order.
            if (isStop) {   // 停止对应着按钮显示为播放图标
                AppLogger.info("isStop");
                records.get(currentPosition).setPlayState(0);
                adapter.notifyDataSetChanged();
            }

            if (isPlay || isStart) {    // 准备好、播放中对应着都显示为暂停图标、开始进度更新
                AppLogger.info("isPlay");
                // Every row is reset to 0 first so that only the row at currentPosition shows as
                // playing.
                for (int i = 0; i < records.size(); i++) {
                    records.get(i).setPlayState(0);
                }
                records.get(currentPosition).setPlayState(1);
                adapter.notifyDataSetChanged();
                refreshProgress(true);
            }

            if (isPause) {  // 暂停时对应着显示为播放图标、停止进度更新
                records.get(currentPosition).setPlayState(2);
                adapter.notifyDataSetChanged();
                AppLogger.info("isPause");
                refreshProgress(false);
                // Removing queued START messages is what breaks the refresh loop; the STOP message
                // that follows only logs.
                progressHandler.removeMessages(MSG_PROGRESS_START);
                progressHandler.sendMessage(progressHandler.obtainMessage(MSG_PROGRESS_STOP));
            }
        }
    }

}

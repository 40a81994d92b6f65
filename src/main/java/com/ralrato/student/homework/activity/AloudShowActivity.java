/*
 * Displays the HTML text of a reading-aloud resource and plays its demo recording through a bound
 * AudioOtherService, showing playback progress on a seek bar and a finished/required count in the
 * title. initData reads the launch extras, registers for EventBus events and for the service's
 * progress broadcasts, then starts and binds the service. loadData asks the presenter for the
 * resource, whose reply arrives in showResourcesDetail or showError. The binder exists only after
 * onServiceConnected and the demo URL only after showResourcesDetail, so the playback buttons rely
 * on both; onDestroy tears all of this down.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.homework.contract.ReadingAloudDetailContract;
import com.ralrato.student.homework.entity.response.AloudShowPresenter;
import com.ralrato.student.homework.entity.response.ReadingAloudResources;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.homework.service.AudioOtherService;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朗读 显示界面
 */
public class AloudShowActivity extends SwipeBackActivity<AloudShowPresenter> implements ServiceConnection, ReadingAloudDetailContract.View2 {
	public static final String EXTRA_BATCH_ID = "batchId";
	public static final String EXTRA_TIMES = "times";
	public static final String EXTRA_FINISH_TIMES = "myFinishTimes";
	public static final String EXTRA_TITLE = "title";
	/**
	 * Makes the handler run updateProgress, which posts this message again every 500 ms, so the
	 * seek bar refreshes in a loop until onDestroy removes pending messages.
	 */
	private static final int MSG_PROGRESS = 0;// 进度条更新的信号
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_PROGRESS:
					updateProgress();
					break;
				default:
					break;
			}
		}

	};
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.iv_close)
	ImageView mIvClose;
	@BindView(R.id.wv_show)
	WebView mWvShow;
	@BindView(R.id.tv_fandu)
	TextView mTvFandu;
	@BindView(R.id.iv_play)
	ImageView mIvPlay;
	@BindView(R.id.seekbar_audio)
	SeekBar seekbar_audio;
	@BindView(R.id.rl_progress)
	RelativeLayout rl_progress;
	@BindView(R.id.tv_read_aloud)
	TextView tv_read_aloud;
	/**
	 * Null until onServiceConnected casts the service's binder; every playback call goes through
	 * it.
	 */
	private AudioOtherService.PlaybackBinder audioBinder;
	/**
	 * finishTimes and times form the title counter; a missing extra leaves -1, which shows as
	 * "-1/-1".
	 */
	private int batchId, times, finishTimes;
	private Intent serviceIntent;
	private String demoRecordUrl;


	private String title;
	private ProgressReceiver progressReceiver;
	private String content;


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(MessageEvent event) {
		// Each event with this message bumps the counter: extras of 2 and 5 show "2/5", and one
		// event turns it into "3/5".
		if (event.getMessage().equals("save_record_success_aloud_work")) {
			AppLogger.error("保存录音成功");
			finishTimes++;
			mTvTitle.setText(finishTimes + "/" + times);
		}
	}

	@Override
	protected void initData() {
		super.initData();
		EventBus.getDefault().register(this);
		batchId = getIntent().getIntExtra(EXTRA_BATCH_ID, -1);
		times = getIntent().getIntExtra(EXTRA_TIMES, -1);
		finishTimes = getIntent().getIntExtra(EXTRA_FINISH_TIMES, -1);
		mTvTitle.setText(finishTimes + "/" + times);
		title = getIntent().getStringExtra(EXTRA_TITLE);
		// Copying the launch intent passes its extras, such as the batch id, on to the service;
		// only the target class changes.
		serviceIntent = new Intent(getIntent());
		serviceIntent.setClass(this, AudioOtherService.class);
		progressReceiver = new ProgressReceiver();

		// The action is the prefix plus the simple class name, here
		// "com.ralrato.notifyAloudShowActivity". Only broadcasts with exactly this action reach
		// the receiver.
		IntentFilter intentFilter = new IntentFilter("com.ralrato.notify" + getClass().getSimpleName());
		registerReceiver(progressReceiver, intentFilter);
		// Started as well as bound, so the service keeps running independently of the binding
		// until onDestroy stops it.
		startService(serviceIntent);
		bindService(serviceIntent, this, BIND_AUTO_CREATE);

		seekbar_audio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				AppLogger.info("拖动的位置---" + seekBar.getProgress());
				// Seek bar progress is in the same units as the binder's position, because the
				// receiver sets the bar's maximum from getDuration.
				audioBinder.seekTo(seekBar.getProgress());
			}
		});


	}

	@Override
	protected void loadData() {
		super.loadData();
		if (batchId != -1) {
			fetchResourcesDetail(batchId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(serviceIntent);
		unregisterReceiver(progressReceiver);
		unbindService(this);
		if (audioBinder != null) {
			audioBinder.stop();
		}
		// Clearing the queue ends the 500 ms progress loop; otherwise queued messages would keep
		// calling updateProgress on the binder after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_aloud_show;
	}

	@Override
	protected void initPresenter() {
		getActivityComponent().inject(this);
	}

	/**
	 * 拉取朗读资源详情
	 */
	private void fetchResourcesDetail(int batchId) {
		mPresenter.fetchReadingAloudResourcesDetail(batchId);
	}

	@OnClick({R.id.iv_back, R.id.iv_close, R.id.tv_fandu, R.id.iv_play, R.id.tv_read_aloud})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				onBackPressed();
				break;
			case R.id.tv_fandu:
				//如果正在播放其他
				XmPlayerManager.getInstance(this).pause();
				AppLogger.info("mDemoRecordUrl" + demoRecordUrl);
				audioBinder.playFromActivity(this, demoRecordUrl);
				rl_progress.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_close:
				rl_progress.setVisibility(View.GONE);
				audioBinder.stop();
				break;
			case R.id.iv_play:
				if (audioBinder.isPlayerReleased()) {
				}
				// Toggles on the service's current state, so one button serves for both pause and
				// resume, while the receiver updates its icon.
				if (audioBinder.isPlaying()) {
					AppLogger.info("暂停");
					audioBinder.pause();
				} else {
					AppLogger.info("播放");
					audioBinder.resume();
				}
				break;
			case R.id.tv_read_aloud:
				ActivityRouter.openAloudMarking(mContext, batchId, times, finishTimes, content, title);
				break;
		}
	}

	//服务绑定 开始
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		audioBinder = (AudioOtherService.PlaybackBinder) service;

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {

	}

	//请求回调
	@Override
	public void showResourcesDetail(ReadingAloudResources resources) {
		if (resources != null) {
			demoRecordUrl = resources.getDemoRecordUrl();
			content = resources.getContent();
			// A null base URL with the HTML type loads content as an HTML string in UTF-8 rather
			// than fetching a page.
			mWvShow.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			showContentView();
		} else {
			// A null result is handled like a failed request, with the same error text as
			// showError.
			showErrorView("数据获取失败");
		}
	}

	@Override
	public void showError(int code, String msg) {
		// The error code and message are ignored; every failure shows the same text.
		showErrorView("数据获取失败");
	}

	/**
	 * Runs on each broadcast from the service. While playing it sets the seek bar's range to the
	 * track duration, starts a progress refresh and shows the pause icon; the stop and pause flags
	 * switch back to the play icon, while play and start are only logged.
	 */
	private class ProgressReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			AppLogger.info("接收到更新ui的广播");
			if (audioBinder.isPlaying()) {
				seekbar_audio.setMax(audioBinder.getDuration());
				updateProgress();
				mIvPlay.setImageResource(R.mipmap.pause);
			}
			boolean isStop = intent.getBooleanExtra("isStop", false);
			boolean isPlay = intent.getBooleanExtra("isPlay", false);
			boolean isPause = intent.getBooleanExtra("isPause", false);
			boolean isStart = intent.getBooleanExtra("isStart", false);
			if (isStop) {
				AppLogger.info("isStop");
				mIvPlay.setImageResource(R.mipmap.banji_icon_bofang);
			}
			if (isPlay || isStart) {
				AppLogger.info("isPlay");
			}
			if (isPause) {
				AppLogger.info("isPause");
				mIvPlay.setImageResource(R.mipmap.banji_icon_bofang);
			}

		}

	}

	private void updateProgress() {
		// Reads the position from the binder and reschedules itself through MSG_PROGRESS after 500
		// ms, so calls at 0, 500 and 1000 ms move the bar to the positions at those times.
		int currentPosition = audioBinder.getCurrentPosition();
		setSeekProgress(currentPosition);
		handler.sendEmptyMessageDelayed(MSG_PROGRESS, 500);
	}

	/**
	 * 设置进度条的当前进度
	 */
	private void setSeekProgress(int currentPosition) {
		seekbar_audio.setProgress(currentPosition);

	}
}

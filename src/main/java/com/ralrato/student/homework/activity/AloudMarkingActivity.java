/*
 * Runs one read-aloud attempt from start to save. It shows the html text in a WebView and, once
 * the microphone permission is granted, records through the SpeechRecorder singleton. It keeps the
 * best score that arrives as a ScoreEvent on the EventBus. Uploading first asks the presenter for
 * a token, then sends the file with UploadManager, and only after a successful upload asks the
 * presenter to submit the attempt. The recording and recorded flags decide which actions are
 * allowed; showScore posts a MessageEvent and closes the page.
 */
package com.ralrato.student.homework.activity;

import com.ralrato.reader.base.ServerConfig;
import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joker.annotation.PermissionsCustomRationale;
import com.joker.annotation.PermissionsDenied;
import com.joker.annotation.PermissionsGranted;
import com.joker.annotation.PermissionsNonRationale;
import com.joker.api.Permissions4M;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.entity.ScoreEvent;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.SpeechRecorder;
import com.ralrato.student.base.util.StarRatings;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.homework.contract.ExerciseContract;
import com.ralrato.student.homework.presenter.ReadAloudRecordPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.File;

/**
 * 朗读录音评分页：录下朗读，按识别结果评分，上传后保存为本批次的一次朗读
 */
public class AloudMarkingActivity extends BaseMvpActivity<ReadAloudRecordPresenter> implements ExerciseContract.View {
    /**
     * Keys of the intent extras set by the screen that opens this one.
     */
    public static final String EXTRA_BATCH_ID = "batchId";
    public static final String EXTRA_TIMES = "times";
    public static final String EXTRA_FINISH_TIMES = "myFinishTimes";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TITLE = "title";
    /**
     * Request code that ties the annotated permission callbacks below to the microphone request.
     */
    private static final int RECORD_CODE = 0;
    /**
     * Bucket name sent with the file name when asking for the upload token.
     */
    private static final String BUCKET = "bucketReadingAloud";

    TextView mTvTitle;
    ImageView mIvBack;
    ImageView mIvPlay;
    ImageView mIvRecord;
    ImageView mIvUpload;
    WebView mWvShow;
    ProgressBar mPbMark;
    LinearLayout mLlStarContainer;
    TextView mTvRecordTime;

    private int batchId;
    private String content;
    /**
     * recording is true from a granted start until stopRecording. recorded turns true at the first
     * stop and stays true, which unlocks play and upload.
     */
    private boolean recording = false;
    private boolean recorded = false;
    /**
     * The best score of the current take; it is reset to 0 at each new recording, so onEvent keeps
     * only that take's highest.
     */
    private int score;
    private long recordStart;
    /**
     * Milliseconds from start to stop, sent as the duration when the attempt is submitted.
     */
    private int duration;
    private MediaPlayer player;
    /**
     * Created with the activity on the main thread and bound to its looper, so ticker may update
     * views.
     */
    private Handler handler = new Handler();
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Shows the time elapsed since recordStart and reposts itself every second until
            // stopRecording or onDestroy removes it.
            mTvRecordTime.setText(TimeUtils.formatDuration(System.currentTimeMillis() - recordStart));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aloud_marking;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so onEvent gets scores only between the
        // two.
        EventBus.getDefault().register(this);
        // -1 when the extra is missing; the value is still used in the file prefix and in the
        // submission.
        batchId = getIntent().getIntExtra(EXTRA_BATCH_ID, -1);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        mTvTitle.setText(StringUtils.isBlank(title) ? "" : title);
        if (!StringUtils.isBlank(content)) {
            mWvShow.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
        mPbMark.setMax(100);
        mTvRecordTime.setText(TimeUtils.formatDuration(0));
        // SpeechRecorder is set up with the content turned from html to plain text, or with an
        // empty string when there is no content.
        SpeechRecorder.getInstance().init(this, content == null ? "" : Html.fromHtml(content).toString());
    }

    /**
     * The record view toggles: a tap while recording stops the take, and otherwise it starts a
     * permission request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_record:
                if (recording) {
                    stopRecording();
                } else {
                    // Recording starts in onRecordPermissionGranted, not here, so it waits for the
                    // permission answer.
                    Permissions4M.get(this).requestPermissions(Manifest.permission.RECORD_AUDIO)
                            .requestCodes(RECORD_CODE).request();
                }
                break;
            case R.id.iv_play:
                playRecording();
                break;
            case R.id.iv_upload:
                // An ongoing take is stopped first, so the file is closed and duration is set
                // before the upload.
                if (recording) {
                    stopRecording();
                }
                if (!recorded) {
                    ToastUtils.showToast("请先录音");
                } else {
                    showLoadingDialog();
                    // The recorder's file name is sent with the token request; onUploadTokenLoaded
                    // continues the chain.
                    presenter.loadUploadToken(BUCKET, SpeechRecorder.getInstance().getFileName());
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to Permissions4M, which calls the annotated methods below.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @PermissionsGranted(RECORD_CODE)
    public void onRecordPermissionGranted() {
        // A new take resets the score and the bar, so the last take's best doesn't carry over.
        score = 0;
        mPbMark.setProgress(0);
        recordStart = System.currentTimeMillis();
        // The prefix puts the batch id into the recorder's file name.
        SpeechRecorder.getInstance().startRecording("aloud_" + batchId + "_");
        recording = true;
        mIvRecord.setImageResource(R.mipmap.pause);
        handler.post(ticker);
    }

    @PermissionsDenied(RECORD_CODE)
    public void onRecordPermissionDenied() {
        ToastUtils.showToast("没有录音权限");
    }

    @PermissionsCustomRationale(RECORD_CODE)
    public void showRecordPermissionRationale() {
        ToastUtils.showToast("朗读录音需要使用麦克风");
        // requestOnRationale asks again right after the explanation toast.
        Permissions4M.get(this).requestOnRationale().requestPermissions(Manifest.permission.RECORD_AUDIO)
                .requestCodes(RECORD_CODE).request();
    }

    @PermissionsNonRationale(RECORD_CODE)
    public void onPermissionDeniedWithSettings(int code, Intent intent) {
        // Opens the intent Permissions4M gives when the permission can no longer be requested in
        // the app.
        startActivity(intent);
    }

    /**
     * The ticker is removed first, so the time label stops where the take ends.
     */
    private void stopRecording() {
        handler.removeCallbacks(ticker);
        SpeechRecorder.getInstance().stopRecording();
        recording = false;
        recorded = true;
        // Counts from recordStart up to this call; the int cast would overflow only for a take
        // longer than about 24.8 days.
        duration = (int) (System.currentTimeMillis() - recordStart);
        mIvRecord.setImageResource(R.mipmap.banji_icon_bofang);
    }

    private void playRecording() {
        if (!recorded) {
            ToastUtils.showToast("请先录音");
            return;
        }
        // Any earlier player is released before a new one is made, so repeated taps never leave an
        // old player holding the audio.
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(SpeechRecorder.getInstance().getFilePath());
            // prepare blocks until the local file is ready; any failure is only logged, so the
            // user gets no message.
            player.prepare();
            player.start();
        } catch (Exception e) {
            AppLogger.error("play record failed", e);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScoreEvent event) {
        // Only a higher score replaces the kept one, so the bar and the stars show the take's best
        // rather than its latest score.
        if (event.getScore() > score) {
            score = event.getScore();
            mPbMark.setProgress(score);
            int width = mLlStarContainer.getWidth();
            // 80 and up draws all gold, 70 to 79 gold-gold-gray, 60 to 69 gold-gray-gray. A 75
            // therefore gives two gold stars, and below 60 the stars are left as they were.
            if (score >= 80) {
                StarRatings.renderStarRatingAllGold_Wide(mLlStarContainer, width, this);
            } else if (score >= 70) {
                StarRatings.renderStarRatingGoldGoldGray_Wide(mLlStarContainer, width, this);
            } else if (score >= 60) {
                StarRatings.renderStarRatingGoldGrayGray_Wide(mLlStarContainer, width, this);
            }
        }
    }

    /**
     * 拿到上传凭证后上传录音，上传成功再保存这次朗读
     */
    @Override
    public void onUploadTokenLoaded(String token) {
        // A blank token ends the chain here, with the dialog closed and a toast shown.
        if (StringUtils.isBlank(token)) {
            dismissLoadingDialog();
            ToastUtils.showToast("上传录音失败");
            return;
        }
        // The file is uploaded under the recorder's file name; complete runs later, once the
        // upload ends.
        new UploadManager(ServerConfig.uploadConfiguration()).put(new File(SpeechRecorder.getInstance().getFilePath()),
                SpeechRecorder.getInstance().getFileName(), token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The page may already be closing when the upload ends; the callback then
                        // does nothing.
                        if (isFinishing()) {
                            return;
                        }
                        if (info.isOK()) {
                            // Submits the uploaded key, the measured duration and the best score;
                            // the result comes back through showScore, showWarning or showError.
                            presenter.submitExercise(batchId, 0, key, duration, score);
                        } else {
                            dismissLoadingDialog();
                            ToastUtils.showToast("上传录音失败");
                        }
                    }
                }, null);
    }

    @Override
    public void showSubmitting() {
        showLoadingDialog();
    }

    @Override
    public void showScore(double score) {
        dismissLoadingDialog();
        // The score shown is the one passed in, cut toward zero, not the local best.
        ToastUtils.showToast("保存成功，得分" + (int) score);
        // Posts the save message on the EventBus before closing, so subscribers learn of the saved
        // attempt.
        EventBus.getDefault().post(new MessageEvent("save_record_success_aloud_work"));
        finish();
    }

    @Override
    public void showWarning(String msg) {
        dismissLoadingDialog();
        ToastUtils.showToast(msg);
    }

    @Override
    public void showError(int code, String msg) {
        dismissLoadingDialog();
        showErrorToast(code, msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Teardown stops the ticker, ends an ongoing take, cancels recognition, releases the
        // player and unregisters, so no timer, player or event keeps acting on the destroyed page.
        handler.removeCallbacks(ticker);
        if (recording) {
            SpeechRecorder.getInstance().stopRecording();
        }
        SpeechRecorder.getInstance().cancelRecognition();
        releasePlayer();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

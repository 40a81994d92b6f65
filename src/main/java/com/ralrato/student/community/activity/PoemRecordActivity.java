/*
 * Screen that shows a poem, records the student reading it through the SpeechRecorder singleton,
 * plays the take back and uploads it. The poem arrives from the presenter in showResourceDetail,
 * which renders it in the WebView and initialises the recorder with its text. ScoreEvent posts
 * over EventBus then move a progress bar with a maximum of 80 and a row of three stars near its
 * 60, 70 and 80 marks. Two int fields, mRecordState and mPlayState, hold the recording and
 * playback state, and the button handlers, dialogs and lifecycle callbacks all read and rewrite
 * them. Uploading is a chain: a token request for the recorder's file name, a Qiniu put of the
 * file, then presenter.uploadPoem with the resulting key, duration and score.
 */
package com.ralrato.student.community.activity;

import com.ralrato.reader.base.ServerConfig;
import android.Manifest;
import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.network.NetworkMonitor;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.ActivityStack;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.common.TimeSpan;
import com.ralrato.student.base.listener.LoadStateListener;
import com.ralrato.student.base.loading.LoadingDialog;
import com.ralrato.student.base.entity.ScoreEvent;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.AppSettingsHelper;
import com.ralrato.student.base.util.AudioPlayer;
import com.ralrato.student.base.util.FileUtils;
import com.ralrato.student.base.util.SpeechRecorder;
import com.ralrato.student.base.util.StarRatings;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.community.contract.PoemUploadContract;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.ralrato.student.community.presenter.PoemDetailPresenter;
import com.ralrato.student.community.entity.response.PoemUploadResultBean;
import com.ralrato.student.community.provider.entity.ResourcesDetail;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PoemRecordActivity extends BaseMvpActivity<PoemDetailPresenter> implements PoemUploadContract.View2 {

    /**
     * Log tag built from the runtime class name and passed to the AppLogger calls that take a tag.
     */
    public final String TAG = this.getClass().getName();

    /**
     * Intent extra keys that this screen reads in initView.
     */
    public static final String BOOK_NAME = "bookName";
    public static final String CATEGORY_ID = "categoryId";
    public static final String RESOURCES_ID = "resourcesId";

    @BindView(R.id.iv_back)
    ImageView mBack;

    @BindView(R.id.wv_show)
    WebView wvShow;
    @BindView(R.id.ll_star_container)
    LinearLayout mLlStarContainer;
    @BindView(R.id.pb_mark)
    ProgressBar mPbMark;

    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_re_recording)
    TextView tvReRecording;
    @BindView(R.id.tv_choose_poem)
    TextView tvChoosePoem;
    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;


    /**
     * True whenever mRecordState is not the recording value 0x00dc, and false while it is.
     * toggleRecording uses it to choose between starting or resuming and pausing. Every path here
     * that changes mRecordState also updates this flag in step.
     */
    private boolean mIsReady = true;
    /**
     * Timestamp string of the last timer tick, written by TimeSpan.formatDateTime. Each tick
     * measures elapsed time from it and then replaces it, so a stretch of time is counted only
     * once.
     */
    private String mRecordTimeInfo;

    /**
     * Recording state. It starts at 0x00d2, becomes 0x00dc when toggleRecording starts or resumes
     * the recorder, and becomes 0x00e6 when recording is paused. The re-record dialog sets it back
     * to 0x00d2.
     */
    private int mRecordState = 0x00d2;
    /**
     * Playback state. It is 0x0136 before playback or after it completes, 0x0140 while playing and
     * 0x014a when paused, moved between these by togglePlayback.
     */
    private int mPlayState = 0x0136;


    private int mResourcesId;
    private int mCategoryId;

    /**
     * Seconds of recording accumulated across pauses and resumes. Only the re-record dialog clears
     * it, so resuming continues the count where it stopped.
     */
    private long mElapsedTime = 0;
    /**
     * Object key for the upload, taken from the recorder's file name in startUpload. It is reused
     * in the put, so the token request and the upload use the same key.
     */
    private String mUploadKey = "";


    private String mBookName;
    /**
     * Length of the recording in milliseconds, as MediaPlayer.getDuration reports it in
     * uploadWithToken. It is sent on with the recitation.
     */
    private double mDuration;
    private String mResourceName;
    private String mContent;
    private int mResourceType;
    private TextView mTvLabel;
    private LoadingDialog mLoadingDialog;

    /**
     * Drives the recording clock on the main looper with message 100. While recording, each tick
     * adds the seconds since mRecordTimeInfo to mElapsedTime, restamps mRecordTimeInfo, shows the
     * total and reschedules itself one second later.
     */
    @SuppressLint("HandlerLeak")
    private Handler mTimerHandler = new Handler() {
        @Override
        @SuppressLint("DefaultLocale")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:

                    // When recording is paused (0x00e6) or reset (0x00d2), no branch matches. The
                    // tick is then not rescheduled, and the clock stops until toggleRecording
                    // posts a new first tick.
                    if (mRecordState == 0x00dc) {
                        TimeSpan time = TimeSpan.elapsedSince(mRecordTimeInfo);
                        // Adding the measured span instead of a fixed second keeps the total right
                        // even when a tick is delivered late.
                        mElapsedTime += time.totalSeconds;
                        mRecordTimeInfo = TimeSpan.formatDateTime(time.nowMillis);

                        final TimeSpan present = TimeSpan.ofSeconds(mElapsedTime);
                        tvRecordTime.setText(String.format(
                                "",
                                present.hours, present.minutes, present.seconds));
                        mTimerHandler.sendEmptyMessageDelayed(100, 1000);
                    } else if (mRecordState == 0x0140) {
                        mTimerHandler.sendEmptyMessageDelayed(100, 1000);
                    }
                    break;
            }
        }
    };

    private int mCounterUnused;
    private boolean mFlagUnused = false;
    /**
     * Latest score from ScoreEvent, overwritten by every event. The upload button compares it with
     * 60 to choose between the fail dialog and the upload dialog.
     */
    private int mScore = 0;
    /**
     * Set in onResume and cleared nowhere in this class. Until then, score events only update
     * mScore.
     */
    private boolean mResumed = false;
    /**
     * Highest score drawn so far. The bar and stars are redrawn only for a score above it, and the
     * re-record dialog resets it to 0.
     */
    private int mLastScore = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_poem;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Paired with the unregister in onDestroy, so onEvent receives ScoreEvent posts only
        // between the two.
        EventBus.getDefault().register(this);

        // Missing extras give -1 ids, which initData passes unchanged to loadPoem.
        mCategoryId = getIntent().getIntExtra(CATEGORY_ID, -1);
        mResourcesId = getIntent().getIntExtra(RESOURCES_ID, -1);
        mBookName = getIntent().getStringExtra(BOOK_NAME);
        // Play and upload start disabled and grey and stay so until recording is paused for the
        // first time.
        setPlayAndUploadEnabled(false);
        // The stars need the bar's measured width, so their setup waits for a layout pass.
        setupProgressBar();
    }

    @Override
    protected void initData() {
        super.initData();
        requestPoemDetail(mCategoryId, mResourcesId);
    }


    @Override
    public void onBackPressed() {

        // Playback is paused before the leave dialog can appear. Only the playing value 0x0140
        // needs any action.
        switch (mPlayState) {
            case 0x0140:
                AppLogger.warn("");
                AudioPlayer.getInstance().pause();
                mPlayState = 0x014a;
                ivPlay.setImageResource(R.drawable.banji_icon_bofang);
                break;
        }

        // Recording is paused rather than stopped, so the file survives for the check below. If
        // the user cancels the dialog, the screen stays in the paused state with play and upload
        // enabled.
        if (mRecordState == 0x00dc) {
            ivRecord.setImageResource(R.drawable.banji_icon_luyin);
            mIsReady = true;
            mRecordState = 0x00e6;
            setPlayAndUploadEnabled(true);
            AppLogger.warn("");
            SpeechRecorder.getInstance().pauseRecording();
        }


        String recordPath = SpeechRecorder.getInstance().getFilePath();
        AppLogger.info(TAG, "recordPath--" + recordPath, null);
        final File file = new File(recordPath);
        // A recording file on disk makes back ask for confirmation first. With no file, for
        // example after a successful upload has deleted it, back behaves normally.
        if (file.isFile() && file.exists()) {
            final DialogBuilder dialog = DialogBuilder.create(this);
            dialog.setPosition(DialogPosition.ralratoCenter)
                    .setLayout(R.layout.dialog_record_back_tips)
                    .setHeight(136)
                    .setWidth(279)
                    .setGravity(Gravity.CENTER)
                    .show();
            // Confirm finishes the activity, and onDestroy then deletes the file and stops the
            // recorder. Cancel only closes the dialog.
            dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            super.onBackPressed();
        }


    }

    /**
     * Sets the enabled state of both buttons and swaps their icons between the grey and normal
     * images, so each button's state and icon change together.
     */
    private void setPlayAndUploadEnabled(boolean useable) {
        ivPlay.setEnabled(useable);
        ivUpload.setEnabled(useable);

        if (!useable) {
            ivPlay.setImageResource(R.drawable.banji_icon_bofang_hui);
            ivUpload.setImageResource(R.drawable.banji_icon_fabu_hui);
        }
        if (useable) {
            ivPlay.setImageResource(R.drawable.banji_icon_bofang);
            ivUpload.setImageResource(R.drawable.banji_icon_fabu);
        }
    }

    /**
     * Record button handler, run once the permissions are granted. From 0x00e6 it resumes the
     * existing recording, from 0x00d2 it starts a new one, and while recording it pauses. Both
     * start paths restart the clock and disable play and upload, so the take cannot be played or
     * sent while it is being recorded.
     */
    private void toggleRecording() {

        if (mIsReady) {
            // The resume branch sets the state to 0x00dc before the start branch is tested, so one
            // click never runs both branches.
            if (mRecordState == 0x00e6) {
                AppLogger.info(TAG, "", null);
                SpeechRecorder.getInstance().resumeRecording();
                setPlayAndUploadEnabled(false);
                ivRecord.setImageResource(R.drawable.banji_icon_luyin2);
                mIsReady = false;
                mRecordState = 0x00dc;
                mRecordTimeInfo = TimeSpan.formatDateTime(ServerTime.getInstance().currentTime());
                // Any pending tick is dropped before the first one is posted, so only one chain of
                // timer messages runs.
                mTimerHandler.removeMessages(100);
                mTimerHandler.sendEmptyMessage(100);
            }

            if (mRecordState == 0x00d2) {
                AppLogger.info(TAG, "", null);
                // The re-record link appears only once a first recording has started, and the
                // re-record dialog hides it again.
                tvReRecording.setVisibility(View.VISIBLE);
                SpeechRecorder.getInstance().startRecording(mResourceName);
                mRecordTimeInfo = TimeSpan.formatDateTime(ServerTime.getInstance().currentTime());
                mTimerHandler.removeMessages(100);
                mTimerHandler.sendEmptyMessage(100);
                mRecordState = 0x00dc;
                mIsReady = false;
                setPlayAndUploadEnabled(false);
                ivRecord.setImageResource(R.drawable.banji_icon_luyin2);
            }

        } else {
            // Pause path: the state becomes 0x00e6, and play and upload are enabled because a
            // paused take can now be played back or sent.
            ivRecord.setImageResource(R.drawable.banji_icon_luyin);
            mIsReady = true;
            mRecordState = 0x00e6;
            setPlayAndUploadEnabled(true);
            AppLogger.info(TAG, "", null);
            SpeechRecorder.getInstance().pauseRecording();
        }
    }


    /**
     * First step of the upload chain. The key is the recorder's file name, a loading dialog is
     * shown, and the presenter is asked for a token for that key in the named bucket.
     * uploadWithToken continues with the token, and the dialog is dismissed in its Qiniu
     * completion handler.
     */
    private void startUpload() {

        mUploadKey = SpeechRecorder.getInstance().getFileName();

        AppLogger.info(TAG, "" + mUploadKey, null);
        mLoadingDialog = LoadingDialog.create(this, "", false);
        mLoadingDialog.show();
        presenter.fetchUploadToken("bucketFreeRecitation", mUploadKey);
    }

    /**
     * Leaving the foreground pauses playback and recording the same way back does, so neither
     * continues behind another screen. On return, the paused take is available for play and
     * upload.
     */
    @Override
    protected void onPause() {
        AppLogger.info(TAG, "onPause", null);
        super.onPause();

        //停播
        if (mPlayState == 0x0140) {
            AudioPlayer.getInstance().pause();
            mPlayState = 0x014a;
            ivPlay.setImageResource(R.drawable.banji_icon_bofang);
            AppLogger.info(TAG, "", null);
        }

        if (mRecordState == 0x00dc) {
            ivRecord.setImageResource(R.drawable.banji_icon_luyin);
            mIsReady = true;
            mRecordState = 0x00e6;
            setPlayAndUploadEnabled(true);
            AppLogger.warn("");
            SpeechRecorder.getInstance().pauseRecording();
        }
    }

    /**
     * Teardown unsubscribes from score events, deletes the recording file, removes this activity
     * from ActivityStack, then stops the recorder and cancels its recognition.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mTimerHandler.removeCallbacks(null);
        FileUtils.deleteFile(SpeechRecorder.getInstance().getFilePath());
        ActivityStack.getInstance().finishActivity(this);
        SpeechRecorder.getInstance().stopRecording();
        SpeechRecorder.getInstance().cancelRecognition();
    }


    /**
     * 提交诗歌
     *
     * @param poemId
     * @param url
     */
    private void submitRecitation(int poemId, String url, int resourceId, double duration, int type, int score) {
        // Second step after the file upload: the uploaded key is passed as the url, together with
        // the resource id, duration, type and score, to the presenter.
        presenter.uploadPoem(poemId, url, resourceId, duration, type, score);
    }

    /**
     * 获取诗歌详情
     *
     * @param categoryId
     * @param resourcesId
     */
    private void requestPoemDetail(int categoryId, int resourcesId) {

        // showResourceDetail and showError both call showContent, which clears the loading state
        // shown here.
        showLoading();
        presenter.loadPoem(categoryId, resourcesId);
    }

    /**
     * Receives the poem. Null or empty content puts the screen in the no-data state and returns,
     * leaving mResourceName and mContent unset, so the recorder is not initialised here.
     */
    @Override
    public void showResourceDetail(ResourcesDetail resourcesDetail) {


        showContent();
        if (resourcesDetail == null || TextUtils.isEmpty(resourcesDetail.getContent())) {
            showToastMessage("");
            showNetworkErrorStateRes(R.string.no_data);
            return;
        }
        mResourceName = resourcesDetail.getResourcesName();
        mContent = resourcesDetail.getContent();
        tvTitle.setText(mResourceName);

        wvShow.loadDataWithBaseURL(null, resourcesDetail.getContent(), "text/html", "utf-8", null);

        mResourceType = resourcesDetail.getType();

        // The recorder is prepared with the poem text only when a title exists. The re-record
        // dialog repeats this init with mContent.
        if (!TextUtils.isEmpty(mResourceName)) {
            SpeechRecorder.getInstance().init(this, mContent);
        }
    }

    /**
     * Load failure: the no-data state replaces the content and the server message is shown as a
     * toast.
     */
    @Override
    public void showError(int code, String msg) {

        showContent();
        showNetworkErrorStateRes(R.string.no_data);

        showToastMessage(msg);
    }

    /**
     * Final step of the upload chain. A null bean only shows a failure toast and keeps the screen
     * and file. Otherwise the release page opens with the new recitation id, and a MessageEvent is
     * posted to other subscribers.
     */
    @Override
    public void showUploadResult(PoemUploadResultBean resultBean) {

        if (resultBean == null) {
            ToastUtils.showToast("上传录音失败");
        } else {
            AppLogger.info("保存自由朗诵录音----onNext" + resultBean.getRecitationId());
            ToastUtils.showToast("上传录音成功");
            CommunityNavigator.openReleaseRecitationRecord(this, resultBean.getRecitationId(), mResourceName);
            EventBus.getDefault().post(new MessageEvent("自由朗诵上传成功"));
            // The file is deleted before onBackPressed, so back finds no recording and closes
            // without the confirmation dialog.
            FileUtils.deleteFile(SpeechRecorder.getInstance().getFilePath());
            onBackPressed();
        }
    }

    /**
     * Presenter warnings are shown as a generic upload-failed toast, with msg only logged.
     */
    @Override
    public void showWarning(int code, String msg) {

        AppLogger.info("保存自由朗诵录音----onError" + msg);
        ToastUtils.showToast("上传录音失败");
    }

    /**
     * 获取七牛token
     *
     * @param token
     */
    @Override
    public void uploadWithToken(String token) {


        // A blank token skips the upload and is only logged. A non-blank token starts the Qiniu
        // put of the recording file.
        if (!StringUtils.isBlank(token)) {
            AppLogger.info(TAG, "", null);
            File file = new File(SpeechRecorder.getInstance().getFilePath());
            AppLogger.info(TAG, "需要上传到七牛的文件路径==" + SpeechRecorder.getInstance().getFilePath(), null);
            // The duration is read by preparing a throwaway MediaPlayer on the file and releasing
            // it right after the read. Exceptions from setDataSource or prepare are only printed.
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(SpeechRecorder.getInstance().getFilePath());
                player.prepare();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mDuration = player.getDuration();
            AppLogger.info(TAG, "" + mDuration, null);
            player.release();

            // ServerConfig supplies the Qiniu configuration. The put sends the file under
            // mUploadKey with the token, and the final null passes no extra upload options.
            UploadManager uploadManager = new UploadManager(ServerConfig.uploadConfiguration());
            uploadManager.put(file, mUploadKey, token,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info,
                                             JSONObject response) {

                            // Activity 已结束时不再处理回调
                            if (isActivityFinishing()) {
                                return;
                            }
                            if (info.isOK()) {
                                AppLogger.info(TAG, "上传录音到七牛成功", null);
                                AppLogger.info(TAG, ""
                                        + mCategoryId + "----key----"
                                        + key + "----mDuration----"
                                        + mDuration
                                        + "userId---"
                                        + App.getmUserId(), null);
                                // On success, the Qiniu key is passed as the url with poem id 0,
                                // along with the stored resource id, duration, type and latest
                                // score.
                                submitRecitation(0, key, mResourcesId, mDuration, mResourceType, mScore);
                                if (mLoadingDialog != null) {
                                    mLoadingDialog.dismiss();
                                }
                            } else {
                                AppLogger.info("" + info.error);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast("上传录音失败");
                                        if (mLoadingDialog != null) {
                                            mLoadingDialog.dismiss();
                                        }
                                    }
                                });
                            }
                            AppLogger.info(key + ",\r\n " + info + ",\r\n "
                                    + response);
                        }
                    }, null);
        } else {
            AppLogger.error("");
        }
    }

    /**
     * Only logs the message; nothing on screen changes.
     */
    @Override
    public void showFailed(int code, String msg) {
        AppLogger.info(TAG, "" + msg, null);
    }


    /**
     * Sets the bar maximum to 80, the score that fills it. It then waits for a global layout pass
     * to read the measured width and draw the gray stars along it.
     */
    private void setupProgressBar() {
        mPbMark.setMax(80);
        ViewTreeObserver viewTreeObserver = mPbMark.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removed first so the listener runs once per setupProgressBar call. Otherwise
                // every later layout pass would redraw gray stars over the current rating.
                mPbMark.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 这里读取到的是准确的宽高
                int height = mPbMark.getHeight();
                int width = mPbMark.getWidth();

                width = mPbMark.getWidth();

                AppLogger.info("进度条的宽高-----《" + width + "   " + mPbMark.getHeight());

                //初始化星星
                drawStars(width);
            }
        });
    }

    /**
     * Draws three gray 20dp stars in a horizontal row. Each star is placed by its left margin
     * after the previous one, measured from the container's start, so they land near the 60, 70
     * and 80 marks of a bar with maximum 80. Example with x = 800px and 1dp = 2px: star one has
     * margin 600 - 20 = 580 and spans 580-620, centred on 600 (60/80 of the width). Star two adds
     * 100 - 50 = 50 and spans 670-710. Star three again adds 50 and spans 760-800, ending at the
     * right end.
     */
    private void drawStars(int x) {

        // Clearing first lets a second call, from the re-record dialog, replace the row instead of
        // adding three more stars.
        mLlStarContainer.removeAllViews();

        //Star One
        ImageView iv1 = new ImageView(this);
        final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.setMargins((int) (x * 0.75 - AndroidUtils2.dpToPx(10.0F)), 0, 0, 0);
        iv1.setLayoutParams(lp1);
        ViewGroup.LayoutParams params1 = iv1.getLayoutParams();
        params1.height = AndroidUtils2.dpToPx(20.0F);
        params1.width = AndroidUtils2.dpToPx(20.0F);
        iv1.setLayoutParams(params1);
        iv1.setImageResource(R.mipmap.star_gray);
        mLlStarContainer.setOrientation(LinearLayout.HORIZONTAL);
        mLlStarContainer.addView(iv1);

        //Star Two
        ImageView iv2 = new ImageView(this);
        final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Stars two and three use the same margin, an eighth of the width less 25dp. After a 20dp
        // star this steps each left edge by x/8 - 5dp, which is 10 points of score less 5dp.
        lp2.setMargins((int) (x * 0.125 - AndroidUtils2.dpToPx(25.0F)), 0, 0, 0);
        iv2.setLayoutParams(lp2);
        ViewGroup.LayoutParams params2 = iv2.getLayoutParams();
        params2.height = AndroidUtils2.dpToPx(20.0F);
        params2.width = AndroidUtils2.dpToPx(20.0F);
        iv2.setLayoutParams(params2);
        iv2.setImageResource(R.mipmap.star_gray);
        mLlStarContainer.setOrientation(LinearLayout.HORIZONTAL);
        mLlStarContainer.addView(iv2);

        //Star Three
        ImageView iv3 = new ImageView(this);
        final LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp3.setMargins((int) (x * 0.125 - AndroidUtils2.dpToPx(25.0F)), 0, 0, 0);
        iv3.setLayoutParams(lp3);
        ViewGroup.LayoutParams params3 = iv3.getLayoutParams();
        params3.height = AndroidUtils2.dpToPx(20.0F);
        params3.width = AndroidUtils2.dpToPx(20.0F);
        iv3.setLayoutParams(params3);
        iv3.setImageResource(R.mipmap.star_gray);
        mLlStarContainer.setOrientation(LinearLayout.HORIZONTAL);
        mLlStarContainer.addView(iv3);
    }

    /**
     * Marks the screen as resumed so onEvent starts drawing scores. The flag is not cleared in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();


        mResumed = true;
    }

    /**
     * 接收评分事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScoreEvent event) {
        // mScore is updated before any check, so the upload gate always sees the newest score,
        // even one that arrives before resume or one lower than before.
        mScore = event.getScore();
        if (mResumed) {
            AppLogger.info("" + event.getScore());

            mPbMark.getHeight();
            mPbMark.getWidth();

            int width = mPbMark.getWidth();

            AppLogger.info("进度条的宽高-----《" + width + "   " + mPbMark.getHeight());

            // Only a rise redraws: the progress follows the score, and the StarRatings renderer is
            // chosen by the 80, 70 and 60 thresholds. Below 60 the star row is left as drawn.
            // Example: 65 then 75 redraws twice. A later 70 is ignored because it is not above 75,
            // though mScore becomes 70.
            if (event.getScore() > mLastScore) {
                mPbMark.setProgress(event.getScore());
                mScore = event.getScore();
                if (event.getScore() >= 80) {
                    StarRatings.renderStarRatingAllGold_Wide(mLlStarContainer, width, this);
                } else if (event.getScore() >= 70) {
                    StarRatings.renderStarRatingGoldGoldGray_Wide(mLlStarContainer, width, this);
                } else if (event.getScore() >= 60) {
                    StarRatings.renderStarRatingGoldGrayGray_Wide(mLlStarContainer, width, this);
                }
                mLastScore = event.getScore();
            }
        }
    }

    /**
     * Single click handler for the six bound views. The XmPlayerManager player is paused before
     * re-recording, playing or recording.
     */
    @OnClick({R.id.iv_play, R.id.iv_record, R.id.iv_upload, R.id.tv_re_recording, R.id.tv_choose_poem, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_choose_poem:
                // Choosing another poem opens the resource list and finishes this screen, whose
                // onDestroy then deletes the current recording.
                CommunityNavigator.openReciteResources(this);
                finish();
                break;
            case R.id.tv_re_recording:
                //重新录制
                XmPlayerManager.getInstance(this).pause();
                // Re-record path: playback is paused, the recorder is paused whatever its state,
                // and a running recording is marked 0x00e6. The actual reset happens only if the
                // user confirms in showReRecordDialog.
                if (mPlayState == 0x0140) {
                    AudioPlayer.getInstance().pause();
                    mPlayState = 0x014a;
                    ivPlay.setImageResource(R.drawable.banji_icon_bofang);
                    AppLogger.info(TAG, "", null);
                }
                SpeechRecorder.getInstance().pauseRecording();
                if (mRecordState == 0x00dc) {
                    ivRecord.setImageResource(R.drawable.banji_icon_luyin);
                    mIsReady = true;
                    mRecordState = 0x00e6;
                    AppLogger.info(TAG, "", null);
                }
                showReRecordDialog();
                break;
            case R.id.iv_upload:
                //上传到后台
                if (mPlayState == 0x0140) {
                    AudioPlayer.getInstance().pause();
                    mPlayState = 0x014a;
                    ivPlay.setImageResource(R.drawable.banji_icon_bofang);
                    AppLogger.info(TAG, "", null);
                }

                // Uploading needs a score of at least 60. For example, mScore 59 shows the fail
                // dialog, while 60 shows the upload confirmation.
                if (mScore < 60) {
                    showScoreFailDialog();
                } else {
                    showUploadDialog();
                }
                break;
            case R.id.iv_play:
                XmPlayerManager.getInstance(this).pause();
                togglePlayback();
                break;
            case R.id.iv_record:
                XmPlayerManager.getInstance(this).pause();

                // The three single requests only log each grant. The combined request below
                // decides: RxPermissions emits true for a multi-permission request only when every
                // permission is granted. True starts toggleRecording; otherwise a toast is shown
                // and the app settings open.
                final RxPermissions rxPermission = new RxPermissions(this);
                rxPermission.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> {
                            if (granted) {
                                AppLogger.warn("已有录音权限");
                            }
                        });
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                AppLogger.warn("已有WRITE_EXTERNAL_STORAGE权限");
                            }
                        });

                rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                AppLogger.warn("已有READ_EXTERNAL_STORAGE权限");
                            }
                        });

                // This check waits until the prompts are answered.
                rxPermission.request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            AppLogger.info("granted===" + granted);
                            if (granted) {
                                toggleRecording();
                            } else {
                                ToastUtils.showToast("没有录音权限");
                                AppSettingsHelper.openSettings(this);
                            }
                        });
                break;
        }
    }

    /**
     * Shown when uploading with a score below 60. Confirm first checks the network and returns
     * with a toast when there is none. It then pauses playback and recording as the re-record
     * button does and opens the re-record dialog. Cancel only closes.
     */
    private void showScoreFailDialog() {
        final com.ralrato.student.base.dialog.DialogBuilder dialog = com.ralrato.student.base.dialog.DialogBuilder.create(this);
        dialog.setPosition(com.ralrato.student.base.dialog.DialogPosition.ralratoCenter)
                .setLayout(R.layout.dialog_score_fail)
                .setHeight(136)
                .setWidth(279)
                .setGravity(Gravity.CENTER)
                .show();
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                boolean networkAvailable = NetworkMonitor.isNetworkAvailable(PoemRecordActivity.this);
                if (!networkAvailable) {
                    ToastUtils.showToast("网络不可用，请检查网络设置");
                    return;
                }
                if (mPlayState == 0x0140) {
                    AudioPlayer.getInstance().pause();
                    mPlayState = 0x014a;
                    ivPlay.setImageResource(R.drawable.banji_icon_bofang);
                    AppLogger.info(TAG, "", null);
                }
                SpeechRecorder.getInstance().pauseRecording();
                if (mRecordState == 0x00dc) {
                    ivRecord.setImageResource(R.drawable.banji_icon_luyin);
                    mIsReady = true;
                    mRecordState = 0x00e6;
                    AppLogger.info(TAG, "", null);
                }
                showReRecordDialog();

            }
        });

        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirming clears the whole take: the clock, buttons, recorder session, file, bar and star
     * baseline. It returns to the initial 0x00d2 state, so the next record click starts a new
     * recording. Cancelling leaves the paused take as it was.
     */
    private void showReRecordDialog() {
        final com.ralrato.student.base.dialog.DialogBuilder dialog = com.ralrato.student.base.dialog.DialogBuilder.create(this);
        dialog.setPosition(com.ralrato.student.base.dialog.DialogPosition.ralratoCenter)
                .setLayout(R.layout.dialog_re_recording)
                .setHeight(136)
                .setWidth(279)
                .setGravity(Gravity.CENTER)
                .show();
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mElapsedTime = 0;
                setPlayAndUploadEnabled(false);
                tvRecordTime.setText("");
                mTimerHandler.removeCallbacks(null);
                // The recorder is stopped and its recognition cancelled before it is initialised
                // again with the poem text.
                SpeechRecorder.getInstance().stopRecording();
                SpeechRecorder.getInstance().cancelRecognition();
                //清除所有控制变量，准备下一次录音

                if (!StringUtils.isBlank(mContent)) {
                    SpeechRecorder.getInstance().init(PoemRecordActivity.this, mContent);
                }
                // Re-adds the layout listener, so the stars are drawn gray on the next layout
                // pass. Resetting mLastScore to 0 below lets the next positive score move the bar
                // again.
                setupProgressBar();
                mRecordState = 0x00d2;
                mIsReady = true;
                FileUtils.deleteFile(SpeechRecorder.getInstance().getFilePath());
                AppLogger.info(TAG, "", null);
                ivRecord.setEnabled(true);
                ivRecord.setImageResource(R.drawable.banji_icon_luyin);
                mPbMark.setProgress(0);
                mLastScore = 0;
                tvReRecording.setVisibility(View.INVISIBLE);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Upload confirmation. On confirm the dialog closes; with no network only a toast is shown,
     * otherwise startUpload begins the token, Qiniu and submit chain.
     */
    private void showUploadDialog() {
        final com.ralrato.student.base.dialog.DialogBuilder dialog = com.ralrato.student.base.dialog.DialogBuilder.create(this);
        dialog.setPosition(com.ralrato.student.base.dialog.DialogPosition.ralratoCenter)
                .setLayout(R.layout.dialog_upload_record)
                .setHeight(136)
                .setWidth(279)
                .setGravity(Gravity.CENTER)
                .show();
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                boolean networkAvailable = NetworkMonitor.isNetworkAvailable(PoemRecordActivity.this);
                if (!networkAvailable) {
                    ToastUtils.showToast("网络不可用，请检查网络设置");
                    return;
                }
                startUpload();
            }
        });

        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Play button. From 0x0136 it plays the recorder's file, and from 0x014a it resumes; both
     * disable and grey the record button. From 0x0140 it pauses and re-enables recording. The
     * completion listener returns the state to 0x0136, so the next click plays the file again.
     */
    private void togglePlayback() {
        switch (mPlayState) {
            case 0x0136:
                AppLogger.info(TAG, "", null);
                String recordPath = SpeechRecorder.getInstance().getFilePath();

                AppLogger.info(TAG, "" + recordPath, null);
                // The record button stays disabled until playback is paused or completes.
                ivRecord.setEnabled(false);
                ivRecord.setImageResource(R.drawable.banji_icon_luyin_hui);
                AudioPlayer.getInstance().play(SpeechRecorder.getInstance().getFilePath(), new LoadStateListener() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadSuccess() {

                    }

                    @Override
                    public void onComplete() {
                        mPlayState = 0x0136;//播放完毕
                        ivPlay.setImageResource(R.drawable.banji_icon_bofang);
                        ivRecord.setImageResource(R.drawable.banji_icon_luyin);
                        ivRecord.setEnabled(true);
                    }
                });
                mPlayState = 0x0140;//正在播放
                ivPlay.setImageResource(R.drawable.banji_icon_zanting);

                break;
            case 0x0140:
                AppLogger.info(TAG, "", null);
                AudioPlayer.getInstance().pause();
                mPlayState = 0x014a;
                ivPlay.setImageResource(R.drawable.banji_icon_bofang);
                ivRecord.setImageResource(R.drawable.banji_icon_luyin);
                ivRecord.setEnabled(true);
                break;
            case 0x014a:
                AppLogger.info(TAG, "", null);
                AudioPlayer.getInstance().resume();
                mPlayState = 0x0140;//正在播放
                ivPlay.setImageResource(R.drawable.banji_icon_zanting);
                ivRecord.setEnabled(false);
                ivRecord.setImageResource(R.drawable.banji_icon_luyin_hui);
                break;
        }
    }

}

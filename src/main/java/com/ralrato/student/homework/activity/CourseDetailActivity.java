/*
 * Shows a lesson plan's detail screen with a video header, three tabs and bottom action buttons.
 * Ids come from the launching Intent, and the presenter's plan detail arrives in showCourseDetail.
 * That callback stores the CourseDetail that later clicks read, rebroadcasts parts of it on the
 * default EventBus, and starts the video path. The video URL goes through a lazily created
 * HttpProxyCacheServer, a thumbnail frame is extracted off the main thread, and a data-size tip is
 * fetched before a remote video auto-plays. A NetworkObserver tracks the connection kind, and
 * EventBus messages trigger playback, reloads or tab-count updates; both registrations are undone
 * in onDestroy.
 */
package com.ralrato.student.homework.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.LemonVideoView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.network.NetworkMonitor;
import com.ralrato.reader.base.network.NetworkObserver;
import com.ralrato.reader.base.network.NetworkState;
import com.ralrato.reader.base.network.NetworkType;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.adapter.MyPagerAdapter;
import com.ralrato.student.base.entity.TabInfo;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StorageUtils2;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.homework.contract.CourseDetailContract;
import com.ralrato.student.homework.entity.response.CourseDetail;
import com.ralrato.student.homework.entity.response.CourseEvaluationItem;
import com.ralrato.student.homework.entity.response.CourseQuestionsResponse;
import com.ralrato.student.homework.fragment.CourseDetailFragment;
import com.ralrato.student.homework.fragment.CourseEvaluationFragment;
import com.ralrato.student.homework.fragment.TeachingMaterialsFragment;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.homework.helper.DialogFactory;
import com.ralrato.student.homework.navigation.ActivityNavigator;
import com.ralrato.student.homework.presenter.HomeworkDetailPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailActivity extends BaseMvpActivity<HomeworkDetailPresenter> implements CourseDetailContract.View2 {
    public static final String TAG = CourseDetailActivity.class.getSimpleName();
    /**
     * The three key constants double as Intent extra names and as the Bundle keys handed to every
     * tab fragment.
     */
    public static final String lessonIdKey = "lesson_id";
    public static final String lessonTypeKey = "lessonType";
    public static final String lessonPlanIdKey = "lessonPlanId";
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.tab_layout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_read_message_test)
    TextView tvReadMessageTest;
    @BindView(R.id.tv_read_message_discuss)
    TextView tvReadMessageDiscuss;
    @BindView(R.id.tv_evaluate_count)
    TextView evaluateCountTv;
    /**
     * 视频组件
     */
    @BindView(R.id.videoPlayer)
    LemonVideoView videoPlayer;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_course_discuss)
    LinearLayout llCourseDiscuss;
    @BindView(R.id.ll_test_topic)
    LinearLayout llTestTopic;
    @BindView(R.id.ll_course_sign)
    LinearLayout llCourseSign;

    private MyPagerAdapter pagerAdapter;
    /**
     * Filled from Intent extras in initView and null when an extra is absent; lessonPlanId must
     * parse as an int for the test-topic click to work.
     */
    private String lessonPlanId, lessonId, lessonType;
    private Dialog tipDialog;

    /**
     * Null until the first load and set back to null by a null response, so each click handler
     * that reads it checks it first.
     */
    private CourseDetail courseDetail;
    /**
     * 缓存视频缩略图
     */
    private Map<String, Bitmap> thumbnailCache = new HashMap<>();
    /**
     * 移动网络下缓存提示信息
     */
    private Map<String, String> mobileTipCache = new HashMap<>();

    /**
     * Created on first use by getVideoCache and shut down and cleared in onDestroy, so a later
     * call would build a new server.
     */
    private HttpProxyCacheServer videoCache;
    private NetworkObserver networkListener;
    private int networkState = 0;// 0:未知 1:wifi 2:移动网络 3:NetworkType.UNKNOWN 4:其他

    /**
     * One observer instance is built and kept, so the object passed to registerObserver in
     * initView is the same one passed to unregisterObserver in onDestroy.
     */
    private NetworkObserver getNetworkListener() {
        if (networkListener == null) {
            networkListener = new NetworkObserver() {
                @Override
                protected void onNetworkChanged(NetworkState connectedNetwork) {
                    // A null state leaves networkState at its previous value.
                    if (connectedNetwork != null) {
                        if (NetworkType.WIFI_CONNECTED.equals(connectedNetwork.getNetworkType()) ||
                                NetworkType.WIFI_CONNECTED_HAS_INTERNET.equals(connectedNetwork.getNetworkType()) ||
                                NetworkType.WIFI_CONNECTED_HAS_NO_INTERNET.equals(connectedNetwork.getNetworkType())) {
                            networkState = 1;
                        } else if (NetworkType.MOBILE_CONNECTED.equals(connectedNetwork.getNetworkType()) ||
                                NetworkType.MOBILE2G.equals(connectedNetwork.getNetworkType()) ||
                                NetworkType.MOBILE3G.equals(connectedNetwork.getNetworkType()) ||
                                NetworkType.MOBILE4G.equals(connectedNetwork.getNetworkType())) {
                            // The static flag is cleared only when entering state 2 from another
                            // state; repeated mobile callbacks, such as 3G then 4G, leave it as
                            // the player last set it.
                            if (2 != networkState)
                                LemonVideoView.WIFI_TIP_DIALOG_SHOWED = false;
                            networkState = 2;
                        } else if (NetworkType.UNKNOWN.equals(connectedNetwork.getNetworkType())) {
                            networkState = 3;
                        } else {
                            networkState = 4;
                        }
                    }
                }
            };
        }
        return networkListener;
    }

    public HttpProxyCacheServer getVideoCache() {
        if (videoCache == null) {
            videoCache = createVideoCache();
        }
        return videoCache;
    }

    /**
     * Creates the cache directory if it is missing, then caps the cache at 20 files and 524288000
     * bytes, which is 500 × 1024 × 1024, or 500 MB.
     */
    private HttpProxyCacheServer createVideoCache() {
        String cacheDir = StorageUtils2.getVideoCacheDir(this);
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(file)
                .maxCacheFilesCount(20)
                .maxCacheSize(524288000L)
                .build();
    }


    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        titleTv.setText(R.string.course_detail);
        lessonPlanId = getIntent().getStringExtra(lessonPlanIdKey);
        lessonId = getIntent().getStringExtra(lessonIdKey);
        lessonType = getIntent().getStringExtra(lessonTypeKey);
        // Clears the static flag for each new screen so state left by a previous instance does not
        // carry over.
        LemonVideoView.WIFI_TIP_DIALOG_SHOWED = false;
        List<TabInfo> tabs = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString(lessonPlanIdKey, lessonPlanId);
        bundle.putString(lessonIdKey, lessonId);
        tabs.add(new TabInfo(getResources().getString(R.string.course_detail), CourseDetailFragment.class, bundle));
        tabs.add(new TabInfo(getResources().getString(R.string.teaching_materials_package), TeachingMaterialsFragment.class, bundle));
        tabs.add(new TabInfo("课程评价", CourseEvaluationFragment.class, bundle));
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tabs, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tabs.size());
        smartTabLayout.setViewPager(viewPager);
        // The monitor is initialised with the application context before registering, so it does
        // not hold this activity.
        NetworkMonitor.getInstance().init(getApplicationContext());
        NetworkMonitor.getInstance().registerObserver(getNetworkListener());
        // The retry button on the error state reruns the same load as initData.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        requestData();
    }

    /**
     * The result comes back through showCourseDetail on success or through showError or
     * showFailure.
     */
    private void requestData() {
        showLoadingView();
        presenter.loadPlanDetail(lessonPlanId);
    }

    @OnClick({R.id.iv_back, R.id.ll_course_discuss, R.id.ll_test_topic, R.id.ll_course_sign, R.id.ll_evaluation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                handleBackPress();
                break;
            case R.id.ll_course_sign:// 跳转到课程打卡
                // The clock-in screen needs the book id and name from the plan detail, so the
                // click does nothing until the detail has loaded.
                if (courseDetail != null && courseDetail.getPlanDetail() != null) {
                    ActivityNavigator.openWorkClock(this, courseDetail.getPlanDetail().getBookId(), courseDetail.getPlanDetail().getBookName());
                }
                break;
            case R.id.ll_test_topic:// 加载测评题
                if (courseDetail == null) {
                    break;
                }
                // There are three outcomes: with no questions a toast is shown; with questions but
                // zero undone tests a toast says the test is finished; otherwise questions are
                // loaded. Integer.parseInt throws NumberFormatException if lessonPlanId is null or
                // not a decimal integer.
                if (!courseDetail.isQuestionExist()) {
                    ToastUtils.showToast("本课暂无评测题");
                } else {
                    if (courseDetail.isQuestionExist() && courseDetail.getUndoTest() == 0) {
                        ToastUtils.showToast("你已完成测评");
                    } else {
                        showLoadingDialog();
                        presenter.loadQuestions(Integer.parseInt(lessonPlanId));
                    }
                }
                break;
            case R.id.ll_course_discuss:// 跳转到课程讨论
                if (courseDetail != null) {
                    // The discussion screen is opened for the round reported by the last loaded
                    // detail.
                    ActivityRouter.openCourseTopic(this, lessonPlanId, courseDetail.getCurrentRound());
                } else {
                    showToastMessage("当前轮次获取失败，请刷新页面后重试");
                }
                break;
            case R.id.ll_evaluation:
                // This path does not need courseDetail. Its result arrives in showEvaluationItem
                // or showCommentEntranceError, and a null lessonId is sent as the string "null".
                showLoadingDialog();
                presenter.loadCommentEntrance(String.valueOf(lessonId));
                break;
        }
    }

    private void handleBackPress() {
        // The activity finishes only when Jzvd.backPress() returns false. Otherwise the back press is
        // consumed without finishing.
        if (!Jzvd.backPress()) {
            finish();
        }
    }

    /**
     * 初始化视频播放专题
     */
    private void initVideo(String videoUrl) {
        AppLogger.info("initVideo");
        // A blank URL hides the player entirely.
        if (StringUtils.isBlank(videoUrl)) {
            videoPlayer.setVisibility(View.GONE);
        } else {
            // Replaces the remote URL with the proxy's URL before any later step, so the progress
            // key, the thumbnail and the player all see the same string.
            videoUrl = getProxyUrl(videoUrl);
            // Saved progress is cleared for the proxied URL, so the first load of a screen starts
            // from the beginning.
            LemonVideoView.clearSavedProgress(this, videoUrl);
            loadThumbnail(videoUrl);
            // The first setup does not auto-play; playback starts only through playVideo or the
            // user's own tap.
            loadVideo(videoUrl, false);
            videoPlayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载视频数据
     */
    private void loadVideo(String videoUrl, boolean autoPlay) {
        AppLogger.info("loadVideo");
        if (!StringUtils.isBlank(videoUrl)) {
            videoPlayer.setUp(videoUrl, "", Jzvd.SCREEN_NORMAL);
            // A "file" or "/" prefix marks a fully cached local copy and needs no mobile-data tip,
            // so it starts at once if requested. Remote URLs defer any start to initMobileTip.
            if (videoUrl.startsWith("file") || videoUrl.startsWith("/")) {
                if (autoPlay) {
                    dismissLoadingDialog();
                    if (videoPlayer.startButton != null)
                        videoPlayer.startButton.performClick();
                }
            } else {
                initMobileTip(videoUrl, autoPlay);
            }
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(String videoUrl) {
        AppLogger.info("playVideo");
        if (!StringUtils.isBlank(videoUrl)) {
            // When the player is already playing a different URL, its start button is clicked once
            // before the new source is set up.
            if (videoPlayer.isCurrentPlay() && videoPlayer.jzDataSource != null) {
                if (!videoUrl.equals(videoPlayer.getCurrentUrl())) {
                    videoPlayer.startButton.performClick();
                }
            }
            videoUrl = getProxyUrl(videoUrl);
            // Thumbnails are looked up by the proxied URL; on a miss a ThumbnailTask extracts one
            // in the background.
            if (thumbnailCache.get(videoUrl) != null) {
                if (videoPlayer.thumbImageView != null)
                    videoPlayer.thumbImageView.setImageBitmap(thumbnailCache.get(videoUrl));
            } else {
                loadThumbnail(videoUrl);
            }
            videoPlayer.setVisibility(View.VISIBLE);
            loadVideo(videoUrl, true);
        }
    }

    /**
     * 加载移动端的弹窗提示
     */
    private void initMobileTip(String videoUrl, boolean autoPlay) {
        AppLogger.info("initMobileTip");
        if (!StringUtils.isBlank(videoUrl)) {
            // With a cached tip, playback can start at once. Otherwise a generic tip is shown and
            // MobileTipTask fetches the size and starts playback itself.
            if (mobileTipCache.get(videoUrl) != null) {
                videoPlayer.setMobileDataDialogTip(mobileTipCache.get(videoUrl));
                if (autoPlay) {
                    dismissLoadingDialog();
                    if (videoPlayer.startButton != null)
                        videoPlayer.startButton.performClick();
                }
            } else {
                videoPlayer.setMobileDataDialogTip("您正在使用移动网络，继续播放会消耗流量");
                // If the fetch fails, the task returns an empty tip, so showMobileDataTip neither
                // starts playback nor dismisses the loading dialog.
                new MobileTipTask(this, autoPlay).execute(new String[]{videoUrl});
            }
        }
    }

    /**
     * 异步加载视频缩略图
     */
    private void loadThumbnail(String videoUrl) {
        if (!StringUtils.isBlank(videoUrl)) {
            new ThumbnailTask(this).execute(new String[]{videoUrl});
        }
    }

    /**
     * 获取视频缩略图
     *
     * @param videoPath 视频的路径
     * @return Bitmap 返回获取的Bitmap
     */
    public static Bitmap createVideoFrame(String videoPath) {
        Bitmap b = null;
        // Returns null for a blank path or when the retriever throws IllegalArgumentException;
        // other runtime exceptions reach the caller.
        if (!StringUtils.isBlank(videoPath)) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // Local paths use the single-argument setDataSource, while network URLs use the
                // overload that takes a header map, passed empty here.
                if (videoPath.startsWith("file") || videoPath.startsWith("/")) {
                    retriever.setDataSource(videoPath);
                } else {
                    retriever.setDataSource(videoPath, new HashMap<String, String>());
                }
                b = retriever.getFrameAtTime();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The retriever is released in the finally block whether or not a frame was
                    // produced.
                    retriever.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of the back key is intercepted and always reported as handled, even
        // when the player consumed it. The matching ACTION_UP and all other keys go to the default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                handleBackPress();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus before delegating to super.onCreate, so the subscription exists
        // before the base class runs its creation steps.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released on pause, so returning to the screen does not resume playback
        // automatically.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkMonitor.getInstance().unregisterObserver(getNetworkListener());
        EventBus.getDefault().unregister(this);
        if (videoCache != null) {
            // The proxy server is stopped and the field cleared, so no later getVideoCache call
            // reuses a stopped server.
            videoCache.shutdown();
            videoCache = null;
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Errors go to the base class's handleError, while showFailure only dismisses the dialog
        // and shows a toast.
        handleError(code, msg);
    }

    @Override
    public void showFailure(int code, String msg) {
        dismissLoadingDialog();
        showErrorToast(code, msg);
    }

    @Override
    public void showCourseDetail(CourseDetail courseDetail) {
        // The detail is stored before the null check, so a null response also clears the previous
        // detail used by the click handlers.
        this.courseDetail = courseDetail;
        if (courseDetail == null) {
            showErrorStateRes(R.string.get_data_fail);
        } else {
            CourseDetail.PlanDetailBean detailBean = courseDetail.getPlanDetail();
            if (detailBean != null) {
                // Event "56" carries the lesson id as a String and is posted only when a plan
                // detail exists.
                MessageEvent event1 = new MessageEvent("56");
                event1.setObject(String.valueOf(detailBean.getLessonId()));
                EventBus.getDefault().post(event1);
                initVideo(detailBean.getLesson_video());
            } else {
                videoPlayer.setVisibility(View.GONE);
            }
            // Event "57" is posted even when detailBean is null, in which case its object is null.
            // Event "58" then carries the whole detail.
            MessageEvent event = new MessageEvent("57");
            event.setObject(detailBean);
            EventBus.getDefault().post(event);
            event = new MessageEvent("58");
            event.setObject(courseDetail);
            EventBus.getDefault().post(event);
            // Each badge shows its count only when positive; for example, an undoTest of 3 shows
            // "3", and 0 or a negative value hides the badge.
            if (courseDetail.getUndoTest() > 0) {
                tvReadMessageTest.setVisibility(View.VISIBLE);
                tvReadMessageTest.setText(String.valueOf(courseDetail.getUndoTest()));
            } else {
                tvReadMessageTest.setVisibility(View.GONE);
            }
            if (courseDetail.getUndoTopic() > 0) {
                tvReadMessageDiscuss.setVisibility(View.VISIBLE);
                tvReadMessageDiscuss.setText(String.valueOf(courseDetail.getUndoTopic()));
            } else {
                tvReadMessageDiscuss.setVisibility(View.GONE);
            }
            showContent();
        }
    }

    /**
     * Delivered on the main thread, so each branch may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Event "36" plays the URL in its payload and ignores any payload that is not a String.
        if (TextUtils.equals("36", event.getMessage())) {
            if (event.getObject() instanceof String) {
                playVideo((String) event.getObject());
            }
        } else if (TextUtils.equals("37", event.getMessage()) ||
                TextUtils.equals("38", event.getMessage())) {
            // Events "37" and "38" both reload the whole detail, which refreshes the badges and
            // rebroadcasts events "56" to "58".
            requestData();
        } else if (TextUtils.equals("52", event.getMessage())) {
            // Event "52" carries the new evaluation total in its score field.
            int totalItems = event.getScore();
            updateEvaluateCount(totalItems);
        }
    }

    public String getLessonType() {
        // Returns an empty string instead of null when the extra was not supplied.
        return lessonType == null ? "" : lessonType;
    }

    @Override
    public void showQuestions(BaseBean<List<CourseQuestionsResponse>> response) {
        dismissLoadingDialog();
        // An empty list gives a toast. Otherwise the test screen is opened with only lessonPlanId,
        // and the loaded questions themselves are not passed on.
        if (response.getRetobj().size() == 0) {
            ToastUtils.showToast("暂无测试题");
        } else {
            ActivityRouter.openCourseTest(this, lessonPlanId);
        }
    }

    /**
     * 获取一个适应缓存的链接
     */
    private String getProxyUrl(String videoUrl) {
        return getVideoCache().getProxyUrl(videoUrl).replace("file://", "");
    }

    class ThumbnailTask extends AsyncTask {
        //持有弱引用Activity,GC回收时会被回收掉.
        private final WeakReference<Activity> activityRef;

        ThumbnailTask(Activity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Bitmap doInBackground(Object[] params) {
            // The cast works because loadThumbnail passes a String[] as the varargs array.
            return createThumbnail((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // onPostExecute runs on the main thread, so the bitmap can be set on the view here.
            showThumbnail((Bitmap) result);
        }

        protected Bitmap createThumbnail(String... params) {
            String videoUrl = params[0];
            Bitmap bitmap = null;
            try {
                // Any exception from frame extraction or compression is printed and turned into a
                // null bitmap.
                bitmap = compressBitmap(createVideoFrame(videoUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void showThumbnail(Bitmap thumbnail) {
            super.onPostExecute(thumbnail);
            Activity context = activityRef.get();
            // Nothing is shown if the activity was collected or is finishing, or if extraction
            // produced no bitmap; the current image stays.
            if (context != null && !context.isFinishing()) {
                if (thumbnail != null) {
                    if (null != videoPlayer && null != videoPlayer.thumbImageView) {
                        videoPlayer.thumbImageView.setImageBitmap(thumbnail);
                    }
                }
            }
        }
    }

    public static Bitmap compressBitmap(Bitmap image) {
        if (image == null) {
            return null;
        } else {
            // The image is encoded once at quality 100, then re-encoded 10 points lower each
            // round.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int quality = 90;
            // The size is checked in whole kilobytes, so up to 103423 bytes counts as 100 and
            // passes. For example, 250 KB at quality 100 retries at 90, then 80, and so on,
            // resetting the stream before each try. If the image is still too large at quality 0,
            // the next call passes -10, which Bitmap.compress rejects with
            // IllegalArgumentException.
            while (baos.toByteArray().length / 1024 > 100) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
            }
            // Decoding the final JPEG bytes returns a new, smaller Bitmap rather than the input.
            return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        }
    }

    class MobileTipTask extends AsyncTask {
        //持有弱引用Activity,GC回收时会被回收掉.
        private final WeakReference<Activity> activityRef;
        private boolean autoPlay = false;

        @Override
        protected Object doInBackground(Object[] params) {
            // As in ThumbnailTask, the cast holds because initMobileTip passes a String[].
            return fetchMobileDataTip((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showMobileDataTip((String) result);
        }

        /**
         * autoPlay decides whether a successful tip also starts playback.
         */
        MobileTipTask(Activity context, boolean autoPlay) {
            activityRef = new WeakReference<>(context);
            this.autoPlay = autoPlay;
        }

        /**
         * The URL requested here is the proxied one, and the tip is cached under that same string
         * so initMobileTip finds it next time. A non-200 status or any exception yields an empty
         * string. An unknown length (-1) is still formatted.
         */
        protected String fetchMobileDataTip(String... params) {
            String videoUrl = params[0];
            HttpURLConnection connection;
            try {
                URL url = new URL(videoUrl);
                connection = (HttpURLConnection) url.openConnection();
                if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {
                    String tip = "您正在使用移动网络，继续播放会消耗流量(约" + StringUtils.formatFileSize(connection.getContentLength()) + ")";
                    if (null != mobileTipCache)
                        mobileTipCache.put(videoUrl, tip);
                    return tip;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        protected void showMobileDataTip(String tip) {
            super.onPostExecute(tip);
            Activity context = activityRef.get();
            if (context != null && !context.isFinishing()) {
                // A blank tip leaves the generic tip that initMobileTip already set.
                if (!StringUtils.isBlank(tip)) {
                    videoPlayer.setMobileDataDialogTip(tip);
                    if (autoPlay) {
                        dismissLoadingDialog();
                        if (videoPlayer.startButton != null)
                            videoPlayer.startButton.performClick();
                    }
                }
            }
        }
    }

    /**
     * 更新最新的评价数量
     */
    private void updateEvaluateCount(int totalItems) {
        // Index 2 is the third tab added in initView. The label text must match the one used
        // there.
        View view = smartTabLayout.getTabAt(2);
        TextView tabText = (TextView) view.findViewById(R.id.tab_text);
        if (tabText != null) {
            // For example, 0 or less shows the plain label, 42 shows "(42)", and 150 shows
            // "(99+)".
            if (totalItems <= 0) {
                tabText.setText("课程评价");
            } else if (totalItems < 100) {
                tabText.setText("课程评价(" + totalItems + ")");
            } else {
                tabText.setText("课程评价(99+)");
            }
        }
    }

    @Override
    public void showEvaluationItem(CourseEvaluationItem courseEvaluationItem) {
        dismissLoadingDialog();
        // A null item or a comment id of 0 or less means nothing has been posted yet, so the
        // release screen opens; otherwise the detail screen opens with the item and -1.
        if (courseEvaluationItem == null || courseEvaluationItem.getLessonCommentId() <= 0) {
            ActivityRouter.openCourseEvaluationRelease(this, String.valueOf(lessonId));
        } else {
            ActivityRouter.openCourseEvaluationDetail(this, String.valueOf(lessonId), courseEvaluationItem, -1);
        }
    }

    @Override
    public void showCommentEntranceError(int errorCode, String msg) {
        dismissLoadingDialog();
        // Error code 15 shows its message in a dialog; every other code goes to the toast used by
        // showFailure.
        if (errorCode == 15) {
            showTipDialog(msg);
        } else {
            showErrorToast(errorCode, msg);
        }
    }

    private void showTipDialog(String msg) {
        // The dialog is created once and reused; its button only dismisses it.
        if (null == tipDialog) {
            tipDialog = DialogFactory.createKnownDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != tipDialog)
                        tipDialog.dismiss();
                }
            });
        }
        // The message is replaced on every call, and show is skipped when the dialog is already
        // visible, so repeated errors update the text in place.
        TextView tvContent = (TextView) tipDialog.findViewById(R.id.tv_content);
        tvContent.setText(msg);
        if (!tipDialog.isShowing())
            tipDialog.show();
    }
}

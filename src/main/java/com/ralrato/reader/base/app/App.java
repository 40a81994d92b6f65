/*
 * Android Application subclass that starts the global state and third-party SDKs when the process
 * launches, then reports daily activity while a user is logged in. attachBaseContext runs first:
 * it installs MultiDex and calls the installTinker hook. onCreate then fills the static mContext,
 * instance and mHandler, sets up the image loader and SpUtil, and runs initActionInThread on the
 * same thread. That method loads the cached token and user id, starts each SDK in turn and
 * registers lifecycle callbacks. On every activity resume, a logged-in user with no upload
 * recorded for today triggers a POST to "/active". registerActivity and unregisterActivity keep a
 * set of activities that exitLogin and exitApp finish.
 */
package com.ralrato.reader.base.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.ui.zlibrary.geometerplus.org.base.R;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dangdang.zframework.BaseApplication;
import com.dangdang.zframework.util.DateUtil;
import com.facebook.stetho.Stetho;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.logger.AppLog;
import com.ralrato.reader.base.logger.LogMode;
import com.ralrato.reader.base.bean.ActiveBean;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.ChannelUtil;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.SpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.http.app.RequestTracker;
import com.ximalaya.ting.android.sdkdownloader.http.RequestParams;
import com.ximalaya.ting.android.sdkdownloader.http.request.UriRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.util.BaseUtil;
import com.ximalaya.ting.android.opensdk.util.Logger;
import com.youdao.sdk.app.YouDaoApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class App extends BaseApplication {

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static App instance;

    /**
     * In-memory copy of the "token" preference, reloaded lazily by getmToken whenever it is null
     * or empty.
     */
    public static String mToken;

    public static String mUserId;
    public static Context mContext;
    /**
     * Created in onCreate, which runs on the main thread, so this Handler posts to the main
     * looper.
     */
    public static Handler mHandler;
    protected boolean isBDService = false;
    /**
     * Created lazily by registerActivity; as a HashSet it holds an activity registered twice only
     * once.
     */
    private Set<Activity> allActivities;
    /**
     * Channel string shared by the UMConfigure calls, cached in prefs under
     * "PREFE_KEY_UMENG_BUGLY_CHANNEL" after the first launch.
     */
    protected String mChannelOfUmengAndBugly;
    private boolean isUpload;
    private XmPlayerManager mPlayerManager;

    public static App getInstance() {
        return instance;
    }

    /**
     * Rereads prefs only when the cache is null or empty, so it needs mContext, which onCreate
     * sets before any reads.
     */
    public static String getmToken() {
        if (mToken == null || mToken.isEmpty()) {
            mToken = AppPrefs.getInstance(mContext).getString("token", "");
        }
        return mToken;
    }

    /**
     * Changes only the memory copy and never writes prefs; setting "" makes the next getmToken
     * reload the stored value.
     */
    public static void setmToken(String mToken) {
        App.mToken = mToken;
    }

    /**
     * Works like getmToken, but for the "userId" preference.
     */
    public static String getmUserId() {
        if (mUserId == null || mUserId.isEmpty()) {
            mUserId = AppPrefs.getInstance(mContext).getString("userId", "");
        }
        return mUserId;
    }

    public static void setmUserId(String mUserId) {
        App.mUserId = mUserId;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext and instance must be set before initPrefs and initActionInThread, because both
        // read prefs through mContext.
        mContext = getApplicationContext();
        instance = this;
        mHandler = new Handler();
        // The same default drawable is passed for all three image arguments.
        ImageLoader2.init(getApplicationContext(), R.drawable.image_default, R.drawable.image_default, R.drawable.image_default);
        initPrefs();
        initActionInThread();
    }

    protected void initPrefs() {
        // The prefs file name is the package name plus "_preference"; for package "a.b" it is
        // "a.b_preference".
        SpUtil.init(getApplicationContext(), getPackageName() + "_preference", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Creates the parent directories, then copies the asset in 1 KB chunks; try-with-resources
     * closes both streams. The absolute path is returned even when an IOException was caught and
     * printed, so a returned path does not prove the copy succeeded.
     */
    public String copyAssetFile(Context context, String fromPath, File toFile) {//用于从assets目录中复制单个文件
        try {
            toFile.getParentFile().mkdirs();//for example data/data/packagename/files/name/xxx.xml
            try (InputStream is = context.getAssets().open(fromPath);
                 OutputStream os = new FileOutputStream(toFile)) {
                byte[] buffer = new byte[1024];
                int length = 0;
                // read returns -1 at end of stream, so the loop stops there; a positive count is
                // written exactly as read.
                while((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
            }
        }catch(IOException e){
            ThrowableExtension.printStackTrace(e);
        }
      return toFile.getAbsolutePath();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before anything else so classes in secondary dex files can load during
        // onCreate; installTinker is an empty hook that subclasses can override.
        MultiDex.install(this);
        installTinker();
    }

    @Override
    public void onCreateIpml() {
    }

    /**
     * Runs synchronously on the thread that called onCreate. It fills the static token and user-id
     * caches first, so the resume check below sees stored login state.
     */
    private void initActionInThread() {
        mToken = AppPrefs.getInstance(mContext).getString("token", "");
        mUserId = AppPrefs.getInstance(mContext).getString("userId", "");
        YouDaoApplication.init(getApplicationContext(), "YOUR_YOUDAO_APP_KEY");
        // initWithTag replaces AppLog's adapter and returns its settings, on which NONE mode is
        // set.
        AppLog.initWithTag("student") //日志标签
                .setLogMode(LogMode.NONE);
        initTalkingData();
        initBugly();
        initUM();
        initJPush();
        initTing();
        initPickerLoad();

        Stetho.initializeWithDefaults(getApplicationContext());

        // Only onActivityResumed has behaviour; the other callbacks are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long cTime = System.currentTimeMillis();
                String  appActiveTime = AppPrefs.getInstance(activity).getString("appActive",null);
                String loginToken = AppPrefs.getInstance(activity).getString("loginToken","");
                String userId = getmUserId();
                // A user counts as logged in only when both the token and the user id are
                // non-empty.
                if(!TextUtils.isEmpty(getmToken())&&!TextUtils.isEmpty(getmUserId())) {//检测是否登录
                    ActiveBean activeBean =null;
                    if (!TextUtils.isEmpty(appActiveTime)) {
                        // The stored record is the ActiveBean JSON written by upLoad's success
                        // handler.
                        activeBean = JSON.parseObject(appActiveTime, ActiveBean.class);
                    }
                    if (null != activeBean) {
                        String date = DateUtil.format(cTime, "yyyy.MM.dd");
                        // A record dated today means today's upload already succeeded, so nothing
                        // is sent.
                        if(date.equals(activeBean.date)){
                            LogUtil.e("time is the same day");
                        }else{
                            // A one-element list whose toString gives the bracketed form, for
                            // example [123], which is sent as the timeList string.
                            List<Long>  timeList = new ArrayList<>();
                            timeList.add(cTime);
                            upLoad(timeList.toString());
                        }
                    } else {
                        // No stored record yet, so upload as well. Until a success response is
                        // stored, each resume in a logged-in session posts again.
                        List<Long>  timeList = new ArrayList<>();
                        timeList.add(cTime);
                        upLoad(timeList.toString());
                    }
                }else {
                    LogUtil.e("no login");
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * x.Ext.init comes first, before the download manager is built. Files are saved to the
     * external "mp3" directory, or to files/mp3 in internal storage when external storage returns
     * null.
     */
    public void initTing() {
        x.Ext.init(this);
        CommonRequest mXimalaya = null;
        File mp3Dir = getExternalFilesDir("mp3");
        String dirs = (mp3Dir != null ? mp3Dir : new File(getFilesDir(), "mp3")).getAbsolutePath();
        System.out.println("地址是  "+dirs);
        mXimalaya = CommonRequest.getInstanse();
        mXimalaya.setAppkey("YOUR_XIMALAYA_APP_KEY");
        mXimalaya.setPackid("YOUR_XIMALAYA_PACK_ID");
        mXimalaya.init(this, "YOUR_XIMALAYA_APP_SECRET");
        // The download manager is built only in the main process. It uses one download thread,
        // unlimited space (Long.MAX_VALUE), 15-second connect and read timeouts (15 * 1000 ms),
        // non-FIFO ordering, 3 retries and progress callbacks at most once per second.
        if (BaseUtil.isMainProcess(this)) {
            final int m = 1;
            XmDownloadManager.Builder(this)
                    .maxDownloadThread(m)
                    .maxSpaceSize(Long.MAX_VALUE)
                    .connectionTimeOut(15 * 1000)
                    .readTimeOut(15 * 1000)
                    .fifo(false)
                    .maxRetryCount(3)
                    .progressCallBackMaxTimeSpan(1 * 1000)
                    .requestTracker(requestTracker)
                    .savePath(dirs)
                    .create();
        }
    }

    /**
     * An instance field initializer runs during construction, before onCreate, so it is non-null
     * when initTing passes it to the builder. Each callback only logs the request.
     */
    private RequestTracker requestTracker = new RequestTracker() {

        @Override
        public void onWaiting(RequestParams request) {
            Logger.log("TingApplication : onWaiting " + request);
        }

        @Override
        public void onStart(RequestParams request) {
            Logger.log("TingApplication : onStart " + request);
        }

        @Override
        public void onRequestCreated(UriRequest request) {
            Logger.log("TingApplication : onRequestCreated " + request);
        }

        @Override
        public void onSuccess(UriRequest request, Object result) {
            Logger.log("TingApplication : onSuccess " + request + "   result = " + result);
        }

        @Override
        public void onRemoved(UriRequest request) {
            Logger.log("TingApplication : onRemoved " + request);
        }

        @Override
        public void onCancelled(UriRequest request) {
            Logger.log("TingApplication : onCanclelled " + request);
        }

        @Override
        public void onError(UriRequest request, Throwable ex, boolean isOnCallback) {
            Logger.log("TingApplication : onError " + request + "   ex = " + ex + "   isCallbackError = " + isOnCallback);
        }

        @Override
        public void onFinished(UriRequest request) {
            Logger.log("TingApplication : onFinished " + request);
        }
    };

    /**
     * Empty hook, called from initActionInThread, for subclasses to override.
     */
    protected void initBugly() {
    }

    /**
     * Empty hook, called from attachBaseContext, so an override runs before onCreate.
     */
    protected void installTinker() {
    }

    private void initJPush() {
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(getApplicationContext());     		// 初始化 JPush
        // Keeps at most the 3 latest notifications shown.
        JPushInterface.setLatestNotificationNumber(getApplicationContext(), 3);
    }

    private void initUM() {
        // The channel is computed with ChannelUtil only on the first launch and then stored, so
        // later launches reuse the same value.
        mChannelOfUmengAndBugly = AppPrefs.getInstance(this).getString("PREFE_KEY_UMENG_BUGLY_CHANNEL", null);
        if (TextUtils.isEmpty(mChannelOfUmengAndBugly)) {
            mChannelOfUmengAndBugly = ChannelUtil.getChannel(this.getApplicationContext());
            AppPrefs.getInstance(this).putString("PREFE_KEY_UMENG_BUGLY_CHANNEL", mChannelOfUmengAndBugly);
        }

        //参数: Context,AppKey,Channel,设备类型,Push推送标识
        UMConfigure.setLogEnabled(true);
        // The first of two UMConfigure.init calls, with a different app key and an empty push
        // secret.
        UMConfigure.init(this.getApplicationContext(), "YOUR_UMENG_APP_KEY", mChannelOfUmengAndBugly, UMConfigure.DEVICE_TYPE_PHONE, "");

        {
            //微信 appid appsecret
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        }

        // The second init runs after PlatformConfig has been filled, and passes null as the push
        // secret.
        UMConfigure.init(this.getApplicationContext(), "YOUR_UMENG_APP_KEY_2", mChannelOfUmengAndBugly, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.openActivityDurationTrack(false);

    }

    private void initTalkingData() {
        // LOG_ON is set before init so the SDK's startup output is logged as well.
        TCAgent.LOG_ON = true;
        TCAgent.init(getApplicationContext());
        TCAgent.setReportUncaughtExceptions(true);
    }

    private void initPickerLoad() {
        // On API 24 and later, replaces the VM policy with one built with no detections, so no
        // VM-level StrictMode checks stay active.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    /**
     * Reads the static mToken and mUserId fields directly; the resume check has just filled them
     * through the getters. clientType is always "2".
     */
    private void upLoad(String timeList){
        Map<String,Object> params = new HashMap<>(); // 参数
        params.put("token",mToken);
        params.put("userId",mUserId);
        params.put("timeList",timeList);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");


        // onError is empty, so a failed post stores nothing and the next resume tries again.
        ApiClient.getInstance().postJson("/active", params, new ResultCallback() {
            @Override
            public void onError(int tag, Throwable e) {
            }

            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }

            // Only errcode 0 records success. The stored date is taken when the response arrives,
            // not when the activity resumed.
            public void handleResponse(BaseBean<Object> response) {
                if (null != response) {
                    if (response.getErrcode() == 0) {
                        isUpload = false;
                        LogUtil.e("当天上传活跃记录成功");
                        ActiveBean activeBean = new ActiveBean();
                        activeBean.date = DateUtil.format(System.currentTimeMillis(), "yyyy.MM.dd");
                        activeBean.isUpLoad = true;
                        AppPrefs.getInstance(getContext()).putString("appActive", JSON.toJSONString(activeBean));
                    }
                }
            }
        });
    }


    //添加Activity到容器中
    public void registerActivity(Activity activity) {
        if (allActivities == null) {
            allActivities = new HashSet<Activity>();
        }
        allActivities.add(activity);
    }

    /**
     * Does nothing when no activity was ever registered.
     */
    public void unregisterActivity(Activity activity) {
        if (allActivities != null) {
            allActivities.remove(activity);
        }
    }

    //遍历所有Activity并finish
    public void exitApp() {
        // Locks on the set while finishing every activity that is not already finishing, then
        // kills the process.
        if (allActivities != null) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        // Runs after killProcess, so it is reached only if the process is still alive.
        System.exit(0);
    }

    /**
     * Finishes the same activities as exitApp but leaves the process running; the set is not
     * cleared here, so entries stay until unregisterActivity removes them.
     */
    public void exitLogin() {
        if (allActivities != null) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    if (activity != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        }

    }
}

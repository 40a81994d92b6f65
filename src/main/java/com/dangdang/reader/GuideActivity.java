/*
 * Shows the guide layout as a splash screen while a background thread prepares caches, read files,
 * offprint files and PDF resources, and closes no sooner than 2.5 seconds after creation.
 * afterCreate records the start time, creates the handler and starts the thread. The thread runs
 * its steps in order and then posts MSG_FINISH with whatever delay remains. WelcomeHandler
 * finishes the activity on the thread that created it, and cancelPendingMessages drops a message
 * still waiting.
 */
package com.dangdang.reader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dangdang.reader.base.BaseReaderActivity;
import com.dangdang.reader.dread.db.ReaderConfigLoader;
import com.dangdang.reader.util.AppCacheStore;
import com.dangdang.reader.util.BookFileUtils;
import com.dangdang.reader.util.CacheInitializer;
import com.dangdang.reader.util.LogUtil2;
import com.dangdang.reader.util.PdfResCopier;
import com.dangdang.reader.util.PreferenceHelper;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.util.DensityUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.lang.ref.WeakReference;

public class GuideActivity extends BaseReaderActivity {

    /**
     * The minimum time the guide stays on screen, counted from the start of afterCreate.
     */
    private static final long SPLASH_DELAY_MS = 2500L;

    private long startTime;
    private Handler welcomeHandler;

    private static final int MSG_FINISH = 1;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The time is taken before the layout is inflated, so inflation time counts toward the
        // minimum display time.
        startTime = System.currentTimeMillis();
        try {
            setContentView(R.layout.guide);
        } catch (OutOfMemoryError e) {
            DensityUtils.showToast(context, "内存过低，请关闭不用的后台进程:");
            finish();
            return;
        }
        // The handler is created here on the calling thread, so its messages are handled on that
        // thread's looper and not on the init thread.
        welcomeHandler = new WelcomeHandler(this);
        new Thread(initTask).start();
    }

    /**
     * Background initialization task run while the guide screen is shown.
     * Finishes the activity once at least SPLASH_DELAY_MS has passed.
     */
    private Runnable initTask = new Runnable() {
        @Override
        public void run() {
            // These steps run on the background thread one after another, and the finish message
            // is posted only after all four have returned.
            initSwipeBack();
            initTranslucentStatus();
            initOfflineStorage();
            new PdfResCopier(getApplication()).copyPdfRes();
            long elapsed = System.currentTimeMillis() - startTime;
            // The remaining part of the minimum time is waited out: if init took 1000 ms, the
            // message is delayed 1500 ms; if it took 3000 ms, it is sent with no delay.
            if (elapsed >= SPLASH_DELAY_MS) {
                welcomeHandler.sendEmptyMessageDelayed(MSG_FINISH, 0L);
            } else {
                welcomeHandler.sendEmptyMessageDelayed(MSG_FINISH, SPLASH_DELAY_MS - elapsed);
            }
        }
    };

    /**
     * Delegates cache initialization to CacheInitializer.
     */
    protected void initSwipeBack() {
        AppCacheStore appCacheStore = new AppCacheStore(getApplication());
        CacheInitializer cacheInitializer = new CacheInitializer(appCacheStore);
        cacheInitializer.initialize(getApplication());
    }

    protected void initTranslucentStatus() {
        // When the read files exist but the first-read-file preference is set, the directory is
        // deleted so the check below copies the files again.
        if (BookFileUtils.isReadFileExists()
                && PreferenceHelper.getInstance(this).getBoolean(PreferenceHelper.PreferenceKey.IS_FIRST_READFILE)) {
            File dir = new File(BookFileUtils.getReadFileDir());
            BookFileUtils.deleteFile(dir);
        }

        if (!BookFileUtils.isReadFileExists()) {
            BookFileUtils.prepareReadFileDir();
            boolean isInitSuccess = true;
            try {
                // Files are copied only if they are still absent after the directory is prepared.
                if (!BookFileUtils.isReadFileExists()) {
                    isInitSuccess = BookFileUtils.copyReadFiles(getApplicationContext());
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            // After a successful copy, the fonts are set and the reader config is loaded; when the
            // files already existed, only the fonts are set.
            if (isInitSuccess) {
                DDApplication app = (DDApplication) getApplication();
                app.setTTF();
                ReaderConfigLoader.getInstance(context).load(2);
            }
        } else {
            DDApplication app = (DDApplication) getApplication();
            app.setTTF();
        }
    }

    /**
     * Prepares the offprint files.
     */
    protected void initOfflineStorage() {
        // Offprint files follow the same refresh rule as the read files: existing ones are removed
        // when the first-offprint-file preference is set, so they are copied again.
        if (BookFileUtils.isOffprintFileExists() && PreferenceHelper.getInstance(this).getBoolean(PreferenceHelper.PreferenceKey.IS_FIRST_OFFPRINT_FILE)) {
            File dir = new File(BookFileUtils.getOffprintFileDir());
            BookFileUtils.deleteFile(dir);
        }
        // The numbered log calls mark which branch ran.
        LogUtil2.info("0");
        if (!BookFileUtils.isOffprintFileExists()) {
            LogUtil2.info("1");
            try {
                if (!BookFileUtils.isOffprintFileExists()) {
                    LogUtil2.info("2");
                    BookFileUtils.copyOffprintFiles(getApplicationContext());
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else {
            LogUtil2.info("3");
        }
    }

    private void finishActivity() {
        this.finish();
    }

    @Override
    public boolean isSwipeBackAllowed() {
        return false;
    }

    @Override
    protected boolean shouldFitSystemWindows() {
        return false;
    }

    @Override
    protected int getTitleBgColor() {
        return R.color.transparent;
    }

    /**
     * The empty body means back presses are ignored while the guide is shown.
     */
    @Override
    public void onBackPressed() {
        /** Disable back press during guide */
    }

    @Override
    protected boolean isActivityAnimated() {
        return false;
    }

    @Override
    protected void cancelPendingMessages() {
        welcomeHandler.removeMessages(MSG_FINISH);
    }

    private static class WelcomeHandler extends Handler {

        /**
         * A weak reference lets the activity be collected while a delayed message is pending; once
         * the reference is cleared, the message does nothing.
         */
        private final WeakReference<GuideActivity> activityRef;

        WelcomeHandler(GuideActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GuideActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_FINISH:
                        activity.finishActivity();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Logger.e(activity.className, e.toString());
            }
        }
    }
}

/*
 * Shows one-time, full-screen onboarding overlays over the reader, each in a popup anchored at the
 * top-left of anchorView. Every show method returns early if an overlay is already up or if its
 * own PreferenceHelper flag is false. Otherwise it clears the flag before showing, so each guide
 * appears at most once per flag. It then inflates its layout, adjusts margins and passes the view
 * to showGuideView. Taps go through closeClickListener, which hides the overlay and then forwards
 * the click to the optional guideClickListener. The line guide also hides itself after 4 seconds
 * through a handler that holds this manager weakly.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.data.ReadInfo;
import com.dangdang.reader.util.PreferenceHelper;
import com.dangdang.reader.util.PreferenceHelper.PreferenceKey;
import com.dangdang.reader.view.SafePopupWindow;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.util.DisplayUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.WeakReference;

/**
 * 引导信息的管理器
 */
public class GuideWindowManager {
    private Context context;
    private View anchorView;

    private LayoutInflater inflater;
    /**
     * The popup currently or last shown. showGuideView replaces it on every call.
     */
    private PopupWindow guidePopup;
    /**
     * Holds the first-time flags that gate each guide.
     */
    private PreferenceHelper settings;

    /**
     * Message 0 on this handler is the delayed auto-hide that showLineGuide schedules.
     */
    private Handler guideHandler;

    /**
     * Holds the manager through a WeakReference, so a pending delayed message does not keep it
     * alive. Any message hides the guide.
     */
    private static class GuideHandler extends Handler {
        private final WeakReference<GuideWindowManager> guideRef;

        GuideHandler(GuideWindowManager guideManager) {
            guideRef = new WeakReference<GuideWindowManager>(guideManager);
        }

        @Override
        public void handleMessage(Message msg) {
            final GuideWindowManager guideManager = guideRef.get();
            // If the manager has already been collected, the message is simply dropped.
            if (guideManager != null) {
                super.handleMessage(msg);
                try {
                    guideManager.hideGuide();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    public GuideWindowManager(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        inflater = LayoutInflater.from(this.context);
        // Handler's no-argument constructor binds to the current thread's Looper, so the manager
        // must be built on a thread that has one, such as the main thread.
        guideHandler = new GuideHandler(this);
        settings = PreferenceHelper.getInstance(this.context);
        // closeClickListener must exist before any show method runs, because each of them attaches
        // it to its view.
        initClickListeners();
    }

    public boolean isShowing() {
        return guidePopup != null && guidePopup.isShowing();
    }

    public void showFirstReadGuide() {
        if (isShowing()) {
            return;
        }
        if (!shouldShowFirstReadGuide()) {
            return ;
        }
        // The flag is cleared before the popup is shown. If showing fails, the guide will not be
        // offered again.
        settings.setBoolean(PreferenceKey.IS_FIRST_READ_BOOK, false);

        View guideView = inflater.inflate(R.layout.reader_guide_layout_read, null);
        View button = guideView.findViewById(R.id.guide_close_button);
        button.setOnClickListener(closeClickListener);
        RelativeLayout.LayoutParams buttonParam = (RelativeLayout.LayoutParams) button.getLayoutParams();
        // The close button is placed at 75% of the screen height and the text at 40%. For example,
        // on a 1920px-tall screen the margins are 1440px and 768px.
        buttonParam.topMargin = (int) (DisplayUtils.getScreenHeight() * 0.75f);

        View textView = guideView.findViewById(R.id.reader_guide_text);
        RelativeLayout.LayoutParams textParam = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        textParam.topMargin = (int) (DisplayUtils.getScreenHeight() * 0.4f);
        showGuideView(guideView);
    }

    /**
     * Reads the first-read flag. showFirstReadGuide uses this same check.
     */
    public boolean shouldShowFirstReadGuide() {
        return settings.getBoolean(PreferenceKey.IS_FIRST_READ_BOOK);
    }

    public void showTouchContentGuide() {
        if (isShowing()) {
            return;
        }
        if (!settings.getBoolean(PreferenceKey.IS_FIRST_TOUCH_CONTENT)) {
            return;
        }
        settings.setBoolean(PreferenceKey.IS_FIRST_TOUCH_CONTENT, false);
        View guideView = inflater.inflate(R.layout.reader_guide_layout_dir, null);
        guideView.setOnClickListener(closeClickListener);
        showGuideView(guideView);
    }

    public void showSettingGuide() {
        if (isShowing()) {
            return;
        }
        if (!settings.getBoolean(PreferenceKey.IS_FIRST_READ_SETTING)) {
            return;
        }
        settings.setBoolean(PreferenceKey.IS_FIRST_READ_SETTING, false);
        View guideView = inflater.inflate(R.layout.reader_guide_layout_setting, null);
        guideView.setOnClickListener(closeClickListener);
        View circleView = guideView.findViewById(R.id.read_guide_setting_circle);
        RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) circleView.getLayoutParams();
        imageParam.leftMargin = getSettingGuideMargin();
        showGuideView(guideView);
    }

    /**
     * Scales a left edge of 250 on a 720-wide reference to the real screen width. For example, a
     * 1080px-wide screen gives 1080 × 250 / 720 = 375px.
     */
    private int getSettingGuideMargin() {
        ReadInfo readInfo = EpubReaderController.getInstance().getReadInfo();

        float iconLeft = 250;
        return (int) (DisplayUtils.getScreenWidth() * iconLeft / 720f);
    }

    public void showTouchLightGuide() {
        if (isShowing()) {
            return;
        }
        if (!settings.getBoolean(PreferenceKey.IS_FIRST_TOUCH_LIGHT)) {
            return;
        }
        settings.setBoolean(PreferenceKey.IS_FIRST_TOUCH_LIGHT, false);
        View guideView = inflater.inflate(R.layout.reader_guide_layout_light, null);
        guideView.setOnClickListener(closeClickListener);
        showGuideView(guideView);
    }

    /**
     * y is compared against the screen midline, and the image is placed in the opposite half. The
     * margin is (half height − 108dp) / 2. For example, with height 1920 and density 3 the margin
     * is (960 − 324) / 2 = 318. A y of 1200 puts the image at top 318, and a y of 500 puts it at
     * 960 + 318 = 1278.
     */
    public void showLineGuide(int y) {
        if (isShowing()) {
            return;
        }
        if (!settings.getBoolean(PreferenceKey.IS_FIRST_READ_LINE)) {
            return;
        }
        settings.setBoolean(PreferenceKey.IS_FIRST_READ_LINE, false);
        View guideView = inflater.inflate(R.layout.reader_guide_layout_line, null);
        View imageView = guideView.findViewById(R.id.reader_guide_line_image);
        int screenHeight = DisplayUtils.getScreenHeight();
        int margin = (int) ((screenHeight / 2 - 108.0f * DisplayUtils.getDensity()) / 2);
        if (y > screenHeight / 2) {
            RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageParam.topMargin = margin;
        } else {
            RelativeLayout.LayoutParams imageParam = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageParam.topMargin = screenHeight / 2 + margin;
        }
        // Schedules message 0 to hide this guide after 4000 ms. An earlier tap clears it through
        // hideGuide.
        guideHandler.sendEmptyMessageDelayed(0, 4000);
        guideView.setOnClickListener(closeClickListener);
        showGuideView(guideView);
    }

    /**
     * Dismisses any visible popup, then shows a new MATCH_PARENT popup at (0,0). Exceptions from
     * showAtLocation are printed and ignored. guidePopup is still replaced in that case, so
     * isShowing reports false afterwards.
     */
    private void showGuideView(View guideView) {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
        guidePopup = new SafePopupWindow(guideView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        try {
            guidePopup.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void hideGuide() {
        // Cancels the pending auto-hide first. Without this, a stale message from an earlier line
        // guide could close a guide shown within the next 4 seconds.
        guideHandler.removeMessages(0);
        try {
            if (guidePopup != null && guidePopup.isShowing()) {
                guidePopup.dismiss();
            }
        } catch (Exception e) {
            logError(" guidewindow hideMenu error, " + e);
        }
    }

    protected void logInfo(String info) {
            Logger.info(this.getClass().getSimpleName(), info);
    }

    protected void logError(String info) {
        Logger.error(this.getClass().getSimpleName(), info);
    }

    /**
     * Optional external callback that runs after an overlay is closed by a tap.
     */
    private OnClickListener guideClickListener;
    private OnClickListener closeClickListener;

    /**
     * One shared listener is used for every overlay. It hides first and only then notifies the
     * external callback.
     */
    private void initClickListeners() {
        closeClickListener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGuide();
                if (guideClickListener != null) {
                    guideClickListener.onClick(v);
                }
            }
        };
    }

    /**
     * Replaces the callback invoked after an overlay is tapped closed. Null disables it.
     */
    public void setGuideClickListener(OnClickListener listener) {
        this.guideClickListener = listener;
    }
}

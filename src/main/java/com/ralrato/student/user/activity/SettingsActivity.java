/*
 * Settings screen that sets its title and the switch's on-text, writes the current cache size into
 * its label in refreshCacheSize, and routes taps on its rows to the personal info, password reset,
 * feedback and about screens. The clear cache row opens a confirm dialog whose confirm button
 * clears the cache through CacheUtils and shows the new size. The logout button opens a dialog
 * whose exit button opens the login screen, marks the user logged out, stops audio playback,
 * clears the push alias and tags and signs out of the audio SDK account. One switch on view id
 * handles every tap.
 */
package com.ralrato.student.user.activity;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.CacheUtils;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.user.api.UserNavigator;
import com.ximalaya.ting.android.opensdk.auth.utils.AccessTokenKeeper;
import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;
import com.ximalaya.ting.android.opensdk.datatrasfer.ILoginOutCallBack;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 设置--SettingsActivity
 */

public class SettingsActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.iv_personal_info)
    ImageView mIvPersonalInfo;
    @BindView(R.id.iv_clear_cashe_arrow)
    ImageView mIvClearCasheArrow;
    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.bt_logout)
    Button mBtLogout;
    @BindView(R.id.title)
    ColorRelativeLayout mTitle;
    @BindView(R.id.rl_personal_info)
    RelativeLayout mRl_personal_info;
    /**
     * Kept as a field so the cancel and confirm listeners can reach the dialog. Each tap on the
     * clear cache row builds a new dialog and replaces this reference.
     */
    private DialogBuilder clearCacheDialog;
    @BindView(R.id.rl_modify_pwd)
    RelativeLayout mRl_modify_pwd;
    @BindView(R.id.switch_book)
    Switch switch_book;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.rl_suggestion_feedback)
    RelativeLayout mRlSuggestionFeedback;
    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initData() {
        // Only the on-text is set here; the off-text and the checked state stay as the layout
        // defines them.
        switch_book.setTextOn(getText(R.string.open));
        initTitle();
    }

    @Override
    protected void refreshCacheSize() {
        // Any exception is handed to ThrowableExtension.printStackTrace and the label keeps its previous text.
        try {
            // CacheUtils returns the size already formatted as text, and it is shown unchanged.
            String totalCacheSize = CacheUtils.getCacheSize(this);
            AppLogger.warn("当前缓存-----》" + totalCacheSize);
            mTvCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void initTitle() {
        mTvTitle.setText(R.string.setting);
    }

    private void showLogoutDialog() {
        // The dialog is a final local so both button listeners can use it. Its buttons are looked
        // up after show() has been called.
        final DialogBuilder dialog = DialogBuilder.create(SettingsActivity.this);
        dialog.setPosition(DialogPosition.Shake).setContentView(R.layout.show_login_out_dialog)
                .setWidth(136).setHeight(279).setGravity(Gravity.CENTER).show();
        TextView exit = (TextView) dialog.findViewById(R.id.tv_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退出登录操作
                UserNavigator.openLogin(context);
                //退出登录后把原有的数据清掉  保存一个loginSuccess->false
                AppPrefs.getInstance(SettingsActivity.this).setLoginSuccess(false);

                // 退出登录
                App.getInstance().exitLogin();

                // 退出登录之后 对应的声音停止播放
                XmPlayerManager.getInstance(SettingsActivity.this).stop();

                //退出登录后 取消推送
                JPushInterface.setAliasAndTags(getApplicationContext(), "", new HashSet<String>(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String s, Set<String> set) {
                        AppLogger.debug("home----", "setAliasAndTags : code---" + code + "--s---" + s);
                    }
                });

                //清除喜马拉雅账号登录信息
                AccessTokenManager.getInstanse().loginOut(new ILoginOutCallBack() {
                    @Override
                    public void onSuccess() {
                        //注销本地存贮
                        AccessTokenKeeper.clear(SettingsActivity.this);
                    }

                    @Override
                    public void onFail(int i, String s) {

                    }
                });
            }
        });
        TextView exit_cancel = (TextView) dialog.findViewById(R.id.tv_look_again);
        exit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The ids here are literal integers, so they have to stay in step with the R.id values tested
     * in the switch below.
     */
    @OnClick({2131755596, 2131755337, 2131755593, 2131755595, 2131755588, 2131755592, 2131755597, 2131755590})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_personal_info:
                //个人信息
                UserNavigator.openPersonalInfo(this);
                break;
            case R.id.rl_modify_pwd:
                //修改密码
                UserNavigator.openModifyPasswordForReset(SettingsActivity.this);
                break;
            case R.id.rl_clear_cache:
                //清除缓存
                //清除缓存成功后回调调用获取当前缓存大小
                //清除缓存的dialog
                clearCacheDialog = DialogBuilder.create(SettingsActivity.this);
                clearCacheDialog.setCanceledOnTouchOutside(true);
                clearCacheDialog.setPosition(DialogPosition.ralratoCenter)
                        .setContentView(R.layout.dialog_clear_cache)
                        .setAnimations(Constants.dialogDefault)
                        .setGravity(Gravity.CENTER)
                        .show();
                // The builder chain above already called show(), and this is a second call on the
                // same dialog.
                clearCacheDialog.show();

                // Both buttons are looked up in the newly built dialog, after it is shown.
                TextView cleanCancle = (TextView) clearCacheDialog.findViewById(R.id.tv_cancle);
                TextView cleanConfirm = (TextView) clearCacheDialog.findViewById(R.id.tv_confirm);
                //取消
                cleanCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clearCacheDialog != null || clearCacheDialog.isShowing()) {
                            clearCacheDialog.dismiss();
                        }
                    }
                });

                //确定
                cleanConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes whether or not clearing succeeds, but the size label
                        // is refreshed only on success. If reading the new size throws, the
                        // exception is printed and the dialog stays open.
                        boolean success = CacheUtils.clearCache(SettingsActivity.this);
                        AppLogger.warn("success------>" + success);
                        if (success) {
                            //清除成功后获取当前的缓存大小
                            try {
                                String totalCacheSize = CacheUtils.getCacheSize(SettingsActivity.this);
                                AppLogger.warn("清除成功后的缓存大小-----》" + totalCacheSize);
                                mTvCacheSize.setText(totalCacheSize);

                                if (clearCacheDialog != null || clearCacheDialog.isShowing()) {
                                    clearCacheDialog.dismiss();
                                }

                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }

                        } else {
                            if (clearCacheDialog != null || clearCacheDialog.isShowing()) {
                                clearCacheDialog.dismiss();
                            }
                        }
                    }
                });
                break;
            case R.id.rl_suggestion_feedback:
                //建议反馈
                UserNavigator.openSuggestion(context);
                break;
            case R.id.rl_about_us:
                //关于我们
                UserNavigator.openAboutUs(SettingsActivity.this);
                break;
            case R.id.bt_logout:
                //登出
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Consumes only the first press of Back (repeat count 0) and calls onBackPressed. Other keys
     * and held-key repeats return false, so the dialog's default handling still applies to them.
     */
    DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            boolean flag = false;
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                AppLogger.info("点击返回");
                //按返回键时关闭该activity
                onBackPressed();
                flag = true;
            }
            return flag;
        }
    };

}

/*
 * Shows the account screen: coin and voucher counts come from intent extras, and a red dot on the
 * voucher entry appears at most once per calendar day. The day check compares a stored preference
 * time with midnight of today in server time. Click handling opens the recharge, recharge-record
 * and voucher pages. The order page opens only after both storage permissions are granted.
 * Presenter callbacks hide the public-number section or load its URL into a WebView.
 */
package com.ralrato.student.user.activity;

import android.Manifest;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.base.util.PreferenceUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.router.page.GroupCodeRouter;
import com.ralrato.student.base.util.AppSettingsHelper;
import com.ralrato.student.user.contract.MyAccountContract;
import com.ralrato.student.user.presenter.MyAccountPresenter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Calendar;

/**
 * 功能：我的账户
 */
@Route(path = "/user/my_account")
public class MyAccountActivity extends BaseMvpActivity<MyAccountPresenter> implements MyAccountContract.View {


    @BindView(R.id.cons_recharge_record)
    ConstraintLayout consRechargeRecord;
    @BindView(R.id.cons_public_num)
    ConstraintLayout consPublicNum;
    @BindView(R.id.cons_my_order)
    ConstraintLayout consMyOrder;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.ll_lemon_voucher)
    ConstraintLayout ll_lemon_voucher;
    @BindView(R.id.tv_voucher_count)
    TextView lemonVoucherCountTv;
    @BindView(R.id.lemon_voucher_red_dot)
    View lemonVoucherRedDot;                                  // 柠檬券 小红点，在会让过期的时候显示
    @BindView(R.id.web_public_num)
    WebView webPublicNum;                                     // 我的账户间，只显示公众号推荐

    /**
     * Read once in initData and passed on to the voucher page when that entry is clicked.
     */
    private int willExpVoucherCount;


    @Override
    protected void initData() {
        super.initData();

        // Missing extras default to -1 for both counts, which the checks below show as "0"; for
        // example -1 or 0 gives "0", while 12 gives "12".
        int coin = getIntent().getIntExtra("coin", -1);
        int voucher_count = getIntent().getIntExtra("voucher_count", -1);
        willExpVoucherCount = getIntent().getIntExtra("will_exp_voucher_count", 0);
        // 显示 柠檬币
        if (coin > 0) {
            tv_coin.setText(String.valueOf(coin));
        } else {
            tv_coin.setText("0");
        }
        // 显示 柠檬券
        if (voucher_count > 0) {
            lemonVoucherCountTv.setText(String.valueOf(voucher_count));
        } else {
            lemonVoucherCountTv.setText("0");
        }

        // 是否显示Tips：上次显示早于今天零点时才再显示一次
        if (willExpVoucherCount > 0) {
            // The default 0 means the dot has never been shown, so the epoch falls before today's
            // midnight and the dot appears on the first visit.
            long showTime = PreferenceUtils.getLong(this, "show_lemon_voucher_dot_time", 0l);
            try {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(showTime);
                Calendar c1 = Calendar.getInstance();
                c1.setTimeInMillis(ServerTime.getInstance().currentTime());
                // Truncates server time to midnight of the current day in the device's default
                // time zone. If the dot was last shown yesterday at 23:00, that is before midnight
                // and it shows again; if it was shown today at 08:00, it stays hidden.
                c1.set(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH), c1.get(Calendar.DATE), 0, 0, 0);
                // set(year, month, date, h, m, s) does not touch milliseconds, so they are cleared
                // here; otherwise midnight would carry a leftover offset.
                c1.set(Calendar.MILLISECOND, 0);
                if (c.before(c1)) {
                    lemonVoucherRedDot.setVisibility(View.VISIBLE);
                    // Saving the show time makes later opens on the same day take the hidden
                    // branch.
                    PreferenceUtils.putLong(this, "show_lemon_voucher_dot_time", ServerTime.getInstance().currentTime());
                } else {
                    lemonVoucherRedDot.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // On an exception the dot's visibility is left unchanged.
                e.printStackTrace();
            }
        } else {
            lemonVoucherRedDot.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        AccountPageHelper.init();
    }

    @Override
    protected void initStatusBar() {
        setStatusBarDarkMode(true);
    }

    @OnClick({R.id.cons_recharge_record, R.id.iv_back, R.id.cons_my_order, R.id.tv_recharge, R.id.ll_lemon_voucher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cons_my_order:
                RxPermissions rxPermissions = new RxPermissions(this);
                // 检查存储权限
                boolean granted = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean readGranted = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
                Logger2.debug("granted===" + granted + readGranted);
                // The order page opens only when both permissions are already held.
                if (granted & readGranted) {
                    App.getInstance().initTing();
                    GroupCodeRouter.toMyOrder(this);
                } else {
                    // Granting in the dialog below does not open the order page; the user has to
                    // tap again.
                    ToastUtils.showToast("喜马拉雅需要储存权限");

                    // requestEach emits one Permission result for each of the two permissions, so
                    // the subscriber can run twice.
                    rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission aBoolean) throws Exception {
                                    // A denial with no rationale to show means the user chose not
                                    // to be asked again, so the only path left is the system
                                    // settings screen.
                                    if (!aBoolean.granted && !aBoolean.shouldShowRequestPermissionRationale) {
                                        ToastUtils.showToast("存储权限申请失败");
                                        AppSettingsHelper.openAppSettings(MyAccountActivity.this);
                                    }
                                }
                            });
                }


                break;
            case R.id.cons_recharge_record:
                GroupCodeRouter.toRechargeRecord(this);

                break;
            case R.id.ll_lemon_voucher: // 点击柠檬券
                GroupCodeRouter.toLemonVoucher(this, willExpVoucherCount);
                // Only the view is hidden here; the preference time was already saved when the dot
                // was shown.
                if (lemonVoucherRedDot != null && lemonVoucherRedDot.getVisibility() == View.VISIBLE) {
                    lemonVoucherRedDot.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_recharge:
                GroupCodeRouter.toRecharge(this);

                break;
        }
    }

    @Override
    public void onPublicNumError(int code, String msg) {
        // A load error removes the whole public-number section rather than leaving an empty
        // WebView.
        consPublicNum.setVisibility(View.GONE);
    }

    @Override
    public void onPublicNumLoaded(BaseBean<String> data) {
        // The string in retobj is used as the URL, so a null response or an empty string hides the
        // section.
        if (data == null || TextUtils.isEmpty(data.getRetobj())) {
            consPublicNum.setVisibility(View.GONE);
            return;
        }
        if (webPublicNum != null) {
            WebSettings settings = webPublicNum.getSettings();
            //自适应屏幕
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setLoadWithOverviewMode(true);
            webPublicNum.loadUrl(data.getRetobj());
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

}

/*
 * Recharge screen. It loads recharge options from the presenter into a three-column grid and
 * records the chosen option's index and amount. On the pay button it submits the payment. When the
 * pay code arrives, it launches the WeChat SDK payment if WeChat is installed, or otherwise shows
 * a QR code dialog. A loading dialog is shown on submit and dismissed by showPayCode or
 * onPaySuccess. The customer-service number at the end of the recharge hint is made tappable and
 * opens the dialer.
 */
package com.ralrato.student.user.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.LoadingDialogManager;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.WeChatUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.BarcodeUtils;
import com.ralrato.student.user.listener.OptionSelectListener;
import com.ralrato.student.user.adapter.RechargeOptionAdapter;
import com.ralrato.student.user.contract.PayContract;
import com.ralrato.student.user.entity.response.ItemModel;
import com.ralrato.student.user.entity.response.PayCodeResponse;
import com.ralrato.student.user.entity.response.PayListResponse;
import com.ralrato.student.user.presenter.PayPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线支付fragment
 */

public class PayOnlineFragment extends BaseMvpFragment<PayPresenter> implements PayContract.PayView {
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rl_weichat)
    RelativeLayout mRlWeichat;
    @BindView(R.id.iv_alipay)
    ImageView mIvAlipay;
    @BindView(R.id.iv_weichat)
    ImageView mIvWeichat;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.tv_need_to_pay)
    TextView tv_need_to_pay;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_recharge_rule)
       TextView mTvRechargeRule;
    private RechargeOptionAdapter adapter;
    /**
     * Stays empty until an option is selected, and onViewClicked refuses to submit while it is
     * empty. It holds the option index as a string.
     */
    private String selectedItemId = "";
    /**
     * Amount of the selected option as delivered by the adapter. It is shown divided by 100.0, so
     * 600 appears as "6.0" in the formatted text.
     */
    private int payAmount = 0;
    /**
     * Not changed anywhere in this class; it is passed as is to submitPayment.
     */
    private String payChannel = "1";

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_online_fragment_layout;
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        mRecycleview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecycleview.setLayoutManager(gridLayoutManager);
        adapter = new RechargeOptionAdapter();
        mRecycleview.setAdapter(adapter);
        String num = getResources().getString(R.string.customer_service_phone_number);
        String hint = getResources().getString(R.string.recharge_hint);
        String allText = hint+num;
        SpannableString ss = new SpannableString(allText);
        // The span runs from the end of the hint to the end of the whole text, so only the number
        // is clickable. For example, a 10-character hint and an 11-character number give a span
        // from 10 to 21.
        ss.setSpan(new PhoneClickableSpan(num), hint.length(), allText.length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRechargeRule.setText(ss);
        //必须调用此方法控件的onclick事件才会响应
        mTvRechargeRule.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.loadPayCodes();
    }

    @Override
    public void onPayError(String msg) {

    }

    @Override
    public void showPayList(List<PayListResponse> result) {
        // Options without free coins become type 1001 with empty extra text. Options with free
        // coins become type 1002 with the coin count formatted into the give_coin_count string.
        ArrayList<ItemModel> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getFreeCoin() == 0) {
                list.add(new ItemModel(1001, result.get(i).getMoney(), "", result.get(i).getIndex()));
            } else if (result.get(i).getFreeCoin() != 0) {
                list.add(new ItemModel(1002, result.get(i).getMoney(), String.format(getText(R.string.give_coin_count).toString(), result.get(i).getFreeCoin()), result.get(i).getIndex()));
            }
        }
        adapter.setItems(list);
        // The listener is installed after the items are set. Each selection overwrites both
        // selectedItemId and payAmount, so they always describe the same option.
        adapter.setOnOptionSelectListener(new OptionSelectListener() {
            @Override
            public void onOptionSelected(int index, int money) {
                tv_need_to_pay.setText(String.format(getText(R.string.pay_money_count).toString(), money / 100.0 + ""));
                selectedItemId = index + "";
                payAmount = money;
            }
        });
    }

    @Override
    public void onPaySuccess(String msg) {
        LoadingDialogManager.getInstance().dismiss();
        showToastMessage(msg);
    }

    @Override
    public void showPayCode(PayCodeResponse data) {
        // Closes the loading dialog opened in onViewClicked before either payment branch runs.
        LoadingDialogManager.getInstance().dismiss();
        //判断微信是否安装
        if (WeChatUtils.isWeChatInstalled(getActivity())) {
            Logger2.info("获取服务器返回的支付串码");
            Logger2.info("获取充值信息成功");
            // The request is built from the server's partner id, prepay id, nonce, timestamp and
            // signature. The package value is the fixed "Sign=WXPay", and sendReq hands the
            // request to the WeChat app.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.packageValue = "Sign=WXPay";
            request.sign = data.getSign();
            msgApi.sendReq(request);
        } else {
            //二维码扫描，支付
            DialogBuilder dialogBuilder = DialogBuilder.with(getActivity());
            dialogBuilder.setCanceledOnTouchOutside(true);
            dialogBuilder.setPosition(DialogPosition.ralratoCenter)
                    .setContentLayout(R.layout.layout_dialog_load_pay)
                    .setWidth(Constants.dialogDefault)
                    .setGravity(Gravity.CENTER)
                    .show();
            dialogBuilder.show();
            TextView mTvMoney = (TextView) dialogBuilder.findViewById(R.id.tv_money);
            ImageView mIvPayCode = (ImageView) dialogBuilder.findViewById(R.id.iv_qr);
            // Uses payAmount from the last selection with the same divide-by-100.0 formatting as
            // tv_need_to_pay. The QR bitmap encodes the returned code URL at 150 dp square.
            mTvMoney.setText(String.format(getText(R.string.pay_moneydialog).toString(),payAmount/100.0+""));
            mIvPayCode.setImageBitmap(BarcodeUtils.createQrCodeBitmap(data.getCodeUrl(), AndroidUtils2.dpToPx(150.0F), AndroidUtils2.dpToPx(150.0F)));
        }

    }

    /**
     * Creates the fragment without arguments, which matches the empty initArguments.
     */
    public static PayOnlineFragment newInstance() {
        PayOnlineFragment fragment = new PayOnlineFragment();
        return fragment;
    }

    @OnClick({R.id.rl_alipay, R.id.rl_weichat, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The last argument is "2" when WeChat is installed and "1" otherwise. showPayCode
            // repeats the same installed check to choose between launching WeChat and showing the
            // QR dialog.
            case R.id.tv_pay:
                if (selectedItemId.isEmpty()) {
                    showToastRes(R.string.choose_pay_money);
                } else {
                    if (WeChatUtils.isWeChatInstalled(getActivity())) {
                        LoadingDialogManager.getInstance().show(context, "加载中...", false);
                        presenter.submitPayment(selectedItemId, payAmount, payChannel, "2");
                    } else {
                        LoadingDialogManager.getInstance().show(context, "加载中...", false);
                        presenter.submitPayment(selectedItemId, payAmount, payChannel, "1");
                    }
                }
                break;
        }
    }
    /**
     * An inner, non-static class, so onClick can call the enclosing fragment's startActivity.
     * ACTION_DIAL only fills in the number in the dialer and does not place the call.
     */
    class PhoneClickableSpan extends ClickableSpan {
        public PhoneClickableSpan(String number) {
            super();
            this.phoneNumber = number;
        }
        private String phoneNumber;
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Because super is not called, the ClickableSpan default link styling is replaced, so
            // the number gets this color and no underline.
            ds.setColor(Color.parseColor("#3794FF"));
        }
    }
}

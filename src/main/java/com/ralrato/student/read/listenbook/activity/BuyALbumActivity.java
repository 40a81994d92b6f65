/*
 * Shows a purchase confirmation screen for one paid album and starts payment through the WeChat
 * SDK. initViews reads the album id from the launching intent. loadData then fetches that album's
 * details through the Ximalaya SDK and stores the first result in the album field. A pay click
 * sends that album's first price option to the presenter. The presenter answers through
 * showPayResult, which builds a WeChat PayReq from the returned fields, and the screen closes when
 * an EventBus message "59" arrives.
 */
package com.ralrato.student.read.listenbook.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.WeChatUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.read.listenbook.contract.XmPayContract;
import com.ralrato.student.read.listenbook.entity.response.XmPayResponse;
import com.ralrato.student.read.listenbook.presenter.XmPayPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.pay.AlbumPriceTypeDetail;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyALbumActivity extends BaseMvpActivity<XmPayPresenter> implements XmPayContract.PayView {


    @BindView(R.id.tv_album_estimated_track_count)
    TextView tvAlbumEstimatedTrackCount;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_album_price)
    TextView tvAlbumPrice;
    @BindView(R.id.tv_sale_intro)
    TextView tvSaleIntro;
    /**
     * Read from the "album_id" intent extra. It is both the lookup key for the batch request and
     * the id sent to the presenter on payment.
     */
    private String albumId;
    /**
     * Set only by a successful, non-empty batch lookup. While it stays null, tapping pay does
     * nothing.
     */
    private Album album;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_album;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        albumId = intent.getStringExtra("album_id");
        tvTitle.setText("确认支付");

    }


    @Override
    protected void loadData() {
        super.loadData();
        // Registered here and unregistered in onDestroy, so onEvent only receives messages once
        // data loading has begun.
        EventBus.getDefault().register(this);

        Map<String, String> map = new HashMap<>();
        // Only the single intent id is sent, so only the first returned album is used below.
        map.put("ids", albumId);
        CommonRequest.batchGetPaidAlbum(map, new IDataCallBack<BatchAlbumList>() {
            @Override
            public void onSuccess(@Nullable BatchAlbumList batchAlbumList) {
                handleAlbumList(batchAlbumList);
            }

            @Override
            public void onError(int code, String message) {

            }

            // Runs from the SDK success callback. It fills the screen only when the list holds at
            // least one album, and it stores the album at index 0 for the pay click. A null or
            // empty list leaves every view and the album field unchanged.
            public void handleAlbumList(@Nullable BatchAlbumList albumList) {
                AppLogger.warn("batchAlbumList==" + albumList);
                String tip;
                if (albumList != null && albumList.getAlbums().size() > 0) {
                    Album album = albumList.getAlbums().get(0);
                    BuyALbumActivity.this.album = album;
                    AppLogger.warn("composedPriceType==" + album.getComposedPriceType());
                    // The album_fresh format is filled with the estimated track count first and
                    // the included track count second.
                    tip = getText(R.string.album_fresh).toString();
                    tip = String.format(tip, album.getEstimatedTrackCount(), album.getIncludeTrackCount());
                    tvAlbumEstimatedTrackCount.setText(tip);
                    tvAlbumName.setText(albumList.getAlbums().get(0).getAlbumTitle());
                    // The price and sale intro are set only when price options exist. The price is
                    // the first option's discounted price after a yuan sign, so a discounted price
                    // of 9.9 displays as ¥9.9.
                    if (album != null && album.getPriceTypeInfos() != null) {
                        if (album.getPriceTypeInfos().size() > 0) {
                            tvAlbumPrice.setText("¥" + String.valueOf(album.getPriceTypeInfos().get(0).getDiscountedPrice()));
                        }
                        AppLogger.warn("album.getSaleIntro()==" + album.getSaleIntro());
                        tvSaleIntro.setText(album.getSaleIntro());
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CommonRequest.release();
    }

    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                // Payment is attempted only after the lookup has stored an album with at least one
                // price option. The presenter gets the album's composed price type, the intent's
                // album id and the first option's discounted price.
                if (album != null && album.getPriceTypeInfos() != null && album.getPriceTypeInfos().size() > 0) {
                    double discountedPrice = album.getPriceTypeInfos().get(0).getDiscountedPrice();
                    presenter.pay(album.getComposedPriceType(), albumId, discountedPrice);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int msgCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    /**
     * Called by the presenter with the server's order data. The partner id, prepay id, nonce,
     * timestamp and signature from that response are copied into the PayReq unchanged.
     */
    @Override
    public void showPayResult(BaseBean<XmPayResponse> data) {
        //支付操作
        //判断是否安装了微信
        if (WeChatUtils.isWeChatInstalled(this)) {
            Logger2.info("获取服务器返回的支付串码");
            Logger2.info("获取充值信息成功");
            IWXAPI wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            wx_api.registerApp("YOUR_WECHAT_APP_ID");
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = data.getRetobj().getPartnerid();
            req.prepayId = data.getRetobj().getPrepayid();
            req.nonceStr = data.getRetobj().getNoncestr();
            req.timeStamp = data.getRetobj().getTimestamp();
            // A constant package value is sent alongside the server-provided fields.
            req.packageValue = "Sign=WXPay";
            req.sign = data.getRetobj().getSign();
            wx_api.sendReq(req);
        } else {
            ToastUtils.showToast("请先安装微信");
        }

    }

    /**
     * Closes this screen when a MessageEvent carrying "59" is posted. Delivery is on the main
     * thread, so finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("59".equals(event.getMessage())) {
            finish();
        }
    }
}

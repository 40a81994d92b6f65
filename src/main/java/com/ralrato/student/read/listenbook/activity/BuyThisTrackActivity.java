/*
 * Confirms payment for one track's album. initViews reads the title, album id and track id from
 * the launching intent, and loadData asks the audio SDK for that album and shows the first price
 * type's discounted price. A tap on pay forwards the album's composed price type, the ids and that
 * price to the presenter. The presenter answers through showWxPay, which opens WeChat payment, or
 * showError; an event bus registration made in initViews is undone in onDestroy.
 */
package com.ralrato.student.read.listenbook.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.reader.base.util.WeChatUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.listenbook.contract.ListenBookContract;
import com.ralrato.student.read.listenbook.presenter.ListenBookPresenter;
import com.ralrato.student.read.listenbook.entity.response.XmPayResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/read/listen_buy_this_track")
public class BuyThisTrackActivity extends BaseMvpActivity<ListenBookPresenter> implements ListenBookContract.View {

    @BindView(R.id.tv_album_name)
    TextView tvAlbumName;
    @BindView(R.id.tv_album_price)
    TextView tvAlbumPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private String albumId;
    private String trackId;
    /**
     * Set only after the album request succeeds; while null the pay button does nothing.
     */
    private Album album;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_this_track;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showError(int code, String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void showWxPay(BaseBean<XmPayResponse> responseBaseBean) {
        // Without WeChat installed only a toast is shown.
        if (WeChatUtils.isWeChatInstalled(this)) {
            Logger2.info("获取服务器返回的支付串码:" + responseBaseBean.toString());

            Logger2.info("获取充值信息成功");
            IWXAPI api = WXAPIFactory.createWXAPI(BuyThisTrackActivity.this, "YOUR_WX_APP_ID", false);
            // Registering the app id comes before sendReq.
            api.registerApp("YOUR_WX_APP_ID");
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = responseBaseBean.getRetobj().getPartnerid();
            req.prepayId = responseBaseBean.getRetobj().getPrepayid();
            req.nonceStr = responseBaseBean.getRetobj().getNoncestr();
            req.timeStamp = responseBaseBean.getRetobj().getTimestamp();
            // Fixed literal for WeChat app payment; the other fields are copied from the server's
            // response object.
            req.packageValue = "Sign=WXPay";
            req.sign = responseBaseBean.getRetobj().getSign();
            api.sendReq(req);
        } else {
            ToastUtils.showToast("请先安装微信");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        String albumTitle = getIntent().getStringExtra("trackTitle");
        // Keeps the layout's default text when the extra is missing or empty.
        if (!StringUtils.isEmpty(albumTitle)) {
            tvAlbumName.setText(albumTitle);
        }
        albumId = getIntent().getStringExtra("album_id");
        trackId = getIntent().getStringExtra("trackId");
        tvTitle.setText("确认支付");
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, String> maps = new HashMap();
        // The album id is sent as the "ids" parameter, so the response is a list expected to hold
        // just this album.
        maps.put("ids", albumId);
        CommonRequest.batchGetPaidAlbum(maps, new IDataCallBack<BatchAlbumList>() {
            public void onSuccess(@Nullable BatchAlbumList batchAlbumList) {
                handleAlbums(batchAlbumList);
            }

            public void handleAlbums(@Nullable BatchAlbumList albumList) {
                Logger2.debug("batchAlbumList==" + albumList);
                // A null or empty list leaves album null and the price text unchanged.
                if (albumList != null && albumList.getAlbums().size() > 0) {
                    Album album = albumList.getAlbums().get(0);
                    BuyThisTrackActivity.this.album = album;
                    Logger2.debug("composedPriceType==" + album.getComposedPriceType());
                    // The first price type supplies the shown price; onClick reads the same entry,
                    // so the displayed and paid prices match.
                    if (album != null && album.getPriceTypeInfos() != null && album.getPriceTypeInfos().size() > 0) {
                        tvAlbumPrice.setText("¥" + String.valueOf(album.getPriceTypeInfos().get(0).getDiscountedPrice()));
                    }
                }
            }

            // Failures are ignored; album stays null, so the pay button stays inert.
            public void onError(int i, String s) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CommonRequest.release();
    }

    @OnClick({R.id.tv_pay, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Guards against tapping pay before the album has loaded.
                if (album != null) {
                    double discountedPrice = album.getPriceTypeInfos().get(0).getDiscountedPrice();
                    presenter.pay(album.getComposedPriceType(), albumId, trackId, discountedPrice);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    // 收到编号为 "59" 的事件时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        if ("59".equals(messageEvent.getMessage())) {
            finish();
        }

    }
}

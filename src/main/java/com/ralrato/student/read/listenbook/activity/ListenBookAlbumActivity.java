/*
 * Shows one audio album with a title bar, a cover, a collect toggle, buy and purchased labels, and
 * a two-page pager that holds a summary fragment and a track-list fragment. initData reads the
 * album id, paid state, self-album state, collected state and list position from the launching
 * intent, sets the first labels and builds the pager. loadAlbumData fetches the price and the
 * tracks, which fill the buy label, the cover and the summary intro. onResume re-checks the bought
 * status each time the screen returns. The collect button flips collectedState through the
 * presenter and posts an EventBus message carrying listPosition, and EventBus registration runs
 * from initData to onDestroy.
 */
package com.ralrato.student.read.listenbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.reader.base.util.WeChatUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.listenbook.contract.XmPayFavoriteContract;
import com.ralrato.student.read.listenbook.entity.response.XmPayResponse;
import com.ralrato.student.read.listenbook.fragment.AlbumSummaryFragment;
import com.ralrato.student.read.listenbook.fragment.AlbumVoiceListFragment;
import com.ralrato.student.read.listenbook.presenter.XmPayFavoritePresenter;
import com.ralrato.student.read.listenbook.util.PopupWindowUtil;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.pay.BoughtStatu;
import com.ximalaya.ting.android.opensdk.model.pay.BoughtStatuList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListenBookAlbumActivity extends BaseMvpActivity<XmPayFavoritePresenter> implements XmPayFavoriteContract.FavoriteView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_listenbook_title)
    TextView mTvListenbookTitle;
    @BindView(R.id.iv_collect)
    ImageView mIv_collect;
    @BindView(R.id.tv_buy_album)
    TextView tvBuyAlbum;
    @BindView(R.id.tv_is_have_pay)
    TextView tvIsHavePay;
    /**
     * Holds the pager adapter; its pages come from the fragments list, which setupViewPager fills
     * in page order.
     */
    private SectionsPagerAdapter sectionsPagerAdapter;
    private ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private AlbumSummaryFragment summaryFragment;
    private AlbumVoiceListFragment voiceListFragment;
    private String albumTitle;
    private String albumId;
    /**
     * Set only by the paid-album lookup in loadAlbumData; onBuyAlbum does nothing while it is
     * null.
     */
    private Album album;
    /**
     * Is -1 when the intent has no "collected" extra; only 0 and 1 change the icon or let a
     * collect click act.
     */
    private int collectedState;
    /**
     * Is -1 when absent; it is sent back unchanged in the collect and cancel events.
     */
    private int listPosition;
    /**
     * Is -1 when absent; 0 hides both pay labels, and 1 shows buy or purchased depending on
     * selfAlbumState.
     */
    private int paidState;
    private int selfAlbumState;
    /**
     * Of these callbacks only onPlayStart does more than log, by calling syncPlayingState.
     */
    private IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            AppLogger.warn("ListenBookAlbumActivity---->onSoundSwitch");
        }

        @Override
        public void onSoundPrepared() {
            AppLogger.warn("ListenBookAlbumActivity---->onSoundPrepared");
        }

        @Override
        public void onSoundPlayComplete() {
            AppLogger.warn("ListenBookAlbumActivity---->onSoundPlayComplete");
        }

        @Override
        public void onPlayStop() {
            AppLogger.warn("ListenBookAlbumActivity---->onPlayStop");
        }

        @Override
        public void onPlayStart() {
            syncPlayingState();
            AppLogger.warn("ListenBookAlbumActivity---->onPlayStart");
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
        }

        @Override
        public void onPlayPause() {
            AppLogger.warn("ListenBookAlbumActivity---->onPlayPause");
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            return false;
        }

        @Override
        public void onBufferingStop() {
            AppLogger.warn("onBufferingStop");
        }

        @Override
        public void onBufferingStart() {
            AppLogger.warn("onBufferingStart");
        }

        @Override
        public void onBufferProgress(int percent) {
            AppLogger.warn("onBufferProgress  " + percent);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_listen_book_album;
    }


    /**
     * The new intent's extras are not read, so albumId and the states stay as the first launch set
     * them, and only the track list reloads its first page. The null check covers a call made
     * before setupViewPager has built the fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.warn("onNewIntent");
        ToastUtils.showToast("onNewIntent");
        if (voiceListFragment != null)
            voiceListFragment.reloadFirstPage();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //每次先看主页面播放器状态
        boolean isShowing = PopupWindowUtil.isShowing();
        Integer status = XmPlayerManager.getInstance(ListenBookAlbumActivity.this).getPlayerStatus();
        switch (status) {
            case 3:
                if (!isShowing) syncPlayingState();
                break;
            case 5:
                if (!isShowing) syncPlayingState();
                break;
            default:
                break;
        }
        //每次看是否购买
        Map<String, String> map = new HashMap<>();
        // albumId is the string form of an int extra, so a launch without it queries "-1".
        map.put("ids", albumId);
        CommonRequest.getBoughtAlbumStatus(map, new IDataCallBack<BoughtStatuList>() {
            @Override
            public void onSuccess(@Nullable BoughtStatuList boughtStatuList) {
                // Only the first entry is read because a single id was sent. A true flag shows the
                // purchased label and hides buy; a false flag leaves the labels as initData set
                // them, so this check never hides the purchased label.
                if (boughtStatuList.getBoughtStatus().size() > 0) {
                    BoughtStatu boughtStatu = boughtStatuList.getBoughtStatus().get(0);
                    boughtStatu.getId();
                    boolean flag = boughtStatu.isHasBought();
                    AppLogger.warn("boughtStatu.getId()" + boughtStatu.getId());
                    AppLogger.warn("boughtStatu.isHasBought()" + boughtStatu.isHasBought());
                    AppLogger.warn("mAlbum_id" + albumId);
                    if (flag == true) {
                        tvIsHavePay.setVisibility(View.VISIBLE);
                        tvBuyAlbum.setVisibility(View.GONE);
                    }

                }
            }

            // A failed status check leaves both labels as they were.
            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration comes first so this activity also receives the message it posts further
        // down.
        EventBus.getDefault().register(this);
        paidState = getIntent().getIntExtra("isPaid", -1);
        selfAlbumState = getIntent().getIntExtra("isSelfAlbum", -1 );
        // Example: isPaid=1 with isSelfAlbum=1 shows purchased; isPaid=1 with isSelfAlbum 0 or
        // absent shows buy; isPaid=0 hides both; with no isPaid extra the layout's own visibility
        // stays.
        if(paidState != -1){
            if(paidState == 0){
                tvIsHavePay.setVisibility(View.GONE);
                tvBuyAlbum.setVisibility(View.GONE);
            }else if(paidState == 1){
                if(selfAlbumState != -1 && selfAlbumState == 1 ){
                    tvIsHavePay.setVisibility(View.VISIBLE);
                    tvBuyAlbum.setVisibility(View.GONE);
                }else{
                    tvIsHavePay.setVisibility(View.GONE);
                    tvBuyAlbum.setVisibility(View.VISIBLE);
                }

            }
        }
        // The album id travels as an int extra but is kept as a String for the request maps and
        // fragment arguments.
        albumId = String.valueOf(getIntent().getIntExtra("album_id", -1));
        collectedState = getIntent().getIntExtra("collected", -1);
        listPosition = getIntent().getIntExtra("position", -1);
        AppLogger.info("mPosition" + listPosition);
        albumTitle = getIntent().getStringExtra("title");
        mTvListenbookTitle.setText(albumTitle);
        // Any other value, including the -1 default, keeps the layout's icon and makes the collect
        // click do nothing.
        if (collectedState == 0) {
            mIv_collect.setImageResource(R.drawable.album_keep_normal);
        } else if (collectedState == 1) {
            mIv_collect.setImageResource(R.drawable.album_keep_select);
        }
        AppLogger.warn("mAlbum_id" + albumId);

        Map<String, String> boughtMap = new HashMap<>();
        boughtMap.put("ids", albumId);

        mTvTitle.setText("专辑");

        // This activity's own onEvent receives message "24" but takes no action for it.
        EventBus.getDefault().post(new MessageEvent("24"));

        // Must follow the reads above, because albumId, paidState, selfAlbumState and albumTitle
        // are copied into the track fragment's arguments.
        setupViewPager();

        //每次先看主页面播放器状态
        boolean isShowing = PopupWindowUtil.isShowing();
        Integer status = XmPlayerManager.getInstance(ListenBookAlbumActivity.this).getPlayerStatus();
        switch (status) {
            case 3:
                if (!isShowing) syncPlayingState();
                break;
            case 5:
                if (!isShowing) syncPlayingState();
                break;
            default:
                break;
        }


    }


    /**
     * Builds both fragments and adds them in page order, with the summary at 0 and the tracks at
     * 1, matching getPageTitle. It then binds the TabLayout to the pager so the tabs take those
     * titles. The summary gets an empty bundle, and loadAlbumData pushes its intro later. A second
     * call would append two more fragments to the list.
     */
    private void setupViewPager() {

        summaryFragment = new AlbumSummaryFragment();
        Bundle summaryBundle = new Bundle();
        summaryFragment.setArguments(summaryBundle);

        voiceListFragment = new AlbumVoiceListFragment();
        Bundle voiceListArgs = new Bundle();
        voiceListArgs.putString("album_id", albumId);
        voiceListArgs.putInt("isPaid", paidState);
        voiceListArgs.putInt("isSelfAlbum",selfAlbumState);
        // A blank title is left out, so the fragment sees no "title" key instead of an empty one.
        if (!StringUtils.isBlank(albumTitle)) {
            voiceListArgs.putString("title", albumTitle);
        }
        voiceListFragment.setArguments(voiceListArgs);
        fragments.add(summaryFragment);
        fragments.add(voiceListFragment);
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);

    }


    /**
     * Serves pages straight from the activity's fragments list, so the page count and order follow
     * that list.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 get a null title.
            String title = null;
            switch (position) {
                case 0:
                    title = "简介";
                    break;
                case 1:
                    title = "节目";
                    break;
            }
            return title;
        }

    }

    /**
     * Sends at most two requests: a paid-album lookup when paidState is 1, and a track list sorted
     * by time ascending whose cover and intro fill the header and the summary page.
     */
    @Override
    protected void loadAlbumData() {
        super.loadAlbumData();
        Map<String, String> params = new HashMap<String, String>();
        params.put("album_id", albumId);
        params.put("sort", "time_asc");
        Map<String, String> boughtMap = new HashMap<>();
        boughtMap.put("ids", albumId);
        // Together the nested checks reduce to paidState == 1, so free (0) and unknown (-1) albums
        // skip the price lookup and album stays null.
        if(paidState == -1 || paidState != 0){
            if(paidState != -1){
                if(paidState == 1){
                    Map<String, String> batchMap = new HashMap<>();
                    batchMap.put("ids", albumId);
                    CommonRequest.batchGetPaidAlbum(batchMap, new IDataCallBack<BatchAlbumList>() {
                        @Override
                        public void onSuccess(@Nullable BatchAlbumList batchAlbumList) {

                            // Takes the first returned album and stores it in album, which enables
                            // onBuyAlbum. The first price type's discounted price is placed after
                            // a yen sign in the buy label, so 9.9 shows as ¥9.9.
                            if (batchAlbumList != null && batchAlbumList.getAlbums().size() > 0) {
                                Album albums = batchAlbumList.getAlbums().get(0);
                                boolean paid = albums.isPaid();
                                AppLogger.warn("paid=====" + paid);
                                album = albums;
                                if (albums.getPriceTypeInfos().size() > 0) {
                                    double discountedPrice = albums.getPriceTypeInfos().get(0).getDiscountedPrice();
                                    tvBuyAlbum.setText("购买(\u00A5" + String.valueOf(albums.getPriceTypeInfos().get(0).getDiscountedPrice()) + ")");


                                }
                            }
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }
            }
        }

        // A null track list leaves the cover and the intro unchanged; summaryFragment must already
        // be set by setupViewPager.
        CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                if (trackList == null) {
                    return;
                }
                ImageLoader2.getInstance().display(mIvCover, trackList.getCoverUrlLarge());
                summaryFragment.setIntro(trackList.getAlbumIntro());
                AppLogger.warn("trackList===" + trackList.toString());
            }

            @Override
            public void onError(int i, String s) {
            }
        });

    }


    @Override
    protected void initInjector() {
        // Asks the activity component to inject this activity's dependencies.
        getActivityComponent().inject(this);
    }



    @Override
    protected void onDestroy() {
        // Releases CommonRequest and unregisters from EventBus before the base teardown, pairing
        // with the registration in initData.
        CommonRequest.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.iv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_collect:
                // State 0 calls collect and state 1 calls cancelCollect. Only a success callback
                // flips collectedState and the icon and posts "9" or "10" with listPosition, and a
                // failure only shows a toast.
                if (collectedState == 0) {
                    //未收藏收藏
                    presenter.collect(albumId, new XmPayFavoriteContract.CollectCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast("收藏成功");
                            mIv_collect.setImageResource(R.drawable.album_keep_select);
                            collectedState = 1;
                            AppLogger.info("发送的mPosition" + listPosition);
                            EventBus.getDefault().post(new MessageEvent("9", listPosition));
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtils.showToast("收藏失败");
                        }
                    });
                } else if (collectedState == 1) {
                    //已收藏取消收藏
                    presenter.cancelCollect(albumId, new XmPayFavoriteContract.CancelCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast("取消收藏成功");
                            mIv_collect.setImageResource(R.drawable.album_keep_normal);
                            collectedState = 0;
                            EventBus.getDefault().post(new MessageEvent("10", listPosition));
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastUtils.showToast("取消收藏失败");
                        }
                    });
                }
                break;
        }
    }


    @OnClick(R.id.tv_buy_album)
    public void onBuyAlbum() {
        // The purchase screen opens only after the paid lookup in loadAlbumData has set album;
        // before that, or for albums not marked paid, the tap is ignored.
        if (album != null) {
            BookDanLauncher.launchBuy(mContext, albumId);
        }
    }


    @Override
    public void showError(int errorCode, String errorMsg) {

    }

    @Override
    public void showPayResult(BaseBean<XmPayResponse> result) {
        // The PayReq carries the server's partner id, prepay id, nonce, timestamp and signature,
        // plus the fixed package value "Sign=WXPay". Without WeChat installed, only a toast is
        // shown.
        if (WeChatUtils.isWeChatInstalled(this)) {
            Logger2.info("获取服务器返回的支付串码");
            Logger2.info("获取充值信息成功");
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            // 将该app注册到微信
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = result.getRetobj().getPartnerid();
            request.prepayId = result.getRetobj().getPrepayid();
            request.nonceStr = result.getRetobj().getNoncestr();
            request.timeStamp = result.getRetobj().getTimestamp();
            request.packageValue = "Sign=WXPay";
            request.sign = result.getRetobj().getSign();
            msgApi.sendReq(request);
        } else {
            ToastUtils.showToast("你还没有安装微信");
        }

    }

    /**
     * Runs on the main thread; message "59" closes this screen and "24" is received but changes
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if ("24".equals(event.getMessage())) {
        }
        if ("59".equals(event.getMessage())) {
            finish();
        }
    }

}

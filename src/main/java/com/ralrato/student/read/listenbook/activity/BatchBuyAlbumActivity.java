/*
 * Lets the user pick unpurchased paid tracks of one album and pay for them with WeChat. initViews
 * reads the album id and per-track price from the launching intent and wires the list. loadData
 * fetches page 1 of the album's paid tracks through the audio SDK, and the load-more listener
 * appends later pages. Each tap toggles a track and rebuilds selectedTrackIds, the price total and
 * the pay button state. onPayClick joins those ids and hands them to the presenter, which answers
 * through showWxPay or showError, and onDestroy undoes the event bus registration made in
 * initViews.
 */
package com.ralrato.student.read.listenbook.activity;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.reader.base.util.WeChatUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.listenbook.adapter.TrackAdapter;
import com.ralrato.student.read.listenbook.contract.ListenBookContract;
import com.ralrato.student.read.listenbook.presenter.ListenBookPresenter;
import com.ralrato.student.read.listenbook.entity.response.XmPayResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/read/listen_batch_buy_album")
public class BatchBuyAlbumActivity extends BaseMvpActivity<ListenBookPresenter> implements ListenBookContract.View {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private TrackAdapter trackAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;

    /**
     * Fixed sort sent with every page request, by the first load, retry and load-more alike.
     */
    private final String sortOrder = "time_asc";
    private String albumId;
    /**
     * 1-based number of the last page requested; reset to 1 by loadData and retry, raised by
     * load-more and lowered again when that request fails.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Total page count from the most recent successful response; zero until the first page
     * arrives.
     */
    private int totalPage;
    /**
     * Data ids of every checked track across all loaded pages; rebuilt from scratch on each item
     * click rather than updated incrementally.
     */
    private List<Long> selectedTrackIds = new ArrayList<>();

    /**
     * Price of a single track, read from the intent; -1 when the extra is absent.
     */
    private double discountedPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_buy_album;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered here and unregistered in onDestroy, so onEvent is delivered only while this
        // page exists.
        EventBus.getDefault().register(this);
        tvTitle.setText("确认支付");
        discountedPrice = getIntent().getDoubleExtra("discountedPrice", -1);
        albumId = getIntent().getStringExtra("album_id");
        trackAdapter = new TrackAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(trackAdapter);

        trackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Starting from an empty list and rescanning the whole adapter keeps the ids in
                // step with the checked flags, including tracks on pages appended later.
                selectedTrackIds.clear();

                Track track = (Track) adapter.getData().get(i);
                // Free or already bought tracks ignore the tap, so they never enter the selection.
                if (track.isPayTrack() && !track.isAuthorized()) {
                    //可以选中付费未购买的声音
                    if (track.isChecked()) {
                        track.setChecked(false);
                    } else {
                        track.setChecked(true);
                    }
                }
                List list = trackAdapter.getData();
                for (int j = 0; j < list.size(); j++) {
                    if (((Track) list.get(j)).isChecked()) {
                        selectedTrackIds.add(((Track) list.get(j)).getDataId());
                    }
                }
                // Total is unit price times selection size, e.g. 1.5 × 3 = 4.5, shown as "¥4.50".
                String format = String.format("%.2f",discountedPrice * selectedTrackIds.size());
                tvPrice.setText("¥" + format);
                tvSelectNum.setText(String.format(getText(R.string.batch_track_buy_select_num).toString(), selectedTrackIds.size()));

                // The pay button is enabled only while at least one track is checked, so
                // onPayClick is reached with a non-empty selection.
                if (selectedTrackIds.size() > 0) {
                    tvPay.setEnabled(true);
                } else {
                    tvPay.setEnabled(false);
                }

                // Only the tapped row is redrawn because it is the only one whose checked flag can
                // have changed.
                trackAdapter.notifyItemChanged(i);
            }
        });
        setupListeners();

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Restarting at page 1 pairs with setNewData in loadPaidTracks, which replaces rather than
        // appends the list.
        currentPage = 1;
        loadPaidTracks(sortOrder, albumId, currentPage, pageSize);
    }

    private void setupListeners() {
        // Pull-to-refresh is off; further pages come only from load-more.
        refreshLayout.setEnableRefresh(false);
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                loadPaidTracks(sortOrder, albumId, currentPage, pageSize);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // currentPage is incremented before the request and stepped back if the load-more
                // fails, so the next attempt asks for the same page again.
                if (hasMorePages()) {
                    currentPage++;
                    loadMorePaidTracks(sortOrder, albumId, currentPage, pageSize);
                } else {// 没有更多了
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    /**
     * True while the total from the last response is at least the current page number.
     */
    private boolean hasMorePages() {
        return totalPage >= currentPage;
    }

    private void loadPaidTracks(String sort, String albumId, int pageId, int pageSize) {
        // Shows the full-page loading state; loadMorePaidTracks skips this because the load-more
        // footer shows progress instead.
        showLoading();
        Map map = new NullSafeMap<>();
        map.put("sort", sort);
        map.put("album_id", albumId);
        map.put("page", "" + pageId);
        map.put("count", "" + pageSize);

        CommonRequest.getPaidTrackByAlbum(map, new IDataCallBack<TrackList>() {

            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                handleTracks(trackList);
            }

            public void handleTracks(@Nullable TrackList bean) {
                totalPage = bean.getTotalPage();
                hideLoading();
                List<Track> tracks = bean.getTracks();
                // Replaces the adapter's whole data set with this page's tracks.
                trackAdapter.setNewData(tracks);

            }

            @Override
            public void onError(int i, String s) {
                // A failed first page shows the error state, whose retry button reloads page 1
                // through the listener set in setupListeners.
                showErrorState(s);
            }
        });

    }

    private void loadMorePaidTracks(String sort, String albumId, int pageId, int pageSize) {
        Map map = new NullSafeMap<>();
        map.put("sort", sort);
        map.put("album_id", albumId);
        map.put("page", "" + pageId);
        map.put("count", "" + pageSize);

        CommonRequest.getPaidTrackByAlbum(map, new IDataCallBack<TrackList>() {

            @Override
            public void onSuccess(@Nullable TrackList trackList) {
                handleTracks(trackList);
            }

            public void handleTracks(@Nullable TrackList bean) {
                // Closes the load-more footer as successful before the new rows are appended.
                refreshLayout.finishLoadmore(true);
                totalPage = bean.getTotalPage();
                hideLoading();
                List<Track> tracks = bean.getTracks();
                // Appends, so earlier rows keep their positions and their checked flags.
                trackAdapter.addData(tracks);

            }

            @Override
            public void onError(int i, String s) {
                currentPage--;
                refreshLayout.finishLoadmore(false);
            }
        });
    }

    @OnClick(R.id.tv_pay)
    public void onPayClick() {
        // Joins ids with commas and no trailing comma: [11] gives "11", [11, 22, 33] gives
        // "11,22,33", and an empty list gives "".
        StringBuffer stringBuffer = new StringBuffer();
        if (selectedTrackIds.size() == 1) {
            stringBuffer.append(selectedTrackIds.get(0));
        } else if (selectedTrackIds.size() > 1) {
            for (int i = 0; i < selectedTrackIds.size(); i++) {
                if (i < selectedTrackIds.size() - 1) {
                    stringBuffer.append(selectedTrackIds.get(i));
                    stringBuffer.append(",");
                } else if (i == selectedTrackIds.size() - 1) {
                    stringBuffer.append(selectedTrackIds.get(i));
                }
            }
        }

        Logger2.debug("stringBuffer==" + stringBuffer.toString());
        // Sends the per-track price, not the displayed total, alongside the joined ids; the
        // outcome comes back through showWxPay or showError.
        presenter.pay(1, albumId, stringBuffer.toString(), discountedPrice);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @Override
    public void showError(int code, String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void showWxPay(BaseBean<XmPayResponse> responseBaseBean) {
        // Without WeChat installed no request is built and only a toast is shown.
        if (WeChatUtils.isWeChatInstalled(this)) {
            Logger2.info("获取服务器返回的支付串码:" + responseBaseBean.toString());
            Logger2.info("获取充值信息成功");
            // The API is registered with the app id before sendReq is called on it.
            IWXAPI api = WXAPIFactory.createWXAPI(BatchBuyAlbumActivity.this, "YOUR_WX_APP_ID", false);
            api.registerApp("YOUR_WX_APP_ID");
            // Prepay fields are copied from the server's response object; packageValue is the
            // fixed literal WeChat app payment expects.
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = responseBaseBean.getRetobj().getPartnerid();
            req.prepayId = responseBaseBean.getRetobj().getPrepayid();
            req.nonceStr = responseBaseBean.getRetobj().getNoncestr();
            req.timeStamp = responseBaseBean.getRetobj().getTimestamp();
            req.packageValue = "Sign=WXPay";
            req.sign = responseBaseBean.getRetobj().getSign();
            api.sendReq(req);
        } else {
            ToastUtils.showToast("请先安装微信");
        }
    }

    // 收到编号为 "59" 的事件时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        if ("59".equals(messageEvent.getMessage())) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the audio SDK's request resources when the page goes away.
        CommonRequest.release();
    }
}

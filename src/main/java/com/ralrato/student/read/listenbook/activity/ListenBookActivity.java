/*
 * Lists audiobook albums for one type id. The first three rows go into a three-column top grid and
 * the rest into a paged vertical list with pull-to-refresh and load-more. initViews reads the
 * intent extras, sets up both adapters and the player manager, and starts third-party
 * authorization. loadData then requests page 1 through the presenter, which answers via showAlbums
 * for refreshes and showMoreAlbums for later pages. Every load path shares pageIndex: refresh,
 * retry and the EventBus message "59" reset it to 1, while load-more increments it.
 */
package com.ralrato.student.read.listenbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.decoration.UniformSpacingDecoration;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.contract.AlbumListContract;
import com.ralrato.student.read.listenbook.adapter.AlbumTopAdapter;
import com.ralrato.student.read.listenbook.adapter.ListenBookAdapter;
import com.ralrato.student.read.listenbook.util.PopupWindowUtil;
import com.ralrato.student.read.listenbook.entity.response.AlbumListResponse;
import com.ralrato.student.read.listenbook.presenter.AlbumListPresenter;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.auth.call.IXmlyAuthListener;
import com.ximalaya.ting.android.opensdk.auth.exception.XmlyException;
import com.ximalaya.ting.android.opensdk.auth.handler.XmlySsoHandler;
import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuth2AccessToken;
import com.ximalaya.ting.android.opensdk.auth.model.XmlyAuthInfo;
import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.httputil.XimalayaException;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示更多的有声读物
 * tab 以及 专辑
 */

public class ListenBookActivity extends BaseMvpActivity<AlbumListPresenter> implements AlbumListContract.AlbumListView {
    private static final String TAG = "ListenBookActivity";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.image_search)
    ImageView mImageSearch;
    @BindView(R.id.rv_listen_book)
    RecyclerView mListviewListenBook;
    @BindView(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    private String categoryId;
    /**
     * Sent with every request. A load-more page shorter than this marks the list as fully loaded.
     */
    private int pageSize = 30;//每页显示30条
    private ListenBookAdapter adapter;
    private AlbumTopAdapter topAdapter;
    /**
     * A 1-based page counter. Refresh paths reset it before requesting, while load-more advances
     * it first, so after two load-mores it is 3.
     */
    private int pageIndex = 1;//默认第一页
    /**
     * Read from the "typeId" extra, defaulting to -1 when absent. It is the second argument of
     * every loadAlbums call.
     */
    private int typeId;

    private XmPlayerManager playerManager;
    /**
     * sdk授权得到的access token
     */
    private XmlyAuth2AccessToken accessToken;
    /**
     * Created in initViews and kept in a field so that onActivityResult can pass authorization
     * results to it.
     */
    private XmlySsoHandler ssoHandler;
    private XmlyAuthInfo authInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.warn("xxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
        // Forwards every activity result to the SSO handler so it can finish an authorization that
        // went through another activity. The forward is skipped until initViews has created the
        // handler.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listen_book;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    /**
     * Reloads page 1 in refresh mode when a MessageEvent with "59" arrives. It runs on the main
     * thread, so the loading view can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        AppLogger.info(event.toString());

        //刷新数据
        if ("59".equals(event.getMessage())) {
            showLoading();
            pageIndex = 1;
            presenter.loadAlbums(0, typeId, pageIndex, pageSize, AlbumListPresenter.TYPE_REFRESH);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.warn("ListenBookActivityfloatWindowShowing===" + isFloatWindowShowing());
        // The floating window is shown only for player status 3 or 5, and only when
        // PopupWindowUtil says it is not already showing, so returning here does not open a second
        // one. Other statuses leave it as it is.
        int playerStatus = playerManager.getPlayerStatus();

        AppLogger.info("playerStatus==" + playerStatus);
        boolean showing = PopupWindowUtil.isShowing();
        switch (playerStatus) {
            case 3:
                if (!showing) {
                    showFloatWindow();
                }
                break;
            case 5:
                if (!showing) {
                    showFloatWindow();
                }
                break;
        }

    }


    @Override
    protected void initViews() {
        super.initViews();
        // Registered before any data loads and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        categoryId = intent.getStringExtra("category_id");
        typeId = intent.getIntExtra("typeId", -1);
        String title = intent.getStringExtra("title");
        mTvTitle.setText(title);
        mImageSearch.setVisibility(View.VISIBLE);
        mListviewListenBook.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListenBookAdapter();
        mListviewListenBook.setAdapter(adapter);
        topAdapter = new AlbumTopAdapter();
        // Three columns, matching the three rows that showAlbums splits off for this grid.
        mRvTop.setLayoutManager(new GridLayoutManager(this, 3));
        UniformSpacingDecoration decoration = new UniformSpacingDecoration();
        decoration.setSpacing(6);
        mRvTop.addItemDecoration(decoration);
        mRvTop.setAdapter(topAdapter);
        playerManager = XmPlayerManager.getInstance(mContext);
        //添加连接状态的监听器
        playerManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                playerManager.removeOnConnectedListerner(this);
            }
        });

        bindListeners();
        try {
            //授权操作第三方授权获取access_token

            authInfo = new XmlyAuthInfo(this, CommonRequest.getInstanse().getAppKey(),
                    CommonRequest.getInstanse().getPackId(), "http://api.reader.example/xmly_fm/get_access_token"
                    , CommonRequest.getInstanse().getAppKey());
        } catch (XimalayaException e) {
            e.printStackTrace();
        }
        //授权
        ssoHandler = new XmlySsoHandler(this, authInfo);
        // Authorizes with the app's own user id and token. The outcome arrives in AuthListener,
        // possibly by way of onActivityResult.
        ssoHandler.authorizeByThird(App.getmUserId(), App.getmToken(), new AuthListener());

    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        pageIndex = 1;
        presenter.loadAlbums(0, typeId, pageIndex, pageSize, AlbumListPresenter.TYPE_REFRESH);

        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                pageIndex = 1;
                presenter.loadAlbums(0, typeId, pageIndex, pageSize, AlbumListPresenter.TYPE_REFRESH);
            }
        });

    }

    private void bindListeners() {
        mImageSearch.setOnClickListener(v -> ListenBookNavigator.openAlbumSearch(this));//跳转到搜索

        // Main-list rows are opened with position i + 3 because the first three rows of the
        // response sit in the top grid. For example, the first list row (i = 0) is passed as 3.
        mListviewListenBook.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                AlbumListResponse.RowsBean rowsBean = (AlbumListResponse.RowsBean) quickAdapter.getData().get(i);
                int collected = rowsBean.getCollected();
                AppLogger.info("position---" + i);
                ListenBookNavigator.openAlbumDetail(ListenBookActivity.this, rowsBean.getAlbumId(), collected,
                        i + 3, rowsBean.getTitle(), rowsBean.getIsPaid(), rowsBean.getIsSelfAlbum());
            }
        });

        // Top-grid positions are passed unchanged and cover rows 0 to 2.
        topAdapter.setOnItemClickListener((quickAdapter, view, i) -> {
            AlbumListResponse.RowsBean rowsBean = (AlbumListResponse.RowsBean) quickAdapter.getData().get(i);
            //获取收藏状态
            int collected = rowsBean.getCollected();
            ListenBookNavigator.openAlbumDetail(ListenBookActivity.this, rowsBean.getAlbumId(), collected,
                    i, rowsBean.getTitle(), rowsBean.getIsPaid(),rowsBean.getIsSelfAlbum());

        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which showMoreAlbums may have switched off after a short
                // page, before reloading page 1.
                ListenBookActivity.this.refreshLayout.setLoadmoreFinished(false);
                pageIndex = 1;
                presenter.loadAlbums(0, typeId, pageIndex, pageSize, AlbumListPresenter.TYPE_REFRESH);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page before requesting it in load-more mode, whose result goes
                // to showMoreAlbums.
                pageIndex += 1;
                presenter.loadAlbums(0, typeId, pageIndex, pageSize, AlbumListPresenter.TYPE_LOAD_MORE);
            }
        });

        // Unlike the refresh path, retry also shows the loading view before clearing the load-more
        // finished flag and reloading page 1.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                refreshLayout.setLoadmoreFinished(false);
                pageIndex = 1;
                presenter.loadAlbums(0, typeId, pageIndex, pageSize, AlbumListPresenter.TYPE_REFRESH);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }


    /**
     * Handles a refresh result by splitting the rows. Rows 0 to 2 fill the top grid and rows 3
     * onward fill the main list, so 30 rows give 3 top items and 27 list items. Fewer than 3 rows
     * go only to the top grid, and an empty or null row list shows the empty tip.
     */
    @Override
    public void showAlbums(AlbumListResponse albumListResponse) {
        hideLoading();
        if (albumListResponse == null) {
            showToast("数据获取失败");
            return;
        }
        refreshLayout.finishRefresh(true);
        List<AlbumListResponse.RowsBean> rows = albumListResponse.getRows();
        if (rows != null && rows.size() > 0) {
            if (rows.size() >= 3) {
                adapter.setNewData(rows.subList(3, rows.size()));
                topAdapter.setNewData(rows.subList(0, 3));
            } else {
                topAdapter.setNewData(rows);
            }
        } else {
            showEmptyTip("暂无相关数据");
        }
    }

    /**
     * Refresh failure: stops the refresh indicator as failed and hides the progress view before
     * showing the message as a toast.
     */
    @Override
    public void showError(String msg) {
        refreshLayout.finishRefresh(false);
        hideProgress();
        showToast(msg);
    }

    /**
     * Appends a load-more page to the main list. A page with fewer than pageSize rows (for example
     * 12 of 30) turns load-more off until a refresh or retry turns it back on.
     */
    @Override
    public void showMoreAlbums(AlbumListResponse albumListResponse) {
        adapter.addData(albumListResponse.getRows());
        refreshLayout.finishLoadmore(true);
        if (albumListResponse.getRows().size() < pageSize) {
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    /**
     * Load-more failure only ends the load-more indicator as failed. The message itself is not
     * shown.
     */
    @Override
    public void showMessage(String msg) {
        refreshLayout.finishLoadmore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.error("");
        EventBus.getDefault().unregister(this);
    }

    public enum Edge {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM;
    }

    /**
     * Receives the outcome of authorizeByThird. With a valid session, the token and its expiry are
     * stored in AccessTokenManager together with the app's user id and token. An invalid session,
     * an exception or a cancel each show a toast, posted through runOnUiThread so it appears on
     * the main thread whichever thread calls back.
     */
    private class AuthListener implements IXmlyAuthListener {

        @Override
        public void onComplete(Bundle values) {
            accessToken = XmlyAuth2AccessToken.parseAccessToken(values);
            //检查授权是否有效
            if (accessToken.isSessionValid()) {
                System.out.println("CustomAuthListener.onComplete");
                //用户accesstoken管理类，需要在成功授权后保存
                AccessTokenManager.getInstanse().setAccessTokenAndUidByThirdType(
                        accessToken.getToken(), accessToken.getExpiresAt(),
                        App.getmUserId(), App.getmToken());
            } else {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.showToast(getResources().getString(R.string.tip_access_token_is_invalid));
                    }
                });
            }
        }

        @Override
        public void onXmlyException(XmlyException e) {
            runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtils.showToast(e.getMessage());
                }
            });
        }

        @Override
        public void onCancel() {
            runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtils.showToast(getResources().getString(R.string.tip_auth_cancel));
                }
            });
        }
    }
}

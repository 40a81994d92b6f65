/*
 * Shows one album's tracks in a paged, pull-to-refresh list and drives their playback through the
 * shared XmPlayerManager. The album id, the title and the isSelfAlbum and isPaid flags come from
 * the arguments. The presenter loads pages and answers through showTracks, showMoreTracks,
 * showError or showMessage. pageIndex, totalPage and ascending are shared between those callbacks
 * and the refresh, load-more, empty-layout and sort handlers. A player status listener and the
 * download callback keep the play button label and the row highlighting in step with playback and
 * downloads, and their listeners are added in initViews and onResume and removed in onPause and
 * onDestroy.
 */
package com.ralrato.student.read.listenbook.fragment;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.logger.AppLog;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.contract.TrackListContract;
import com.ralrato.student.read.listenbook.adapter.AlbumProgramAdapter;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.read.presenter.AlbumTracksPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专辑音频列表,碎片
 */

public class AlbumVoiceListFragment extends BaseMvpFragment<AlbumTracksPresenter> implements TrackListContract.TrackListView, IXmDownloadTrackCallBack {
    /**
     * Sort keys passed to the presenter; every load picks one from ascending, except loadData,
     * which always asks for ascending order.
     */
    private final String descSortKey = "time_desc";
    private final String ascSortKey = "time_asc";
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_play_controller)
    TextView mTvPlayController;
    /**
     * Current sort order; it starts true to match the ascending first load and is flipped only by
     * the sort button, after that button's request is sent.
     */
    private boolean ascending = true;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.emptylayout)
    EmptyLayout mEmptylayout;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_download)
    TextView tv_download;
    private AlbumProgramAdapter adapter;
    /**
     * Page count from the latest first-page response; it stays 0 until one arrives.
     */
    private int totalPage;
    /**
     * Next page to request, not the last one shown: it is reset to 1 before each first-page load
     * and advanced by one in showTracks and showMoreTracks.
     */
    private int pageIndex = 1;
    private int pageSize = 20;//默认为20
    private XmPlayerManager playerManager;
    private String albumId;
    private String title;
    private int isSelfAlbum;
    private int isPaid;

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_voice_list_layout;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        EventBus.getDefault().register(this);
        // The download button follows price and ownership: free albums always show it, paid albums
        // show it only when isSelfAlbum is 1, and any other isPaid value leaves the visibility the
        // layout sets.
        if (isPaid == 0) {//表示免费 此时就显示下载全部啦 不管是自己的还是别人的
            tv_download.setVisibility(View.VISIBLE);
        } else if (isPaid == 1) {//表示收费


            if (isSelfAlbum == 1) {//表示自己的
                tv_download.setVisibility(View.VISIBLE);
            } else {//表示别人的
                tv_download.setVisibility(View.GONE);
            }

        }

        // Registered here and again in onResume and removed in onPause, so download callbacks
        // reach the list only while the fragment is resumed.
        XmDownloadManager.getInstance().addDownloadStatueListener(this);
        playerManager = XmPlayerManager.getInstance(getActivity());
        playerManager.addPlayerStatusListener(playerStatusListener);
        adapter = new AlbumProgramAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole loaded list, across all pages fetched so far, becomes the player
                // queue, and the tapped position starts playing.
                List<Track> dataList = adapter.getData();
                playerManager.playList(dataList, position);
                playerManager.play(position);
                // Only the tapped track stays checked: the others are cleared first, and
                // notifyDataSetChanged redraws every row to show the change.
                for (int i = 0; i < dataList.size(); i++) {
                    Track track = dataList.get(i);
                    track.setChecked(false);
                }
                dataList.get(position).setChecked(true);
                AlbumVoiceListFragment.this.adapter.notifyDataSetChanged();
                AppLogger.error("当前播放列表是第几页的数据" + pageIndex);
                AppLogger.error("当前播放列表是正序还是倒序" + ascending);
                // pageIndex here is the next page to fetch, one past the last page loaded, and it
                // goes to the player screen together with the sort order.
                ListenBookNavigator.openMediaPlayer(getActivity(), dataList, position, albumId, pageIndex, ascending);
            }

        });
        //点击刷新
        mEmptylayout.setCallBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty layout restarts at page 1 in the current sort order,
                // like pull-to-refresh but without re-enabling load-more.
                pageIndex = 1;
                if (ascending) {
                    presenter.loadTracks(ascSortKey, albumId, pageIndex, pageSize);
                } else {
                    presenter.loadTracks(descSortKey, albumId, pageIndex, pageSize);
                }
            }
        });
        initRefreshLayout();


        // Restores the play button label when the fragment is built while the player is already
        // busy: status 3 gets the pause label and status 5 the resume label, but only when the
        // current track belongs to this album; any other status keeps the layout's label.
        switch (playerManager.getPlayerStatus()) {
            case 3://正在播放
                if (String.valueOf(playerManager.getTrack(playerManager.getCurrentIndex()).getAlbum().getAlbumId()).equals(albumId)) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_play_continue);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvPlayController.setCompoundDrawables(drawable, null, null, null);
                    mTvPlayController.setText("暂停播放");
                }
                break;
            case 5://已暂停
                if (String.valueOf(playerManager.getTrack(playerManager.getCurrentIndex()).getAlbum().getAlbumId()).equals(albumId)){
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_play);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvPlayController.setCompoundDrawables(drawable, null, null, null);
                    mTvPlayController.setText("继续播放");
                }
                break;
        }

    }


    @Override
    protected void loadData() {
        super.loadData();
        // The first load always uses ascending order and the current pageIndex, which is 1 on a
        // fresh fragment.
        presenter.loadTracks(ascSortKey, albumId, pageIndex, pageSize);
    }

    //重新加载
    public void reloadFirstPage() {
        pageIndex = 1;
        // Public entry point for a reload; unlike loadData, it keeps the current sort order.
        presenter.loadTracks(ascending ? ascSortKey : descSortKey, albumId, pageIndex, pageSize);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新
                // Re-enables load-more, which may have been disabled after the last page, before
                // reloading page 1.
                mRefreshLayout.setLoadmoreFinished(false);
                pageIndex = 1;
                if (ascending) {
                    AppLogger.info("AlbumVoiceListFragment正序");
                    presenter.loadTracks(ascSortKey, albumId, pageIndex, pageSize);
                } else {
                    AppLogger.info("AlbumVoiceListFragment倒序");
                    presenter.loadTracks(descSortKey, albumId, pageIndex, pageSize);
                }
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {//加载更多
                // Example: a totalPage of 3 after the first response leaves pageIndex at 2, so
                // pages 2 and 3 are fetched; after page 3, pageIndex is 4 and the else branch
                // stops further load-more.
                if (hasMorePages()) {

                    if (ascending) {
                        presenter.loadMoreTracks(ascSortKey, albumId, pageIndex, pageSize);
                    } else {
                        presenter.loadMoreTracks(descSortKey, albumId, pageIndex, pageSize);
                    }
                } else {
                    // Ends the pull-up animation as successful and disables load-more until a
                    // refresh or a sort change turns it back on.
                    mRefreshLayout.finishLoadmore(true);
                    mRefreshLayout.setLoadmoreFinished(true);//加载完所有数据后禁用上拉加载
                }
            }
        });
    }

    @Override
    protected void readArguments() {

        // The arguments must hold album_id and title as Strings and isSelfAlbum and isPaid as
        // Integers; a missing integer makes the unboxing cast throw NullPointerException.
        albumId = (String) getArguments().get("album_id");
        title = (String) getArguments().get("title");
        isSelfAlbum = (int) getArguments().get("isSelfAlbum");
        isPaid = (int) getArguments().get("isPaid");

        AppLogger.warn("album_name" + title);
        AppLogger.warn("mAlbum_id" + albumId);
        AppLogger.warn("isSelfAlbum" + isSelfAlbum);
        AppLogger.warn("isPaid" + isPaid);
    }


    private boolean hasMorePages() {
        // True while the next page to request is within the reported page count; while totalPage
        // is still 0 it is false, so load-more just ends.
        return totalPage >= pageIndex;
    }

    @OnClick({R.id.tv_play_controller, R.id.tv_sort, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort://排序
                // Each toggle re-enables load-more, restarts at page 1 with the opposite order's
                // key, swaps the icon and label, then flips ascending so later refreshes and
                // load-mores use the new order.
                mRefreshLayout.setLoadmoreFinished(false);
                if (ascending) {
                    pageIndex = 1;
                    presenter.loadTracks(descSortKey, albumId, pageIndex, pageSize);//倒叙用desc
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_flashback);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvSort.setCompoundDrawables(drawable, null, null, null);
                    mTvSort.setText("倒序");
                    ascending = false;
                } else {
                    pageIndex = 1;
                    presenter.loadTracks(ascSortKey, albumId, pageIndex, pageSize);//正叙用asc
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_sequence);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvSort.setCompoundDrawables(drawable, null, null, null);
                    mTvSort.setText("正序");
                    ascending = true;

                }

                break;
            case R.id.tv_play_controller:
                // While the label still reads 播放全部, a tap plays the loaded list from its first
                // track and opens the player screen, and it does nothing if the list is empty;
                // once a player callback has changed the label, a tap toggles between pause and
                // play.
                if (TextUtils.equals(mTvPlayController.getText().toString().trim(), "播放全部")) {
                    List<Track> data = adapter.getData();
                    if (data.size() > 0) {
                        playerManager.playList(data, 0);
                        playerManager.play(0);
                        ListenBookNavigator.openMediaPlayer(getActivity(), data, 0, albumId, pageIndex, ascending);
                    }
                } else {
                    if (playerManager.isPlaying()) {
                        playerManager.pause();
                    } else {
                        playerManager.play();

                    }
                }


                break;
            case R.id.tv_download:
                // Opens the download list only when an album id is present; a blank id is ignored.
                if (!StringUtils.isBlank(albumId)) {
                    ListenBookNavigator.openDownloadList(getActivity(), albumId, title);
                }

                break;
        }

    }


    @Override
    public void showTracks(TrackList trackList) {

        // totalPage is refreshed from every first-page response, so a sort change or a refresh
        // picks up the current count.
        totalPage = trackList.getTotalPage();
        mRefreshLayout.finishRefresh(true);
        // Moves pageIndex past the page just shown: after page 1 it becomes 2, the page that
        // load-more asks for next.
        pageIndex++;
        List<Track> data = trackList.getTracks();
        // Clears the checked flags on the fresh page so no row shows as selected, then replaces
        // the list and scrolls to the top.
        for (int i = 0; i < data.size(); i++) {
            Track track = data.get(i);
            track.setChecked(false);
        }
        adapter.setNewData(data);
        mRecyclerview.scrollToPosition(0);

    }

    @Override
    public void showError(String message) {
        // Only stops the refresh animation as failed; the current list and pageIndex are left as
        // they were.
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void showMoreTracks(TrackList trackList) {
        // Appends after the existing rows instead of replacing them, and advances pageIndex the
        // same way showTracks does.
        pageIndex++;
        mRefreshLayout.finishLoadmore(true);
        adapter.addData(trackList.getTracks());

    }

    @Override
    public void showMessage(String message) {
        // Ends a pending load-more as failed; pageIndex is not changed here, so the next pull-up
        // asks for the same page again.
        mRefreshLayout.finishLoadmore(false);
        ToastUtils.showToast(message);

    }

    @Override
    public void onWaiting(Track track) {

    }

    @Override
    public void onStarted(Track track) {

    }

    @Override
    public void onSuccess(Track track) {
        // Redraws every row when a download finishes; the other download callbacks do nothing.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onError(Track track, Throwable throwable) {

    }

    @Override
    public void onCancelled(Track track, Callback.CancelReason enumOfReason) {
    }

    @Override
    public void onProgress(Track track, long bufferedBytes, long totalBytes) {

    }

    @Override
    public void onRemoved() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops download callbacks while paused; onResume adds the listener back.
        XmDownloadManager.getInstance().removeDownloadStatueListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the row of the player's current track by its data id, since playback may have
        // moved on while the fragment was paused; nothing is marked when the player has no track.
        Track track = playerManager.getTrack(playerManager.getCurrentIndex());
        if (track != null) {
            long dataId = track.getDataId();
            adapter.setPlayingId(dataId);
        }
        XmDownloadManager.getInstance().addDownloadStatueListener(this);
    }

    /**
     * Keeps the list highlight and the play button label in step with the shared player; it is
     * added in initViews and removed in onDestroy.
     */
    private IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel model1) {
            AppLog.warnArgs("onSoundSwitch");
            // On a track change, the new current track's data id becomes the highlighted row.
            long dataId = playerManager.getTrack(playerManager.getCurrentIndex()).getDataId();
            adapter.setPlayingId(dataId);
        }

        @Override
        public void onBufferingStart() {
            AppLog.warnArgs("onBufferingStart");
        }

        @Override
        public void onBufferingStop() {
            AppLog.warnArgs("onBufferingStop");
        }

        @Override
        public void onBufferProgress(int i) {

        }

        @Override
        public void onPlayProgress(int currPos, int duration) {

        }

        @Override
        public boolean onError(XmPlayerException e) {
            return false;
        }

        @Override
        public void onPlayStop() {
            AppLog.warnArgs("onPlayStop");
        }

        @Override
        public void onSoundPlayComplete() {
            AppLog.warnArgs("onSoundPlayComplete");
        }

        @Override
        public void onSoundPrepared() {
            AppLog.warnArgs("onSoundPrepared");

        }

        @Override
        public void onPlayStart() {
            AppLog.warnArgs("onPlayStart");
            // Player callbacks can arrive while the fragment is detached, when getResources would
            // throw, so the label is updated only while the fragment is added.
            if (isAdded()) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_play_continue);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvPlayController.setCompoundDrawables(drawable, null, null, null);
                mTvPlayController.setText("暂停播放");

            }
        }

        @Override
        public void onPlayPause() {
            AppLog.warnArgs("onPlayPause");
            // Same attached check as in onPlayStart before the label switches to the resume text.
            if (isAdded()) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_play);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvPlayController.setCompoundDrawables(drawable, null, null, null);
                mTvPlayController.setText("继续播放");
            }
        }


    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

        if ("59".equals(event.getMessage())) {


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in initViews.
        EventBus.getDefault().unregister(this);//反注册EventBus
        // playerManager is set only in initViews, so it is null if the views were never set up.
        if (playerManager != null) {
            playerManager.removePlayerStatusListener(playerStatusListener);
        }
    }

}

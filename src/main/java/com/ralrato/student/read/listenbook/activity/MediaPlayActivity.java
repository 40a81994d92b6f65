/*
 * Plays an album's tracks through XmPlayerManager and mirrors the player's state on screen: title,
 * cover, progress, seek bar, play/pause, previous/next and play mode. The launching intent
 * supplies the album id, the starting track list, the chosen position, the sort order and a page
 * number, and playback of that list starts from the player's connect callback. A bottom dialog
 * lists the album's tracks, fetched 20 at a time from CommonRequest.getTracks, and can flip
 * between ascending and descending order. Two page counters run side by side: pageNum pages the
 * dialog list, and currentPage pages the player queue, which playerListener grows whenever no next
 * sound remains. totalPages is shared by both and comes from whichever response arrived last.
 */
package com.ralrato.student.read.listenbook.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.student.base.dialog.BottomDialog;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.logger.AppLog;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.listenbook.adapter.AlbumPlayListAdapter;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专辑播放页面
 */
public class MediaPlayActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_music_name)
    TextView mTvMusicName;
    @BindView(R.id.tv_music_from)
    TextView mTvMusicFrom;
    @BindView(R.id.iv_album_cover)
    ImageView mIvAlbumCover;
    @BindView(R.id.tv_play_progrss)
    TextView mTvPlayProgrss;
    @BindView(R.id.tv_play_duration)
    TextView mTvPlayDuration;
    /**
     * Play-mode button; switchPlayMode and updatePlayModeView both set its icon, so it matches the
     * mode shown in the dialog's tvPlayMode.
     */
    @BindView(R.id.iv_play_mode)
    ImageView audio_player_playMode;
    @BindView(R.id.seekbar_audio)
    SeekBar mSeekbarAudio;
    @BindView(R.id.iv_play_previous)
    ImageView mIvPlayPrevious;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_play_next)
    ImageView mIvPlayNext;
    @BindView(R.id.iv_play_list)
    ImageView mIvPlayList;
    //是否拖动检测
    private boolean seekBarTracking = true;
    //播放器
    private XmPlayerManager xmPlayerManager;
    /**
     * Bottom sheet that hosts the inflated play-list layout; it is built once in
     * initPlayListDialog, shown by the play-list button and dismissed after a track is picked.
     */
    private BottomDialog playListDialog;
    //播放列表 列表adapter
    private AlbumPlayListAdapter trackAdapter;
    /**
     * Load-more container inside the dialog; the load-more listener closes its finished flag when
     * no page remains, and a sort flip reopens it.
     */
    private LemonRefreshLayout refreshLayout;
    /**
     * Next page the dialog list will request, counted from 1; each successful load or sort flip
     * leaves it one past the last page shown, e.g. 2 after the first page.
     */
    private int pageNum = 1;
    private EmptyLayout emptyLayout3;
    private String albumId;
    /**
     * Bar shown only while the current track is an audition sample; tvDuration inside it shows the
     * sample length or a fixed prompt.
     */
    @BindView(R.id.cons_bottom_bug_album)
    ConstraintLayout consBottomBugAlbum;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    /**
     * Page count from the most recent successful getTracks response of any of the three request
     * paths; it is 0 until one succeeds.
     */
    private int totalPages;
    //排序最近加入
    private final String sortDesc = "time_desc";
    //排序默认
    private final String sortAsc = "time_asc";
    /**
     * Order used for every page request, dialog and queue alike; the sort label flips it, and
     * onDestroy saves it to AppPrefs.
     */
    private boolean sortAscending = true;
    @BindView(R.id.tv_buy_album)
    TextView tvBuyAlbum;
    private RecyclerView rvPlayList;
    private TextView tvPlaySort;
    private TextView tvPlayMode;
    /**
     * Next page to append to the player queue. It starts from the intent's "page" extra,
     * increments after each appended page, is set to pageNum when a track is picked in the dialog,
     * and is saved on destroy.
     */
    private int currentPage;
    /**
     * True while an appendTracks request is outstanding, so updateNavButtons, which several player
     * callbacks can run in a row, does not request the same page twice.
     */
    private boolean appendingTracks;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_play;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initInjector() {
    }

    /**
     * Sets the screen up from the intent extras. The "position" extra defaults to -1, so the
     * caller must pass an index inside the "track" list, because the title, cover and playList
     * call all read that entry. playList is issued from the connect listener, so it runs once the
     * player service is connected.
     */
    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        albumId = getIntent().getStringExtra("album_id");
        trackList = getIntent().getParcelableArrayListExtra("track");
        //是否正序
        sortAscending = getIntent().getBooleanExtra("sort", true);
        AppLogger.error("mIsPositivesequence===" + sortAscending);
        //当前页
        currentPage = getIntent().getIntExtra("page", 1);
        int position = getIntent().getIntExtra("position", -1);
        AppLogger.error("选中的声音:" + trackList.get(position).getTrackTitle());
        AppLogger.error("选中的声音:" + albumId);
        xmPlayerManager = XmPlayerManager.getInstance(this);
        // Registered before playback is started so the first prepare and start callbacks reach
        // this screen; onDestroy removes it again.
        xmPlayerManager.addPlayerStatusListener(playerListener);
        xmPlayerManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener() {
            @Override
            public void onConnected() {
                xmPlayerManager.playList(trackList, position);
            }
        });
        //封面加载
        mTvMusicName.setText(trackList.get(position).getTrackTitle());
        ImageLoader2.getInstance().display(mIvAlbumCover, trackList.get(position).getCoverUrlLarge());
        initSeekBar();
        mIvPlayPrevious.setEnabled(false);
        mIvPlayNext.setEnabled(false);
        // Reflects whatever state the player is in right now; onPlayStart and onPlayPause keep the
        // icon current afterwards.
        if (xmPlayerManager.isPlaying()) {
            mIvPlay.setImageResource(R.drawable.icon_pause);
        } else {
            mIvPlay.setImageResource(R.drawable.icon_album_play);
        }
        // Must run before the connected-state block below, because it creates trackAdapter, which
        // that block marks with the playing id.
        initPlayListDialog();
        // Both buttons were disabled above and are now set from the player's current queue;
        // updateNavButtons repeats this on later callbacks.
        if (xmPlayerManager.hasPreSound()) {
            mIvPlayPrevious.setEnabled(true);
        } else {
            mIvPlayPrevious.setEnabled(false);
        }
        if (xmPlayerManager.hasNextSound()) {
            mIvPlayNext.setEnabled(true);
        } else {
            mIvPlayNext.setEnabled(false);
        }
        if (xmPlayerManager != null && xmPlayerManager.isConnected()) {
            int currentIndex = xmPlayerManager.getCurrentIndex();
            Track track = xmPlayerManager.getTrack(currentIndex);
            if (track != null) {
                trackAdapter.setPlayingId(track.getDataId());
                // An audition track reveals the bar with its sample length formatted into the
                // track_duration string; a full track hides it.
                if (track.isAudition()) {
                    consBottomBugAlbum.setVisibility(View.VISIBLE);
                    int sampleDuration = track.getSampleDuration();
                    tvDuration.setText(String.format(getResources().getString(R.string.track_duration), sampleDuration));
                } else {
                    consBottomBugAlbum.setVisibility(View.GONE);
                }
            }
        }

    }

    private void initPlayListDialog() {
        // The dialog content comes from a separate layout, so its views are found with
        // findViewById and held in fields for the listeners below.
        View view = View.inflate(this, R.layout.album_play_list_layout, null);
        rvPlayList = view.findViewById(R.id.rv_current_play_list);
        tvPlayMode = view.findViewById(R.id.tv_play_mode);
        tvPlaySort = view.findViewById(R.id.tv_play_sort);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        emptyLayout3 = view.findViewById(R.id.emptylayout);
        // Pull-to-refresh is turned off, so the list grows only through load-more.
        refreshLayout.setEnableRefresh(false);
        // The first page is requested in the order from the intent, and the sort label gets the
        // matching icon and text.
        if (sortAscending) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_sequence);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPlaySort.setCompoundDrawables(drawable, null, null, null);
            tvPlaySort.setText("正序");
            loadNextPage(sortAsc);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_flashback);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPlaySort.setCompoundDrawables(drawable, null, null, null);
            tvPlaySort.setText("倒序");
            loadNextPage(sortDesc);
        }
        // 加载下一页，没有更多时结束
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (hasMorePages()) {
                    if (sortAscending) {
                        loadNextPage(sortAsc);
                    } else {
                        loadNextPage(sortDesc);
                    }
                } else {
                    refreshLayout.finishLoadmore(true);
                    refreshLayout.setLoadmoreFinished(true);
                }
            }
        });
        trackAdapter = new AlbumPlayListAdapter();
        rvPlayList.setLayoutManager(new LinearLayoutManager(this));
        rvPlayList.setAdapter(trackAdapter);
        // Highlights the track the player is on if the service is already connected; otherwise the
        // player callbacks set the highlight later.
        if (xmPlayerManager.isConnected()) {
            //设置当前播放的声音
            Track current = xmPlayerManager.getTrack(xmPlayerManager.getCurrentIndex());
            if (current != null) {
                trackAdapter.setPlayingId(current.getDataId());
            }
        }
        // First sync of the play-mode icon and label; tvPlayMode must already be found before this
        // call.
        updatePlayModeView();
        //弹窗初始化
        playListDialog = new BottomDialog(this, view, true, true);
        tvPlayMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPlayMode();
            }
        });

        tvPlaySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the order restarts the list. Load-more is reopened, pageNum goes back
                // to 1, and page 1 is fetched in the new order. On success that page replaces the
                // adapter data, pageNum becomes 2 and the list scrolls to the top. The flag and
                // label change at once, before the response arrives.
                refreshLayout.setLoadmoreFinished(false);
                emptyLayout3.refreshUiByState(0, "");
                if (sortAscending) {
                    //倒置
                    pageNum = 1;
                    Map<String,String> map=new HashMap<>();
                    map.put("album_id", albumId);
                    map.put("page", ""+pageNum);
                    map.put("count", 20+"");
                    map.put("sort", sortDesc);
                    CommonRequest.getTracks(map, new IDataCallBack() {
                        @Override
                        public void onSuccess(@Nullable Object o) {
                            handleTrackList((TrackList) o);
                        }

                        public void handleTrackList(@Nullable TrackList trackList) {
                            emptyLayout3.refreshUiByState(4, "");
                            totalPages = trackList.getTotalPage();
                            pageNum++;
                            // setNewData replaces the list, so the tracks loaded in the previous
                            // order are dropped.
                            trackAdapter.setNewData(trackList.getTracks());
                            rvPlayList.scrollToPosition(0);
                        }
                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_flashback);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPlaySort.setCompoundDrawables(drawable, null, null, null);
                    tvPlaySort.setText("倒序");
                    sortAscending = false;
                } else {
                    //顺序
                    pageNum = 1;
                    Map<String,String> map=new HashMap<>();
                    map.put("album_id", albumId);
                    map.put("page", ""+pageNum);
                    map.put("count", 20+"");
                    map.put("sort", sortAsc);
                    CommonRequest.getTracks(map, new IDataCallBack() {
                        @Override
                        public void onSuccess(@Nullable Object o) {
                            handleTrackList((TrackList) o);
                        }

                        public void handleTrackList(@Nullable TrackList trackList) {
                            emptyLayout3.refreshUiByState(4, "");
                            totalPages = trackList.getTotalPage();
                            pageNum++;
                            trackAdapter.setNewData(trackList.getTracks());
                            rvPlayList.scrollToPosition(0);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                    //正序
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_sequence);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvPlaySort.setCompoundDrawables(drawable, null, null, null);
                    tvPlaySort.setText("正序");
                    sortAscending = true;
                }

            }
        });
        if (trackAdapter != null) {
            trackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<Track> datas = adapter.getData();
                    AppLogger.error("当前页:"+pageNum);
                    AppLogger.error("当前页:"+sortAscending);
                    currentPage = pageNum;
                    xmPlayerManager.playList(datas, position);
                    playListDialog.dismiss();
                }
            });
        }
    }

    private List<Track> trackList;

    /**
     * Fetches one page in the given order and appends its tracks to the player queue, not to the
     * dialog list. appendingTracks is set before the request and cleared on success or error,
     * which is what blocks overlapping calls from updateNavButtons. On success currentPage
     * advances and the next button is re-evaluated, since the new tracks may give the player a
     * next sound.
     */
    private void appendTracks(String order, int page) {
        appendingTracks = true;
        Map<String,String> map=new HashMap<>();
        map.put("album_id", albumId);
        map.put("page", ""+page);
        map.put("count", 20+"");
        map.put("sort", order);
        CommonRequest.getTracks(map, new IDataCallBack() {
            @Override
            public void onSuccess(@Nullable Object o) {
                handleTrackList((TrackList) o);
            }

            public void handleTrackList(@Nullable TrackList trackList) {
                appendingTracks = false;
                totalPages = trackList.getTotalPage();
                xmPlayerManager.addTracksToPlayList(trackList.getTracks());
                currentPage++;
                if (xmPlayerManager.hasNextSound()) {
                    mIvPlayNext.setEnabled(true);
                } else {
                    mIvPlayNext.setEnabled(false);
                }
            }
            @Override
            public void onError(int i, String s) {
                appendingTracks = false;
            }
        });
    }

    /**
     * True while the dialog still has a page to load. pageNum is the next page to ask for, so with
     * totalPages 3 the result is true at pageNum 3 and false at 4. Before any response totalPages
     * is 0, so the result is false.
     */
    private boolean hasMorePages() {
        return totalPages >= pageNum;
    }

    /**
     * Requests page pageNum for the dialog list and appends the tracks to the adapter. On success
     * totalPages is refreshed, the load-more spinner stops and pageNum advances. On error the
     * failure is logged, the empty layout changes state and pageNum stays, so the next attempt
     * asks for the same page.
     */
    private void loadNextPage(String order) {
        emptyLayout3.refreshUiByState(4, "");
        Map<String,String> map=new HashMap<>();
        map.put("album_id", albumId);
        map.put("page", ""+pageNum);
        map.put("count", 20+"");
        map.put("sort", order);
        CommonRequest.getTracks(map, new IDataCallBack() {
            @Override
            public void onSuccess(@Nullable Object o) {
                handleTrackList((TrackList) o);
            }

            public void handleTrackList(@Nullable TrackList trackList) {
                totalPages = trackList.getTotalPage();
                refreshLayout.finishLoadmore(true);
                pageNum++;
                trackAdapter.addData(trackList.getTracks());
            }

            @Override
            public void onError(int i, String s) {
                AppLogger.error("初始化播放列表失败: "+s);
                emptyLayout3.refreshUiByState(1, "");
            }
        });
    }

    /**
     * 初始化播放器sekkbar
     */
    private void initSeekBar() {
        // While the thumb is held, seekBarTracking is false, so onPlayProgress leaves the bar
        // alone. On release the player seeks to progress divided by max as a fraction, e.g. 40 of
        // 100 seeks to 0.4 of the track, and tracking resumes.
        mSeekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTracking = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                AppLogger.error("seekBar.getProgress()" + seekBar.getProgress());
                AppLogger.error("seekBar.getMax()" + seekBar.getMax());
                xmPlayerManager.seekToByPercent((float) seekBar.getProgress() / seekBar.getMax());
                seekBarTracking = true;
            }
        });
    }

    /**
     * Receives the player's callbacks and keeps this screen in step with them; its nested
     * updateNavButtons is also what extends the queue page by page.
     */
    private final IXmPlayerStatusListener playerListener = new IXmPlayerStatusListener() {
        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            String albumCoverUrl = null;
            String title = null;
            AppLog.logText("onSoundSwitch");
            AppLogger.warn("onSoundSwitch index:" + curModel);
            // Marks the new current track in the dialog list by its data id.
            long dataId = xmPlayerManager.getTrack(xmPlayerManager.getCurrentIndex()).getDataId();
            trackAdapter.setPlayingId(dataId);
            // Title and cover come from whichever playable type is current, since track, schedule
            // and radio each expose them differently; for any other type both stay null.
            PlayableModel model = xmPlayerManager.getCurrSound();
            if (model != null) {
                if (model instanceof Track) {
                    Track track = (Track) model;
                    title = track.getTrackTitle();
                    albumCoverUrl = track.getCoverUrlLarge();
                } else if (model instanceof Schedule) {
                    Schedule schedule = (Schedule) model;
                    title = schedule.getRelatedProgram().getProgramName();
                    albumCoverUrl = schedule.getRelatedProgram().getBackPicUrl();
                } else if (model instanceof Radio) {
                    Radio radio = (Radio) model;
                    title = radio.getRadioName();
                    albumCoverUrl = radio.getCoverUrlLarge();
                }
                mTvMusicName.setText(title);
                ImageLoader2.getInstance().display(mIvAlbumCover, albumCoverUrl);
            }
            updateNavButtons();
        }

        /**
         * 更新上一首,下一首按钮
         */
        private void updateNavButtons() {
            if (xmPlayerManager.hasPreSound()) {
                mIvPlayPrevious.setEnabled(true);
            } else {
                mIvPlayPrevious.setEnabled(false);
            }
            // When no next sound exists, the following page is requested, so the queue grows as
            // playback nears its end. This runs on prepare, start and switch that find no next
            // sound, while no page request is pending and pages remain.
            if (xmPlayerManager.hasNextSound()) {
                mIvPlayNext.setEnabled(true);
            } else {
                mIvPlayNext.setEnabled(false);
                // Skips the request while one is in flight, or once currentPage has passed a known
                // page count; e.g. totalPages 5 and currentPage 6 stops it. While totalPages is
                // still 0 the count is unknown and the request goes ahead.
                if (appendingTracks || (totalPages > 0 && currentPage > totalPages)) {
                    return;
                }
                //走了总条目
                if (sortAscending) {

                    // Uses the order currently set in the dialog, so the appended tracks continue
                    // the same sequence.
                    appendTracks(sortAsc, currentPage);
                } else {
                    appendTracks(sortDesc, currentPage);
                }
            }
        }

        @Override
        public void onSoundPrepared() {
            AppLog.logText("onSoundPrepared");
            // Seeking is allowed again once a sound is prepared; onBufferingStart disables it and
            // onBufferingStop enables it again.
            mSeekbarAudio.setEnabled(true);
            updateNavButtons();
        }

        @Override
        public void onSoundPlayComplete() {
            AppLog.logText("onSoundPlayComplete");
            // When an audition track finishes, the bar stays visible and its text changes to a
            // fixed prompt in place of the sample length.
            if (xmPlayerManager.isConnected()) {
                int currentIndex = xmPlayerManager.getCurrentIndex();
                Track track = xmPlayerManager.getTrack(currentIndex);
                if (track != null) {
                    trackAdapter.setPlayingId(track.getDataId());
                    if (track.isAudition()) {
                        consBottomBugAlbum.setVisibility(View.VISIBLE);
                        tvDuration.setText("试听结束，收听完整版请");
                    } else {
                        consBottomBugAlbum.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void onPlayStop() {
            AppLog.logText("onPlayStop");
            mIvPlay.setImageResource(R.drawable.icon_album_play);
        }

        @Override
        public void onPlayStart() {
            // Runs first so the buttons, and a possible queue append, follow the sound that just
            // started.
            updateNavButtons();
            AppLog.logText("onPlayStart");
            if (xmPlayerManager.isConnected()) {
                int currentIndex = xmPlayerManager.getCurrentIndex();
                Track track = xmPlayerManager.getTrack(currentIndex);
                if (track != null) {
                    trackAdapter.setPlayingId(track.getDataId());
                    if (track.isAudition()) {
                        consBottomBugAlbum.setVisibility(View.VISIBLE);
                        int sampleDuration = track.getSampleDuration();
                        tvDuration.setText(String.format(getResources().getString(R.string.track_duration), sampleDuration));
                    } else {
                        consBottomBugAlbum.setVisibility(View.GONE);
                    }
                }
            }
            mIvPlay.setImageResource(R.drawable.icon_pause);
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
            mTvPlayProgrss.setText(TimeUtils.formatHms(currPos));
            mTvPlayDuration.setText(TimeUtils.formatHms(duration));
            // Converts the position to a 0–100 value, e.g. currPos 30000 of duration 120000 gives
            // 25. With duration 0 the float division gives NaN or Infinity, and the cast turns
            // these into 0 or Integer.MAX_VALUE.
            if (seekBarTracking) {
                mSeekbarAudio.setProgress((int) ((float) (currPos * 100) / duration));
            }

        }

        @Override
        public void onPlayPause() {
            AppLog.logText("onPlayPause");
            mIvPlay.setImageResource(R.drawable.icon_album_play);
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            return false;
        }

        @Override
        public void onBufferingStop() {
            AppLog.logText("onBufferingStop");
            mSeekbarAudio.setEnabled(true);
        }

        @Override
        public void onBufferingStart() {
            AppLog.logText("onBufferingStart");
            mSeekbarAudio.setEnabled(false);
        }

        @Override
        public void onBufferProgress(final int percent) {
            // Posts to the UI thread and checks the bar for null before setting the secondary
            // (buffered) progress to the given percent.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mSeekbarAudio != null) {
                        mSeekbarAudio.setSecondaryProgress(percent);
                    }
                }
            });
        }
    };


    @Override
    protected void onDestroy() {
        // Detaches the listener so the player stops calling into this destroyed screen.
        if (xmPlayerManager != null) {
            xmPlayerManager.removePlayerStatusListener(playerListener);
        }
        CommonRequest.release();
        // Saves the current sort order and queue page to AppPrefs.
        AppPrefs.getInstance(this).setSortEnabled(sortAscending);
        AppPrefs.getInstance(this).setPage(currentPage);
        // Balances the register call made in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Screens opened from here slide in from the bottom.
        overridePendingTransition(R.anim.slide_bottom_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Leaving slides this screen out toward the bottom.
        overridePendingTransition(0,
                R.anim.slide_bottom_out);
    }

    /**
     * Handles the buttons of the player panel. Play toggles on the player's current state;
     * previous and next are disabled by updateNavButtons when the queue has no sound in that
     * direction.
     */
    @OnClick({R.id.iv_back,R.id.iv_play_previous,R.id.iv_play,R.id.iv_play_next,R.id.iv_play_mode,R.id.iv_play_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play://播放暂停
                if (xmPlayerManager.isPlaying()) {
                    xmPlayerManager.pause();
                } else {
                    xmPlayerManager.play();
                }
                break;
            case R.id.iv_back://网回退
                onBackPressed();
                break;
            case R.id.iv_play_previous://上一首
                xmPlayerManager.playPre();
                break;
            case R.id.iv_play_next://下一首
                xmPlayerManager.playNext();
                break;
            case R.id.iv_play_mode://播放模式切换
                switchPlayMode();
                break;
            case R.id.iv_play_list://播放列表
                playListDialog.show();
                break;
        }
    }

    /**
     * 切换播放模式
     */
    private void switchPlayMode() {
        // Cycles list → single loop → random → list, with a toast naming the new mode; any other
        // mode is left unchanged. updatePlayModeView then brings the dialog label in line too.
        XmPlayListControl.PlayMode playMode = xmPlayerManager.getPlayMode();
        switch (playMode) {
            case PLAY_MODEL_SINGLE_LOOP:
                xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM);
                showToast("随机播放");
                audio_player_playMode.setImageResource(R.drawable.list_random);
                break;
            case PLAY_MODEL_LIST:
                xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP);
                showToast("单曲循环");
                audio_player_playMode.setImageResource(R.drawable.single_tune_repeat);
                break;
            case PLAY_MODEL_RANDOM:
                xmPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);
                showToast("顺序播放");
                audio_player_playMode.setImageResource(R.drawable.icon_sequencei);
                break;
        }
        updatePlayModeView();
    }

    /**
     * Sets both the panel button icon and the dialog label to the player's current mode. Bounds
     * are set on each drawable because setCompoundDrawables draws nothing without them.
     */
    private void updatePlayModeView() {
        XmPlayListControl.PlayMode playMode = xmPlayerManager.getPlayMode();
        switch (playMode) {
            case PLAY_MODEL_SINGLE_LOOP:
                audio_player_playMode.setImageResource(R.drawable.single_tune_repeat);
                Drawable drawable = getResources().getDrawable(R.drawable.single_tune_repeat);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvPlayMode.setCompoundDrawables(drawable, null, null, null);
                tvPlayMode.setText("单曲循环");
                break;
            case PLAY_MODEL_LIST:
                tvPlayMode.setText("顺序播放");
                audio_player_playMode.setImageResource(R.drawable.icon_sequencei);
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_sequencei);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvPlayMode.setCompoundDrawables(drawable1, null, null, null);
                break;
            case PLAY_MODEL_RANDOM:
                tvPlayMode.setText("随机播放");
                audio_player_playMode.setImageResource(R.drawable.list_random);
                Drawable drawable2 = getResources().getDrawable(R.drawable.list_random);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvPlayMode.setCompoundDrawables(drawable2, null, null, null);
                break;
        }
    }


    @OnClick(R.id.tv_buy_album)
    public void onBuyAlbum() {
       BookDanLauncher.open(activity,albumId);
    }

    /**
     * Closes this screen when an event whose message is "59" arrives on the main thread; any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MessageEvent event) {
        if("59".equals(event.getMessage())){
            finish();
        }
    }
}

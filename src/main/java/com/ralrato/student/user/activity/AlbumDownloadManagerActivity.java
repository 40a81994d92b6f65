/*
 * Keeps its own list of Track objects, which the adapter shows. loadTracks fills the list from one
 * CommonRequest page of the album, filtered by the state XmDownloadManager holds for each track.
 * While the activity is resumed it listens to the download manager. Each callback replaces or
 * drops the matching row by data id, then showTracks redraws the list, the control label and the
 * disk line. Checked flags live on the Track objects themselves, so a replaced row must inherit
 * its flag. editMode switches between the control and disk bar and the choose-all and delete bar.
 */
package com.ralrato.student.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.user.adapter.TrackDownloadAdapter;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载管理：the unfinished downloads of one album (waiting, running, stopped or failed). They can
 * all be paused or started again; in edit mode some or all of them are chosen and deleted. The
 * rows follow the downloads as they progress; a finished track leaves the list.
 */
@Route(path = "/user/album_download_manager")
public class AlbumDownloadManagerActivity extends BaseMvpActivity implements IXmDownloadTrackCallBack {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_download_statue)
    TextView tvDownloadStatue;
    @BindView(R.id.tv_all_chosen_all)
    TextView tvAllChosenAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    private long albumId;
    private boolean editMode;
    /**
     * The adapter was given this same list instance, so it must only be changed in place, never
     * replaced.
     */
    private final List<Track> tracks = new ArrayList<>();
    private TrackDownloadAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_download_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without an album_id extra the id is -1, and the request is still made with that value.
        albumId = getIntent().getLongExtra("album_id", -1);
        String albumTitle = getIntent().getStringExtra("album_title");
        tvTitle.setText(StringUtils.isBlank(albumTitle) ? getString(R.string.download_manager) : albumTitle);
        tvEdit.setText(R.string.download_edit);
        tvEdit.setVisibility(View.VISIBLE);
        adapter = new TrackDownloadAdapter(tracks);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Taps only toggle a row's selection in edit mode; outside edit mode this listener does
        // nothing.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            if (editMode) {
                Track track = tracks.get(position);
                track.setChecked(!track.isChecked());
                showChosen();
            }
        });
        // The screen starts outside edit mode, with the control and disk bar visible.
        showEditMode(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // The list is loaded once here; after that it changes through download callbacks or a
        // reload after a delete.
        loadTracks();
    }

    /**
     * The album's tracks whose downloads are not finished, each with the state that the download
     * manager holds for it.
     */
    private void loadTracks() {
        Map<String, String> params = new HashMap<>();
        params.put("album_id", String.valueOf(albumId));
        params.put("page", "1");
        // This is a single request for page 1 with up to 1000 tracks, so an album's tracks beyond
        // the first 1000 are never listed.
        params.put("count", "1000");
        CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                // The list is cleared only on success, so an error keeps the rows already shown.
                tracks.clear();
                for (Track track : trackList.getTracks()) {
                    DownloadState state = XmDownloadManager.getInstance().getSingleTrackDownloadStatus(track.getDataId());
                    // Tracks in NOADD or FINISHED state are dropped and every other state is kept.
                    // Its int value is stored on the track because isRunning reads it from there.
                    if (state != DownloadState.NOADD && state != DownloadState.FINISHED) {
                        track.setDownloadStatus(state.value());
                        tracks.add(track);
                    }
                }
                showTracks();
            }

            @Override
            public void onError(int code, String message) {
                showErrorToast(code, message);
                // The list is still redrawn after an error so the loading view gives way to the
                // content or the empty view.
                showTracks();
            }
        });
    }

    private void showTracks() {
        // Redraws first, then picks the empty view when no row is left, for example after the last
        // download finishes.
        adapter.notifyDataSetChanged();
        if (tracks.isEmpty()) {
            showEmptyView(R.string.no_data);
        } else {
            hideLoadingAndShowContent();
        }
        // running becomes true if any row is waiting or started, and that decides whether the
        // label offers pause all or start all.
        boolean running = false;
        for (Track track : tracks) {
            running |= isRunning(track);
        }
        tvDownloadStatue.setText(running ? R.string.download_pause_all : R.string.download_start_all);
        // The first value is the manager's readable download occupation, called with 5 as shown;
        // the second is CacheConfig's free space formatted by Formatter.
        tvBottom.setText(String.format(getString(R.string.album_disk_capacity),
                XmDownloadManager.getInstance().getHumanReadableDownloadOccupation(5),
                Formatter.formatFileSize(this, com.dangdang.zframework.util.CacheConfig.getAvailableSpace())));
        // The chosen count is refreshed too, because a removed or replaced row can change it.
        showChosen();
    }

    private static boolean isRunning(Track track) {
        // Turns the int kept on the track back into a DownloadState; only WAITING and STARTED
        // count as running.
        DownloadState state = DownloadState.valueOf(track.getDownloadStatus());
        return state == DownloadState.WAITING || state == DownloadState.STARTED;
    }

    private List<Long> chosenIds() {
        List<Long> ids = new ArrayList<>();
        for (Track track : tracks) {
            if (track.isChecked()) ids.add(track.getDataId());
        }
        return ids;
    }

    private void showChosen() {
        int chosen = chosenIds().size();
        // The label switches to cancel only when at least one row exists and all are checked. With
        // 3 of 3 checked it offers cancel, and the delete label shows 3.
        tvAllChosenAll.setText(chosen > 0 && chosen == tracks.size() ? R.string.download_cancel_chosen_all : R.string.download_chosen_all);
        tvDelete.setText(String.format(getString(R.string.download_delete_count), chosen));
        adapter.notifyDataSetChanged();
    }

    private void showEditMode(boolean edit) {
        editMode = edit;
        // The adapter gets the same flag so the rows follow the mode.
        adapter.setEditMode(edit);
        tvEdit.setText(edit ? R.string.download_cancel : R.string.download_edit);
        tvAllChosenAll.setVisibility(edit ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
        tvDownloadStatue.setVisibility(edit ? View.GONE : View.VISIBLE);
        tvBottom.setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    public void onBack() {
        // Goes through onBackPressed so this button also leaves edit mode before closing.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, and only a second back closes the screen.
        if (editMode) {
            showEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    public void onEdit() {
        showEditMode(!editMode);
    }

    /**
     * Pauses every running or waiting download of the album, or, when none runs, starts all of
     * them again.
     */
    public void onDownloadControl() {
        // The first pass only finds out whether anything is running and collects every row's id.
        boolean running = false;
        List<Long> ids = new ArrayList<>();
        for (Track track : tracks) {
            running |= isRunning(track);
            ids.add(track.getDataId());
        }
        for (Track track : tracks) {
            // When something runs, each running row is paused one by one; stopped or failed rows
            // are left alone.
            if (running && isRunning(track)) {
                XmDownloadManager.getInstance().pauseDownloadSingleTrack(track.getDataId());
            }
        }
        // When nothing runs, all rows are resumed in one call, whatever their state.
        if (!running) {
            XmDownloadManager.getInstance().resumeDownloadTracks(ids);
        }
        // The label is flipped at once; the manager's later callbacks redraw it through showTracks
        // from the real states.
        tvDownloadStatue.setText(running ? R.string.download_start_all : R.string.download_pause_all);
    }

    public void onChosen() {
        // If every row is checked, all are unchecked; otherwise all are checked. With no rows, 0
        // equals 0, so all is true and the loop has nothing to change.
        boolean all = chosenIds().size() == tracks.size();
        for (Track track : tracks) {
            track.setChecked(!all);
        }
        showChosen();
    }

    public void onDelete(View view) {
        List<Long> ids = chosenIds();
        // With nothing chosen there is no call and no message.
        if (ids.isEmpty()) {
            return;
        }
        XmDownloadManager.getInstance().removeDownloads(ids, new IDoSomethingProgress() {
            @Override
            public void begin() {
            }

            @Override
            public void success() {
                ToastUtils.showToast(R.string.delete_success);
                // The event is posted only on success. A failed delete shows a toast and leaves
                // edit mode and the list as they were.
                EventBus.getDefault().post(new MessageEvent("42"));
                showEditMode(false);
                // Reloads from the server instead of removing rows locally, so the list matches
                // the manager's new states.
                loadTracks();
            }

            @Override
            public void fail(AddDownloadException exception) {
                ToastUtils.showToast(R.string.delete_fail);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so rows follow downloads only while the screen is in
        // front; the next callback after resuming brings a row up to date.
        XmDownloadManager.getInstance().addDownloadStatueListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XmDownloadManager.getInstance().removeDownloadStatueListener(this);
    }

    /** Puts the download manager's own track, which carries the progress, in place of the row. */
    private void update(Track track) {
        // A track that is not in the list, such as one from another album, is ignored.
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getDataId() == track.getDataId()) {
                // Copies the checked flag from the old row so a selection survives progress
                // updates.
                track.setChecked(tracks.get(i).isChecked());
                tracks.set(i, track);
                showTracks();
                return;
            }
        }
    }

    @Override
    public void onWaiting(Track track) {
        update(track);
    }

    @Override
    public void onStarted(Track track) {
        update(track);
    }

    @Override
    public void onSuccess(Track track) {
        // A finished download leaves the list by data id; if the track is not listed, nothing
        // changes.
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getDataId() == track.getDataId()) {
                tracks.remove(i);
                showTracks();
                return;
            }
        }
    }

    @Override
    public void onError(Track track, Throwable error) {
        update(track);
    }

    @Override
    public void onCancelled(Track track, Callback.CancelReason reason) {
        update(track);
    }

    @Override
    public void onProgress(Track track, long downloaded, long total) {
        update(track);
    }

    /**
     * Nothing is done here; after a delete the list reloads through the removeDownloads callback.
     */
    @Override
    public void onRemoved() {
    }
}

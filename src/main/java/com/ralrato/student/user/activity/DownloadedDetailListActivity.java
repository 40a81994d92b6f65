/*
 * Shows the downloaded tracks of one album, read from the download manager, and lets the user
 * either play them or, in edit mode, select some and delete them. The screen's mode is stored only
 * in tvEdit's label: "编辑" means browsing, and any other text means editing. Each Track's own
 * checked flag holds the selection; checkedIds is rebuilt from those flags after every change, and
 * allChecked follows the select-all button. Deleting goes through the download manager and then
 * reloads the album. The disk-usage line is refreshed at start, after a delete, and on every
 * progress callback; those callbacks arrive only between onResume and onPause.
 */
package com.ralrato.student.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.AppSettingsHelper;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.listenbook.util.PopupWindowUtil;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.user.adapter.DownloadedTrackAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 下载详情列表
 */
public class DownloadedDetailListActivity extends BaseMvpActivity implements IXmDownloadTrackCallBack {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_download_statue)
    TextView tvDownloadStatue;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * The album id comes from the "album_id" intent extra and is -1 when that extra is absent; it
     * is used to load the album's tracks and again to reload them after a delete.
     */
    private long albumId;
    /**
     * Passed to getDownloadTrackInAlbum both on the first load and on the reload after a delete,
     * so the list keeps the same order.
     */
    private boolean sortAscending = true;
    private DownloadedTrackAdapter adapter;
    //统计是否全选
    private boolean allChecked = false;
    //选中条目的id
    private List<Long> checkedIds = new ArrayList<>();
    //播放器主要
    private XmPlayerManager playerManager;
    private XmDownloadManager downloadManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloaded_detail_list;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView() {
        super.initView();
        playerManager = XmPlayerManager.getInstance(this);
        downloadManager = XmDownloadManager.getInstance();
        updateDiskCapacity();
        tvEdit.setText("编辑");
        tvEdit.setVisibility(View.VISIBLE);

        String albumTitle = getIntent().getStringExtra("album_title");
        if (!StringUtils.isBlank(albumTitle)) {
            tvTitle.setText(albumTitle);
        }
        albumId = getIntent().getLongExtra("album_id", -1);

        List<Track> trackList = XmDownloadManager.getInstance().getDownloadTrackInAlbum(albumId, sortAscending);
        adapter = new DownloadedTrackAdapter(trackList);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // In browse mode a tap plays the list from the tapped position; in edit mode it flips that
        // track's checked flag and recounts the selection.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
                // Cleared first because the loop below adds the id of every checked track again;
                // without this the ids would pile up and the delete count would grow past the real
                // selection.
                checkedIds.clear();
                if ("编辑".equals(tvEdit.getText().toString().trim())) {
                    //点击进入播放
                    List<Track> playlist = baseAdapter.getData();
                    // The player is given the whole adapter list and starts at the tapped index;
                    // the media player screen then opens with the same list, index and album id.
                    playerManager.playList(playlist, position);
                    playerManager.play(position);
                    ListenBookNavigator.openMediaPlayer(DownloadedDetailListActivity.this, playlist, position, String.valueOf(albumId), 1, true);
                } else {
                    List<Track> tracks = baseAdapter.getData();
                    Track track = tracks.get(position);
                    boolean checked = track.isChecked();
                    // Unchecking any one track means the list can no longer be fully selected, so
                    // the select-all button goes back to its normal icon and allChecked becomes
                    // false.
                    if (checked) {
                        track.setChecked(false);
                        //设置全选按钮的属性
                        tvDownloadStatue.setText("全选");
                        Drawable icon = getResources().getDrawable(R.drawable.icon_normal);
                        // setCompoundDrawables draws the drawable using its bounds, so the bounds
                        // must be set to the icon's size or the icon may not show.
                        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                        tvDownloadStatue.setCompoundDrawables(icon, null, null, null);
                        allChecked = false;
                    } else {
                        track.setChecked(true);
                    }

                    //统计选中状态的数目

                    List<Track> allTracks = adapter.getData();
                    // Collects the ids of all checked tracks, not only the tapped one.
                    for (int i = 0; i < allTracks.size(); i++) {
                        if (allTracks.get(i).isChecked()) {
                            checkedIds.add(allTracks.get(i).getDataId());
                        }
                    }
                    //判断是否全选
                    if (checkedIds.size() == adapter.getData().size()) {
                        //全选了设置属性
                        tvDownloadStatue.setText("全选");
                        // This is reached when every track is checked. For example, with 3 tracks
                        // all checked, checkedIds has 3 ids, which equals the data size of 3, so
                        // the select-all icon is shown.
                        Drawable icon = getResources().getDrawable(R.drawable.icon_chosen_all);
                        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                        tvDownloadStatue.setCompoundDrawables(icon, null, null, null);
                        allChecked = true;
                    }
                    //设置删除按钮的属性
                    tvDelete.setText("删除（" + checkedIds.size() + "）");
                }
                // Redraws every row so the check marks match the flags that were just changed.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 更新磁盘空间
     */
    private void updateDiskCapacity() {
        String diskCapacity = XmDownloadManager.getInstance().getHumanReadableDownloadOccupation(5);
        long totalInternalMemorySize = com.dangdang.zframework.util.CacheConfig.getAvailableSpace();
        AppLogger.warn("totalInternalMemorySize==" + Formatter.formatFileSize(this, totalInternalMemorySize));
        // Fills the string resource with two values: the readable space taken by downloads and the
        // formatted free space.
        String formatDiskCapacity = String.format(getText(R.string.album_disk_capacity).toString(), diskCapacity, Formatter.formatFileSize(this, totalInternalMemorySize));
        tvBottom.setText(formatDiskCapacity);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the screen in browse mode and shows either the content or the empty state.
        resetEditMode();
    }

    /**
     * Does nothing until initView has created the adapter. It switches to browse mode but leaves
     * the tracks' checked flags and checkedIds as they are.
     */
    private void resetEditMode() {
        if (adapter != null) {
            adapter.setEditMode(false);
            tvEdit.setText("编辑");
            tvDownloadStatue.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvBottom.setVisibility(View.VISIBLE);
            // An empty album shows the no-data state through the network-error state view.
            if (adapter.getData().size() > 0) {
                hideLoadingAndShowContent();
            } else {
                showNetworkErrorStateRes(R.string.no_data);
            }
        }
    }

    @OnClick(R.id.tv_edit)
    public void onEdit(View view) {
        if ("编辑".equals(tvEdit.getText().toString().trim())) {
            adapter.setEditMode(true);
            tvEdit.setText("取消");
            tvDownloadStatue.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.GONE);
        } else {
            adapter.setEditMode(false);
            tvEdit.setText("编辑");
            tvDownloadStatue.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if ("编辑".equals(tvEdit.getText().toString().trim())) {
            super.onBackPressed();
        } else {
            adapter.setEditMode(false);
            tvEdit.setText("编辑");
            tvDownloadStatue.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvBottom.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_delete)
    public void onDelete(View view) {
        RxPermissions rxPermissions = new RxPermissions(DownloadedDetailListActivity.this);
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) & rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // With nothing selected the tap does nothing.
            if (checkedIds.size() > 0) {
                DialogBuilder dialog = DialogBuilder.create(this);
                dialog.setPosition(DialogPosition.ralratoCenter)
                        .setContentLayout(R.layout.dialog_delete_album_program_layout)
                        .setGravity(Gravity.CENTER)
                        .show();
                // The cancel and confirm views come from the dialog's content layout, which is set
                // above before show.
                TextView tvCancle = (TextView) dialog.findViewById(R.id.tv_cancle);
                TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Deletes the downloads whose ids were collected in checkedIds.
                        XmDownloadManager.getInstance().removeDownloads(checkedIds, new IDoSomethingProgress() {
                            @Override
                            public void begin() {

                            }

                            @Override
                            public void success() {
                                ToastUtils.showToast("删除成功");
                                // Reloads the album from the download manager so that the list
                                // reflects the removed files.
                                List<Track> trackList = XmDownloadManager.getInstance().getDownloadTrackInAlbum(albumId, sortAscending);
                                if (adapter != null) {
                                    // The new data is set before resetEditMode runs, so its size
                                    // check sees the reloaded list; if every track was deleted,
                                    // the no-data state is shown.
                                    adapter.setNewData(trackList);
                                    resetEditMode();
                                    checkedIds.clear();
                                    //设置删除按钮的属性
                                    tvDelete.setText("删除（" + checkedIds.size() + "）");

                                    // Tells other EventBus subscribers that downloads have
                                    // changed, then recomputes the disk-usage line.
                                    EventBus.getDefault().post(new MessageEvent("39"));
                                    updateDiskCapacity();
                                }
                            }

                            @Override
                            public void fail(AddDownloadException error) {

                            }
                        });
                    }

                });
            }
        } else {
            ToastUtils.showToast("没有存储权限");
            // requestEach emits one result for each permission, so the failure toast and the
            // settings screen can appear once for each of the two permissions.
            rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe((Consumer<Permission>) permission -> {

                        // When a permission is denied and no rationale should be shown, asking
                        // again will not show a dialog, so the app settings screen is opened.
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.showToast("存储权限申请失败");
                            AppSettingsHelper.openAppSettings(this);
                        }
                    });
        }
    }


    @OnClick(R.id.iv_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_download_statue)
    public void onChosen() {
        checkedIds.clear();
        if (allChecked) {
            //取消选中
            tvDownloadStatue.setText("全选");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDownloadStatue.setCompoundDrawables(drawable, null, null, null);
            allChecked = false;
            // Until the adapter exists only the button state changes, and checkedIds stays empty.
            if (adapter != null) {
                List<Track> tracks = adapter.getData();
                for (int i = 0; i < tracks.size(); i++) {
                    tracks.get(i).setChecked(false);
                }
                //统计选中状态的数目

                for (int i = 0; i < tracks.size(); i++) {
                    if (tracks.get(i).isChecked()) {
                        checkedIds.add(tracks.get(i).getDataId());
                    }
                }
                adapter.notifyDataSetChanged();
            }

        } else {
            //全选
            tvDownloadStatue.setText("全选");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_chosen_all);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDownloadStatue.setCompoundDrawables(drawable, null, null, null);
            allChecked = true;
            if (adapter != null) {
                List<Track> tracks = adapter.getData();
                for (int i = 0; i < tracks.size(); i++) {
                    tracks.get(i).setChecked(true);
                }
                //统计选中状态的数目
                for (int i = 0; i < tracks.size(); i++) {
                    if (tracks.get(i).isChecked()) {
                        checkedIds.add(tracks.get(i).getDataId());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        //设置删除按钮的属性
        tvDelete.setText("删除（" + checkedIds.size() + "）");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The floating player window is shown only for player status values 3 and 5, and only when
        // it is not already visible.
        int playerStatus = XmPlayerManager.getInstance(this).getPlayerStatus();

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
            default:
                break;
        }
        // Registers for download callbacks here and removes the registration in onPause, so
        // callbacks arrive only while the screen is in the foreground.
        XmDownloadManager.getInstance().addDownloadStatueListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        XmDownloadManager.getInstance().removeDownloadStatueListener(this);
    }

    @Override
    public void onWaiting(Track track) {

    }

    @Override
    public void onStarted(Track track) {

    }

    @Override
    public void onSuccess(Track track) {

    }

    @Override
    public void onError(Track track, Throwable throwable) {

    }

    @Override
    public void onCancelled(Track track, Callback.CancelReason downloadStatus) {

    }

    @Override
    public void onProgress(Track track, long p1, long p2) {
        // Each progress callback recomputes the disk-usage line, so it stays current while a
        // download runs.
        updateDiskCapacity();
    }

    @Override
    public void onRemoved() {

    }

}

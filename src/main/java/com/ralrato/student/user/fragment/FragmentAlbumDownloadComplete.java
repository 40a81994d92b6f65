/*
 * Shows the albums whose tracks have finished downloading, and lets the user open one or, in edit
 * mode, select albums and delete them. reloadDownloads rebuilds the list from the download
 * manager. It runs on the first data load, on a "39" event, after each successful track download
 * and after each successful deletion. EventBus messages "41" and "42" turn edit mode on and off.
 * In edit mode a click flips an item's expanded flag, which serves as its selected state.
 * chosenIds is then rebuilt from those flags and drives the delete count, the delete button state
 * and the select-all icon. Download callbacks are received only between onResume and onPause, and
 * they refresh the disk capacity footer.
 */
package com.ralrato.student.user.fragment;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dangdang.zframework.util.CacheConfig;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.AppSettingsHelper;
import com.ralrato.student.user.adapter.AlbumDownloadAdapter;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.entity.MultiTypeItem;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;
import com.ximalaya.ting.android.sdkdownloader.model.XmDownloadAlbum;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentAlbumDownloadComplete extends BaseMvpFragment implements IXmDownloadTrackCallBack {


    @BindView(R.id.recycler)
    RecyclerView recycler;


    private AlbumDownloadAdapter adapter;
    /**
     * Album ids currently selected. The list is cleared and rebuilt from the items' expanded flags
     * on every click, select-all toggle and reload, so it never carries a selection across those.
     */
    private List<Long> chosenIds = new ArrayList<>();
    /**
     * Tracks which select-all icon is shown. Only updateSelectAllIcon and onChosen set it, and it
     * decides which way the next select-all tap goes.
     */
    private boolean allChosen = false;
    /**
     * Decides what a click on an album does: when true it toggles selection, when false it opens
     * the album's track list.
     */
    private boolean editMode = false;


    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_all_chosen_all)
    TextView tvAllChosenAll;

    @Override
    protected void initInjector() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_albumdownload_complete;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // The empty layout may be absent, so its image is set only when it exists.
        if (emptyLayout!=null){
            emptyLayout.setEmptyImageResource(R.drawable.icon_empty_album);
        }
        // Registered here and unregistered in onDestroy; onEvent receives the reload and edit-mode
        // messages only while registered.
        EventBus.getDefault().register(this);

        // The list starts empty; reloadDownloads, called from initData, fills in the albums.
        List<MultiTypeItem> itemList = newItemList();

        adapter = new AlbumDownloadAdapter(getActivity(), itemList);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            // Holds the item looked up for the current click. Because it is a field of the
            // listener, it keeps its value between clicks.
            private MultiTypeItem item;
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Emptied first so the loop below rebuilds the selection from scratch instead of
                // appending duplicate ids.
                chosenIds.clear();
                switch (FragmentAlbumDownloadComplete.this.adapter.getItemViewType(position)) {
                    // album item type
                    case 1:
                        List<MultiTypeItem> itemList = FragmentAlbumDownloadComplete.this.adapter.getData();
                        // Bounds check so get(position) cannot throw when the position is past the
                        // end of the list.
                        if (itemList.size() > position) {
                                item = itemList.get(position);
                        }
                        if (editMode) {
                            if (item != null) {
                                // The expanded flag doubles as this row's selected state.
                                item.setExpanded(!item.isExpanded());
                            }
                            // getViewByPosition returns null for a row that is not laid out. In
                            // that case the flag is still toggled, but the count and buttons are
                            // not refreshed.
                            ImageView iconView = (ImageView) FragmentAlbumDownloadComplete.this.adapter.getViewByPosition(position, R.id.iv_chosen);
                            if (iconView != null) {
                                animateChosenIcon(iconView, item);
                                // Rebuilds the selection from every item's flag. For example, with
                                // three albums where the first and third are flagged, chosenIds
                                // holds two ids and the label reads 删除（2）.
                                for (int i = 0; i < itemList.size(); i++) {
                                    if (itemList.get(i).isExpanded()) {
                                        chosenIds.add(itemList.get(i).getAlbum().getAlbumId());
                                    }
                                }
                                if (chosenIds.size() > 0) {
                                    setDeleteEnabled(true);
                                } else {
                                    setDeleteEnabled(false);
                                }
                                // Select-all shows as chosen only when every album is selected: 3
                                // of 3 sets it, while 2 of 3 clears it.
                                if (chosenIds.size() == FragmentAlbumDownloadComplete.this.adapter.getData().size()) {
                                    updateSelectAllIcon(true);
                                } else {
                                    updateSelectAllIcon(false);
                                }
                                tvDelete.setText("删除（" + chosenIds.size() + "）");
                            }
                        } else {
                            // Outside edit mode, a click opens the album's downloaded track list
                            // using its id and title.
                            if (item != null){
                                XmDownloadAlbum album = item.getAlbum();
                                long albumId = album.getAlbumId();
                                UserNavigator.openDownloadedDetailList(getActivity(),albumId,album.getAlbumTitle());
                            }
                        }
                        break;

                }


            }
        });

    }

    /**
     * Swaps the select-all drawable and keeps allChosen in step with it. setBounds is needed
     * because setCompoundDrawables draws using the drawable's own bounds.
     */
    private void updateSelectAllIcon(boolean iconChosen) {
        if (iconChosen) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_chosen_all);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            tvAllChosenAll.setCompoundDrawables(drawable, null, null, null);
            allChosen = true;
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            tvAllChosenAll.setCompoundDrawables(drawable, null, null, null);
            allChosen = false;
        }
    }

    private void setDeleteEnabled(boolean enabled) {
        tvDelete.setEnabled(enabled);
    }

    /**
     * Pops the selection icon in from zero scale. The image is picked at animation start from the
     * item's flag, so item must be non-null.
     */
    private void animateChosenIcon(final ImageView iconView, final MultiTypeItem item) {
        iconView.setScaleX(0);
        iconView.setScaleY(0);
        iconView.animate().scaleX(1.0f).scaleY(1.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                iconView.setImageResource(item.isExpanded() ? R.drawable.icon_chosen_all : R.drawable.icon_normal);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iconView.setScaleX(1);
                iconView.setScaleY(1);
                // The listener is detached so a later animate() on the same view does not rerun
                // these callbacks.
                iconView.animate().setListener(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Restores full scale on cancel so the icon is not left partly shrunk.
                iconView.setScaleX(1);
                iconView.setScaleY(1);
                iconView.animate().setListener(null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Returns a new, empty, mutable list each time; it becomes the adapter's initial data.
     */
    public static List<MultiTypeItem> newItemList() {
        List<MultiTypeItem> itemList = new ArrayList<>();


        return itemList;
    }

    @Override
    protected void initData() {
        super.initData();
        reloadDownloads();
    }


    /**
     * Rebuilds the adapter data from the download manager's completed albums and clears the
     * selection. If at least one album exists it shows the content; otherwise it shows the no-data
     * state.
     */
    private void reloadDownloads() {
        chosenIds.clear();

        List<MultiTypeItem> itemList = new ArrayList<>();

        /**
         * 已下载的专辑列表
         */
        List<XmDownloadAlbum> downloadAlbums = XmDownloadManager.getInstance().getDownloadAlbums(true);
        // Each album becomes a type-1 item with expanded set to false, so a reload drops every
        // selection.
        for (int i = 0; i < downloadAlbums.size(); i++) {
            itemList.add(new MultiTypeItem(1, downloadAlbums.get(i), false));
        }

        // The adapter is created in initViews; if it does not exist yet, the fetched list is
        // discarded.
        if (adapter != null) {
            adapter.setNewData(itemList);

            if (adapter.getData().size() > 0) {
                hideLoadingAndShowContent();
            } else {
                showNetworkErrorStateRes(R.string.no_data_album);
            }

        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initArguments() {

    }


    /**
     * Toggles between selecting every album and selecting none, based on allChosen. It sets every
     * item's flag and then rebuilds chosenIds from those flags.
     */
    @OnClick(R.id.tv_all_chosen_all)
    public void onChosen() {
        chosenIds.clear();
        // Everything is currently selected, so every flag is cleared; chosenIds ends empty and
        // delete is disabled.
        if (allChosen) {
            tvAllChosenAll.setText("全选");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            tvAllChosenAll.setCompoundDrawables(drawable, null, null, null);
            allChosen = false;

            if (adapter != null) {
                List<MultiTypeItem> itemList = adapter.getData();
                for (int i = 0; i < itemList.size(); i++) {
                    itemList.get(i).setExpanded(false);
                }
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).isExpanded()) {
                        chosenIds.add(itemList.get(i).getAlbum().getAlbumId());
                    }
                }
                if (chosenIds.size() > 0) {
                    setDeleteEnabled(true);
                } else {
                    setDeleteEnabled(false);
                }
            }

        } else {
            // Selects every album: with N albums, chosenIds gets N ids, and delete is enabled only
            // when N > 0.
            tvAllChosenAll.setText("全选");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_chosen_all);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置边界
            tvAllChosenAll.setCompoundDrawables(drawable, null, null, null);
            allChosen = true;

            List<MultiTypeItem> itemList = adapter.getData();
            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).setExpanded(true);
            }
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).isExpanded()) {
                    chosenIds.add(itemList.get(i).getAlbum().getAlbumId());
                }
            }
            if (chosenIds.size() > 0) {
                setDeleteEnabled(true);
            } else {
                setDeleteEnabled(false);
            }
        }

        tvDelete.setText("删除（" + chosenIds.size() + "）");
        // A full refresh so each row redraws its selection icon from the new flags.
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the selected albums after a confirmation dialog, but only when both storage
     * permissions are already granted. Otherwise it shows a toast and requests the permissions,
     * without deleting anything.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_delete)
    public void onDelete(View view) {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Both read and write storage permissions must be granted; the non-short-circuit &
        // evaluates both checks.
        boolean result = rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &
                rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (result){
            // With nothing selected, the tap has no effect.
            if (chosenIds.size() > 0) {

                final DialogBuilder dialog = DialogBuilder.create(getContext());
                dialog.setPosition(DialogPosition.ralratoCenter)
                        .setLayout(R.layout.dialog_delete_album_program_layout)
                        .setGravity(Gravity.CENTER)
                        .show();

                ((TextView)dialog.findViewById(R.id.tv_title)).setText("确定删除所选专辑？");
                TextView cancle = (TextView) dialog.findViewById(R.id.tv_cancle);
                TextView confirm = (TextView) dialog.findViewById(R.id.tv_confirm);

                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // When every album is selected, one call to clearAllDownloadedTracks() clears
                        // all downloads instead of deleting album by album.
                        if (chosenIds.size() == adapter.getData().size()) {
                            // On success it posts "55" and reloads the list; on failure nothing is
                            // done and the list stays as it was.
                            XmDownloadManager.getInstance().clearAllDownloadedTracks(new IDoSomethingProgress() {
                                @Override
                                public void begin() {

                                }

                                @Override
                                public void success() {
                                    EventBus.getDefault().post(new MessageEvent("55"));
                                    reloadDownloads();
                                }

                                @Override
                                public void fail(AddDownloadException error) {
                                }
                            });
                        } else {
                            // Makes one delete call per selected id. Each success posts "55" and
                            // reloads, so three ids can cause up to three reloads.
                            for (int i = 0; i < chosenIds.size(); i++) {
                                XmDownloadManager.getInstance().clearDownloadedAlbum(chosenIds.get(i), new IDoSomethingProgress() {
                                    @Override
                                    public void begin() {

                                    }

                                    @Override
                                    public void success() {
                                        EventBus.getDefault().post(new MessageEvent("55"));
                                        reloadDownloads();
                                    }

                                    @Override
                                    public void fail(AddDownloadException error) {
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }else{
            ToastUtils.showToast("没有存储权限");
            // requestEach emits one result per permission. App settings open only for a permission
            // that was denied with no rationale to show, meaning the system will not prompt again.
            rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.showToast("存储权限申请失败");
                            AppSettingsHelper.openAppSettings(getActivity());
                        }
                    });
        }

    }

    /**
     * Runs on the main thread because it updates views. "39" reloads the list, "41" enters edit
     * mode and "42" leaves it; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (TextUtils.equals("39", event.getMessage())) {
            XmDownloadManager.getInstance().getDownloadAlbums(true);
            reloadDownloads();
        }
        if (TextUtils.equals("41", event.getMessage())) {
            setEditMode(true);
        }
        if (TextUtils.equals("42", event.getMessage())) {
            setEditMode(false);
        }
    }

    /**
     * Public, so the mode can also be switched by direct calls. Edit mode shows the select-all and
     * delete controls and hides the capacity footer; leaving it reverses this. The adapter is told
     * in both cases, and the current selection is left as it is.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            tvAllChosenAll.setVisibility(View.VISIBLE);
            adapter.setEditMode(true);
            tvDelete.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.GONE);
        } else {
            tvAllChosenAll.setVisibility(View.GONE);
            adapter.setEditMode(false);
            tvDelete.setVisibility(View.GONE);
            tvBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so download callbacks reach this fragment only while
        // it is resumed.
        XmDownloadManager.getInstance().addDownloadStatueListener(this);
        // Refreshes the footer every time the fragment resumes.
        updateCapacityText();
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
        // A finished track may complete an album, so the whole list is rebuilt.
        reloadDownloads();
    }

    @Override
    public void onError(Track track, Throwable throwable) {

    }


    @Override
    public void onCancelled(Track track, Callback.CancelReason state) {

    }

    @Override
    public void onProgress(Track track, long completedSize, long totalSize) {
        // During progress only the footer is updated; the album list waits for onSuccess.
        updateCapacityText();
    }

    /**
     * Fills the footer template with the download manager's readable occupation string and the
     * available space from CacheConfig, formatted as a file size. The argument 5 is passed to the
     * manager unchanged.
     */
    private void updateCapacityText() {
        String capacity = XmDownloadManager.getInstance().getHumanReadableDownloadOccupation(5);

        long availableSize = CacheConfig.getAvailableSpace();

        String text = String.format(getText(R.string.album_disk_capacity).toString(),
                capacity,
                Formatter.formatFileSize(getActivity(), availableSize));
        tvBottom.setText(text);
    }

    @Override
    public void onRemoved() {

    }
}

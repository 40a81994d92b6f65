/*
 * Lists the albums held by the Ximalaya download manager, lets the user mark several in an edit
 * mode and cancel their downloads, and shows the disk space used and free. refreshSelection
 * rebuilds the rows from the download manager at data load, on an EventBus message, after each
 * finished track and after a successful delete. Each row's expanded flag serves as its selected
 * mark; selectedIds is rebuilt from those flags after each change and drives the delete button,
 * its counter and the select-all icon. Edit mode is switched by EventBus messages, and the
 * download listener is attached only between onResume and onPause.
 */
package com.ralrato.student.user.fragment;

import android.Manifest;
import android.animation.Animator;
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

/**
 * Implements the download-track callback so that a finished track reloads the rows and each
 * progress tick refreshes the capacity text.
 */
public class FragmentAlbumDownloadDoing extends BaseMvpFragment implements IXmDownloadTrackCallBack {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_all_chosen_all)
    TextView tvAllChosenAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Created in initViews; refreshSelection checks it for null, while setEditMode and onChosen
     * use it directly, so those must not run before initViews.
     */
    private AlbumDownloadAdapter adapter;
    /**
     * 是否全选
     */
    private boolean isAllChosen = false;

    /**
     * 是否编辑模式
     */
    private boolean isEditMode = false;

    /**
     * 选中的专辑id
     */
    private List<Long> selectedIds = new ArrayList<Long>();


    @Override
    protected void initInjector() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_albumdownload_doing;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        if (emptyLayout != null) {
            emptyLayout.setEmptyImageResource(R.drawable.icon_empty_album);
        }
        // Paired with the unregister in onDestroy; without this registration the messages handled
        // by onEvent never arrive.
        EventBus.getDefault().register(this);
        List<MultiTypeItem> itemList = createEmptyList();
        adapter = new AlbumDownloadAdapter(getContext(), itemList);


        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // Binding the adapter to the list lets getViewByPosition below look up a row's icon view.
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            // A field of the listener, so it keeps the last row read even across clicks.
            private MultiTypeItem item;

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // selectedIds is rebuilt from every row's flag on each click rather than changed
                // by one entry.
                selectedIds.clear();
                int itemType = FragmentAlbumDownloadDoing.this.adapter.getItemViewType(position);
                switch (itemType) {
                    // Type 1 is the album row type that refreshSelection creates; clicks on other
                    // types do nothing.
                    case 1:
                        //专辑
                        List<MultiTypeItem> data = FragmentAlbumDownloadDoing.this.adapter.getData();
                        //勾选checkbox 编辑模式下
                        if (data.size() > position) {
                            item = data.get(position);
                        }
                        // In edit mode a click flips the row's flag and updates the selection
                        // state; outside edit mode it opens the album's download manager screen.
                        if (isEditMode) {
                            if (item != null) {
                                item.setExpanded(!item.isExpanded());
                            }
                            // Null when the row is not currently laid out; then the flag still
                            // flips, but selectedIds, the delete button, the select-all icon and
                            // the counter are left as they were.
                            ImageView imageView = (ImageView) FragmentAlbumDownloadDoing.this.adapter.getViewByPosition(position, R.id.iv_chosen);

                            //更新选中图标
                            if (imageView != null) {
                                animateChosenIcon(imageView, item);
                                //获取当前选中item
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).isExpanded()) {
                                        selectedIds.add(data.get(i).getAlbum().getAlbumId());
                                    }
                                }
                                if (selectedIds.size() > 0) {
                                    setDeleteEnabled(true);
                                } else {
                                    setDeleteEnabled(false);
                                }

                                // Example: with three albums and all three flags set, selectedIds
                                // has size 3, equal to the data size, so the select-all icon shows
                                // chosen; two of three leave it unchosen.
                                if (selectedIds.size() == FragmentAlbumDownloadDoing.this.adapter.getData().size()) {
                                    updateSelectAllIcon(true);
                                } else {
                                    updateSelectAllIcon(false);
                                }
                                // Example: two selected albums give the label 删除（2）.
                                tvDelete.setText("删除（" + selectedIds.size() + "）");
                            }
                        } else {
                            if (item != null) {
                                XmDownloadAlbum album = item.getAlbum();
                                // The album's getAlbumId() is used here and in every selectedIds
                                // entry.
                                long albumId = album.getAlbumId();
                                //拿到albumId
                                UserNavigator.openAlbumDownloadManager(FragmentAlbumDownloadDoing.this.getActivity(), albumId, album.getAlbumTitle());

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 更新全选图标
     */
    private void updateSelectAllIcon(boolean isChosen) {
        // Keeps isAllChosen in step with the icon, so the next onChosen click toggles from the
        // state shown. setBounds is needed because setCompoundDrawables draws nothing for a
        // drawable without bounds.
        if (isChosen) {
            Drawable chosenIcon = getResources().getDrawable(R.drawable.icon_chosen_all);
            chosenIcon.setBounds(0, 0, chosenIcon.getMinimumWidth(), chosenIcon.getMinimumHeight());
            tvAllChosenAll.setCompoundDrawables(chosenIcon, null, null, null);
            isAllChosen = true;
        } else {
            Drawable chosenIcon = getResources().getDrawable(R.drawable.icon_normal);
            chosenIcon.setBounds(0, 0, chosenIcon.getMinimumWidth(), chosenIcon.getMinimumHeight());
            tvAllChosenAll.setCompoundDrawables(chosenIcon, null, null, null);
            isAllChosen = false;
        }
    }

    /**
     * Only changes the enabled state; onDelete also checks that selectedIds is non-empty.
     */
    private void setDeleteEnabled(boolean isEnabled) {
        tvDelete.setEnabled(isEnabled);
    }


    /**
     * Pops the icon from zero scale to full size and picks the image at animation start from the
     * row's flag. The listener is cleared at end or cancel because animate() returns the view's
     * shared animator, which would otherwise keep calling it on later animations.
     */
    private void animateChosenIcon(final ImageView iconView, final MultiTypeItem item) {
        iconView.setScaleX(0f);
        iconView.setScaleY(0f);
        iconView.animate().scaleX(1f).scaleY(1f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        iconView.setImageResource(item.isExpanded()
                                ? R.drawable.icon_chosen_all : R.drawable.icon_normal);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        iconView.setScaleX(1f);
                        iconView.setScaleY(1f);
                        iconView.animate().setListener(null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        iconView.setScaleX(1f);
                        iconView.setScaleY(1f);
                        iconView.animate().setListener(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
    }


    /**
     * Returns a new mutable list on each call; the adapter holds it until refreshSelection
     * replaces the data.
     */
    public static List<MultiTypeItem> createEmptyList() {

        List<MultiTypeItem> items = new ArrayList<MultiTypeItem>();

        return items;
    }

    @Override
    protected void initData() {
        super.initData();

        // The first album load runs here; later reloads come from events, finished tracks and
        // deletes.
        refreshSelection();

    }

    /**
     * 刷新页面
     */
    private void refreshSelection() {
        // Any earlier selection is dropped: rows are built fresh below with the flag unset.
        selectedIds.clear();
        List<MultiTypeItem> lists = new ArrayList<>();
        // Each returned album becomes one type-1 row in the same order.
        List<XmDownloadAlbum> albumList = XmDownloadManager.getInstance().getDownloadAlbums(false);
        for (int i = 0; i < albumList.size(); i++) {
            lists.add(new MultiTypeItem(1, albumList.get(i), false));
        }
        if (adapter != null) {
            adapter.setNewData(lists);

            // With no albums, the empty state shows the no_data_album text instead of the list.
            if (adapter.getData().size() > 0) {
                hideLoadingAndShowContent();
            } else {
                showNetworkErrorStateRes(R.string.no_data_album);
            }
        }

        if (adapter != null) {
            List<MultiTypeItem> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                // The new rows already start unselected; after this pass and the scan below,
                // selectedIds is empty, so every refresh leaves the delete button disabled.
                data.get(i).setExpanded(false);
            }
            //获取当前选中item
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isExpanded()) {
                    selectedIds.add(data.get(i).getAlbum().getAlbumId());
                }
            }
            if (selectedIds.size() > 0) {
                setDeleteEnabled(true);
            } else {
                setDeleteEnabled(false);
            }

            // With no albums both sizes are 0, so this branch shows select-all as chosen.
            if (selectedIds.size() == adapter.getData().size()) {
                updateSelectAllIcon(true);
            } else {
                updateSelectAllIcon(false);
            }
        }
        // Runs even when adapter is null, so the counter then reads 删除（0）.
        tvDelete.setText("删除（" + selectedIds.size() + "）");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initArguments() {

    }


    /**
     * Runs on the main thread because each branch touches views; messages are matched as exact
     * strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msgEvent) {
        //message为40刷新专辑页面
        if (TextUtils.equals("40", msgEvent.getMessage())) {
            refreshSelection();
        }
        //message为41打开编辑模式
        if (TextUtils.equals("41", msgEvent.getMessage())) {
            setEditMode(true);
        }
        //message为42关闭编辑模式
        if (TextUtils.equals("42", msgEvent.getMessage())) {
            setEditMode(false);
        }
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editMode) {
        // Swaps the select-all and delete controls in for the capacity line and back; the rows'
        // selection flags are not cleared here.
        isEditMode = editMode;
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

    @OnClick(R.id.tv_all_chosen_all)
    public void onChosen() {
        // Sets every row's flag to the opposite of isAllChosen and rebuilds selectedIds from them.
        // Rows are not animated on this path, so notifyDataSetChanged at the end redraws their
        // icons.
        selectedIds.clear();
        if (isAllChosen) {
            //当前全选
            tvAllChosenAll.setText("全选");
            Drawable chosenIcon = getResources().getDrawable(R.drawable.icon_normal);
            chosenIcon.setBounds(0, 0, chosenIcon.getMinimumWidth(), chosenIcon.getMinimumHeight());
            tvAllChosenAll.setCompoundDrawables(chosenIcon, null, null, null);
            isAllChosen = false;
            if (adapter != null) {
                List<MultiTypeItem> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setExpanded(false);
                }
                //获取当前选中item
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isExpanded()) {
                        selectedIds.add(data.get(i).getAlbum().getAlbumId());
                    }
                }
                if (selectedIds.size() > 0) {
                    setDeleteEnabled(true);
                } else {
                    setDeleteEnabled(false);
                }
            }

        } else {
            //当前未全选
            tvAllChosenAll.setText("全选");
            Drawable chosenIcon = getResources().getDrawable(R.drawable.icon_chosen_all);
            chosenIcon.setBounds(0, 0, chosenIcon.getMinimumWidth(), chosenIcon.getMinimumHeight());
            tvAllChosenAll.setCompoundDrawables(chosenIcon, null, null, null);
            isAllChosen = true;
            List<MultiTypeItem> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setExpanded(true);
            }
            //获取当前选中item
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isExpanded()) {
                    selectedIds.add(data.get(i).getAlbum().getAlbumId());
                }
            }
            // Example: with zero albums, selecting all yields an empty selectedIds, so the delete
            // button stays disabled.
            if (selectedIds.size() > 0) {
                setDeleteEnabled(true);
            } else {
                setDeleteEnabled(false);
            }
        }
        tvDelete.setText("删除（" + selectedIds.size() + "）");
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delete)
    public void onDelete(View view) {
        //先获取权限
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Both storage permissions are needed; without them the click only requests them, and the
        // delete has to be tapped again after they are granted.
        if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) & rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // With nothing selected the click does nothing.
            if (selectedIds.size() > 0) {
                final DialogBuilder dialog = DialogBuilder.create(getContext());
                dialog.setPosition(DialogPosition.ralratoCenter).setContentLayout(R.layout.dialog_delete_album_program_layout).setGravity(Gravity.CENTER).show();
                TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
                tvTitle.setText("确定删除所选专辑？");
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
                        // When every row is selected one cancelAllDownloads call is made;
                        // otherwise one cancelAlbumDownloads call is made per selected album id.
                        if (selectedIds.size() == adapter.getData().size()) {
                            //全部删除
                            XmDownloadManager.getInstance().cancelAllDownloads(new IDoSomethingProgress() {
                                @Override
                                public void begin() {

                                }

                                @Override
                                public void success() {
                                    // On success, posts message "55" to other subscribers and
                                    // reloads the rows; a failure is ignored and leaves the list
                                    // as it was.
                                    EventBus.getDefault().post(new MessageEvent("55"));
                                    refreshSelection();
                                }

                                @Override
                                public void fail(AddDownloadException exception) {

                                }
                            });
                        } else {
                            for (int i = 0; i < selectedIds.size(); i++) {
                                //for循环删除专辑下的节目
                                XmDownloadManager.getInstance().cancelAlbumDownloads(selectedIds.get(i), new IDoSomethingProgress() {
                                    @Override
                                    public void begin() {

                                    }

                                    @Override
                                    public void success() {
                                        EventBus.getDefault().post(new MessageEvent("55"));
                                        refreshSelection();
                                    }

                                    @Override
                                    public void fail(AddDownloadException exception) {

                                    }
                                });
                            }
                        }

                    }
                });
            }
        } else {
            ToastUtils.showToast("没有存储权限");
            // A denial without a rationale to show, which Android reports when the user has chosen
            // not to be asked again, sends the user to the app settings page.
            rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                    permission -> {
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.showToast("存储权限申请失败");
                            AppSettingsHelper.openAppSettings(getActivity());
                        }
                    }
            );
        }
    }

    @Override
    public void onResume() {
        // The download listener is added here and removed in onPause, so callbacks arrive only
        // while the fragment is resumed; the capacity text is also refreshed on each resume.
        super.onResume();

        //为喜马拉雅中心添加监听器，监听下载过程的变化
        XmDownloadManager.getInstance().addDownloadStatueListener(this);

        updateCapacityText();


    }

    @Override
    public void onPause() {
        super.onPause();

        XmDownloadManager.getInstance().removeDownloadStatueListener(this);

    }

    @Override
    public void onRemoved() {

    }

    @Override
    public void onWaiting(Track track) {

    }

    @Override
    public void onStarted(Track track) {

    }

    @Override
    public void onSuccess(Track track) {
        // A finished track reloads the rows, which also clears any selection the user was making.
        refreshSelection();
    }

    @Override
    public void onError(Track track, Throwable throwable) {

    }

    @Override
    public void onCancelled(Track track, Callback.CancelReason downloadStatus) {

    }

    @Override
    public void onProgress(Track track, long current, long total) {

        // Each progress tick recomputes the used and free space, so the bottom line follows the
        // running download.
        updateCapacityText();
    }


    /**
     * Fills album_disk_capacity with the space the downloads take and the free space, formatted for the
     * locale (for example "1.20 GB").
     */
    private void updateCapacityText() {
        String downloadedSize = XmDownloadManager.getInstance().getHumanReadableDownloadOccupation(5);
        long available = CacheConfig.getAvailableSpace();

        // The resource string is formatted with two arguments, in this order: the download
        // manager's used-space text, then the free space formatted by Formatter.
        String format = getText(R.string.album_disk_capacity).toString();
        String capacityText = String.format(format, downloadedSize, Formatter
                .formatFileSize(getContext(), available));
        tvBottom.setText(capacityText);


    }

}

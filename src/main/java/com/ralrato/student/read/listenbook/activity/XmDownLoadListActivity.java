/*
 * Lists an album's tracks page by page and lets the user tick tracks and queue them through
 * XmDownloadManager. initViews reads album_id and title from the intent and sets up the adapter;
 * loadData requests the first page and then installs the retry and load-more listeners. The
 * presenter answers through showTracks for a first page, showMoreTracks for later pages, and
 * showError or showMessage on failure. pageIndex and totalPage, shared by these callbacks, decide
 * whether load-more asks for another page, and selectedIds mirrors the ticked tracks for
 * onDownload.
 */
package com.ralrato.student.read.listenbook.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.read.contract.AlbumTrackContract;
import com.ralrato.student.read.listenbook.adapter.DownloadListAdapter;
import com.ralrato.student.read.presenter.TrackListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class XmDownLoadListActivity extends BaseMvpActivity<TrackListPresenter> implements AlbumTrackContract.AlbumTrackView {


    @BindView(R.id.tv_all_chosen)
    TextView mTvSelectAll;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_down)
    TextView tvDown;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;

    private DownloadListAdapter trackAdapter;

    private String albumId;
    private final String sortOrder = "time_asc";
    /**
     * Always the next page to request: starts at 1 and is increased after each page arrives, not
     * when it is requested.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Total page count from the latest first-page response; stays 0 until one arrives.
     */
    private int totalPage;

    //全选按钮的效果按钮
    private boolean allSelected = false;

    /**
     * dataIds of ticked tracks, rebuilt from the adapter's list on each change rather than edited
     * in place, so it has no duplicates and follows list order.
     */
    private List<Long> selectedIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xm_down_load_list;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        albumId = getIntent().getStringExtra("album_id");
        String title = getIntent().getStringExtra("title");
        if (!StringUtils.isBlank(title)) {
            tvTitle.setText(title);
        }

        trackAdapter = new DownloadListAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(trackAdapter);
        trackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Track> data = adapter.getData();
                Track track = data.get(position);
                DownloadState downloadState =
                        XmDownloadManager.getInstance().getSingleTrackDownloadStatus(track.getDataId());
                // Tracks whose download has already finished cannot be ticked; clicks on them
                // change nothing, including the count on the download button.
                if (downloadState != DownloadState.FINISHED) {
                    if (track.isChecked()) {
                        track.setChecked(false);
                    } else {
                        track.setChecked(true);
                    }

                    //重置勾选id
                    selectedIds.clear();
                    // Example: ticking rows 0 and 2 of five yields selectedIds holding those two
                    // dataIds and a button label with count 2.
                    List<Track> data1 = trackAdapter.getData();
                    for (int i = 0; i < data1.size(); i++) {
                        if (data1.get(i).isChecked()) {
                            selectedIds.add(data1.get(i).getDataId());
                        }
                    }
                    tvDown.setText("下载（" + selectedIds.size() + "）");
                    trackAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        presenter.loadTracks(sortOrder, albumId, pageIndex, pageSize);

        setupListeners();
    }


    private void setupListeners() {

        //第一次不可上啦
        refreshLayout.setEnableRefresh(false);

        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to 1 makes the retry request the first page again through loadTracks,
                // the same call loadData makes.
                pageIndex = 1;
                presenter.loadTracks(sortOrder, albumId, pageIndex, pageSize);
            }
        });

        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // When no page is left, the footer is closed as successful and marked as having no
                // more data instead of issuing a request.
                if (hasMorePages()) {
                    presenter.loadMoreTracks(sortOrder, albumId, pageIndex, pageSize);
                } else {
                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setNoMoreData(true);
                }
            }
        });

    }


    /**
     * pageIndex is the next page to fetch, so more remain while it does not exceed totalPage: with
     * totalPage 3, page 1 loaded gives pageIndex 2 and true, page 3 loaded gives pageIndex 4 and
     * false.
     */
    private boolean hasMorePages() {
        return totalPage >= pageIndex;
    }


    @Override
    public void showTracks(TrackList trackList) {
        totalPage = trackList.getTotalPage();
        //开始上啦
        refreshLayout.finishRefresh(true);
        pageIndex++;
        List<Track> tracks = trackList.getTracks();
        for (int i = 0; i < tracks.size(); i++) {
            // Every track in a freshly loaded first page starts unticked before it replaces the
            // adapter's list.
            tracks.get(i).setChecked(false);
        }
        trackAdapter.setNewData(tracks);
    }

    @Override
    public void showError(String error) {
        // Only the load-more footer is closed as failed; the list content is left as it was.
        refreshLayout.finishLoadmore(false);

    }

    @Override
    public void showMoreTracks(TrackList trackList) {
        // Later pages are appended to the adapter's list, and pageIndex advances so the next
        // load-more asks for the page after this one.
        pageIndex++;
        refreshLayout.finishLoadmore(true);
        trackAdapter.addData(trackList.getTracks());
    }

    @Override
    public void showMessage(String message) {
        refreshLayout.finishLoadmore(false);
        ToastUtils.showToast(message);
    }


    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_down)
    public void onDownload() {

        // Queues every id in selectedIds and shows a toast once the batch is accepted.
        XmDownloadManager.getInstance().downloadTracks(selectedIds, new IDoSomethingProgress() {
            @Override
            public void begin() {
            }

            @Override
            public void success() {//批量加入下载队列成功
                ToastUtils.showToast("已加入下载列表");
            }

            @Override
            public void fail(AddDownloadException e) {
            }
        });
        // Then asks the manager to resume the same ids, issued right after the queue request
        // rather than from its success callback.
        XmDownloadManager.getInstance().resumeDownloadTracks(selectedIds);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.tv_all_chosen)
    public void onChosen() {
        // Tick state and selectedIds are rebuilt from the adapter's list each time, and
        // allSelected decides the direction of the toggle.
        selectedIds.clear();
        if (allSelected) {
            mTvSelectAll.setText("全选");
            allSelected = false;
            if (trackAdapter != null) {
                List<Track> data = trackAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setChecked(false);
                }

                // After every track is unticked this pass finds none, so selectedIds stays empty
                // and the label shows a count of 0.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        selectedIds.add(data.get(i).getDataId());
                    }
                }

                trackAdapter.notifyDataSetChanged();
            }
        } else {
            mTvSelectAll.setText("取消全选");
            allSelected = true;
            if (trackAdapter != null) {
                List<Track> data = trackAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    DownloadState downloadState =
                            XmDownloadManager.getInstance().getSingleTrackDownloadStatus(data.get(i).getDataId());
                    // Finished downloads are not ticked by select-all; with ten tracks of which
                    // three finished, seven become ticked and the count reads 7.
                    if (downloadState != DownloadState.FINISHED) {
                        data.get(i).setChecked(true);
                    }
                }
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        selectedIds.add(data.get(i).getDataId());
                    }
                }
                trackAdapter.notifyDataSetChanged();
            }
        }

        // Both branches end here, so the button label matches selectedIds after a toggle.
        tvDown.setText("下载（" + selectedIds.size() + "）");
    }


}

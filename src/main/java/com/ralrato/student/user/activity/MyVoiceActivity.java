/*
 * Shows the user's collected audio albums on a ShelfView with pull-to-refresh and load-more,
 * fetching them through AlbumCollectionPresenter. Resume, retry and pull-to-refresh all reset page
 * to 1 and request again, while load-more requests the current page. appendAlbumCollection
 * replaces shelfItems with its reply and closes the refresh indicator. showAlbumCollection adds
 * its reply to shelfItems and closes the load-more indicator. page and shelfItems are the state
 * shared by these paths: each non-empty reply advances page by one, and the shelf is redrawn from
 * the whole shelfItems list.
 */
package com.ralrato.student.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.contract.AlbumCollectionContract;
import com.ralrato.student.user.presenter.AlbumCollectionPresenter;
import com.ralrato.student.user.entity.response.AlbumCollectionListResponse;
import com.ralrato.student.user.view.shelfview.ShelfEntry;
import com.ralrato.student.user.view.shelfview.ShelfView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyVoiceActivity extends BaseMvpActivity<AlbumCollectionPresenter> implements AlbumCollectionContract.AlbumCollectionView, ShelfView.OnBookClickedListener {



    private ShelfView shelfView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    /**
     * The page number sent with the next request. reloadFirstPage resets it to 1, and only a reply
     * carrying rows advances it.
     */
    private int page;
    /**
     * Holds every entry shown on the shelf, accumulated across load-more replies until
     * appendAlbumCollection clears it.
     */
    ArrayList<ShelfEntry> shelfItems = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_voice;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.my_voice);
        // shelfView is found here rather than through ButterKnife, so it is ready only after
        // initView has run.
        shelfView = (ShelfView) findViewById(R.id.shelfView);
        shelfView.setOnBookClicked(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadFirstPage();

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more passes 1 as the first argument, where reloadFirstPage passes 0. page
                // is left unchanged.
                loadPage(1);

            }
        });
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the activity returns to the foreground, for example after
        // coming back from an album screen.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        reloadFirstPage();
    }


    private void loadPage(int show_first_page_progressBar) {
        // page is not advanced here but only in the reply handlers, so a failed request leaves the
        // same page to be asked for again. The third argument is always 180.
        presenter.loadAlbumCollection(show_first_page_progressBar, page, 180);

    }

    private void reloadFirstPage() {
        page = 1;
        // Re-enables load-more, which an earlier reply may have switched off once every item was
        // loaded.
        refreshLayout.setLoadmoreFinished(false);
        loadPage(0);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Passes the shelf position and the album id, with a fixed 1 in between.
     */
    @Override
    public void onBookClicked(int position, int id, String title) {
        AppLogger.info("albumid" + id + "i==" + position);
        UserNavigator.openListenBookAlbum(this, id, 1, position, title);
    }

    @Override
    public void onRequestError(int code, String errorMsg) {
        // Error replies close the load-more indicator as unsuccessful, and page stays unchanged.
        refreshLayout.finishLoadmore(false);
        showRequestError(code, errorMsg);

    }

    @Override
    public void onRequestFailure(int code, String errorMsg) {
        // Failure replies close the refresh indicator instead, and switch back to the content view
        // before showing the error.
        showContent();
        refreshLayout.finishRefresh(false);
        showRequestError(code, errorMsg);
    }

    @Override
    public void showAlbumCollection(AlbumCollectionListResponse response) {
        if (response == null) {
            showWarning(R.string.get_data_fail);
        } else {
            List<AlbumCollectionListResponse.RowsBean> rows = response.getRows();
            if (rows != null && rows.size() != 0) {
                AppLogger.info("更多数据" + response.getRows());
                List<AlbumCollectionListResponse.RowsBean> rowItems = response.getRows();

                for (int i = 0; i < rowItems.size(); i++) {
                    shelfItems.add(new ShelfEntry(rowItems.get(i).getCoverUrl(),
                            rowItems.get(i).getAlbumId(), rowItems.get(i).getTitle()));
                }
                //判断是否还有更多数据
                if (shelfItems.size() >= response.getTotal()) {
                    // Load-more stops once the count reaches the reported total. For example, with
                    // a total of 200 and 180 items already held, a reply of 20 rows makes 200, and
                    // load-more is switched off.
                    refreshLayout.setLoadmoreFinished(true);
                }
                page++;
                shelfView.showBooks(shelfItems, ShelfView.BOOK_SOURCE_URL);

            } else {
                //判断是否还有更多数据
                if (shelfItems.size() >= response.getTotal()) {
                    // An empty reply when everything is already held shows the no-more warning. An
                    // empty reply with items still missing is treated as a failed load.
                    showWarning(R.string.no_more);
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    showWarning(R.string.get_data_fail);
                }
            }
        }
        // Runs for every reply, including null, so the load-more indicator never stays open.
        refreshLayout.finishLoadmore(true);
    }

    @Override
    public void appendAlbumCollection(AlbumCollectionListResponse response) {
        // Cleared before the null check, so a null or empty reply leaves the shelf blank when
        // showBooks runs below.
        shelfItems.clear();
        if (response == null) {
            showToast(R.string.get_data_fail);
        } else {
            List<AlbumCollectionListResponse.RowsBean> rows = response.getRows();
            if (rows != null && rows.size() != 0) {
                List<AlbumCollectionListResponse.RowsBean> rowItems = response.getRows();
                for (int i = 0; i < rowItems.size(); i++) {
                    shelfItems.add(new ShelfEntry(rowItems.get(i).getCoverUrl(),
                            rowItems.get(i).getAlbumId(), rowItems.get(i).getTitle()));
                }
                page++;
                // Only a reply with rows switches to the content view, and the empty branches show
                // a tip or a toast instead.
                showContent();
            } else {
                if (response.getTotal() == 0) {
                    //没有数据
                    showEmptyTip(R.string.no_data);
                } else {
                    showToast(R.string.get_data_fail);
                }
            }
        }
        AppLogger.info("models==" + shelfItems.size());
        shelfView.showBooks(shelfItems, ShelfView.BOOK_SOURCE_URL);
        // Closed as successful for every reply, even one that produced an error toast.
        refreshLayout.finishRefresh(true);
    }

}

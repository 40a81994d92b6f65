/*
 * Shows a paged list of short essays for one grade and content type in a ListView inside a refresh
 * layout that only loads more. The presenter fetches the data and calls back showShortEssayList
 * for a first page, which replaces the items, or showMoreShortEssays for later pages, which
 * appends them. lazyLoad takes the grade from AppPrefs, and a posted MutableInt replaces it and
 * restarts paging. A MessageEvent "22" reloads the first page. The fragment registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.ralrato.student.school.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.school.adapter.ShortEssayAdapter;
import com.ralrato.student.school.contract.ShortEssayContract;
import com.ralrato.student.school.entity.MutableInt;
import com.ralrato.student.school.presenter.ShortEssayListPresenter;
import com.ralrato.student.school.entity.response.ShortEssayInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingComprehensionFragment extends BaseMvpFragment<ShortEssayListPresenter> implements ShortEssayContract.View2 {

    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    /**
     * The adapter is built on this same list, so changes here show only after
     * notifyDataSetChanged.
     */
    private List<ShortEssayInfo.RowsBean> items = new ArrayList<>();

    ShortEssayAdapter adapter;

    /**
     * currentId holds a grade: lazyLoad reads it from AppPrefs and each grade that the grade list
     * posts (a MutableInt) replaces it. A value of -1 in currentId or contentType stops further
     * pages from loading.
     */
    private int currentId = 0;
    /**
     * Counts from 1: the first page is loaded without a page number, and each load-more
     * pre-increments this counter, so the first load-more asks for page 2.
     */
    private int pageNumber = 1;
    /**
     * Read from the "TYPE" argument; with no arguments it stays 0.
     */
    private int contentType;

    public static ReadingComprehensionFragment newInstance() {
        return new ReadingComprehensionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reading_comprehension_fragment_layout;
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            contentType = arguments.getInt("TYPE");
            AppLogger.warn("TYPE" + contentType);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MutableInt event) {
        showLoading();
        currentId = event.getValue();
        // A new grade restarts paging: the counter returns to 1 and the finished flag is cleared
        // so more pages can load again.
        pageNumber = 1;
        mRefreshLayout.setLoadmoreFinished(false);
        presenter.loadShortEssayList(currentId,contentType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the "22" message reloads; it keeps currentId and contentType and leaves pageNumber
        // and the finished flag as they are.
        if ("22".equals(event.getMessage())) {
            showLoading();
            presenter.loadShortEssayList(currentId,contentType);
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        EventBus.getDefault().register(this);
        // Pull-to-refresh is off; only load-more at the bottom is used.
        mRefreshLayout.setEnableRefresh(false);
        adapter = new ShortEssayAdapter(getActivity(), items);
        mListview.setAdapter(adapter);
        mListview.setDivider(null);
        initRetryButton();
        initRefreshLayout();
    }

    private void initRefreshLayout() {

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: grade 3, type 1, pageNumber 1 requests page 2 and leaves pageNumber at
                // 2. If either value is -1, no request is made.
                if (currentId != -1 && contentType != -1) {
                    presenter.loadMoreShortEssays(currentId, contentType, ++pageNumber);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        showLoading();
        // Every run of lazyLoad overwrites currentId with the stored grade.
        currentId = AppPrefs.getInstance(mContext).getCheckGrade();
        presenter.loadShortEssayList(currentId,contentType);
    }

    private void initRetryButton() {
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadShortEssayList(currentId,contentType);
            }
        });
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showError(String message) {
        showErrorState(message);
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void showLoadError(String message) {
        showToast(message);
        // A load-more error only shows a toast and ends the load-more as failed; the items already
        // shown stay.
        mRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void showMoreShortEssays(ShortEssayInfo shortEssayInfoList) {
        // An empty page marks load-more as finished so no more pages are offered; the empty rows
        // are still appended, which changes nothing, and the animation is ended.
        if (shortEssayInfoList.getRows().size() == 0) {
            mRefreshLayout.setLoadmoreFinished(true);
        }
            items.addAll(shortEssayInfoList.getRows());
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadmore();
    }

    @Override
    public void showShortEssayList(ShortEssayInfo shortEssayInfo) {
        // Clearing first means a null response or empty rows show the empty state over an empty
        // list rather than stale entries.
        items.clear();
        if (shortEssayInfo != null) {
            List<ShortEssayInfo.RowsBean> result = shortEssayInfo.getRows();
            if (result != null && result.size() > 0) {
                items.addAll(result);
                showContent();
            } else {
                showEmpty("暂无数据");
            }
        } else {
            showEmpty("暂无数据");
        }
        adapter.notifyDataSetChanged();
    }
}

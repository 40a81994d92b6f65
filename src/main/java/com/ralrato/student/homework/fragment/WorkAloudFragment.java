/*
 * Shows a paged list of aloud-reading work, fetched 20 rows at a time through AloudWorkPresenter,
 * with pull-to-refresh and load-more on the refresh layout. The first load and each refresh
 * request page currentPage and replace the list, and a refresh first resets currentPage to 1.
 * Load-more requests the next page, and showMoreAloudWork appends its rows and advances
 * currentPage. A stored class id of "0" or empty counts as no class: the join-class banner shows
 * and loaded rows are not displayed. EventBus messages for joining a class or saving a recording
 * trigger an automatic refresh.
 */
package com.ralrato.student.homework.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.adapter.AloudWorkAdapter;
import com.ralrato.student.homework.contract.AloudWorkContract;
import com.ralrato.student.homework.entity.response.AloudWorkResponse;
import com.ralrato.student.homework.presenter.AloudWorkPresenter;
import com.ralrato.student.user.provider.UserProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 朗读练习
 */

public class WorkAloudFragment extends BaseMvpFragment<AloudWorkPresenter> implements AloudWorkContract.View {
    /**
     * Handed to the adapter in initViews, so rows are only ever added to or cleared from this same
     * list, followed by notifyDataSetChanged.
     */
    private List<AloudWorkResponse.RowsBean> rowsList = new ArrayList<>();
    private AloudWorkAdapter adapter;
    /**
     * 1-based number of the last page loaded; only a refresh resets it and only showMoreAloudWork
     * increments it.
     */
    private int currentPage = 1;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_join_class)
    TextView mTvJoinClass;
    @BindView(R.id.ll_join_class)
    LinearLayout mLlJoinClass;
    Unbinder unbinder;
    Unbinder unbinder1;

    @Override
    protected void initArguments() {
    }

    public static WorkAloudFragment newInstance() {
        return new WorkAloudFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Both messages start the refresh animation, which calls the refresh listener set in
        // initViews and so reloads page 1.
        if (message.getMessage().equals("加入班级成功")) {
            AppLogger.error("加入班级成功");
            mRefreshLayout.autoRefresh();
        }
        if (message.getMessage().equals("save_record_success_aloud_work")) {
            AppLogger.error("保存录音成功");
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.workaloudfragment_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        String classId = AppPrefs.getInstance(getActivity()).getString("classId", "");
        // Checked on every resume, so coming back from the join screen updates the banner without
        // a reload.
        if (classId.equals("0") || classId.isEmpty()) {
            mLlJoinClass.setVisibility(View.VISIBLE);
        } else {
            mLlJoinClass.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        adapter = new AloudWorkAdapter(getActivity(), rowsList);
        listview.setDivider(null);
        listview.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, and showAloudWork then replaces the list.
                currentPage = 1;
                presenter.loadAloudWork(currentPage, 20);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is requested; the page number advances only once it has loaded.
                // After page 1 has loaded, this asks for page 2.
                presenter.loadMoreAloudWork(currentPage + 1, 20);
            }
        });
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                // Retry reloads currentPage rather than page 1: after two successful load-mores it
                // requests page 3, and showAloudWork replaces the list with that page.
                presenter.loadAloudWork(currentPage, 20);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoadingView();
        // currentPage is still 1 here unless load-more has already advanced it.
        presenter.loadAloudWork(currentPage, 20);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showMoreAloudWorkError(String result) {
        showToast(result);
        // currentPage is left unchanged, so the next load-more asks for the same page again.
        mRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void showError(String msg) {
        showErrorView(msg);
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void showAloudWork(AloudWorkResponse aloudWorkResponse) {
        showContentView();
        // Clearing first makes a refresh replace the rows instead of appending them.
        rowsList.clear();
        List<AloudWorkResponse.RowsBean> rows = aloudWorkResponse.getRows();
        String classId = AppPrefs.getInstance(getActivity()).getString("classId", "");
        // With no class, the list stays empty even if rows came back, and no empty view is shown.
        if (!classId.equals("0") && !classId.isEmpty()) {
            if (rows != null && rows.size() != 0) {
                rowsList.addAll(rows);
            } else {
                showEmptyView("暂无相关数据");
            }
        }
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void showMoreAloudWork(AloudWorkResponse aloudWorkMoreResponse) {
        List<AloudWorkResponse.RowsBean> rows = aloudWorkMoreResponse.getRows();
        // Advances even when the page came back empty; in that case setLoadmoreFinished below
        // stops further load-more requests.
        currentPage++;
        mRefreshLayout.finishLoadmore(true);
        if (rows != null) {
            rowsList.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        if (rows == null || rows.size() == 0) {
            mRefreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void showMessage(String message) {
        // Handled the same way as showError: error view plus a failed refresh.
        showErrorView(message);
        mRefreshLayout.finishRefresh(false);
    }

    @OnClick(R.id.tv_join_class)
    public void onViewClicked() {
        UserProvider.openJoin(getActivity());
    }
}

/*
 * Lists reading tasks in a RecyclerView with pull-to-refresh and pull-up paging, 20 rows per page,
 * loaded through a presenter. initData loads the first page. showWork replaces the shared works
 * list and showMoreWork appends to it, and the adapter draws from that same list. The page counter
 * is raised only when a further page arrives, so a failed load-more asks for the same page again.
 * Rows are shown only while a class id other than "0" is stored, and a join-class success event on
 * the EventBus reloads page 1.
 */
package com.ralrato.student.homework.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.ralrato.student.homework.adapter.ReadWorkAdapter;
import com.ralrato.student.homework.contract.WorkContract;
import com.ralrato.student.homework.presenter.ReadWorkPresenter;
import com.ralrato.student.homework.entity.response.WorkResponse;
import com.ralrato.student.user.provider.UserProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkReadFragment extends BaseMvpFragment<ReadWorkPresenter> implements WorkContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView  recyclerView;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_join_class)
    LinearLayout mLlJoinClass;
    @BindView(R.id.tv_join_class)
    TextView mTvJoinClass;
    private ReadWorkAdapter adapter;
    /**
     * ReadWorkAdapter is built on this same list, so any change here needs notifyDataSetChanged.
     */
    private List<WorkResponse.RowsBean> works = new ArrayList<>();
    /**
     * Number of the last page that was loaded successfully. It starts at 1.
     */
    private int page = 1;
    Unbinder unbinder3;


    public static WorkReadFragment newInstance() {
        return new WorkReadFragment();
    }


    /**
     * 刷新阅读任务列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Reloads from page 1 so the list restarts at the first page.
        if (event.getMessage().equals("加入班级成功")) {
            AppLogger.error("加入班级成功");
            page = 1;
            presenter.loadWork(page, 20);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the stored class id, then shows the join-class prompt when it is empty (the
        // default) or "0".
        String classid = AppPrefs.getInstance(getActivity()).getString("classId", "");
        AppLogger.debug("classId------>" + classid);
        if (classid.equals("0") || classid.isEmpty()) {
            mLlJoinClass.setVisibility(View.VISIBLE);
        } else {
            mLlJoinClass.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.readhomeworkfragment_layout;
    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // Registered here and unregistered in onDestroy, which bounds when onEvent can fire.
        EventBus.getDefault().register(this);
        adapter = new ReadWorkAdapter(getActivity(), works);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down resets paging and clears the no-more-data flag that showMoreWork sets,
                // so pull-up works again after a refresh.
                page = 1;
                mRefreshLayout.setLoadmoreFinished(false);
                presenter.loadWork(page, 20);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page is requested; the page counter is raised only when it arrives.
                presenter.loadMoreWork(page + 1, 20);
            }
        });
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLoadingState();
                // A retry calls loadWork with the current page number, and showWork then replaces
                // the list with that page's rows.
                presenter.loadWork(page, 20);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        presenter.loadWork(page, 20);
    }

    @Override
    protected void initArguments() {

    }

    @Override
    public void showMoreWorkError(String result) {
        showToastMessage(result);
        // The load-more indicator closes as failed. page is left unchanged, so the next pull-up
        // asks for the same page.
        mRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void showWork(WorkResponse response) {
        hideLoadingAndShowContent();
        // The rows are cleared first and only refilled when a class id other than "0" is stored.
        // Without one the list stays empty and no no-data state is shown.
        works.clear();
        List<WorkResponse.RowsBean> lists = response.getRows();
        String class_id = AppPrefs.getInstance(getActivity()).getString("classId", "");
        if (!class_id.equals("0") && !class_id.isEmpty()) {
            if (lists != null && lists.size() != 0) {
                works.addAll(lists);
            } else {
                showNetworkErrorState("暂无相关数据");
            }
        }
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh(true);

    }

    @Override
    public void showError(String errorMsg) {
        // Shows the error state with an empty message and closes the refresh indicator as failed.
        showErrorState("");
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void showMoreWork(WorkResponse response) {
        List<WorkResponse.RowsBean> lists = response.getRows();
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // page now holds the number just loaded. For example, with page at 1 a pull-up requests 2,
        // and on success page becomes 2.
        page++;
        // Load-more is finished before the rows are appended; a missing rows list counts as empty.
        mRefreshLayout.finishLoadmore(true);
        works.addAll(lists);
        adapter.notifyDataSetChanged();

        // An empty page marks paging as finished, which blocks further pull-up until a pull-down
        // clears the flag.
        if (lists.size() == 0) {
            mRefreshLayout.setLoadmoreFinished(true);
        }

    }

    @OnClick(R.id.tv_join_class)
    public void onViewClicked() {
        UserProvider.openJoin(getActivity());
    }
}

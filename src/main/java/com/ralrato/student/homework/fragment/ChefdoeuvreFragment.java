/*
 * Lists course plans in two sections, filled from paged results. Rows whose status is 1 go to
 * doingList, shown in a RecyclerView; every other row goes to completeList, shown in a list view.
 * pageNum is the next page to request. Page 1 goes through presenter.loadCoursePlan, and later
 * pages go through loadMoreCoursePlan. showCoursePlans rebuilds both lists from scratch, while
 * showMorePlans appends to them. Loading starts on first visibility, on retry and on
 * pull-to-refresh. A join-class panel is toggled on each resume from the stored classId.
 */
package com.ralrato.student.homework.fragment;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.ClickThrottle;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.MyListView;
import com.ralrato.student.base.widget.ShadowLayout;
import com.ralrato.student.homework.adapter.CoursePlanAdapter;
import com.ralrato.student.homework.adapter.CoursePlanCompleteAdapter;
import com.ralrato.student.homework.contract.CoursePlanContract;
import com.ralrato.student.homework.entity.response.CoursePlanListResponse;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.homework.presenter.PlanListPresenter;
import com.ralrato.student.user.provider.UserProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ChefdoeuvreFragment extends BaseMvpFragment<PlanListPresenter> implements CoursePlanContract.View2, OnRefreshLoadMoreListener {


    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * A MyListView rather than a RecyclerView, so clicks on it go through
     * AdapterView.OnItemClickListener instead of the quick-adapter listener.
     */
    @BindView(R.id.recycler_complete)
    MyListView mRecyclerreComplete;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.layout_doing)
    ShadowLayout layoutDoing;
    @BindView(R.id.layout_complete)
    ShadowLayout layoutComplete;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    private CoursePlanAdapter doingAdapter;
    /**
     * Built once around completeList. This file never reassigns completeList; it only clears the
     * list and adds to it, then calls notifyDataSetChanged.
     */
    private CoursePlanCompleteAdapter completeAdapter;
    @BindView(R.id.ll_join_class)
    LinearLayout mLlJoinClass;

    public ChefdoeuvreFragment() {
        // Required empty public constructor
    }

    /**
     * Both lists accumulate across pages and are shared by the two result callbacks. A page-1
     * result clears them, and a later page appends to them.
     */
    private List<CoursePlanListResponse.RowsBean> doingList = new ArrayList<>();
    private List<CoursePlanListResponse.RowsBean> completeList = new ArrayList<>();
    /**
     * Advances only after a non-empty page. Example: after a first page with rows, pageNum is 2,
     * so the next load-more asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Lets the scroll-to-top run as a later message, after the adapter updates in showCoursePlans
     * have been handed to the views.
     */
    private Handler handler = new Handler();

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chefdoeuvrefragment_layout;
    }

    /**
     * Left empty; the first load is started from onFirstVisible instead.
     */
    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the panel updates after returning from another screen. A
        // missing key falls back to the empty string, which counts the same as "0".
        String classId = AppPrefs.getInstance(getActivity()).getString("classId", "");
        if (classId.equals("0") || classId.isEmpty()) {
            mLlJoinClass.setVisibility(View.VISIBLE);
        } else {
            mLlJoinClass.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_join_class)
    public void onViewClicked() {
        UserProvider.openJoin(getActivity());
    }


    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);

        // Both adapters and the refresh listener must be set here, before onFirstVisible triggers
        // the first load and its results touch them.
        doingAdapter = new CoursePlanAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(doingAdapter);

        completeAdapter = new CoursePlanCompleteAdapter(context, completeList);
        mRecyclerreComplete.setAdapter(completeAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        doingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The throttle drops rapid repeat taps. The catch logs any exception from reading
                // the row at position, for example a stale index.
                try {
                    if (!ClickThrottle.isFastClick()) {
                        ActivityRouter.openCourseDetailWithType(getContext(),
                                String.valueOf(doingAdapter.getData().get(position).getLessonPlanId()), doingAdapter.getData().get(position).getLessonId(), "0");
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });

        mRecyclerreComplete.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(android.widget.AdapterView<?> parent,
                                    View itemView, int position, long id) {
                try {
                    if (!ClickThrottle.isFastClick()) {
                        ActivityRouter.openCourseDetailWithType(getContext(), String.valueOf(completeAdapter.getItem(position).getLessonPlanId()), completeAdapter.getItem(position).getLessonId(), "1");
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });

        // Retry clears the loading or error state and restarts from page 1.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLoadingState();
                resetAndLoad();

            }
        });

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        hideLoadingState();
        resetAndLoad();

    }

    private void resetAndLoad() {
        pageNum = 1;
        // Clears the no-more flag that an earlier final page set, so load-more works again after a
        // refresh.
        refreshLayout.setNoMoreData(false);
        loadCurrentPage();
    }

    private void loadCurrentPage() {

        // If page 1 has never succeeded, pageNum is still 1, so even a load-more gesture asks for
        // the first page again.
        if (1 == pageNum) {
            presenter.loadCoursePlan(pageNum);
        } else {
            presenter.loadMoreCoursePlan(pageNum);
        }
    }

    @Override
    public void showCoursePlans(CoursePlanListResponse response) {

        // Both indicators are finished because a page-1 request can come from pull-to-refresh or
        // from a load-more gesture (see loadCurrentPage).
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // Cleared before the response is checked, so a null or empty first page leaves both
        // sections empty.
        doingList.clear();
        completeList.clear();
        if (null == response) {
            showErrorStateRes(R.string.get_data_fail);
        } else {

            List<CoursePlanListResponse.RowsBean> rows = response.getRows();
            if (null == rows || rows.size() == 0) {
                // A total of 0 shows the no-data message, through the network-error state. An
                // empty page with a non-zero total is treated as a failure.
                if (response.getTotal() == 0) {
                    showNetworkErrorStateRes(R.string.no_data);

                } else {
                    showErrorStateRes(R.string.get_data_fail);
                }

            } else {

                // Only status 1 counts as in progress; any other status, including unknown ones,
                // goes to the completed section.
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).getStatus() == 1) {
                        doingList.add(rows.get(i));
                    } else {
                        completeList.add(rows.get(i));
                    }
                }
                pageNum++;
                // Example: with total 25 and a first page of 10 rows, 10 < 25 and paging stays on.
                // Once the rows reach 25, load-more is disabled.
                if ((doingList.size() + completeList.size()) >= response.getTotal()) {
                    refreshLayout.setNoMoreData(true);
                }
                showContent();
            }

        }
        // Runs on every path, including the null and empty ones, so the views always reflect the
        // cleared or refilled lists.
        doingAdapter.setNewData(doingList);
        completeAdapter.notifyDataSetChanged();
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

    }

    @Override
    public void showError(int code, String msg) {
        // Used for page-1 failures. pageNum stays unchanged, so a retry asks for the same page.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        handleError(code, msg);
    }

    @Override
    public void showLoadError(int code, String msg) {
        // Only the load-more indicator is finished, and the error is a toast, so the lists already
        // shown stay on screen. pageNum is not advanced, so the next load-more repeats the same
        // page.
        refreshLayout.finishLoadMore(false);
        showErrorToast(code, msg);
    }

    @Override
    public void showMorePlans(CoursePlanListResponse response) {
        refreshLayout.finishLoadMore(true);
        if (null == response) {
            showToastRes(R.string.get_data_fail);
        } else {
            List<CoursePlanListResponse.RowsBean> rows = response.getRows();
            if (null == rows || rows.size() == 0) {
                // An empty later page only shows a toast. It does not call setNoMoreData, so the
                // user can trigger load-more again.
                if (completeList.size() + doingList.size() >= response.getTotal()) {
                    showToastRes(R.string.no_more);
                } else {
                    showToastRes(R.string.get_data_fail);
                }

            } else {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).getStatus() == 1) {
                        doingList.add(rows.get(i));
                    } else {
                        completeList.add(rows.get(i));
                    }
                }
                pageNum++;
                /*
                 * 所有数据加载完
                 */
                if (completeList.size() + doingList.size() >= response.getTotal()) {
                    refreshLayout.setNoMoreData(true);
                }
                // The same doingList instance is handed over again after appending;
                // completeAdapter picks up completeList's new rows through the notify call.
                doingAdapter.setNewData(doingList);
                completeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // loadCurrentPage chooses the page-1 call or the next-page call from pageNum.
        loadCurrentPage();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        resetAndLoad();
    }


}

/*
 * Shows the class bulletin list in a pull-to-refresh ListView and loads it through a presenter.
 * initViews attaches the listeners and the adapter, and initData then asks for the first page.
 * Results arrive in showBulletins, which replaces the shared notices list, or in
 * showMoreBulletins, which appends to it; the adapter draws from that same list. Pull-up raises
 * the page counter and requests that page, while pull-down resets the counter to 1 and reloads.
 * While registered on the default EventBus, the fragment reloads on the join-class success
 * message, and each resume shows a join-class prompt if no class id is stored.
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

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.manager.UserDbUtils;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.adapter.WorkNoticeAdapter;
import com.ralrato.student.homework.contract.BulletinContract;
import com.ralrato.student.homework.presenter.BulletinPresenter;
import com.ralrato.student.user.provider.UserProvider;
import com.ralrato.student.user.provider.entity.BulletinListResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkNoticeFragment extends BaseMvpFragment<BulletinPresenter> implements BulletinContract.View2 {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.ll_join_class)
    LinearLayout mLlJoinClass;
    @BindView(R.id.tv_join_class)
    TextView mTvJoinClass;
    private WorkNoticeAdapter adapter;
    /**
     * The adapter is built on this same list, so every change made here must be followed by
     * notifyDataSetChanged for the ListView to show it.
     */
    private List<BulletinListResponse.RowsBean> notices = new ArrayList<>();
    /**
     * Number of the last page requested. It starts at 1 and is set back to 1 on pull-down.
     */
    private int page = 1;
    Unbinder unbinder2;

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worknoticefragment_layout;
    }

    @Override
    protected void initArguments() {
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // Registered here and unregistered in onDestroy; onEvent only receives messages in
        // between.
        EventBus.getDefault().register(this);
        initViews();
        // The listeners are attached before the adapter exists, but they only use it when they
        // fire, and by then it has been set.
        adapter = new WorkNoticeAdapter(getActivity(), notices);
        listview.setAdapter(adapter);
    }

    private void initViews() {
        UserDbUtils.getInstance(getActivity()).getUsersByUserId(Integer.parseInt(App.getmUserId()));
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is raised before the request is sent, so the first pull-up after a
                // reload asks for page 2.
                ++page;
                presenter.loadBulletinPage(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // The rows are cleared and redrawn at once, so the list is empty while page 1
                // reloads. finishRefresh below closes the indicator right after the request goes
                // out, and showBulletins closes it again when data arrives.
                notices.clear();
                adapter.notifyDataSetChanged();
                presenter.loadBulletins();
                refreshLayout.finishRefresh();
            }
        });
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry from the error state clears that state and reloads through loadBulletins
                // without changing the page counter.
                hideLoadingState();
                presenter.loadBulletins();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        presenter.loadBulletins();
    }

    @OnClick(R.id.tv_join_class)
    public void onViewClicked() {
        UserProvider.openJoin(getActivity());
    }

    /**
     * 加入班级成功后刷新公告
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Any other message is ignored. This one reloads the bulletins the same way a retry does.
        if (event.getMessage().equals("加入班级成功")) {
            AppLogger.error("加入班级成功");
            hideLoadingState();
            presenter.loadBulletins();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty string is the default when no class id is stored. Both the empty string and "0"
        // mean there is no class, and in that case the join-class prompt is shown.
        String class_id = AppPrefs.getInstance(getActivity()).getString("classId", "");
        if (class_id.equals("0") || class_id.isEmpty()) {
            mLlJoinClass.setVisibility(View.VISIBLE);
        } else {
            mLlJoinClass.setVisibility(View.GONE);
        }
    }


    public static WorkNoticeFragment newInstance() {
        return new WorkNoticeFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(int errCode, String errMsg) {
        showErrorToast(errCode, errMsg);
        // This is the load-more failure path, so it closes the load-more indicator as failed.
        // showLoadError closes the refresh indicator instead.
        refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showLoadError(int errCode, String errMsg) {
        handleError(errCode, errMsg);
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void showBulletins(BulletinListResponse data) {
        hideLoadingAndShowContent();
        // The old rows are cleared before the response is checked. A null response, or one without
        // rows, therefore leaves the list empty and shows the no-data or failure state, while the
        // refresh indicator still finishes as successful.
        notices.clear();
        if (data != null) {
            List<BulletinListResponse.RowsBean> lists = data.getRows();
            if (lists != null && lists.size() != 0) {
                notices.addAll(lists);
            } else {
                showNetworkErrorState("暂无数据");
            }
        } else {
            showErrorState("获取数据失败");
        }


        refreshLayout.finishRefresh(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreBulletins(BulletinListResponse data) {
        // The next page is appended after the rows already shown, so rows stay in page order.
        List<BulletinListResponse.RowsBean> lists = data.getRows();
        notices.addAll(lists);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadmore();
    }
}

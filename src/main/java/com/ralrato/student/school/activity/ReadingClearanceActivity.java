/*
 * Shows the reading-challenge level list. A ClearancePresenter fetches the levels and reports back
 * through showClearances or showError, which fill a RecyclerView behind a pull-to-refresh layout.
 * Levels are fetched on first load, on every pull-to-refresh and each time the activity restarts
 * after being stopped. Tapping a level with status 0 shows a toast; any other status opens the
 * article list at that position.
 */
package com.ralrato.student.school.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.school.adapter.ClearanceAdapter;
import com.ralrato.student.school.contract.ClearanceContract;
import com.ralrato.student.school.entity.response.ClearanceBean;
import com.ralrato.student.school.util.EssayNavigator;
import com.ralrato.student.school.presenter.ClearancePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读闯关
 */
public class ReadingClearanceActivity extends BaseMvpActivity<ClearancePresenter> implements ClearanceContract.View2 {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ClearanceAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<ClearanceBean> clearances = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_clearance;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText(R.string.reading_clearance);
        adapter = new ClearanceAdapter(this, clearances);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setLoadmoreFinished(false);
                showLoading();
                presenter.loadClearances();
            }
        });

        adapter.setOnItemClickListener(new com.yuyh.easyadapter.recyclerview.EasyRVAdapter.OnItemClickListener<ClearanceBean>() {
            @Override
            public void onItemClick(View view, int position, ClearanceBean item) {
                // Status 0 marks a locked level, and every other value counts as unlocked. The
                // toast tells the user the previous level must be passed first.
                if (item.getStatus() == 0) {
                    ToastUtils.showLongToast("必须挑战成功上一关卡,才能解锁");
                } else {
                    // Passes the tapped index and the current item count. For example, the third
                    // of five levels sends 2 and 5.
                    EssayNavigator.startArticleList(ReadingClearanceActivity.this, position, adapter.getItemCount());
                }

            }
        });
    }


    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        presenter.loadClearances();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the activity returns from the stopped state, for example after the
        // article list opened above is closed.
        showLoading();
        presenter.loadClearances();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showClearances(BaseBean<List<ClearanceBean>> clearanceBean) {
        // The refresh indicator is first finished as successful. The null and empty branches below
        // then finish it again as failed.
        mRefreshLayout.finishRefresh(true);
        // Clearing and notifying before the response is checked means a null or empty reply also
        // removes the levels shown before.
        clearances.clear();
        adapter.notifyDataSetChanged();
        if (clearanceBean == null) {
            showErrorView(R.string.get_data_fail);
            mRefreshLayout.finishRefresh(false);
        } else {
            List<ClearanceBean> clearanceBeans = clearanceBean.getRetobj();
            // A null list and an empty list both lead to the empty view.
            if (clearanceBeans != null && clearanceBeans.size() > 0) {
                showContent();
                clearances.addAll(clearanceBean.getRetobj());
                adapter.notifyDataSetChanged();
            } else {
                showEmptyView(R.string.no_data);
                mRefreshLayout.finishRefresh(false);
            }

        }
    }

    @Override
    public void showError(int errorType, Throwable e) {
        // An error only hides the loader and marks the refresh as failed; the levels already shown
        // stay as they are.
        hideLoading();
        mRefreshLayout.finishRefresh(false);
    }
}

/*
 * Shows the class ranking in a RecyclerView for the class id kept in AppPrefs. initViews reads
 * that id and sets up retry. initData and the retry button both ask the presenter for the ranking.
 * showRankList builds a fresh adapter from the returned rows or shows a no-data message.
 */
package com.ralrato.student.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.user.adapter.RanklistAdapter;
import com.ralrato.student.user.contract.RankListContract;
import com.ralrato.student.user.entity.response.RankListSuccessBean;
import com.ralrato.student.user.presenter.RankListPresenter;

import java.util.List;

public class ClassRankFragment extends BaseMvpFragment<RankListPresenter> implements RankListContract.RankListView {
    /*********************** 控件 ***********************/
    @BindView(R.id.class_rank_recycleview)
    RecyclerView mRecyclerView;
    /**
     * Read once in initViews from the AppPrefs key classId, with an empty-string default; initData
     * and retry pass it on unchanged.
     */
    private String classId;
    private RanklistAdapter rankAdapter;

    /*********************** 生命周期 ***********************/

    public static ClassRankFragment newInstance() {
        return new ClassRankFragment();
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        classId = AppPrefs.getInstance(getContext()).getString("classId", "");
        // 重试
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                presenter.loadRankList(classId);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Adds only a log line to the base class's lazy loading.
        super.lazyLoad();
        Logger2.error("lazyFetchData");
    }

    @Override
    protected void initData() {
        super.initData();
        hideLoadingState();
        // Uses classId, so it depends on initViews having read it first.
        presenter.loadRankList(classId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_rank;
    }

    @Override
    protected void initArguments() {

    }


    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    /*********************** 网络请求回调 ***********************/


    @Override
    public void onRequestError(int code, String msg) {
        handleError(code, msg);
    }

    @Override
    public void showRankList(RankListSuccessBean rankListSuccessBean) {
        // A missing classRank and a null or empty row list both end in the same no-data message.
        RankListSuccessBean.ClassRankBean classRank = rankListSuccessBean.getClassRank();
        if (classRank != null){
            List<RankListSuccessBean.ClassRankBean.RowsBean> rows = classRank.getRows();
            if (rows != null && rows.size() != 0){
                // A new layout manager and adapter are installed on each result, so every result
                // replaces the earlier list rather than adding to it.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                rankAdapter = new RanklistAdapter(getActivity(), rows);
                mRecyclerView.setAdapter(rankAdapter);
                hideLoadingAndShowContent();
            }else {
                showNetworkErrorState("暂无数据");
            }
        }else {
            showNetworkErrorState("暂无数据");
        }
    }
}

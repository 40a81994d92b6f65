/*
 * Shows a paged list of exercises with pull-to-refresh and load-more, plus a panel for joining a
 * class or group by code. The fragment asks the presenter for page 1 on loadData or refresh and
 * for the next page on load-more, and the presenter answers through the Success and Fail
 * callbacks, which finish the refresh layout and replace or extend the adapter data. pageIndex and
 * offset are shared by these paths: a failed load-more rolls pageIndex back, and offset is
 * compared with the total to stop paging. Joining tries getGroupInfo first and falls back to
 * searchGroup. Visibility changes drive analytics page tracking and a user-data request that
 * decides whether the join panel or the edit button shows.
 */
package com.ralrato.student.homework.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.appAction.entity.ActionEntity;
import com.ralrato.student.base.router.groupcode.GroupCodeRouter;
import com.ralrato.student.base.router.studygroup.ActivityNavigator;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.NetworkUtils;
import com.ralrato.student.base.util.statusbar.StatusBarUtils;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.adapter.ExerciseAdapter;
import com.ralrato.student.homework.contract.ExerciseContract;
import com.ralrato.student.homework.entity.response.ExerciseListBean;
import com.ralrato.student.homework.entity.response.GroupInfo;
import com.ralrato.student.homework.presenter.ExercisePresenter;
import com.ralrato.student.user.provider.entity.MyDataBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseFragment extends BaseMvpFragment<ExercisePresenter> implements ExerciseContract.ListView {


    @BindView(R.id.title)
    View titleLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_join_class_or_group)
    TextView tvJoinStudyGroup;
    @BindView(R.id.ll_join_class_or_group)
    LinearLayout mLlJoinClass;
    @BindView(R.id.et_group_code)
    EditText etGroupCode;

    private ExerciseAdapter adapter;
    /**
     * 1-based number of the last page requested; after a refresh and two load-mores it is 3.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Rows loaded past the first page: reset to 0 on refresh and grown by pageSize on each
     * load-more success.
     */
    private int offset;

    private ActionEntity actionEntity;

    /**
     * Kept in a field so onSearchGroupSuccess opens the join screen with the code that joinGroup
     * last read.
     */
    private String groupCode = "";

    public static ExerciseFragment newInstance(ActionEntity actionEntity) {
        ExerciseFragment fragment = new ExerciseFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments so it survives re-creation; parseArguments reads it back under
        // the same key.
        bundle.putSerializable("actionEntity", actionEntity);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Registered here and unregistered in onDestroy; events reach onEvent on the main thread.
        EventBus.getDefault().register(this);
        int statusBarHeight;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
            // Pads the title bar down by the status bar height so its content is not drawn under
            // the status bar.
            titleLayout.setPadding(0, statusBarHeight, 0, 0);
        }

        tvTitle.setText(R.string.exercisefragment);
        // INVISIBLE hides the back icon but keeps its space, so the title stays in place.
        ivBack.setVisibility(View.INVISIBLE);
        //recycler
        initRecycler();
        //刷新
        initRefreshLayout();

        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("");
        tvEdit.setTextSize(14);

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the study groups screen needs the network; offline, only a toast is
                // shown.
                if (NetworkUtils.isNetworkAvailable()) {
                    ActivityNavigator.openStudyGroups(mContext);
                } else {
                    ToastUtils.showToast(getString(R.string.network_exception));
                }
            }
        });

        tvJoinStudyGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinGroup();
            }
        });
    }

    /**
     * 加入班组
     */
    private void joinGroup() {

          // Trimmed so surrounding spaces are not sent as part of the code.
          groupCode = etGroupCode.getText().toString().trim();

        mPresenter.getGroupInfo(groupCode);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and re-enables load-more, which onLoadMoreSuccess
                // disables once the list is complete.
                pageIndex = 1;
                mRefreshLayout.setLoadmoreFinished(false);
                mPresenter.getExerciseList(pageIndex, pageSize);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Pre-increment requests the next page; onLoadMoreFail decrements it again so a
                // retry asks for the same page.
                mPresenter.loadMoreExerciseList(++pageIndex, pageSize);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        pageIndex = 1;
        // Also runs when event "70" arrives, reloading from page 1.
        mPresenter.getExerciseList(pageIndex, pageSize);
        logAction(actionEntity);

    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        adapter = new ExerciseAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.exercisefragment_layout;
    }

    @Override
    protected void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // Uses the key written by newInstance and setActionEntity.
        actionEntity = (ActionEntity) bundle.getSerializable("actionEntity");


    }

    @Override
    public void onSearchGroupFail(int code, String message) {

    }

    @Override
    public void onLoadMoreFail(String message) {
        // Undoes the increment made before the request.
        pageIndex--;
        hideLoading();
        mRefreshLayout.finishLoadmore(false);
    }

    @Override
    public void onRefreshFail(String message) {
        hideLoading();
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onRefreshSuccess(BaseBean<ExerciseListBean> response) {
        // The list is replaced by the first page, so the count of extra rows starts over.
        offset = 0;
        mRefreshLayout.finishRefresh(true);
        hideLoading();
        if (response == null) {
            showErrorView(R.string.get_data_fail);
        } else {
            List<ExerciseListBean.RowsBean> rowsBeans = response.getRetobj().getRows();
            // Non-empty rows replace the adapter data. With no rows, a total of 0 shows the empty
            // message, and any other total is treated as a load error.
            if (rowsBeans != null && rowsBeans.size() != 0 ) {
                adapter.setNewData(rowsBeans);
            } else {
                //判断总数是不是0，如果{"retobj":{"rows":[],"total":0},"success":true}
                if(response.getRetobj().getTotal()==0){
                    showEmptyView("老师还没有布置练习呢~");
                }else{
                    showErrorView(R.string.get_data_fail);
                }
            }
        }
    }


    @Override
    public void onLoadMoreSuccess(BaseBean<ExerciseListBean> response) {
        // With pageSize 20 and a total of 40, the first load-more makes offset 20, under 40; the
        // second makes it 40, so the toast shows and load-more stops, while that page's rows are
        // still added.
        offset += pageSize;
        AppLogger.debug("loadMoreSuccess");
        mRefreshLayout.finishLoadmore(true);
        if (response == null) {
            showToast(R.string.get_data_fail);
        } else {
            List<ExerciseListBean.RowsBean> rowsBeans = response.getRetobj().getRows();
            if (offset >= response.getRetobj().getTotal()) {
                showToast(R.string.no_more);
                mRefreshLayout.setLoadmoreFinished(true);//禁用上拉时
            }
            adapter.addData(rowsBeans);
        }
    }

    @Override
    public void onRequestError(String message) {
        showMessage(message);
    }

    /**
     * 获取班组groupId成功
     */
    @Override
    public void onGetGroupInfoSuccess(BaseBean<GroupInfo> retobj) {

        // Opens the group info screen with the returned group info and an empty string as the
        // third argument.
        ActivityNavigator.openGroupInfo(getActivity(), retobj.getRetobj(), "");


    }

    /**
     * 获取groupID失败
     */
    @Override
    public void onGetGroupInfoFail(int code, String message) {
        // When the info lookup fails, the same code is searched; on success onSearchGroupSuccess
        // opens the join screen.
        mPresenter.searchGroup(groupCode);
    }

    @Override
    public void onSearchGroupSuccess() {
        GroupCodeRouter.openJoinGroup(getActivity(), groupCode);
    }

    @Override
    public void onGetMyDataSuccess(BaseBean<MyDataBean> myDataBeanBaseBean) {

        if (myDataBeanBaseBean != null && myDataBeanBaseBean.getRetobj() != null) {

            int classId = myDataBeanBaseBean.getRetobj().getClassId();
            // The class id is stored as a string under "classId" for later reads.
            AppPrefs.getInstance(getActivity()).putString("classId", String.valueOf(classId));
            boolean joinedGroup = myDataBeanBaseBean.getRetobj().isJoinedGroup();
            //判断有没有加入班级
            if (classId == 0 && !joinedGroup) {
                mLlJoinClass.setVisibility(View.VISIBLE);

                tvEdit.setVisibility(View.GONE);
            } else {
                mLlJoinClass.setVisibility(View.GONE);
                tvEdit.setVisibility(View.VISIBLE);

            }

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {

        // "63": look up a group by the code the event carries
        if (messageEvent.getMessage().equals("63")) {

            // The event must carry the group code as a String, or the cast fails.
            mPresenter.searchGroup((String) messageEvent.getObject());

        }

        // "70": reload the exercise list
        if (messageEvent.getMessage().equals("70")) {

            loadData();

        }


    }


    public void setActionEntity(ActionEntity actionEntity) {
        this.actionEntity = actionEntity;
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Writes into the existing arguments when present, so parseArguments after re-creation
        // sees this entity rather than the old one.
        bundle.putSerializable("actionEntity", actionEntity);
        this.setArguments(bundle);
    }


    public void logAction(ActionEntity actionEntity) {
        AppLogger.debug("doAction:" + JsonUtils.toJson(actionEntity));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Computed before super updates the hint, since afterwards getUserVisibleHint already
        // returns the new value.
        boolean visibleChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when resumed, because onResume and onPause handle visibility themselves, and
        // only on a real change, to avoid duplicate calls.
        if (isResumed() && visibleChanged) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    private void onInvisible() {
        AppLogger.info("ReadFragment==onInvisible");
        // Ends the page keyed by the class's simple name, pairing with onPageStart in onVisible.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    private void onVisible() {
        AppLogger.info("ReadFragment==onVisible");
        MobclickAgent.onPageStart(getClass().getSimpleName());
        // Requested on every visible transition, so the join panel reflects the latest class and
        // group state.
        mPresenter.getMyData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Counts as visible only when the pager hint is set and the fragment is not hidden;
        // onPause checks the same conditions so page start and end calls stay paired.
        if (getUserVisibleHint()) {
            if (!this.isHidden()) {
                onVisible();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            if (!this.isHidden()) {
                onInvisible();
            }
        }
    }


}

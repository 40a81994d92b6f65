/*
 * Shows the signed-in student's study groups in a pull-to-refresh list, and lets the student open
 * a group or go to the join screen. loadData shows the loading state once and then calls
 * loadGroups. Pull-to-refresh, the retry tap on the empty layout and every return to the screen
 * call loadGroups again. Each call fetches /studyGroup/getMyGroups with the user id and token,
 * replaces the adapter's rows and switches the empty layout to empty, success or error. The
 * pending request is kept in a field so onDestroy can cancel it.
 */
package com.ralrato.student.homework.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseActivity;
import com.ralrato.student.base.router.groupcode.GroupCodeRouter;
import com.ralrato.student.base.router.studygroup.ActivityNavigator;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.homework.entity.response.GroupInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 我的学习小组：列出已加入的小组，可查看小组或加入新的小组
 */
public class StudyGroupManagerActivity extends BaseActivity {
    RecyclerView recycler;
    TextView tvTitle;
    TextView tvEdit;
    EmptyLayout emptylayout;
    LemonRefreshLayout mRefreshLayout;

    /**
     * Latest group-list request; each loadGroups call overwrites it, and onDestroy unsubscribes
     * it.
     */
    private Subscription request;
    private BaseQuickAdapter<GroupInfo, BaseViewHolder> adapter = new BaseQuickAdapter<GroupInfo, BaseViewHolder>(R.layout.item_study_group) {
        @Override
        protected void convert(BaseViewHolder helper, GroupInfo item) {
            helper.setText(R.id.tv_group_name, item.getGroupName());
            helper.setText(R.id.tv_teacher_name, item.getTeacherName());
            // The int is joined with the suffix, so 12 members show as "12人".
            helper.setText(R.id.tv_count, item.getMemberCount() + "人");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_group_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.study_group);
        tvEdit.setText(R.string.join_study_group);
        // The header's edit button serves as the join-group entry and is made visible here.
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupCodeRouter.openJoinGroup(StudyGroupManagerActivity.this, null);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // adapter.getItem reads the GroupInfo at the tapped row, which is passed whole to
                // openGroupInfo together with an empty string.
                ActivityNavigator.openGroupInfo(StudyGroupManagerActivity.this, adapter.getItem(position), "");
            }
        });
        // Pull-to-refresh and the empty layout's retry both reload without switching to the
        // loading state, so the current list or message stays until the result arrives.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadGroups();
            }
        });
        emptylayout.setCallBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGroups();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The loading state is shown only on this first load; later reloads keep what is on screen
        // until onResponse or onError replaces it.
        emptylayout.refreshUiByState(EmptyLayout.STATE_LOADING, "");
        loadGroups();
    }

    /** A group joined meanwhile is listed on return. */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadGroups();
    }

    private void loadGroups() {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        request = ApiClient.getInstance().getWithParamsAndHeader("/studyGroup/getMyGroups", params,
                new ResultCallback<BaseBean<List<GroupInfo>>>() {
                    @Override
                    public void onResponse(BaseBean<List<GroupInfo>> response) {
                        // Ends the pull-to-refresh as successful before the rows change; the call
                        // is made even when the load came from loadData or onRestart.
                        mRefreshLayout.finishRefresh(true);
                        List<GroupInfo> groups = response.getRetobj();
                        adapter.setNewData(groups);
                        // A null or empty list shows the empty state with the no_study_group text;
                        // a single row is enough to show the list.
                        if (groups == null || groups.isEmpty()) {
                            emptylayout.refreshUiByState(EmptyLayout.STATE_EMPTY, getString(R.string.no_study_group));
                        } else {
                            emptylayout.refreshUiByState(EmptyLayout.STATE_SUCCESS, "");
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // A failure ends the refresh as failed and shows the error state with the
                        // exception message; a retry tap on that layout calls loadGroups again.
                        mRefreshLayout.finishRefresh(false);
                        emptylayout.refreshUiByState(EmptyLayout.STATE_ERROR, e.getMessage());
                    }
                });
    }

    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops the pending callback from updating this
        // screen's views after it closes; the field is null when no load ran.
        if (request != null) {
            request.unsubscribe();
        }
        super.onDestroy();
    }
}

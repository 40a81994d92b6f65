/*
 * Shows a pull-to-refresh list of tasks fetched with presenter.loadNewTask(1) and lets the user
 * claim their rewards. The list is fetched again on every onResume, on a pull, on the retry button
 * and after each successful claim. showNewTask refills taskList and records the prop storage cap
 * from the response. A claim arrives as an EventBus MessageEvent: onEvent compares the claimable
 * count with free storage, then either calls receiveTaskReward at once or first shows a limit
 * dialog whose confirm button makes the same call. showTaskReceiveResult closes any limit dialog,
 * fills the reusable reward dialog and reloads.
 */
package com.ralrato.student.user.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.user.adapter.TaskGroupAdapter;
import com.ralrato.student.user.api.DialogFactory;
import com.ralrato.student.user.contract.NewTaskContract;
import com.ralrato.student.user.entity.response.NewTaskResponse;
import com.ralrato.student.user.entity.response.TaskReceiveResult;
import com.ralrato.student.user.presenter.NewTaskPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Task list screen whose list is loaded by presenter.loadNewTask(1); it also serves as the refresh
 * callback for the pull-to-refresh layout as its OnRefreshListener.
 */
public class FragmentNoviceTask extends BaseMvpFragment<NewTaskPresenter> implements NewTaskContract.NewTaskView, OnRefreshListener {
    public static final String TAG = "FragmentNoviceTask";
    @BindView(R.id.recycler_task)
    RecyclerView mRecyclerTask;

    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.tv_tip)
    TextView tipTv;

    private TaskGroupAdapter adapter;
    /**
     * Passed to the adapter at construction and afterwards only cleared and refilled in place,
     * followed by notifyDataSetChanged, rather than reassigned.
     */
    private List<NewTaskResponse.ListBean> taskList = new ArrayList<>();
    /**
     * Storage cap taken from the last showNewTask response; it is 0 until the first load, so a
     * claim before then computes fullNum as 0 and goes to the limit dialog whenever anything can
     * be received.
     */
    private int userPropMaxNum;
    /**
     * Replaced by a new dialog on each showLimitDialog call; kept so that a successful claim can
     * dismiss it.
     */
    private Dialog limitDialog;
    /**
     * Built once on first use by showRewardDialog and then refilled and shown again for later
     * claims.
     */
    private Dialog rewardDialog;

    public static FragmentNoviceTask newInstance() {
        return new FragmentNoviceTask();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_layout;
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // Subscribing here lets onEvent receive claim clicks; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        tipTv.setText(R.string.novice_task_tip);
        adapter = new TaskGroupAdapter(context, taskList);
        adapter.setSource("FragmentNoviceTask");
        mRecyclerTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerTask.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);

        // The retry button clears the loading or error state and then fetches the list again.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadingState();
                refreshTasks();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoadingState();
        // Fetching on every resume means the list is reloaded each time the fragment comes back
        // into view, not only on first creation.
        refreshTasks();
    }

    private void refreshTasks() {
        // Argument 1 selects this fragment's list; FragmentTodayTask uses the same presenter call
        // with 2.
        presenter.loadNewTask(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接收MessageEvent类型事件，处理领取奖励事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can show dialogs directly; the
        // literal starts with the same text passed to adapter.setSource, and events carrying any
        // other message are ignored.
        if (event.getMessage().equals("FragmentNoviceTask点击领取")) {
            Intent intent = event.getIntent();
            if (intent != null) {
                // Missing int extras read as 0; propName is null if absent.
                int taskId = intent.getIntExtra("taskId", 0);
                int canReceivePropNum = intent.getIntExtra("canReceivePropNum", 0);
                int propId = intent.getIntExtra("propId", 0);
                String propName = intent.getStringExtra("propName");
                int canReceiveExp = intent.getIntExtra("canReceiveExp", 0);
                int userPropNum = intent.getIntExtra("hasPropNum", 0);
                int maxNum = intent.getIntExtra("unreceivedNum", 0);
                //判断能领取的奖励是否会超过用户储存上限，如果超过，提示超上限，没超直接领奖
                int fullNum = 0;
                // Free space is the cap minus what the user holds, floored at 0: cap 10, held 7
                // gives fullNum 3; held 12 leaves fullNum 0.
                if (userPropNum < userPropMaxNum) {
                    fullNum = userPropMaxNum - userPropNum;
                }
                // The claimable amount is the smaller of the two counts. With canReceivePropNum 5
                // and unreceivedNum 4 it is 4; against fullNum 3 the check fails and the limit
                // dialog is shown, while fullNum 4 or more claims directly.
                int canReceiveNum = Math.min(canReceivePropNum, maxNum);
                if (fullNum >= canReceiveNum) {
                    showLoadingDialog();
                    presenter.receiveTaskReward(taskId);
                } else {
                    showLimitDialog(taskId, propName, propId, fullNum, canReceiveExp, canReceiveNum);
                }
            }
        }
    }

    @Override
    public void onRequestError(int errorCode, String msg) {
        handleError(errorCode, msg);
        // finishRefresh is called only while a pull is in progress, so errors from resume or retry
        // loads leave the layout alone.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showNewTask(NewTaskResponse response) {
        // Cleared first so an empty response leaves no stale rows behind the no-data state.
        taskList.clear();
        userPropMaxNum = response.getUserPropMaxNum();
        List<NewTaskResponse.ListBean> list = response.getList();
        if (list == null || list.size() == 0) {
            // An empty or null list is shown through the network-error state with the no_data text
            // rather than as an empty list.
            showNetworkErrorStateRes(R.string.no_data);
        } else {
            taskList.addAll(list);
            adapter.notifyDataSetChanged();
            hideLoadingAndShowContent();
        }
        // Ends a pull-to-refresh with success only if one is running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void showTaskReceiveResult(TaskReceiveResult result) {
        dismissLoadingDialog();
        // A null result is treated as a failed claim: only a toast is shown and the list is not
        // reloaded.
        if (result == null) {
            showToastMessage("领取失败，请重试");
        } else {
            int num = result.getReceivePropNum();
            // Other subscribers are told to refresh only when at least one prop was actually
            // received.
            if (num > 0) {
                EventBus.getDefault().post(new MessageEvent("refresh lemonTree"));
            }
            // Closes the limit dialog if the claim came from its confirm button.
            if (limitDialog != null) {
                limitDialog.dismiss();
            }
            //显示奖励弹窗
            showRewardDialog(result.getReceivePropName(), result.getReceivePropId(), result.getReceivePropNum(), result.getReceiveExp());
            //刷新数据
            hideLoadingState();
            // Reloads so the claimed task's state and counts update.
            refreshTasks();
        }
    }

    @Override
    public void onRequestFailure(int errorCode, String msg) {
        dismissLoadingDialog();
        showErrorToast(errorCode, msg);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshTasks();
    }

    //显示领取达到上限时的弹窗
    private void showLimitDialog(final int taskId, String propName, int propId, int fullNum, int exp, int canReceiveNum) {
        // Each call builds a fresh dialog; its confirm button repeats the claim for the same
        // taskId and shows the loading dialog until showTaskReceiveResult or onRequestFailure
        // runs.
        limitDialog = DialogFactory.createPropUpLimitDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                presenter.receiveTaskReward(taskId);
            }
        });
        TextView titleTv = (TextView) limitDialog.findViewById(R.id.tv_title);
        TextView contentTv = (TextView) limitDialog.findViewById(R.id.tv_content);

        titleTv.setText(propName + "数已达到上限");

        StringBuilder sb = new StringBuilder();
        sb.append("继续领取只能获得").append("\n");
        // The prop line appears only when some space is left; with fullNum 0 the text lists
        // experience alone.
        if (fullNum > 0) {
            sb.append(fullNum);
            // A unit word is chosen by prop id pairs 1–2, 3–4 and 5–6; any other id gets no unit.
            if (1 == propId || 2 == propId) {
                sb.append("个");
            } else if (3 == propId || 4 == propId) {
                sb.append("袋");
            } else if (5 == propId || 6 == propId) {
                sb.append("瓶");
            }
            sb.append(propName).append("\n");
        }
        // Experience is the full claimable count times per-item experience, not the capped count:
        // canReceiveNum 4 with exp 5 shows 20.
        sb.append(canReceiveNum * exp).append("经验值");
        contentTv.setText(sb);

        if (!limitDialog.isShowing()) {
            limitDialog.show();
        }
    }

    //显示领取奖励弹窗
    private void showRewardDialog(String propName, int propId, int propNum, int expNum) {
        // Created lazily once; later calls reuse it and overwrite every field below.
        if (rewardDialog == null) {
            rewardDialog = DialogFactory.createReceiveAwardDialog(context);
        }

        ImageView uiPropPic = (ImageView) rewardDialog.findViewById(R.id.iv_prop_icon);
        ImageView expPic = (ImageView) rewardDialog.findViewById(R.id.iv_exp_icon);

        TextView propNumTv = (TextView) rewardDialog.findViewById(R.id.tv_prop_num);
        TextView propNameTv = (TextView) rewardDialog.findViewById(R.id.tv_prop_name);

        TextView expTv = (TextView) rewardDialog.findViewById(R.id.tv_exp_num);
        TextView expTitleTv = (TextView) rewardDialog.findViewById(R.id.tv_exp_name);

        // With no props received, icon, name and count are hidden and only the experience part may
        // show.
        if (propNum > 0) {
            propNumTv.setText(String.valueOf(propNum));
            propNameTv.setText(propName);
            // Only a positive propId changes the icon: ids 1 to 6 each set their own drawable, any
            // other positive id sets an empty BitmapDrawable.
            if (propId > 0) {
                switch (propId) {
                    case 1:
                        uiPropPic.setImageResource(R.drawable.icon_award_kettle);
                        break;
                    case 2:
                        uiPropPic.setImageResource(R.drawable.icon_award_hoe);
                        break;
                    case 3:
                        uiPropPic.setImageResource(R.drawable.icon_award_fertilizer);
                        break;
                    case 4:
                        uiPropPic.setImageResource(R.drawable.icon_award_super_fertilizer);
                        break;
                    case 5:
                        uiPropPic.setImageResource(R.drawable.icon_award_insecticide);
                        break;
                    case 6:
                        uiPropPic.setImageResource(R.drawable.icon_award_super_insecticide);
                        break;
                    default:
                        uiPropPic.setImageDrawable(new BitmapDrawable());
                        break;
                }
            }
            uiPropPic.setVisibility(View.VISIBLE);
            propNameTv.setVisibility(View.VISIBLE);
            propNumTv.setVisibility(View.VISIBLE);
        } else {
            uiPropPic.setVisibility(View.GONE);
            propNameTv.setVisibility(View.GONE);
            propNumTv.setVisibility(View.GONE);
        }

        // Experience is shown whenever expNum is zero or more, so a claim worth 0 experience still
        // displays 0.
        if (expNum >= 0) {
            expPic.setImageResource(R.drawable.icon_exp);
            expTitleTv.setText("经验");
            expTv.setText(String.valueOf(expNum));
            expPic.setVisibility(View.VISIBLE);
            expTv.setVisibility(View.VISIBLE);
            expTitleTv.setVisibility(View.VISIBLE);
        } else {
            expPic.setVisibility(View.GONE);
            expTv.setVisibility(View.GONE);
            expTitleTv.setVisibility(View.GONE);
        }

        // Avoids calling show on a dialog that is already visible when a second claim finishes.
        if (!rewardDialog.isShowing()) {
            rewardDialog.show();
        }
    }
}

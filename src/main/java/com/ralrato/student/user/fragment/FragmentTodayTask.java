/*
 * Shows a pull-to-refresh list of tasks fetched with presenter.loadNewTask(2) and handles reward
 * claims for them. Reloads come from onResume, a pull, the retry button and each successful claim;
 * showNewTask rebuilds taskList and stores the prop storage cap. Claim clicks arrive as EventBus
 * MessageEvents: onEvent checks the claimable count against free storage and either calls
 * receiveTaskReward directly or shows a limit dialog whose confirm button makes that call.
 * showTaskReceiveResult dismisses any limit dialog, shows the reward dialog and reloads.
 * Registration with EventBus is made in initViews and removed in onDestroy.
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
 * Task list screen whose list is loaded by presenter.loadNewTask(2); it also serves as the refresh
 * callback for the pull-to-refresh layout as its OnRefreshListener.
 */
public class FragmentTodayTask extends BaseMvpFragment<NewTaskPresenter> implements NewTaskContract.NewTaskView, OnRefreshListener {
    public static final String TAG = "FragmentTodayTask";

    @BindView(R.id.recycler_task)
    RecyclerView mRecyclerTask;

    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;

    @BindView(R.id.tv_tip)
    TextView tipTv;

    private TaskGroupAdapter adapter;
    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled in place
     * before notifyDataSetChanged.
     */
    private List<NewTaskResponse.ListBean> taskList = new ArrayList<>();
    /**
     * Storage cap from the latest load; 0 before the first response, which makes any positive
     * claimable count go to the limit dialog.
     */
    private int userPropMaxNum;
    /**
     * Replaced by each showLimitDialog call and dismissed after a successful claim.
     */
    private Dialog limitDialog;
    /**
     * Created once when first needed and reused for every later reward.
     */
    private Dialog rewardDialog;

    public static FragmentTodayTask newInstance() {
        return new FragmentTodayTask();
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
        // Subscribes so onEvent receives claim clicks; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tipTv.setText(R.string.today_task_tip);
        adapter = new TaskGroupAdapter(context, taskList);
        adapter.setSource("FragmentTodayTask");
        mRecyclerTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerTask.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // Retry clears the loading or error state and fetches the list again.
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
        // The list is fetched again every time the fragment resumes.
        refreshTasks();
    }

    private void refreshTasks() {
        // Argument 2 selects this fragment's list; FragmentNoviceTask passes 1.
        presenter.loadNewTask(2);
    }

    //接收MessageEvent类型事件，处理领取奖励事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Delivered on the main thread through ThreadMode.MAIN; the literal begins with the text
        // given to adapter.setSource, and other messages are ignored.
        if (event.getMessage().equals("FragmentTodayTask点击领取")) {
            Intent intent = event.getIntent();
            if (intent != null) {
                // Absent int extras read as 0, absent propName as null.
                int taskId = intent.getIntExtra("taskId", 0);
                int canReceivePropNum = intent.getIntExtra("canReceivePropNum", 0);
                int propId = intent.getIntExtra("propId", 0);
                String propName = intent.getStringExtra("propName");
                int canReceiveExp = intent.getIntExtra("canReceiveExp", 0);
                int userPropNum = intent.getIntExtra("hasPropNum", 0);
                int maxNum = intent.getIntExtra("unreceivedNum", 0);
                //判断能领取的奖励是否会超过用户储存上限，如果超过，提示超上限，没超直接领奖
                int fullNum = 0;
                // Free space is cap minus held, or 0 if the user already holds the cap or more:
                // cap 8, held 6 gives fullNum 2.
                if (userPropNum < userPropMaxNum) {
                    fullNum = userPropMaxNum - userPropNum;
                }
                // Claimable is the lower of the two counts: 3 and 5 give 3, which exceeds fullNum
                // 2, so the limit dialog is shown; fullNum 3 would claim directly.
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
        // Only a pull in progress is finished, marked as failed.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showNewTask(NewTaskResponse response) {
        taskList.clear();
        // A null response shows the get_data_fail error state and returns before the cap is read;
        // the list has already been cleared.
        if (response == null) {
            showErrorStateRes(R.string.get_data_fail);
            return;
        }
        userPropMaxNum = response.getUserPropMaxNum();
        List<NewTaskResponse.ListBean> list = response.getList();
        // An empty or null list shows the no_data text through the network-error state.
        if (list == null || list.size() == 0) {
            showNetworkErrorStateRes(R.string.no_data);
        } else {
            taskList.addAll(list);
            adapter.notifyDataSetChanged();
            hideLoadingAndShowContent();
        }
        // Ends a running pull-to-refresh as successful.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void showTaskReceiveResult(TaskReceiveResult result) {
        dismissLoadingDialog();
        // A null result only shows a failure toast; no reload follows.
        if (result == null) {
            showToastMessage("领取失败，请重试");
        } else {
            int num = result.getReceivePropNum();
            // Subscribers are told to refresh only when props were actually received.
            if (num > 0) {
                EventBus.getDefault().post(new MessageEvent("refresh lemonTree"));
            }
            // Closes the limit dialog if the claim was confirmed from it.
            if (limitDialog != null) {
                limitDialog.dismiss();
            }
            //显示奖励弹窗
            showRewardDialog(result.getReceivePropName(), result.getReceivePropId(), result.getReceivePropNum(), result.getReceiveExp());
            //刷新数据
            hideLoadingState();
            // Reloads so the claimed task and counts reflect the claim.
            refreshTasks();
        }
    }

    @Override
    public void onRequestFailure(int errorCode, String msg) {
        dismissLoadingDialog();
        showErrorToast(errorCode, msg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshTasks();
    }

    //显示领取达到上限时的弹窗
    private void showLimitDialog(final int taskId, String propName, int propId, int fullNum, int exp, int canReceiveNum) {
        // A new dialog is built per call; confirming shows the loading dialog and repeats the
        // claim for this taskId.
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
        // The prop line is added only when fullNum is positive, otherwise only experience is
        // listed.
        if (fullNum > 0) {
            sb.append(fullNum);
            // The unit word depends on prop id pairs 1–2, 3–4 and 5–6; other ids get none.
            if (1 == propId || 2 == propId) {
                sb.append("个");
            } else if (3 == propId || 4 == propId) {
                sb.append("袋");
            } else if (5 == propId || 6 == propId) {
                sb.append("瓶");
            }
            sb.append(propName).append("\n");
        }
        // Experience uses the whole claimable count: canReceiveNum 3 with exp 10 shows 30.
        sb.append(canReceiveNum * exp).append("经验值");
        contentTv.setText(sb);
        if (!limitDialog.isShowing()) {
            limitDialog.show();
        }
    }

    //显示领取奖励弹窗
    private void showRewardDialog(String propName, int propId, int propNum, int expNum) {
        // Lazily created; later calls reuse it and rewrite all its fields.
        if (rewardDialog == null) {
            rewardDialog = DialogFactory.createReceiveAwardDialog(context);
        }
        ImageView uiPropPic = (ImageView) rewardDialog.findViewById(R.id.iv_prop_icon);
        ImageView expPic = (ImageView) rewardDialog.findViewById(R.id.iv_exp_icon);
        TextView propNumTv = (TextView) rewardDialog.findViewById(R.id.tv_prop_num);
        TextView propNameTv = (TextView) rewardDialog.findViewById(R.id.tv_prop_name);
        TextView expTv = (TextView) rewardDialog.findViewById(R.id.tv_exp_num);
        TextView expTitleTv = (TextView) rewardDialog.findViewById(R.id.tv_exp_name);
        // With zero props, icon, name and count are hidden.
        if (propNum > 0) {
            propNumTv.setText(String.valueOf(propNum));
            propNameTv.setText(propName);
            // Only a positive propId updates the icon: 1 to 6 each set their own drawable, other
            // positive ids set an empty BitmapDrawable.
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
        // Experience is shown only when positive here, so a claim with 0 experience hides that
        // part.
        if (expNum > 0) {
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
        // Skips show when the dialog is already visible.
        if (!rewardDialog.isShowing()) {
            rewardDialog.show();
        }
    }
}

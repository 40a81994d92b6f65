/*
 * Shows the weekly task list and handles reward claims for it. On each resume, on retry and on
 * pull-to-refresh, requestWeekTasks asks the presenter for tasks, and the result comes back in
 * showNewTask or onRequestError. When a claim button is pressed, a MessageEvent with a fixed
 * message arrives over EventBus. onEvent compares the free backpack space with the props to be
 * received, then either claims at once or opens the limit dialog, whose confirm button claims
 * anyway. showTaskReceiveResult shows the prize dialog, tells other subscribers to refresh when
 * props were received, and reloads the tasks.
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
 * 周任务
 */
public class FragmentWeekTask extends BaseMvpFragment<NewTaskPresenter> implements NewTaskContract.NewTaskView, OnRefreshListener {
    public static final String TAG = "FragmentWeekTask";
    @BindView(R.id.tv_tip)
    TextView tipTv;
    @BindView(R.id.recycler_task)
    RecyclerView mRecyclerTask;

    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;

    private TaskGroupAdapter adapter;
    /**
     * The list instance handed to the adapter in initViews; showNewTask clears and refills it in
     * place instead of replacing it, then notifies the adapter.
     */
    private List<NewTaskResponse.ListBean> taskList = new ArrayList<>();
    /**
     * Backpack capacity from the latest task response; it stays 0 until showNewTask has run, so an
     * earlier claim event sees no free space.
     */
    private int userPropMaxNum;
    /**
     * Replaced by a new dialog each time the limit prompt opens; showTaskReceiveResult dismisses
     * it after a successful claim.
     */
    private Dialog limitDialog;//背包达到上限提示
    /**
     * Built lazily by showPrizeDialog once and reused for every later prize.
     */
    private Dialog propInfoDialog;//领取奖励提示

    public static FragmentWeekTask newInstance() {
        return new FragmentWeekTask();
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
        // Registration must happen before any claim event can be received; it is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        tipTv.setText(R.string.week_task_tip);
        adapter = new TaskGroupAdapter(context, taskList);
        adapter.setSource(TAG);
        mRecyclerTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerTask.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        // After a load error the retry button clears the error state and loads again.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideLoadingState();
                requestWeekTasks();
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
        // Reloading on every resume keeps the list current after returning from other screens.
        hideLoadingState();
        requestWeekTasks();
    }

    /**
     * 请求周任务
     */
    private void requestWeekTasks() {
        // Every reload path (resume, retry, pull-to-refresh, after a claim) goes through this one
        // call; its argument is passed through unchanged.
        presenter.loadNewTask(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only events with exactly this message are handled; any other MessageEvent posted on the
        // bus is ignored.
        if (event.getMessage().equals("FragmentWeekTask点击领取")) {
            Intent intent = event.getIntent();
            if (intent != null) {
                // A missing int extra reads as 0 and a missing propName as null, so an intent
                // without extras leads to taskId 0.
                int taskId = intent.getIntExtra("taskId", 0);
                int canReceivePropNum = intent.getIntExtra("canReceivePropNum", 0);
                int propId = intent.getIntExtra("propId", 0);
                String propName = intent.getStringExtra("propName");
                int canReceiveExp = intent.getIntExtra("canReceiveExp", 0);
                int hasPropNum = intent.getIntExtra("hasPropNum", 0);
                int unreceivedNum = intent.getIntExtra("unreceivedNum", 0);

                // Free backpack space is floored at 0. For example, a maximum of 10 with 7 held
                // gives 3, and 12 held gives 0.
                int lackNum = hasPropNum < userPropMaxNum ? (userPropMaxNum - hasPropNum) : 0;
                // The props offered are capped by the number not yet received. For example, 5
                // offered with 4 unreceived gives 4.
                canReceivePropNum = canReceivePropNum > unreceivedNum ? unreceivedNum : canReceivePropNum;

                // Continuing the example, 3 free is less than 4 to receive, so the limit dialog
                // opens and shows 3 props and 4 times the experience. With 0 to receive the claim
                // always goes straight through.
                if (lackNum >= canReceivePropNum) {
                    //背包未满，有足够背包空间，进行领取
                    showLoadingDialog();
                    presenter.receiveTaskReward(taskId);
                } else {//背包已达上限
                    showLimitDialogWithExp(taskId, propName, propId, lackNum, canReceiveExp, canReceivePropNum);
                }
            }

        }
    }

    @Override
    public void onRequestError(int code, String errorMsg) {
        handleError(code, errorMsg);
        // A failed pull-to-refresh is ended as unsuccessful so the header stops spinning.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void showNewTask(NewTaskResponse response) {

        // Clearing first means a null or empty response never leaves stale tasks behind to be
        // appended to.
        taskList.clear();
        if (response == null) {
            showErrorStateRes(R.string.get_data_fail);
        } else {
            // The capacity is stored before the list check, so an empty task list still updates
            // it.
            userPropMaxNum = response.getUserPropMaxNum();
           List<NewTaskResponse.ListBean> list = response.getList();
            // An empty or null list shows the no-data text in the network-error state rather than
            // an empty RecyclerView.
            if (list == null || list.size() == 0) {
                showNetworkErrorStateRes(R.string.no_data);
            } else {
                taskList.addAll(list);
                adapter.notifyDataSetChanged();
                hideLoadingAndShowContent();
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh(true);
            }

        }
    }

    @Override
    public void showTaskReceiveResult(TaskReceiveResult result) {
        dismissLoadingDialog();
        if (result == null) {
            showToastMessage("领取失败，请重试");
        } else {
            // Only claims that actually gave props post the refresh event; experience-only rewards
            // do not.
            if (result.getReceivePropNum() > 0) {
                EventBus.getDefault().post(new MessageEvent("refresh lemonTree"));
            }
            // The claim may have come from the limit dialog's confirm button, so that dialog is
            // closed before the prize dialog opens.
            if (limitDialog != null) limitDialog.dismiss();
            showPrizeDialog(result.getReceivePropName(), result.getReceivePropId(), result.getReceivePropNum(), result.getReceiveExp());
            hideLoadingState();
            // Reloading refreshes each task's claim state after the reward.
            requestWeekTasks();

        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        // Clears the claim spinner opened in onEvent or in a limit dialog, so a failed claim does
        // not leave it on screen.
        dismissLoadingDialog();
        showErrorToast(code, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initViews, so the bus holds no reference
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestWeekTasks();
    }

    /**
     * Builds the limit prompt text: a header line, then a line with the count, unit and prop name
     * if propCount is positive, then the experience. Confirming claims the task anyway.
     */
    private void showLimitDialog(final int taskId, String propName, int propId, int propCount, int exp) {

        limitDialog = DialogFactory.createPropUpLimitDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                presenter.receiveTaskReward(taskId);
            }
        });
        TextView tvTitle = (TextView) limitDialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) limitDialog.findViewById(R.id.tv_content);
        tvTitle.setText(propName + "数已达到上限");
        StringBuilder propBuilder = new StringBuilder();
        propBuilder.append("继续领取只能获得").append("\n");
        if (propCount > 0) {
            propBuilder.append(propCount);
            // Ids 1–2, 3–4 and 5–6 each get their own unit word; any other id gets no unit.
            if (1 == propId || 2 == propId) {
                propBuilder.append("个");
            } else if (3 == propId || 4 == propId) {
                propBuilder.append("袋");
            } else if (5 == propId || 6 == propId) {
                propBuilder.append("瓶");
            }
            propBuilder.append(propName).append("\n");
        }
        // Experience is multiplied only for counts above 1. For example, propCount 2 and exp 5
        // show 10, while 0 or 1 show exp unchanged.
        if (propCount > 1) {
            propBuilder.append(exp * propCount);
        } else {
            propBuilder.append(exp);
        }
        propBuilder.append("经验值");
        tvContent.setText(propBuilder);
        if (!limitDialog.isShowing()) {
            limitDialog.show();
        }
    }


    /**
     * Like showLimitDialog, but the prop line shows the free space (lackNum) and the experience is
     * multiplied by the full receive count.
     */
    private void showLimitDialogWithExp(final int taskId, String propName, int propId, int lackNum, final int exp, int receiveCount) {

        limitDialog = DialogFactory.createPropUpLimitDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                presenter.receiveTaskReward(taskId);
            }
        });
        TextView tvTitle = (TextView) limitDialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) limitDialog.findViewById(R.id.tv_content);
        tvTitle.setText(propName + "数已达到上限");

        StringBuilder propBuilder = new StringBuilder();

        propBuilder.append("继续领取只能获得").append("\n");
        // With lackNum 0 (backpack full) the prop line is left out and only experience is shown.
        if (lackNum > 0) {
            propBuilder.append(lackNum);
            if (1 == propId || 2 == propId) {
                propBuilder.append("个");
            } else if (3 == propId || 4 == propId) {
                propBuilder.append("袋");
            } else if (5 == propId || 6 == propId) {
                propBuilder.append("瓶");
            }
            propBuilder.append(propName).append("\n");
        }
        // For example, exp 10 and receiveCount 4 show 40, which is experience for all props even
        // though only lackNum of them fit.
        propBuilder.append(exp * receiveCount).append("经验值");
        tvContent.setText(propBuilder);
        if (!limitDialog.isShowing()) {
            limitDialog.show();
        }
    }

    /**
     * 打开任务提示框
     * propType	道具类型 1：水壶 2：锄头 3：化肥 4：超级化肥 5：农药 6：超级农药
     */
    private void showPrizeDialog(String receivePropName, int receivePropId, int receivePropNum, int receiveExp) {
        // Created once; later calls reuse it and overwrite its views, so every field below must be
        // set or hidden on each call.
        if (propInfoDialog == null) {
            propInfoDialog = DialogFactory.createReceiveAwardDialog(context);
        }
        ImageView ivPropIcon = (ImageView) propInfoDialog.findViewById(R.id.iv_prop_icon);
        ImageView ivExpIcon = (ImageView) propInfoDialog.findViewById(R.id.iv_exp_icon);
        TextView tvPropNum = (TextView) propInfoDialog.findViewById(R.id.tv_prop_num);
        TextView tvPropName = (TextView) propInfoDialog.findViewById(R.id.tv_prop_name);
        TextView tvExpNum = (TextView) propInfoDialog.findViewById(R.id.tv_exp_num);
        TextView tvExpName = (TextView) propInfoDialog.findViewById(R.id.tv_exp_name);
        // The prop row is shown only for a positive count; otherwise all three of its views are
        // hidden so values from an earlier prize do not show.
        if (receivePropNum > 0) {
            tvPropNum.setText(String.valueOf(receivePropNum));
            tvPropName.setText(receivePropName);
            // When the id is not positive, the switch is skipped and the icon keeps whatever the
            // previous call set.
            if (receivePropId > 0) {
                switch (receivePropId) {
                    case 1: //水壶
                        ivPropIcon.setImageResource(R.drawable.icon_award_kettle);
                        break;
                    case 2: //锄头
                        ivPropIcon.setImageResource(R.drawable.icon_award_hoe);
                        break;
                    case 3: //化肥
                        ivPropIcon.setImageResource(R.drawable.icon_award_fertilizer);
                        break;
                    case 4: //超级化肥
                        ivPropIcon.setImageResource(R.drawable.icon_award_super_fertilizer);
                        break;
                    case 5: //杀虫剂
                        ivPropIcon.setImageResource(R.drawable.icon_award_insecticide);
                        break;
                    case 6: //超级杀虫剂
                        ivPropIcon.setImageResource(R.drawable.icon_award_super_insecticide);
                        break;
                    // Ids outside 1–6 get an empty drawable, which clears any icon left from a
                    // previous prize.
                    default:
                        ivPropIcon.setImageDrawable(new BitmapDrawable());
                        break;

                }
            }
            ivPropIcon.setVisibility(View.VISIBLE);
            tvPropName.setVisibility(View.VISIBLE);
            tvPropNum.setVisibility(View.VISIBLE);

        } else {
            ivPropIcon.setVisibility(View.GONE);
            tvPropName.setVisibility(View.GONE);
            tvPropNum.setVisibility(View.GONE);
        }
        // The experience row follows the same show-or-hide rule on its own, so a prize can show
        // props only, experience only, both, or neither.
        if (receiveExp > 0) {
            ivExpIcon.setImageResource(R.drawable.icon_exp);
            tvExpName.setText("经验");
            tvExpNum.setText(String.valueOf(receiveExp));

            ivExpIcon.setVisibility(View.VISIBLE);
            tvExpNum.setVisibility(View.VISIBLE);
            tvExpName.setVisibility(View.VISIBLE);
        } else {
            ivExpIcon.setVisibility(View.GONE);
            tvExpNum.setVisibility(View.GONE);
            tvExpName.setVisibility(View.GONE);
        }

        // Calling show only when hidden lets a second result update an open dialog in place.
        if (!propInfoDialog.isShowing()) {
            propInfoDialog.show();
        }


    }

}

/*
 * Binds each task row of a group: its icon, its content, a reward line, and one action button. The
 * button's text and its enabled and selected states come from the task's finish count and from the
 * group-wide counts set by the parent adapter. A tap either posts an EventBus MessageEvent for the
 * limit case or for a claim, or opens the screen named by the task's view key. The setters must
 * run before binding, because binding and clicks read those fields. If they are left unset,
 * unreceivedNum stays 0 and every button is disabled.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.appAction.AppActionManager;
import com.ralrato.student.base.appAction.entity.ActionObject;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.community.provider.CommunityNavigator;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.entity.response.NewTaskResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务列表子项适配器
 */
public class TaskItemAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<NewTaskResponse.ListBean.TaskListBean> {

    /**
     * Passed as the caller tag on AppActionManager actions.
     */
    public final static String TAG = "AdapterTaskList";

    /**
     * Put in front of the claim event's message text. It is empty by default.
     */
    private String eventPrefix = "";

    /**
     * Group-wide count of unclaimed rewards. At 0, every button is disabled, and tasks with no
     * claimable finish are labelled as done.
     */
    private int unreceivedNum = 0;

    /**
     * Sent unchanged with the claim event as hasPropNum.
     */
    private int userPropNum = 0;

    /**
     * 设置事件前缀
     *
     * @param eventPrefix 事件前缀
     */
    public void setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
    }

    /**
     * 设置未领取次数
     *
     * @param unreceivedNum 未领取次数
     */
    public void setUnreceivedNum(int unreceivedNum) {
        this.unreceivedNum = unreceivedNum;
    }

    /**
     * 设置用户道具个数
     *
     * @param userPropNum 用户道具个数
     */
    public void setUserPropNum(int userPropNum) {
        this.userPropNum = userPropNum;
    }

    public TaskItemAdapter(Context context, List<NewTaskResponse.ListBean.TaskListBean> data) {
        super(context, data, R.layout.item_task_list_layout);
    }

    @Override
    protected void onBindData(com.yuyh.easyadapter.recyclerview.EasyRVHolder holder, int position, NewTaskResponse.ListBean.TaskListBean item) {
        if (holder != null && item != null) {
            ImageLoader2.getInstance().loadImage((ImageView) holder.getView(R.id.iv_task_cover), item.getIconUrl());
            holder.setText(R.id.tv_task_content, item.getContent());
            //经验显示
            StringBuilder taskExpStr = new StringBuilder();
            // The reward line always starts with +1 and the prop name. For example, exp 5 adds "
            // +5" and the experience suffix, while exp 0 adds nothing.
            taskExpStr.append("+1").append(item.getPropName());
            //有经验值则显示
            if (item.getExp() > 0) {
                taskExpStr.append(" +").append(item.getExp()).append("经验");
            }
            TextView tvTaskExp = (TextView) holder.getView(R.id.tv_task_exp);
            tvTaskExp.setText(taskExpStr);

            //领取/去完成 按钮文字与状态
            TextView tvGetExp = (TextView) holder.getView(R.id.tv_get_exp);
            // Label precedence: a claimable finish wins even when unreceivedNum is 0. Next, a zero
            // group count shows done. Otherwise a non-blank view key shows the go-do label and a
            // blank key the not-done label. Example: finishTimes 0, unreceivedNum 2 and view
            // "class" give the go-do label.
            if (item.getFinishTimes() > 0) {
                tvGetExp.setText("领取");
            } else if (unreceivedNum == 0) {
                tvGetExp.setText("已完成");
            } else {
                if (!StringUtils.isBlank(item.getView())) {
                    tvGetExp.setText("去完成");
                } else {
                    tvGetExp.setText("未完成");
                }
            }
            // Enabled state depends only on the group count. Selected is set only while enabled,
            // marking a task with a claimable finish.
            if (unreceivedNum == 0) {
                tvGetExp.setEnabled(false);
            } else {
                tvGetExp.setEnabled(true);

                if (item.getFinishTimes() > 0) {
                    tvGetExp.setSelected(true);
                } else {
                    tvGetExp.setSelected(false);
                }
            }

            // The lambda reads unreceivedNum and eventPrefix when it is clicked, but uses the task
            // item captured at bind time.
            tvGetExp.setOnClickListener(v -> {
                if (unreceivedNum == 0) {
                    // With nothing left to claim, a limit event is posted instead of any claim or
                    // navigation.
                    EventBus.getDefault().post(new MessageEvent("task up limit"));
                } else if (item.getFinishTimes() > 0) {
                    //领取道具
                    Intent intent = new Intent();
                    // The extras carry the task and prop ids, the prop name, the claimable count
                    // and exp, the user's current prop count and the group's unclaimed count.
                    intent.putExtra("taskId", item.getTaskId());
                    intent.putExtra("canReceivePropNum", item.getFinishTimes());
                    intent.putExtra("hasPropNum", userPropNum);
                    intent.putExtra("propId", item.getPropId());
                    intent.putExtra("propName", item.getPropName());
                    intent.putExtra("canReceiveExp", item.getExp());
                    intent.putExtra("unreceivedNum", unreceivedNum);
                    EventBus.getDefault().post(new MessageEvent(eventPrefix + "点击领取", intent));
                } else if (!StringUtils.isBlank(item.getView())) {
                    // Keys that no case matches fall to default and do nothing.
                    switch (item.getView()) {
                        case "personal"://个人信息
                            UserNavigator.openPersonalInfo(mContext);
                            break;
                        case "class"://加入班级
                            UserNavigator.openJoin(mContext);
                            break;
                        // The three cases below all use action type "1" and differ only in
                        // business id "0", "1" and "2".
                        case "bookstore"://书城
                            ActionObject paramsShop = new ActionObject();
                            paramsShop.setBusinessId("0");
                            AppActionManager.getInstance().performAction(mContext, "1", paramsShop, TAG);
                            break;
                        case "bookshelf"://书架
                            ActionObject paramsShelf = new ActionObject();
                            paramsShelf.setBusinessId("1");
                            AppActionManager.getInstance().performAction(mContext, "1", paramsShelf, TAG);
                            break;
                        case "baike"://百科
                            ActionObject paramsKnowledge = new ActionObject();
                            paramsKnowledge.setBusinessId("2");
                            AppActionManager.getInstance().performAction(mContext, "1", paramsKnowledge, TAG);
                            break;
                        case "social"://社交
                            // This action uses type "4" and passes no parameters object.
                            AppActionManager.getInstance().performAction(mContext, "4", TAG);
                            break;
                        case "freeRecitation"://自由背诵
                            CommunityNavigator.openCommunityHome(mContext);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }
}

/*
 * Pairs a presenter that loads new-user tasks by type and claims a task reward by id with a view
 * that shows the task data, the claim result, or an error or failure.
 */
package com.ralrato.student.user.contract;

import com.ralrato.student.base.MvpPresenter;
import com.ralrato.student.base.MvpView;
import com.ralrato.student.user.entity.response.NewTaskResponse;
import com.ralrato.student.user.entity.response.TaskReceiveResult;

public interface NewTaskContract {

    /**
     * The reward claim takes an int task id.
     */
    interface NewTaskPresenter extends MvpPresenter<NewTaskView> {

        /**
         * 加载新手任务数据
         */
        void loadNewTask(int type);

        /**
         * 领取奖励
         */
        void receiveTaskReward(int id);

    }

    /**
     * A claim result comes back as a TaskReceiveResult through its own callback, apart from the
     * task data.
     */
    interface NewTaskView extends MvpView {

        /**
         * 显示新手任务数据
         */
        void showNewTask(NewTaskResponse newTaskResponse);

        /**
         * 显示任务领取的结果
         */
        void showTaskReceiveResult(TaskReceiveResult taskReceiveResult);

        /**
         * 显示请求错误
         */
        void onRequestError(int code, String msg);

        /**
         * 显示请求失败
         */
        void onRequestFailure(int code, String msg);

    }

}

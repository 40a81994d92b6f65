/*
 * Fetches the user's new-task list and claims a task reward, reporting to the attached
 * NewTaskView. loadNewTask forwards to requestTaskList, a GET with header that sends userId, token
 * and type. receiveTaskReward posts userId, token and taskId as JSON and passes the
 * TaskReceiveResult to showTaskReceiveResult. Both register their request with addSubscribe, check
 * isViewAttach() before touching the view, and log an info line once the request is issued. List
 * failures go to onRequestError and reward failures to onRequestFailure.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.NewTaskContract;
import com.ralrato.student.user.entity.response.NewTaskResponse;
import com.ralrato.student.user.entity.response.TaskReceiveResult;

import java.util.Map;

import javax.inject.Inject;

public class NewTaskPresenter extends BasePresenter<NewTaskContract.NewTaskView> implements NewTaskContract.NewTaskPresenter {

    @Inject
    NewTaskPresenter() {
    }

    @Override
    public void loadNewTask(int requestType) {
        requestTaskList(requestType);
    }

    @Override
    public void receiveTaskReward(int taskId) {

        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("taskId", taskId);

        addSubscribe(ApiClient.getInstance().postJson("/newTask/receive", params, new ResultCallback<BaseBean<TaskReceiveResult>>() {
            @Override
            public void onResponse(BaseBean<TaskReceiveResult> objectBaseBean) {
                onSuccess(objectBaseBean);
            }

            public void onSuccess(BaseBean<TaskReceiveResult> response) {
                // Qualified with NewTaskPresenter.this so the presenter's isViewAttach is the one
                // called from inside the anonymous callback.
                if (NewTaskPresenter.this.isViewAttach()) {
                    getView().showTaskReceiveResult(response.getRetobj());
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (NewTaskPresenter.this.isViewAttach()) {
                    getView().onRequestFailure(errorCode, throwable.getMessage());
                }
            }

        }));

        // Logged once the request is handed off, independent of its result.
        Logger2.info("领取任务奖励..");
    }

    private void requestTaskList(int type) {

        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // type is the requestType given to loadNewTask, passed through unchanged.
        params.put("type", type);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/newTask/getTaskList", params, new ResultCallback<BaseBean<NewTaskResponse>>() {

            @Override
            public void onResponse(BaseBean<NewTaskResponse> objectBaseBean) {
                onSuccess(objectBaseBean);
            }

            public void onSuccess(BaseBean<NewTaskResponse> response) {
                if (isViewAttach()) {
                    getView().showNewTask(response.getRetobj());
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (NewTaskPresenter.this.isViewAttach()) {
                    getView().onRequestError(errorCode, throwable.getMessage());
                }
            }

        }));

        Logger2.info("获取任务列表..");
    }
}

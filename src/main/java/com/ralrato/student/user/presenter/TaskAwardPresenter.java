/*
 * Loads the user's task-award receipt records page by page, with the caller choosing the mode on
 * each call. With MODE_ALT, results are appended through appendTaskAward and errors reported
 * through onRequestFailure. Any other mode, including MODE_DEFAULT, shows a fresh list through
 * showTaskAward and reports errors through onRequestError. The callback captures the mode, so each
 * reply follows the mode of its own request.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.TaskAwardContract;
import com.ralrato.student.user.entity.response.TaskAwardReceiveList;

import java.util.Map;

import javax.inject.Inject;

/**
 * @function: 任务奖励
 */
public class TaskAwardPresenter extends BasePresenter<TaskAwardContract.TaskAwardView> implements TaskAwardContract.TaskAwardPresenter {
    /** 首次加载 */
    public static final int MODE_DEFAULT = 0;
    /** 加载更多 */
    public static final int MODE_ALT = 1;

    @Inject
    public TaskAwardPresenter(){}

    @Override
    public void loadTaskAward(int currentPage, int pageSize, int mode) {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("userId",App.getmUserId());
        params.put("token",App.getmToken());
        params.put("currentPage",currentPage);
        params.put("pageSize",pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/newTask/getReceiveDetail", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                onAwardListLoaded((BaseBean<TaskAwardReceiveList>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    // The test is only for MODE_ALT, so an unknown mode value is handled like
                    // MODE_DEFAULT.
                    if (MODE_ALT == mode) {
                        // This pairing is the reverse of RechargeRecordPresenter, where a failed
                        // append goes to onRequestError.
                        getView().onRequestFailure(errNo,t.getMessage());
                    }else {
                        getView().onRequestError(errNo, t.getMessage());
                    }
                }
            }

            public void onAwardListLoaded(BaseBean<TaskAwardReceiveList> response){
                if (isViewAttach()) {
                    if (MODE_ALT == mode) {
                        getView().appendTaskAward(response.getRetobj());
                    }else {
                        getView().showTaskAward(response.getRetobj());
                    }
                }
            }
        }));
    }
}

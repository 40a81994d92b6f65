/*
 * Fetches one page of the user's unread social circle messages and shows it on the attached view.
 * loadCircleMessages forwards straight to requestUnreadMessages. That method posts a JSON body of
 * token, user id, paging values and device details. It routes the decoded list to
 * showCircleMessages, or the error text to showWarning.
 */
package com.ralrato.student.community.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.community.contract.CircleMessageContract;
import com.ralrato.student.community.entity.response.CircleMessageListResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * 描述：社圈消息控制器
 */
public class CircleMessagePresenter extends BasePresenter<CircleMessageContract.View2> implements CircleMessageContract.Presenter {

    @Inject
    public CircleMessagePresenter() {
    }

    @Override
    public void loadCircleMessages(int currentPager, int pageSize) {
        requestUnreadMessages(currentPager, pageSize);
    }

    private void requestUnreadMessages(int currentPager, int pageSize) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("currentPage", currentPager);
        params.put("pageSize", pageSize);
        // Besides the paging values, the body carries the device UUID, the Build model and release
        // string, and a fixed clientType of "2".
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/getUnreadMsgList", params, new ResultCallback<BaseBean<CircleMessageListResponse>>() {
            @Override
            public void onResponse(BaseBean<CircleMessageListResponse> data) {
                handleUnreadResult(data);
            }

            @Override
            public void onError(int code, Throwable e) {
                // Only the message reaches the view; the numeric error code is dropped.
                if (isViewAttach())
                    getView().showWarning(e.getMessage());
            }

            public void handleUnreadResult(BaseBean<CircleMessageListResponse> data) {
                if (isViewAttach())
                    getView().showCircleMessages(data.getRetobj());
            }
        }));
        // This is logged right after the request is handed to addSubscribe, so the log line says
        // nothing about whether the request succeeded.
        AppLogger.info("获取社圈未读消息。。。。");
    }

    @Override
    public void loadCircleMessagesByPage(int currentPager, int pageNum, int pageSize, int msgId) {

    }
}

/*
 * Fetches the current user's unread free-recitation messages one page at a time and passes either
 * the result or the error to the attached view. loadMessages only forwards to fetchUnreadMessages,
 * which sends a JSON body with user id, token, paging values and device fields, registers the
 * subscription through addSubscribe and then logs the attempt. The isViewAttach checks drop any
 * response that arrives after the view detaches.
 */
package com.ralrato.student.community.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.community.contract.FreeRecitationMessageContract;
import com.ralrato.student.community.entity.response.FreeRecitationMessage;

import java.util.Map;

import javax.inject.Inject;

public class FreeRecitationMessagePresenter extends BasePresenter<FreeRecitationMessageContract.View2> implements FreeRecitationMessageContract.Presenter {

    @Inject
    public FreeRecitationMessagePresenter() {
    }

    @Override
    public void loadMessages(int page, int pageSize) {
        fetchUnreadMessages(page, pageSize);
    }

    /**
     * 自由背诵-获取未读消息
     */
    private void fetchUnreadMessages(int page, int pageSize) {
        // Although it only reads data, this request is a JSON POST rather than a GET, and it
        // carries the same device fields as the write requests.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("currentPage", page);
        map.put("pageSize", pageSize);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/fetchUnreadMsgList", map, new ResultCallback() {

            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            public void onSuccess(BaseBean<FreeRecitationMessage> response) {
                if (isViewAttach()) {
                    getView().showMessage(response.getRetobj());
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(code, e.getMessage());
                }
            }
        }));
        // This is logged as soon as the request is queued, so it appears even when the fetch later
        // fails.
        AppLogger.info("\u83b7\u53d6\u81ea\u7531\u6717\u8bf5\u672a\u8bfb\u6d88\u606f\u3002\u3002\u3002\u3002");
    }
}

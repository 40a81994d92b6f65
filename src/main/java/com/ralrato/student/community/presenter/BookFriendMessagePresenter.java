/*
 * Requests one page of the signed-in user's unread book-friend messages and hands the result to
 * the attached view. loadMessages forwards to fetchUnreadMessages. That method builds the
 * parameters from the App session token and user id plus device details, posts them as JSON
 * through ApiClient, and registers the call with addSubscribe from BasePresenter. Both callbacks
 * check isViewAttach first, so a result that arrives after the view has detached is dropped.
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
import com.ralrato.student.community.contract.BookFriendMessageContract;
import com.ralrato.student.community.entity.response.BookFriendMessage;

import java.util.Map;

import javax.inject.Inject;

public class BookFriendMessagePresenter extends BasePresenter<BookFriendMessageContract.View2> implements BookFriendMessageContract.Presenter {

    @Inject
    public BookFriendMessagePresenter() {
    }

    @Override
    public void loadMessages(int page, int limit) {
        // page and limit go out unchanged as currentPage and pageSize; no range check is made
        // here.
        fetchUnreadMessages(page, limit);
    }

    /**
     * 获取未读消息
     */
    private void fetchUnreadMessages(int page, int limit) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("currentPage", page);
        params.put("pageSize", limit);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        // clientType is sent as the string "2", not as a number.
        params.put("clientType", "2");

        // The call is asynchronous: the handle it returns goes to addSubscribe, and the view is
        // reached only from the callbacks below.
        addSubscribe(ApiClient.getInstance().postJson("/lovelyBooks/fetchUnreadMsgList", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                // The result is cast unchecked to BaseBean<BookFriendMessage>; only getRetobj is
                // read, and whatever it returns is passed to showMessage unchanged.
                handleResponse((BaseBean<BookFriendMessage> ) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()){
                    // On failure the view gets only the exception message; errorCode is not used.
                    getView().showTip(e.getMessage());
                }
            }

            public void handleResponse(BaseBean<BookFriendMessage> result) {
                if (isViewAttach()){
                    getView().showMessage(result.getRetobj());
                }
            }
        }));
        // A fixed message is logged each time a fetch is started, whatever its outcome.
        AppLogger.info("\u83b7\u53d6\u4e66\u53cb\u52a8\u6001\u672a\u8bfb\u6d88\u606f\u3002\u3002\u3002\u3002");
    }
}

/*
 * Posts a rated book comment to /bookstore/addBookComment and reports the result to the attached
 * CommentView. The request adds the current user's token and id plus device details. Both
 * callbacks check that the view is still attached before calling it, because the response may
 * arrive after the view is gone.
 */
package com.ralrato.student.read.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.contract.CommentContract;

import java.util.Map;

import javax.inject.Inject;

public class BookCommentPresenter extends BasePresenter<CommentContract.CommentView>
        implements CommentContract.CommentPresenter {


    @Inject
    public BookCommentPresenter() {
    }

    @Override
    public void postComment(String bookId, String commentContent, String commentRating) {
        // The caller supplies book, content and rating. Token and user id come from App, followed
        // by device uuid, model, OS release and a fixed client type.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("bookId", bookId);
        map.put("commentContent", commentContent);
        map.put("commentRating", commentRating);
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/bookstore/addBookComment", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // This is an unchecked cast; it holds only if the client delivered a BaseBean of
                // CommentResponse.
                BaseBean<CommentResponse> bean = (BaseBean<CommentResponse>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                // Failures pass both the code and the message to showResult.
                if (isViewAttach()) {
                    getView().showResult(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<CommentResponse> bean) {
                if (isViewAttach()) {
                    CommentResponse retobj = bean.getRetobj();
                    // A missing retobj or a blank errcode goes to showEmpty. Any non-blank errcode
                    // passes the whole retobj to showPosted.
                    if (retobj == null || StringUtils.isBlank(retobj.getErrcode())) {
                        getView().showEmpty();
                    } else {
                        getView().showPosted(retobj);
                    }
                }
            }
        }));
    }
}

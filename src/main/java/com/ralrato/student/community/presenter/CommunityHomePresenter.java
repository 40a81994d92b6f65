/*
 * Drives the community home feed. It loads paged homepage data and sends comment, comment-removal,
 * like and post-deletion requests, each built from the current user's id and token and sent
 * through the ApiClient singleton. Each public contract method hands off to one private request
 * method. Positions supplied by the caller are never sent to the server; they are captured in the
 * callback and handed back to the view on success. Every subscription goes through addSubscribe
 * and every view call is guarded by isViewAttach, so late results after the view detaches are
 * dropped.
 */
package com.ralrato.student.community.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.community.contract.NewCommunityContract;
import com.ralrato.student.community.entity.response.LikeResponse;
import com.ralrato.student.community.entity.response.NewCommunityResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * 社区首页
 */

public class CommunityHomePresenter extends BasePresenter<NewCommunityContract.View2> implements NewCommunityContract.Presenter {

    /**
     * The empty injectable constructor lets the Dagger factory create the presenter and then run
     * member injection on it.
     */
    @Inject
    public CommunityHomePresenter() {
    }

    @Override
    public void loadCommunity(int pageNo, int pageSize) {
        // pageNo is sent as currentPage and pageSize unchanged; neither is range-checked before
        // the request.
        loadNewHomepage(pageNo, pageSize);
    }

    @Override
    public void commentPost(int toUserId, int postId, String commentContent, int currentItem) {
        // currentItem is not sent to the server; it is only returned with showCommentAdded when
        // the comment succeeds.
        sendComment(toUserId, postId, commentContent, currentItem);
    }

    @Override
    public void removeComment(int commentId, int listPosition, int itemPosition) {
        // Removes a comment and echoes listPosition and itemPosition back to the view so it can drop that
        // comment.
        sendCommentRemoval(commentId, listPosition, itemPosition);
    }

    @Override
    public void removePost(int postId, int currentItem) {
        // Deletes the post.
        sendDeletePost(postId, currentItem);
    }

    @Override
    public void likeCommunity(int postId, int position) {
        // Likes the post. On success the view receives the position through showLikeSuccess.
        sendLike(postId, position);
    }

    /**
     * 获取社区首页 V3版本
     */
    private void loadNewHomepage(int pageNo, int pageSize) {
        // The homepage GET carries only the user id, token and two paging values, with no device
        // fields, unlike the POSTs below.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("currentPage", pageNo);
        map.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v3/socialCircle/fetchNewHomepage", map, new ResultCallback() {

            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            public void onSuccess(BaseBean<NewCommunityResponse> response) {
                if (isViewAttach())
                    getView().showCommunity(response.getRetobj());
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach())
                    getView().showError(code, e.getMessage());
            }
        }));
        // This is logged right after the request is queued, not when it completes, so it appears
        // even when loading fails.
        AppLogger.info("\u52a0\u8f7d\u65b0\u7684\u793e\u5708\u9996\u9875\u3002\u3002\u3002\u3002");
    }

    /**
     * 添加短评接口
     */
    private void sendComment(int toUserId, int postId, String commentContent, final int position) {

        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("fromUserId", App.getmUserId());
        map.put("toUserId", toUserId);
        map.put("postId", postId);
        map.put("content", commentContent);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/addComment", map, new ResultCallback() {

            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            public void onSuccess(BaseBean<CommentResponse> response) {
                if (isViewAttach()) {
                    CommentResponse commentResponse = response.getRetobj();
                    // A null errcode means the comment was added, and the view gets it with the
                    // captured position; any errcode passes the full response to showCommentResult
                    // instead.
                    if (commentResponse.getErrcode() == null)
                        getView().showCommentAdded(response.getRetobj(), position);
                    else getView().showCommentResult(response);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showReplyError(code, e.getMessage());
                    // This warning sits inside the attach check, so a failure that arrives after
                    // the view detaches leaves no log entry.
                    AppLogger.warn("getMessage" + e.getMessage());

                }
            }
        }));
        // This records the attempt as soon as the request is submitted, before any response.
        AppLogger.info("\u56de\u590d");
    }

    /**
     * 删除短评接口
     */
    private void sendCommentRemoval(int commentId, final int listPosition, final int itemPosition) {
        // Only commentId, with auth and device fields, reaches the server; listPosition and
        // itemPosition stay local for the success callback.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("commentId", commentId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");


        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/removeComment", map, new ResultCallback() {

            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            public void onSuccess(BaseBean<Object> response) {
                if (isViewAttach()) {
                    // The view receives both positions exactly as they were at call time, not
                    // values looked up from the response.
                    getView().showCommentDeleted(listPosition, itemPosition);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showCommentDeleteError(code, e.getMessage());
                }
            }
        }));
    }

    /**
     * 点赞接口
     */
    private void sendLike(int postId, final int currentItem) {

        // The same like endpoint and fields as the detail screen are used, but the result goes to
        // the view through showLikeSuccess and showLikeError rather than to a callback, and is
        // dropped once the view detaches.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("fromUserId", App.getmUserId());
        map.put("postId", postId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/like", map, new ResultCallback() {

            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            public void onSuccess(BaseBean<LikeResponse> response) {

                if (isViewAttach()) {
                    getView().showLikeSuccess(currentItem);
                }

            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showLikeError(code, e.getMessage());
                }

            }
        }));

    }

    /**
     * 删除帖子
     */
    private void sendDeletePost(int postId, final int currentItem) {

        // Post deletion sends userId rather than fromUserId, with postId and the device fields, to
        // the delPost endpoint.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("postId", postId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/delPost", map, new ResultCallback() {

            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            public void onSuccess(BaseBean<Object> response) {
                if (isViewAttach()) {
                    // A successful post deletion is reported through showPostDeleted, using the
                    // captured item position.
                    getView().showPostDeleted(currentItem);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showPostDeleteError(code, e.getMessage());
                }
            }
        }));

    }
}

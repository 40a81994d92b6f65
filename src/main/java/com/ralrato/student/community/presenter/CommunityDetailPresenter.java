/*
 * Drives the post detail screen. Each request builds a parameter map from the signed-in user's id
 * and token, sends it through the ApiClient singleton and routes the result to the attached View2,
 * or for likes to a callback the caller supplies. Each public contract method hands off to one
 * private request method, except loadCommentsByPage, which starts both the detail fetch and the
 * first comment page. Every subscription goes through addSubscribe, and every view call is guarded
 * by isViewAttach, so results that arrive after the view detaches are dropped. The presenter keeps
 * no fields: values such as list positions travel in the callback closures.
 */
package com.ralrato.student.community.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.reader.base.util.Logger2;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.community.contract.SocialCommentContract;
import com.ralrato.student.community.entity.response.LikeResponse;
import com.ralrato.student.community.entity.response.SocailDetailVBean;

import java.util.Map;

import javax.inject.Inject;

public class CommunityDetailPresenter extends BasePresenter<SocialCommentContract.View2> implements SocialCommentContract.Presenter {

    /**
     * The empty injectable constructor lets the Dagger factory create the presenter with new and
     * then run member injection on it.
     */
    @Inject
    public CommunityDetailPresenter() {
    }


    /**
     * Starts two independent requests, post details first and then the comment page. Neither waits
     * for the other, so the view may receive showCommentList before showDetail, and a failure in
     * one does not stop the other.
     */
    @Override
    public void loadCommentsByPage(int postId, int pageNo, int pageSize) {
        fetchDetails(postId);
        requestComments(postId, pageNo, pageSize);
    }

    @Override
    public void commentPost(int toUserId, int postId, String content, int position) {
        // Posts a new comment.
        sendComment(toUserId, postId, content, position);
    }

    @Override
    public void removeComment(int commentId, int position) {
        // Removes one comment. The position passed in is handed back to the view unchanged on
        // success, so the caller must pass the row it wants removed.
        sendCommentRemoval(commentId, position);
    }

    /**
     * The outcome is reported only through the callback, never through the view; passing a null
     * callback means success and failure are both ignored.
     */
    @Override
    public void likePost(int postId, SocialCommentContract.Callback2 callback) {
        sendLike(postId, callback);
    }

    @Override
    public void loadMoreComments(int postId, int pageNo, int pageSize) {
        // Fetches a further page of comments.
        requestCommentsForView(postId, pageNo, pageSize);
    }

    /**
     * Loads a comment page for the first screen. It calls the same endpoint with the same five
     * parameters as requestCommentsForView and differs only in the view methods that receive the
     * result: showCommentList and showError here.
     */
    private void requestComments(int postId, int pageNo, int pageSize) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("postId", postId);
        map.put("currentPage", pageNo);
        map.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/socialCircle/getNoteCommentsList", map, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                // onResponse is the only caller of the typed onSuccess below, which is a plain
                // method of this anonymous class rather than an override. The cast to raw BaseBean
                // means the declared payload type is not checked here.
                onSuccess((BaseBean) o);
            }

            public void onSuccess(BaseBean<CommonCommentList> response) {
                // If the screen closed while the request was in flight, this check drops the
                // response instead of calling a detached view.
                if (isViewAttach()) {
                    getView().showCommentList(response.getRetobj());

                }
            }
                @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach())
                    getView().showError(code, e.getMessage());
            }
        }));
    }

    /**
     * 获取帖子详情
     */
    private void fetchDetails(int postId) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("postId", postId);
        // The details request uses the v3 endpoint and sends only userId, token and postId, with
        // no paging.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v3/socialCircle/fetchDetails", map, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            public void onSuccess(BaseBean< SocailDetailVBean> response) {
                if (isViewAttach()) {
                    // The loading state is cleared only on success, after the detail has been
                    // handed over; on failure the view gets showErrorState instead.
                    getView().showDetail(response.getRetobj());
                    getView().hideLoadingAndShowContent();
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                // The failure is logged even when the view has detached; only the error-state call
                // depends on attachment.
                Logger2.debug("\u83b7\u53d6\u793e\u5708\u8be6\u60c5\u5931\u8d25" + e.getMessage());
                if (isViewAttach())
                    getView().showErrorState("\u52a0\u8f7d\u5931\u8d25");
            }
        }));
    }

    /**
     * 查看更多评论
     */
    private void requestCommentsForView(int postId, int pageNo, int pageSize) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("postId", postId);
        map.put("currentPage", pageNo);
        map.put("pageSize", pageSize);
        // The request is identical to requestComments, but results go to showMoreComments and
        // showMoreCommentsError, so a failed extra page is reported apart from a failed first
        // load.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/socialCircle/getNoteCommentsList", map, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            public void onSuccess(BaseBean<CommonCommentList> response) {
                if (isViewAttach())
                    getView().showMoreComments(response.getRetobj());
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach())
                    getView().showMoreCommentsError(code, e.getMessage());
            }
        }));
    }

    /**
     * 点赞接口
     */
    private void sendLike(int postId, SocialCommentContract.Callback2 callback) {
        // The like POST sends the token, the current user as fromUserId and the post id, plus
        // device fields: uuid, model, OS release and clientType.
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

                // There is no isViewAttach check on this path, so the callback runs even after the
                // view detaches and must decide for itself whether to touch the UI.
                if (callback != null) {
                    callback.onComplete();

                }

            }

            @Override
            public void onError(int code, Throwable e) {
                if (callback != null) {
                    callback.onFailed(code, e.getMessage());

                }

            }
        }));


    }

    /**
     * 添加短评接口
     */
    private void sendComment(int toUserId, int postId, String commentContent, final int position) {

        // fromUserId is the current user and toUserId is the user being replied to. position is
        // captured so the success handler can return it unchanged.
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

            public void onSuccess(BaseBean< CommentResponse> response) {
                if (isViewAttach()) {
                    CommentResponse commentResponse = response.getRetobj();
                    // A null errcode inside retobj counts as success, and the new comment goes to
                    // showCommentAdded with the captured position. Any errcode sends the whole
                    // response to showCommentResult, so a request can succeed as a call and still
                    // be reported as a rejected comment.
                    if (commentResponse.getErrcode()==null)
                        getView().showCommentAdded(response.getRetobj(), position);
                    else getView().showCommentResult(response);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showReplyError(code, e.getMessage());
                }
            }
        }));
        // This runs as soon as the request is submitted, before any response, so it records the
        // attempt rather than the outcome.
        Logger2.info("\u56de\u590d");
    }

    /**
     * 删除短评接口
     */
    private void sendCommentRemoval(final int commentId, final int position) {
        // The server identifies the comment only by commentId; position is never sent and is used
        // only on the success path.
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
                    // On success the view receives the position supplied by the caller, not a value
                    // from the response.
                    getView().showCommentDeleted(position);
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
}

/*
 * Drives a paged list of recitation records and the actions on each row (commenting, replying,
 * liking, deleting records and deleting comments) by sending each request through the shared
 * ApiClient and reporting the outcome to a FreeReciteListContract.View2. Every request builds a
 * fresh NullSafeMap with the session user id and token from App, and the write requests also add
 * the device uuid, model, OS release and a fixed clientType. Each request is registered with
 * addSubscribe. Every callback that reaches the view checks isViewAttach first, so a result that
 * arrives after the view has gone is dropped. List positions passed in by the view are never sent
 * to the server; they are captured by the callbacks and echoed back so the view can update the
 * matching row.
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
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.community.contract.FreeReciteListContract;
import com.ralrato.student.community.entity.response.FreeReciteListBean;
import com.ralrato.student.community.entity.response.LikeResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * Built through constructor injection. It declares no fields apart from the two loading-type
 * constants, so one instance can serve any number of refresh, load-more and row requests.
 */
public class FreeRecitePresenter extends BasePresenter<FreeReciteListContract.View2> implements FreeReciteListContract.Presenter {

    /**
     * Loading-type flags that requestRecordList's callbacks capture to choose a view method. Only
     * TYPE_LOAD_MORE is compared against, so any other value is handled as a refresh.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;
    @Inject
    public FreeRecitePresenter() {
    }

    /**
     * Treats the request as a refresh. A result goes to showFreeReciteList and a failure goes to
     * showFreeReciteListError.
     */
    @Override
    public void loadFreeRecite(int currentPage, int pageSize) {
        requestRecordList(currentPage, pageSize, TYPE_REFRESH);
    }

    @Override
    public void loadMoreFreeRecite(int currentPage, int pageSize) {
        // Loads the list again with TYPE_LOAD_MORE, so the page is appended through
        // showMoreFreeRecite.
        requestRecordList(currentPage, pageSize, TYPE_LOAD_MORE);
    }

    @Override
    public void postRecitationComment(String content, int recitationId) {
        // Forwards to postComment, which posts content as a comment on recitationId.
        postComment(content,recitationId);
    }

    @Override
    public void likeRecitation(int recitationId, int position) {
        // Forwards to requestLike, which calls the like endpoint. The position is handed back
        // unchanged to showLikeSuccess on success.
        requestLike(recitationId, position);
    }
    @Override
    public void deleteFreeRecite(int recitationId, int position) {
        // The position is not sent to the server. It is only passed back to showRecordDeleted once the delete
        // succeeds.
        requestDeleteRecord(recitationId, position);
    }

    /**
     * Shared by the refresh and load-more entry points. currentPage and pageSize reach the server
     * unchanged and are not range-checked, and loadingType is read only inside the callbacks. For
     * example, loadMoreFreeRecite(3, 10) sends currentPage 3 and pageSize 10, and its result
     * reaches showMoreFreeRecite.
     */
    private void requestRecordList(int currentPage, int pageSize, int loadingType) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // The reply is parsed as a BaseBean wrapping a FreeReciteListBean. The call is handed to
        // addSubscribe from BasePresenter instead of being kept in a field here.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(" /v3/socialCircle/getRecitationRecordList", params, new ResultCallback<BaseBean<FreeReciteListBean>>() {
            @Override
            public void onResponse(BaseBean<FreeReciteListBean> response) {
                handleSuccess(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                // When the view is detached the error is dropped, not held for later.
                if (isViewAttach()) {
                    if (loadingType == TYPE_LOAD_MORE) {
                        // A failure while loading more goes to showMoreFreeReciteError, and a failure
                        // while refreshing goes to showFreeReciteListError. Keep both in step with the view
                        // if the types change.
                        getView().showMoreFreeReciteError(code, e.getMessage());
                    } else {
                        getView().showFreeReciteListError(code, e.getMessage());
                    }
                }
            }

            // retobj is passed through without any check of its errcode or of whether it is null,
            // so any handling of an empty page is left to the view methods.
            public void handleSuccess(BaseBean<FreeReciteListBean> response) {
                if (isViewAttach()) {
                    if (loadingType == TYPE_LOAD_MORE) {
                        getView().showMoreFreeRecite(response.getRetobj());
                    } else {
                        getView().showFreeReciteList(response.getRetobj());
                    }
                }
            }
        }));

        // Logged once per list request, right after it is handed to addSubscribe and whatever its
        // outcome.
        AppLogger.info("自由朗读列表。。。。");

    }
    /**
     * Posts a top-level comment with no target user, unlike requestReply, which also sets
     * fromUserId and toUserId. Both use the addComment path, but this one goes through
     * getWithParamsAndHeader while requestReply uses postJson.
     */
    private void postComment(String content, int recitationId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("content", content);
        params.put("recitationId", recitationId);
        // These device and client fields (device uuid, Build.MODEL, OS release string and
        // clientType "2") are repeated in each write request in these presenters.
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/freeRecitation/addComment", params, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleSuccess(response);
            }

            // Failures are ignored here, so the view gets no clearCommentInput or error call when this
            // request fails.
            @Override
            public void onError(int code, Throwable e) {

            }
            // The body is not read, so the input is cleared whenever onResponse is invoked with an
            // attached view.
            public void handleSuccess(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().clearCommentInput();
                }
            }
        }));
    }
    /**
     * On failure it calls the generic showError with no position, so the view cannot tell which
     * row's like failed.
     */
    private void requestLike(int recitationId, int position) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("recitationId", recitationId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/like", params, new ResultCallback<BaseBean<LikeResponse>>() {
            @Override
            public void onResponse(BaseBean<LikeResponse> response) {
                handleSuccess(response);
            }

            @Override
            public void onError(int errcode, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(errcode, e.getMessage());
                }
            }

            public void handleSuccess(BaseBean<LikeResponse> response) {
                if (isViewAttach()) {
                    // On success the view only receives the caller's position. The LikeResponse body
                    // is not read.
                    getView().showLikeSuccess(position);
                }
            }
        }));
    }


    /**
     * position is captured by the callback and returned later, so it refers to the list as it was
     * when the delete was requested.
     */
    private void requestDeleteRecord(int recitationId, int position) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("recitationId", recitationId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/deleteRecitationRecord", params, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleSuccess(response);
            }

            @Override
            public void onError(int errcode, Throwable e) {
                if (isViewAttach()) {
                    // A delete failure is reported through showRecordDeleteError.
                    getView().showRecordDeleteError(errcode, e.getMessage());
                }
            }

            public void handleSuccess(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showRecordDeleted(position);
                }
            }
        }));
    }
    @Override
    public void commentRecitation(int toUserId, int recitationId, String content, int position) {
        // The arguments map to toUserId, recitationId, content and position, in that order.
        requestReply(toUserId, recitationId,  content,position);
    }
    /**
     * Sends a reply from the current user, as fromUserId, to toUserId on the given recitation. The
     * result is reported at position in the list.
     */
    private void requestReply(int toUserId, int recitationId, String content, int position) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("fromUserId", App.getmUserId());
        params.put("toUserId", toUserId);
        params.put("recitationId", recitationId);
        params.put("content", content);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/addComment", params, new ResultCallback<BaseBean<CommentResponse>>() {
            @Override
            public void onResponse(BaseBean<CommentResponse> response) {
                handleSuccess(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Client or transport errors go to showWarning. Refusals carried inside a
                    // successful response are handled in handleSuccess instead.
                    getView().showWarning(code, e.getMessage());
                }
            }
            public void handleSuccess(BaseBean<CommentResponse> response) {
                if (isViewAttach()) {
                    // An errcode inside retobj means the server refused the comment, so the whole
                    // response goes to showCommentResult, as it does when retobj is missing.
                    if (response.getRetobj() != null && response.getRetobj().getErrcode()==null){
                        getView().showCommentAdded(response.getRetobj(), position);
                    }else {
                        getView().showCommentResult(response);
                    }
                }
            }
        }));

        // Logged right after the reply request is registered, whatever its outcome.
        AppLogger.info("回复");
    }

    @Override
    public void removeRecitationComment(int commentId, int position, int commentPosition) {
        // The comment position is not sent to the server. It is only echoed to showCommentDeleted along with
        // position.
        requestDeleteComment(commentId,position,commentPosition);
    }
    /**
     * Deletes by commentId alone. position (the record row) and commentPosition (the comment
     * within it) are used only in the success callback. On failure, showFailed receives the code
     * and message but neither position.
     */
    private void requestDeleteComment(int commentId, int position,int commentPosition) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("commentId", commentId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/deleteComment", params, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleSuccess(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showFailed(code, e.getMessage());
                }
            }
            public void handleSuccess(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showCommentDeleted(position,commentPosition);

                }
            }
        }));
    }




}

/*
 * Drives the detail screen of one recitation record. It fetches the record and its comments, posts
 * replies, deletes comments and sends likes. Results go to a RecitationRecordContract.View2,
 * except likes, which report to a Callback2 supplied per call. loadRecord issues the detail
 * request and then the comment request without waiting on the first, and the two callbacks update
 * the view independently. Replies and comment deletes echo the caller's commentPosition back to
 * the view; the server never receives it.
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
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.community.contract.RecitationRecordContract;
import com.ralrato.student.community.entity.response.LikeResponse;
import com.ralrato.student.community.entity.response.RecitationRecordDetailResponse;

import java.util.Map;

import javax.inject.Inject;

public class ReciteDetailPresenter extends BasePresenter<RecitationRecordContract.View2> implements  RecitationRecordContract.Presenter  {

    @Inject
    public ReciteDetailPresenter() {
    }

    @Override
    public void loadRecord(int recitationId) {
        requestDetail(recitationId);
        // Only the first page is requested, up to 100 comments. loadComments is not called from
        // anywhere else in this presenter, so comments past the hundredth are not loaded here.
        loadComments(recitationId, 1, 100);
    }


    @Override
    public void commentRecitation(int toUserId, int recitationId, String content, int commentPosition) {
        // The content is sent as the comment text, and commentPosition is passed back unchanged.
        requestReply(toUserId, recitationId , content,commentPosition);
    }

    @Override
    public void removeRecitationComment(int commentId, int commentPosition) {
        requestDeleteComment(commentId,commentPosition);
    }

    /**
     * The outcome bypasses the view and goes to the callback passed in. That callback may be null,
     * in which case the result is dropped.
     */
    @Override
    public void likeRecitation(int recitationId, RecitationRecordContract.Callback2 callback) {
        requestLike(recitationId, callback);
    }
    /**
     * On success the detail goes to showRecordDetail before hideLoadingAndShowContent, so the
     * content is filled in before it is shown. On failure only showError runs, and the loading
     * state is not hidden here.
     */
    private void requestDetail(int recitationId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("recitationId", recitationId);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(" /v2/freeRecitation/getRecitationRecordDetail", params, new ResultCallback<BaseBean<RecitationRecordDetailResponse>>() {
            @Override
            public void onResponse(BaseBean<RecitationRecordDetailResponse> response) {
                handleSuccess(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(code, e.getMessage());
                }
            }

            public void handleSuccess(BaseBean<RecitationRecordDetailResponse> response) {
                if (isViewAttach()) {
                    getView().showRecordDetail(response.getRetobj());
                    getView().hideLoadingAndShowContent();
                }
            }
        }));

    }
    /**
     * Requests one page of comments for the record. A failure leaves the view with no comment list
     * and no error message.
     */
    private void loadComments(int recitationId, int currentPage, int pageSize) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("recitationId", recitationId);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/freeRecitation/getRecitationRecordCommentList", params, new ResultCallback<BaseBean<CommonCommentList>>() {
            @Override
            public void onResponse(BaseBean<CommonCommentList> response) {
                handleSuccess(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                // 评论列表加载失败 不处理
            }

            public void handleSuccess(BaseBean<CommonCommentList> response) {
                if (isViewAttach()) {
                    getView().showCommentList(response.getRetobj());
                }
            }
        }));
    }
    /**
     * handleSuccess expects a non-null retobj. A null errcode in it goes to showCommentAdded with
     * commentPosition; any other errcode sends the whole response to showCommentResult. Transport
     * errors go to showReplyError.
     */
    private void requestReply(int toUserId, int recitationId, String content, int commentPosition) {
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
                    getView().showReplyError(code, e.getMessage());
                }
            }
            public void handleSuccess(BaseBean<CommentResponse> response) {
                if (isViewAttach()) {
                    if (response.getRetobj().getErrcode()==null){
                        getView().showCommentAdded(response.getRetobj(), commentPosition);
                    }else {
                        getView().showCommentResult(response);

                    }

                }
            }
        }));

        // Logged right after the reply request is registered, whatever its outcome.
        AppLogger.info("回复");
    }
    /**
     * Sends no recitationId, so the comment is identified only by commentId.
     */
    private void requestDeleteComment(int commentId,int commentPosition) {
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
                    // A delete failure is reported through showCommentDeleteError, and success through
                    // showCommentDeleted with the caller's commentPosition.
                    getView().showCommentDeleteError(code, e.getMessage());
                }
            }
            public void handleSuccess(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showCommentDeleted(commentPosition);
                }
            }
        }));
    }
    /**
     * Neither callback checks isViewAttach. The Callback2 object decides what to do. onComplete is
     * called for any delivered response without reading the LikeResponse body.
     */
    private void requestLike(int recitationId ,RecitationRecordContract.Callback2 callback) {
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
            public void onError(int code, Throwable e) {
                if (callback != null) {
                    callback.onFailed(code, e.getMessage());
                }
            }

            public void handleSuccess(BaseBean<LikeResponse> response) {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }));
    }

}

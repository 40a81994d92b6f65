/*
 * Backs the post detail screen. loadDetail starts two independent requests, one for the post and
 * one for its first page of comments; the other public methods add a comment, delete a comment or
 * like the post. Every request map carries the session token and user id. Write calls also add
 * device fields and clientType "2" and go out through postJson, while the two reads use
 * getWithParamsAndHeader. Calls are registered with addSubscribe and each view call is guarded by
 * isViewAttach. Because both loads are in flight at once, showCommentList may run before
 * showDetail.
 */
package com.ralrato.student.community.presenter;

import android.os.Build;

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
import com.ralrato.student.community.contract.SocialDetailContract;
import com.ralrato.student.community.entity.response.LikeResponse;
import com.ralrato.student.community.entity.response.SocailDetailVBean;

import java.util.Map;

import javax.inject.Inject;

public class SocialDetailPresenter extends BasePresenter<SocialDetailContract.View2> implements SocialDetailContract.Presenter {

    @Inject
    public SocialDetailPresenter() {
    }

    @Override
    public void loadDetail(int postId) {
        // The detail and comment requests start back to back without waiting on each other.
        fetchPostDetails(postId);
        // Comments are fixed to page 1 with a page size of 100, and no later pages are requested
        // here.
        loadComments(postId, 1, 100);
    }

    @Override
    public void commentPost(int commentUserId, int postId, String content) {
        // No list position is involved; showCommentAdded receives only the response.
        addComment(commentUserId,postId,content);
    }

    @Override
    public void deleteComment(int commentId, int position) {
        // Deletes comment commentId. position is not sent; it is returned to
        // showCommentDeleted.
        removeComment(commentId,position);
    }

    @Override
    public void likePost(int postId) {
        // Likes the post postId. The success callback carries no position.
        sendLike(postId);
    }


    /**
     * 评论和回复
     */
    private void addComment(int commentUserId, int postId, String content) {

        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("fromUserId", App.getmUserId());
        params.put("toUserId", commentUserId);
        params.put("postId", postId);
        params.put("content", content);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        // The path differs from the comment path used by BookFriendPresenter, although the
        // parameters are the same.
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/addComment", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<CommentResponse>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showReplyError(errorCode, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<CommentResponse> result) {
                if (isViewAttach()) {

                    // A non-null errcode in an otherwise successful response goes to
                    // showCommentResult instead of showCommentAdded.
                    if (result.getRetobj().getErrcode() == null){
                        getView().showCommentAdded(result.getRetobj());
                    }else{
                        //返回错误码时的处理
                        getView().showCommentResult(result);
                    }
                }
            }
        }));
        // A fixed message is logged each time a comment is sent, whatever its outcome.
        Logger2.info("\u56de\u590d");
    }

    //删除评论
    private void removeComment(int commentId, final int position) {
        // Only commentId and the user's credentials are sent; position is captured for
        // showCommentDeleted.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("commentId", commentId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/removeComment", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<Object>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()){
                    // Failures go to showCommentDeleteError with both the code and the message.
                    getView().showCommentDeleteError(errorCode, e.getMessage());
                }
            }


            public void handleResponse(BaseBean<Object> result) {
                if (isViewAttach()) {
                    getView().showCommentDeleted(position);
                }
            }
        }));
    }

    /**
     * 点赞
     */
    private void sendLike(int postId) {


        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("fromUserId", App.getmUserId());
        params.put("postId", postId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        // Same endpoint and parameters as BookFriendPresenter.sendLike; success carries no
        // position because the screen shows a single post.
        addSubscribe(ApiClient.getInstance().postJson("/lovelyBooks/thumbsUp", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<LikeResponse>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                // Logged before the attach check, so failures are recorded even with no view.
                Logger2.error("\u70b9\u8d5e--" + e.getMessage());
                if (isViewAttach()){
                    getView().showLikeError(errorCode, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<LikeResponse> result) {
                if (isViewAttach()) {
                    getView().showLikeSuccess();
                }
            }
        }));
    }


    //获取详情
    private void fetchPostDetails(int postId) {
        // The detail read sends only user id, token and postId, with no device fields.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("postId", postId);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v3/socialCircle/fetchDetails", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<SocailDetailVBean>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                // The failure is logged at debug level before showError is called.
                Logger2.debug("\u83b7\u53d6\u793e\u5708\u8be6\u60c5\u5931\u8d25" + e.getMessage());
                if (isViewAttach()){
                    getView().showError(errorCode, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<SocailDetailVBean> result) {
                if (isViewAttach()) {
                    // Content is shown only after the detail succeeds. A failed detail request
                    // leaves the loading state to showError.
                    getView().showDetail(result.getRetobj());
                    getView().hideLoading();
                }
            }
        }));
    }

    //获取社圈的评论列表
    private void loadComments(int postId, int page, int limit) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("postId", postId);
        params.put("currentPage", page);
        params.put("pageSize", limit);

        // Comment-list failures go to showToastMessage rather than showError, so they surface as a
        // message and do not go through the detail screen's error path.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/socialCircle/getNoteCommentsList", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<CommonCommentList>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showToastMessage(e.getMessage());
                }
            }

            public void handleResponse(BaseBean<CommonCommentList> result) {
                if (isViewAttach()) {
                    // The comment list from getRetobj is passed to the view as is.
                    getView().showCommentList(result.getRetobj());
                }
            }
        }));
    }
}

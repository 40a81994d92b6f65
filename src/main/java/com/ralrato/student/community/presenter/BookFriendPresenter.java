/*
 * Drives the book-friend feed screen: loading feed pages, commenting on and liking posts, deleting
 * posts, comments and replies, and replying to and liking book comments. Each public contract
 * method forwards to a private helper or calls BookstoreApi directly. The helpers build a
 * NullSafeMap with the session token and user id, and write calls also carry device uuid, model,
 * OS version and clientType "2"; the map is sent through ApiClient and the call is registered with
 * addSubscribe. List positions from the view are captured by the callbacks and handed back on
 * success, never sent to the server. Every view call is guarded by isViewAttach.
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
import com.ralrato.student.community.contract.BookFriendListContract;
import com.ralrato.student.community.entity.response.BookFriendListResponse;
import com.ralrato.student.community.entity.response.LikeResponse;
import com.ralrato.student.read.navigation2.BookstoreApi;

import java.util.Map;

import javax.inject.Inject;

public class BookFriendPresenter extends BasePresenter<BookFriendListContract.View2> implements BookFriendListContract.Presenter {

    @Inject
    public BookFriendPresenter() {
    }

    /**
     * requestTime is sent unchanged alongside the page number and size, and none of them are
     * validated.
     */
    @Override
    public void loadBookFriendListByTime(int currentPage, int pageSize, long requestTime) {
        // Results are reported through the "all" callbacks, showBookFriendList and
        // showError.
        requestFriendList(currentPage, pageSize, requestTime, TYPE_ALL);
    }

    @Override
    public void loadMoreBookFriendsByTime(int currentPage, int pageSize, long requestTime) {
        // Results are reported through the "own" callbacks, showMoreBookFriends and
        // showMoreBookFriendsError. The request itself is identical to the "all" case; only the
        // callback type differs.
        requestFriendList(currentPage, pageSize, requestTime, TYPE_OWN);
    }

    @Override
    public void deleteComment(int commentId, int position, int commentPosition) {
        // Deletes the comment with id commentId. position and commentPosition are not sent; they are handed back
        // to showDeleteSuccess so the view can drop that comment.
        removeComment(commentId, position, commentPosition);
    }

    @Override
    public void commentPost(int commentUserId, int postId, String content, int position) {
        // commentUserId becomes toUserId and the signed-in user becomes fromUserId; position comes
        // back through showCommentAdded.
        addComment(commentUserId, postId, content, position);
    }

    @Override
    public void likePost(int postId, int position) {
        // Sends a like for the post postId. position lets the view update that row.
        sendLike(postId, position);
    }

    @Override
    public void removePost(int postId, int position) {
        // Deletes the post postId. position is passed back on success.
        deletePost(postId, position);
    }

    /**
     * This method calls BookstoreApi.replyComment with only commentId, toUserId and content, so
     * the token and device fields the helpers add are not built in this class.
     */
    @Override
    public void replyBookComment(final int toUserId, int commentId, String content, int position) {
        // finalPosition copies position so the anonymous callback can read it, because position
        // itself is not declared final.
        final int finalPosition = position;
        addSubscribe(BookstoreApi.replyComment(commentId, toUserId, content, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<CommentResponse>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()){
                    // Failures use the same showReplyError callback as addComment, so the view
                    // gets the same signal for both kinds of failure.
                    getView().showReplyError(errorCode, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<CommentResponse> result) {
                if (isViewAttach()) {
                    // A successful response can still carry a server error: when
                    // getRetobj().getErrcode() is non-null, the whole BaseBean goes to
                    // showCommentResult instead of showCommentAdded.
                    if (result.getRetobj().getErrcode() == null){
                        getView().showCommentAdded(result.getRetobj(), finalPosition);
                    }else{
                        //返回错误码时的处理
                        getView().showCommentResult(result);
                    }

                }
            }
        }));
    }

    @Override
    public void likeBookComment(int commentId, final int position) {
        // Only commentId is sent; position is captured as a final parameter and returned to
        // showBookCommentLikeSuccess.
        addSubscribe(BookstoreApi.likeBookComment(commentId, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                // The response body is not inspected, so any successful response counts as a like.
                handleResponse((BaseBean<Object>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()){
                    // Book-comment like failures go to showWarning, not to showLikeError, which is
                    // used for posts.
                    getView().showWarning(errorCode, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> result) {
                if (isViewAttach()){
                    getView().showBookCommentLikeSuccess(position);
                }
            }
        }));
    }

    @Override
    public void removeBookCommentReply(int replyId, int postPosition, int position) {
        // postPosition is not sent. Only replyId goes to the server, and postPosition and position come
        // back in showDeleteSuccess.
        deleteReply(replyId, postPosition, position);
    }

    @Override
    public void unlikeBookFriend(int userId, int commentId) {

    }

    /**
     * TYPE_ALL and TYPE_OWN only select which pair of view callbacks requestFriendList uses; they
     * do not change the request.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_OWN = 1;

    /**
     * 获取书友动态列表
     *
     * @param type        结果回调的列表类型，TYPE_ALL 或 TYPE_OWN
     */
    private void requestFriendList(int currentPage, int pageSize, long requestTime, final int type) {
        // The feed request carries no device fields, unlike the write requests below. For example,
        // page 2 with size 10 sends currentPage=2 and pageSize=10 together with requestTime.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("requestTime", requestTime);
        params.put("justOwn",0);
        // Of the requests built in this class, this is the only one sent with
        // getWithParamsAndHeader rather than postJson.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/lovelyBooks/fetchList", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<BookFriendListResponse>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // type is final so the callback can read it; TYPE_OWN selects the "more" error
                    // callback, and any other value, TYPE_ALL included, goes to showError.
                    if (type == TYPE_OWN) {
                        getView().showMoreBookFriendsError(errorCode, e.getMessage());
                    } else {
                        getView().showError(errorCode, e.getMessage());
                    }
                }
            }

            public void handleResponse(BaseBean<BookFriendListResponse> result) {
                if (isViewAttach()) {
                    // The same split applies on success: TYPE_OWN appends through
                    // showMoreBookFriends, and every other value replaces the list through
                    // showBookFriendList.
                    if (type == TYPE_OWN) {
                        getView().showMoreBookFriends(result.getRetobj());
                    } else {
                        getView().showBookFriendList(result.getRetobj());
                    }
                }
            }
        }));
        // Logged once per fetch when it starts, for both types.
        AppLogger.info("\u83b7\u53d6\u4e66\u53cb\u52a8\u6001\u5217\u8868\u3002\u3002\u3002\u3002");
    }

    //删除评论
    private void removeComment(final int commentId, final int position, final int commentPosition) {
        // Only commentId identifies what to delete; the signed-in user's token and id go with it.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("commentId", commentId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        // The path matches the removeComment request in SocialDetailPresenter, but success here
        // reports two positions instead of one.
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/removeComment", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<Object>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // showCommentDeleteError is shared with deleteReply, so both delete paths
                    // report failure the same way.
                    getView().showCommentDeleteError(errorCode, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> result) {
                if (isViewAttach()) {
                    // position and commentPosition are the values passed in, not values from the response.
                    getView().showDeleteSuccess(position, commentPosition);
                }
            }
        }));

    }

    /**
     * 添加评论
     */
    private void addComment(int commentUserId, int postId, String content, final int position) {

        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        // fromUserId is always the signed-in user; toUserId is the commentUserId the caller
        // supplies.
        params.put("fromUserId", App.getmUserId());
        params.put("toUserId", commentUserId);
        params.put("postId", postId);
        params.put("content", content);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        // The path differs from the comment path used by SocialDetailPresenter.addComment, even
        // though the parameters match.
        addSubscribe(ApiClient.getInstance().postJson("/lovelyBooks/comment", params, new ResultCallback() {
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

                     // Same rule as in replyBookComment: a non-null errcode goes to
                     // showCommentResult, otherwise the new comment and position go to
                     // showCommentAdded.
                     if (result.getRetobj().getErrcode() == null){
                         getView().showCommentAdded(result.getRetobj(), position);
                    }else{
                         //返回错误码时的处理
                         getView().showCommentResult(result);
                     }
                }
            }
        }));
    }


    /**
     * 点赞
     */
    private void sendLike(int postId, final int position) {


        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        // The like is identified only by postId and the liking user, fromUserId.
        params.put("fromUserId", App.getmUserId());
        params.put("postId", postId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/lovelyBooks/thumbsUp", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<LikeResponse>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                // The failure is logged before the attach check, so it is recorded even when no
                // view is attached.
                AppLogger.error("\u70b9\u8d5e--" + e.getMessage());
                if (isViewAttach()) {
                    getView().showLikeError(errorCode, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<LikeResponse> result) {
                if (isViewAttach()) {
                    // The LikeResponse content is not read; only the captured position reaches the
                    // view.
                    getView().showLikeSuccess(position);
                }
            }
        }));
    }

    /**
     * 删除动态
     */
    private void deletePost(int postId, final int position) {


        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        // The post to delete is identified by postId, sent with the signed-in user's id and token.
        params.put("userId", App.getmUserId());
        params.put("postId", postId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/delPost", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<Object>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showPostDeleteError(errorCode, e.getMessage());
                }
            }


            public void handleResponse(BaseBean<Object> result) {
                if (isViewAttach()) {
                    // Only the captured position is returned, so the view can remove that row.
                    getView().showPostDeleted(position);
                }
            }
        }));
    }

    /**
     * 删除回复
     */
    private void deleteReply(int replyId, final int postPosition, final int position) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        // The server field name is "replayId", spelled as shown. replyId is the value sent.
        params.put("replayId", replyId);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        // The request goes to a different endpoint family from removeComment, but failure and
        // success are reported through the same view callbacks, showCommentDeleteError and
        // showDeleteSuccess.
        addSubscribe(ApiClient.getInstance().postJson("/newBookstore/delReplay", params, new ResultCallback() {
            @Override
            public void onResponse(Object result) {
                handleResponse((BaseBean<Object>) result);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showCommentDeleteError(errorCode, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> result) {
                if (isViewAttach()) {
                    // The argument order, postPosition then position, matches removeComment's
                    // position then commentPosition, so one showDeleteSuccess handler serves both
                    // kinds of delete.
                    getView().showDeleteSuccess(postPosition, position);
                }
            }
        }));
    }
}

/*
 * Sends every community-screen action to a backend endpoint and routes each outcome back to the
 * attached view. Public contract methods hand their arguments to private builders, or build the
 * call inline, and the network call's handle is passed to addSubscribe. Most builders fill a
 * NullSafeMap with the session token and user id read from App at call time; the remaining calls
 * go through BookstoreApi with plain arguments. Position arguments are never sent to the server:
 * callbacks capture them and echo them back so the view can update the matching row. Every
 * callback checks isViewAttach before touching the view except in collectPost, which reports to a
 * caller-supplied Callback2 instead. The class holds no fields of its own.
 */
package com.ralrato.student.community.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.reader.base.util.ServerTime;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.community.contract.AllChosenNoteContract;
import com.ralrato.student.community.entity.response.AllChosenNoteListBean;
import com.ralrato.student.community.entity.response.CollectResponse;
import com.ralrato.student.community.entity.response.LikeResponse;
import com.ralrato.student.read.navigation2.BookstoreApi;

import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for the community screens. Each public contract method forwards to a private request
 * builder, and every result is sent back to the attached view.
 */
public class CommunityPresenter extends BasePresenter<AllChosenNoteContract.View2> implements AllChosenNoteContract.Presenter {

    /**
     * Has nothing to inject. CommunityPresenter_Factory creates it with new and then runs the
     * members injector. Until a view is attached through BasePresenter, the callbacks below drop
     * their results.
     */
    @Inject
    public CommunityPresenter() {
    }

    @Override
    public void loadNotes(int currentPage, int pageSize) {
        // Loads the first page: success goes to showNoteList and failure to showError, so the view
        // should replace its list here rather than append to it.
        loadWellChosenNotes(currentPage, pageSize);
    }

    @Override
    public void loadMoments(int currentPage, int pageSize) {
        // Uses the same showNoteList and showError callbacks as loadNotes, so the view cannot tell
        // from the callback alone whether notes or moments arrived.
        loadClassMoments(currentPage, pageSize);
    }

    @Override
    public void likeNewsComment(String bookId, int position) {
        // The second argument is passed on as the list position that showLikeSuccess reports, not as
        // a page number.
        sendNewsCommentLike(bookId, position);
    }

    @Override
    public void loadMoreNotes(int currentPage, int pageSize) {
        // Calls the same endpoint with the same parameters as loadNotes; only the view callbacks
        // differ, so the caller must pass the next page number itself.
        loadMoreWellChosenNotes(currentPage, pageSize);
    }

    @Override
    public void loadMoreMoments(int currentPage, int pageSize) {
        // Same endpoint as loadMoments; results go to showMoreNotes and showMoreNotesError, which
        // are shared with loadMoreNotes.
        loadMoreClassMoments(currentPage, pageSize);
    }

    @Override
    public void commentPost(int toUserId, int postId, String content, int replyPosition) {
        // replyPosition is only carried through to showCommentAdded so
        // the view can find the row it replied to.
        addPostComment(toUserId, postId, content, replyPosition);
    }

    @Override
    public void removeNewsComment(int commentId, int position) {
        // Deletes a headline comment. Success and failure go to the post-deletion callbacks.
        deleteNewsComment(commentId,position);
    }

    @Override
    public void favoritePost(final int postId, final AllChosenNoteContract.Callback2 callback) {
        // Unlike the other actions, the outcome goes to the given callback, not to the view, and a
        // null callback means the result is silently discarded.
        collectPost(postId, callback);
    }

    @Override
    public void praisePost(int postId, int position) {
        // Likes the post. position comes back unchanged in showLikeSuccess.
        likePost(postId, position);
    }

    @Override
    public void removeComment(int commentId, int position, int listPosition) {
        // The three ints are passed on in order as commentId, position and listPosition. Swapping them
        // at the call site deletes the wrong comment.
        deleteComment(commentId, position, listPosition);
    }

    @Override
    public void removePost(int postId, int position) {
        // Success reports showNoteDeleted(position) and failure reports showNoteDeleteError; the
        // same two callbacks are used for news comments and recitation records.
        deletePost(postId, position);
    }

    @Override
    public void removeBook(String bookId, int position) {
        // On success the view receives showBookCommentDeleted, the same callback that book-comment
        // deletion uses. On failure only the message reaches the view.
        deleteBookItem(bookId, position);
    }

    /**
     * 加载精选的笔记
     */
    private void loadWellChosenNotes(int currentPage, int pageSize) {

        // GET query parameters. userId and token are read from App when the request is built, so
        // they reflect whichever session App holds at that moment.
        Map<String, Object> map = new NullSafeMap<>();
        String userId = App.getmUserId();
        map.put("userId", userId);
        String token = App.getmToken();
        map.put("token", token);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // The request handle is passed to addSubscribe so BasePresenter can track it along with
        // this presenter's other requests.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v3/socialCircle/fetchWellChosenList",map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // The generic cast is unchecked at run time, so a retobj of the wrong type only
                // fails later, when the view uses it.
                handleResponse((BaseBean<AllChosenNoteListBean>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                // A response that arrives after the screen has detached is dropped, so the view is
                // never called while it is absent.
                if (isViewAttach()) {
                    getView().showError(code, e.getMessage());
                }
            }

            // Reached only from onResponse. The retobj is passed on unchanged, including a null
            // one.
            public void handleResponse(BaseBean<AllChosenNoteListBean> response) {
                if (isViewAttach()) {
                    getView().showNoteList(response.getRetobj());
                }
            }

        }));
        // This line sits outside the callback, so it logs whatever the outcome of the request.
        AppLogger.info("获取更多精选笔记。。。。");
    }

    /**
     * 加载更多精选笔记
     *
     * @param currentPage 当前页
     * @param pageSize    每页条数
     */
    private void loadMoreWellChosenNotes(int currentPage, int pageSize) {

        Map<String, Object> map = new NullSafeMap<>();
        String userId = App.getmUserId();
        String token = App.getmToken();
        map.put("userId", userId);
        map.put("token", token);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // Same endpoint and parameters as loadWellChosenNotes; only the view callbacks below
        // differ.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v3/socialCircle/fetchWellChosenList",map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<AllChosenNoteListBean>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Uses a separate callback from showError so the view can treat a failed later
                    // page differently from a failed first load.
                    getView().showMoreNotesError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<AllChosenNoteListBean> response) {
                if (isViewAttach()) {
                    getView().showMoreNotes(response.getRetobj());
                }
            }

        }));
        AppLogger.info("获取更多精选笔记。。。。");
    }

    /**
     * 提交评论
     *
     * @param content        评论内容
     * @param postId         帖子id
     * @param replyPosition 回复的位置
     */
    private void addPostComment(int toUserId, int postId, String content, int replyPosition) {

        // JSON body for the POST. fromUserId is the signed-in user and toUserId is the user being
        // answered.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("fromUserId", App.getmUserId());
        map.put("toUserId", toUserId);
        map.put("postId", postId);
        map.put("content", content);
        // Every postJson body in this class carries the device uuid, the model, the OS release and
        // the fixed clientType "2".
        map.put("uuid", DeviceInfo.getDeviceUuid());
        // android.os.Build.MODEL and Build.VERSION.RELEASE are the device model string and the
        // Android release string.
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/addComment", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<CommentResponse>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showReplyError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<CommentResponse> response) {
                if (isViewAttach()) {
                    // A delivered response can still carry a server error inside retobj. A null
                    // errcode means success: with replyPosition 3, the view gets
                    // showCommentAdded(retobj, 3). Any errcode sends the whole BaseBean to
                    // showCommentResult so the view can read the error.
                    if (response.getRetobj().getErrcode() == null) {
                        getView().showCommentAdded(response.getRetobj(), replyPosition);
                    } else {
                        getView().showCommentResult(response);
                    }
                }
            }

        }));
        AppLogger.info("回复");
    }

    /**
     * 收藏
     */
    private void collectPost(int postId, final AllChosenNoteContract.Callback2 callback) {

        // Sends userId, not fromUserId as the like and comment bodies do; the key names differ
        // between endpoints and must match the server.
        Map<String, Object> map = new NullSafeMap<>();
        String userId = App.getmUserId();
        map.put("userId", userId);
        String token = App.getmToken();
        map.put("token", token);
        map.put("postId", postId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/collect", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<CollectResponse>) response);
            }

            @Override
            public void onError(int code, Throwable e) {
                // Here there is no isViewAttach check, so the callback may run after the screen
                // has gone. The error code and message are dropped; only onFailed is signalled.
                if (callback != null) {
                    callback.onFailed();
                }
            }


            public void handleResponse(BaseBean<CollectResponse> response) {
                // The response body is not read: any response that reaches onResponse counts as
                // success.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }));
    }

    /**
     * 点赞
     *
     * @param postId         帖子id
     * @param replyPosition 列表中的位置
     */
    private void likePost( int postId, int replyPosition) {

        // Only postId identifies the target; replyPosition stays in the callback and is never
        // sent.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("fromUserId", App.getmUserId());
        map.put("postId", postId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/like", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<LikeResponse>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                // Shares showLikeError with every other like path in this class.
                if (isViewAttach()) {
                    getView().showLikeError(code, e.getMessage());
                }
            }


            public void handleResponse(BaseBean<LikeResponse> response) {
                // The body of the LikeResponse is ignored, so the view learns only the position
                // and must update the like state or count itself.
                if (isViewAttach()) {
                    getView().showLikeSuccess(replyPosition);
                }
            }

        }));
    }

    /**
     * 删除评论
     *
      * @param commentId     评论id
     */
    private void deleteComment(int commentId, int position,int listPosition) {

        // Keyed by commentId only; position and listPosition are kept for the callback.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("userId", App.getmUserId());
        map.put("commentId", commentId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/removeComment", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Shares showCommentDeleteError with reply and recitation-comment deletion.
                    getView().showCommentDeleteError(code, e.getMessage());
                }
            }


            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach()) {
                    // position is not sent to the server. It is only echoed back so the view can
                    // update the right post.
                    getView().showCommentDeleted(position,listPosition);
                }
            }

        }));
    }

    /**
     * @param postId    帖子Id
     * @param position 帖子位置
     */
    private void deletePost(int postId, int position) {


        // The post is identified by postId; position is used only by the callback.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("userId", App.getmUserId());
        map.put("postId", postId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        // Endpoint for deleting a post; its result reaches the view through the note-deletion
        // callbacks.
        addSubscribe(ApiClient.getInstance().postJson("/v2/socialCircle/delPost", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showNoteDeleteError(code, e.getMessage());
                }
            }


            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach()) {
                    // Reports only position, so the view must remove that row itself.
                    getView().showNoteDeleted(position);
                }
            }

        }));
    }

    /**
     * 加载社圈动态记录
     */
    private void loadClassMoments(int currentPage, int pageSize) {

        // Same paging parameters as the well-chosen list, plus justOwn and requestTime.
        Map<String, Object> map = new NullSafeMap<>();
        String userId = App.getmUserId();
        map.put("userId", userId);
        String token = App.getmToken();
        map.put("token", token);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // justOwn is always sent as 0 here, and no contract method exposes it.
        map.put("justOwn", 0);
        // requestTime is read anew from ServerTime for every request, so a first page and its
        // later pages carry different values.
        map.put("requestTime", ServerTime.getInstance().currentTime());
        // Uses the same GET helper as the notes list, so parameters travel as a query, not as a
        // JSON body.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v3/socialCircle/fetchClassMoment", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<AllChosenNoteListBean>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<AllChosenNoteListBean> response) {
                if (isViewAttach()) {
                    // Moments are delivered through showNoteList, the same callback used for
                    // well-chosen notes.
                    getView().showNoteList(response.getRetobj());
                }
            }

        }));
        AppLogger.info("获取社圈动态记录。。。。");
    }

    /**
     * 加载更多社圈动态记录
     *
     * @param currentPage 当前页
     * @param pageSize    每页条数
     */
    private void loadMoreClassMoments(int currentPage, int pageSize) {

        Map<String, Object> map = new NullSafeMap<>();
        String userId = App.getmUserId();
        String token = App.getmToken();
        map.put("userId", userId);
        map.put("token", token);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        map.put("justOwn", 0);
        map.put("requestTime", ServerTime.getInstance().currentTime());
        // Identical request to loadClassMoments, including a fresh requestTime; only the callbacks
        // below differ.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v3/socialCircle/fetchClassMoment", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<AllChosenNoteListBean>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showMoreNotesError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<AllChosenNoteListBean> response) {
                if (isViewAttach()) {
                    // Later pages of moments share showMoreNotes with later pages of notes.
                    getView().showMoreNotes(response.getRetobj());
                }
            }

        }));
        AppLogger.info("获取更多精选笔记。。。。");
    }

    /**
     * @param bookId 书的id
     */
    private  void sendNewsCommentLike(String bookId, int position) {
        // BookstoreApi builds this request itself, so no token or device fields are assembled
        // here; the value named bookId is passed straight to likeComment.
        addSubscribe(BookstoreApi.likeComment(bookId, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                // Shares showLikeError with every other like path in this class.
                if (isViewAttach()) {
                    getView().showLikeError(code, e.getMessage());
                }

            }


            public void handleResponse(BaseBean<Object> data) {
                if (isViewAttach()) {
                    // The response is not read; only position goes back to the view.
                    getView().showLikeSuccess(position);

                }
            }

        }));
    }

    /**
     * 删除书籍
     *
     * @param bookId 书的id
     */
    private  void deleteBookItem(String bookId, int position) {
        // BookstoreApi builds the request; position stays local for the callback.
        addSubscribe(BookstoreApi.deleteBookFromShelf(bookId, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {

                    // The error code is dropped and only the message is shown, which can be null
                    // if the Throwable carries none.
                    getView().showMessage(e.getMessage());
                }

            }


            public void handleResponse(BaseBean<Object> data) {
                if (isViewAttach()) {
                    // Reports the removed row through the book-comment deletion callback.
                    getView().showBookCommentDeleted(position);

                }
            }

        }));
    }

    private  void deleteNewsComment(int commentId, int position) {
        // Only commentId goes to BookstoreApi.deleteComment; position stays in the callback.
        addSubscribe(BookstoreApi.deleteComment(commentId, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Deleting a headline comment reuses the post-deletion callbacks, so the view
                    // handles both in the same way.
                    getView().showNoteDeleteError(code, e.getMessage());
                }

            }


            public void handleResponse(BaseBean<Object> data) {
                if (isViewAttach()) {
                    // Reports only position, so the view removes that row itself.
                    getView().showNoteDeleted(position);
                }
            }

        }));
    }

    @Override
    public void praiseRecitation(int recitationId, int position) {
        // Recitation likes use their own endpoint but report through the same like callbacks as
        // posts.
        likeRecitation(recitationId, position);
    }

    /**
     * 点赞
     */
    private  void likeRecitation(int recitationId, final int position) {
        // Sends userId, not fromUserId as likePost does, and identifies the target by
        // recitationId.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("userId", App.getmUserId());
        map.put("recitationId", recitationId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        // Endpoint for liking a recitation; unlike the socialCircle and news paths it has no
        // version segment.
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/like", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<LikeResponse>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Recitation likes share showLikeError and showLikeSuccess with post, book and
                    // item likes. The view only gets back a position, so it cannot tell which kind
                    // of item was liked.
                    getView().showLikeError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<LikeResponse> response) {
                if (isViewAttach()) {
                    // The LikeResponse body is ignored here as well; only position reaches the
                    // view.
                    getView().showLikeSuccess(position);
                }
            }

        }));
    }

    @Override
    public void removeRecitationRecord(int recitationId, int position) {
        // A deleted recitation record is reported through the note-deletion callbacks, so the view
        // removes the row at position as it would for a post.
        deleteRecitationRecord(recitationId, position);
    }

    @Override
    public void replyComment(int toUserId, int commentId, String content, int replyPosition) {
        // Replies to an existing comment by commentId, not to a post; success and failure use the
        // same callbacks as commentPost.
        addReplay(toUserId, commentId, content, replyPosition);
    }

    /**
     * 删除记录
     */
    private  void deleteRecitationRecord(int recitationId, int position) {

        // Body matches likeRecitation except for the endpoint; position is used only by the
        // callback.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("userId", App.getmUserId());
        map.put("recitationId", recitationId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/deleteRecitationRecord", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Shares showNoteDeleteError with post and news-comment deletion.
                    getView().showNoteDeleteError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach()) {
                    // Reports only position, so the view removes that row itself.
                    getView().showNoteDeleted(position);
                }
            }

        }));
    }

    /**
     * 回复评论
     *
     * @param content        回复内容
     * @param commentId      评论id
     * @param replyPosition 回复的位置
     */
    private void addReplay(int toUserId, int commentId, String content, int replyPosition) {

        // Differs from addPostComment only in sending commentId instead of postId and in the
        // endpoint used.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("fromUserId", App.getmUserId());
        map.put("toUserId", toUserId);
        map.put("commentId", commentId);
        map.put("content", content);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        // Posts the reply to the news reply endpoint.
        addSubscribe(ApiClient.getInstance().postJson("/news/v3/replay", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<CommentResponse>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showReplyError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<CommentResponse> response) {
                if (isViewAttach()) {
                    // As in addPostComment, a null errcode means success and replyPosition is
                    // echoed back; otherwise the whole response goes to showCommentResult.
                    if (response.getRetobj().getErrcode() == null) {
                        getView().showCommentAdded(response.getRetobj(), replyPosition);
                    } else {
                        getView().showCommentResult(response);
                    }
                }
            }

        }));
        AppLogger.info("回复");
    }

    @Override
    public void removeReplay(int replayId, int position, int listPosition) {
        // The replayId argument reaches deleteReplay as its commentId parameter and is sent under
        // the key replayId.
        deleteReplay(replayId, position, listPosition);
    }

    /**
     * 删除回复
     *  @param commentId     回复id
     */
    private  void deleteReplay(int commentId, int position, int listPosition) {

        // position and listPosition are not sent; they only reach showCommentDeleted.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("userId", App.getmUserId());
        // The key here is replayId, unlike the commentId key used by deleteComment; the server
        // matches it by name.
        map.put("replayId", commentId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson("/news/v3/delReplay", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Shares showCommentDeleteError with the other comment and reply deletions.
                    getView().showCommentDeleteError(code, e.getMessage());
                }
            }


            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showCommentDeleted(position,listPosition);
                }
            }

        }));
    }

    @Override
    public void toggleItemLike(int itemId, final int position) {
        // BookstoreApi builds the request from itemId alone. The response is not read, so the view
        // gets only the position and must keep track of the liked state itself.
        addSubscribe(BookstoreApi.likeBookComment(itemId, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Shares showLikeError with every other like path in this class.
                    getView().showLikeError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> data) {
                if (isViewAttach()) {
                    getView().showLikeSuccess(position);
                }
            }

        }));
    }

    @Override
    public void addBookstoreReplay(int toUserId, int commentId, String content, final int replyPosition) {
        // the bookstore api takes the comment id before the receiver's id
        addSubscribe(BookstoreApi.replyComment(commentId, toUserId, content, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // The callbacks follow the same pattern as addReplay.
                handleResponse((BaseBean<CommentResponse>) response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showReplyError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<CommentResponse> response) {
                if (isViewAttach()) {
                    // Unlike the other add paths, errcode is not checked here, so every response
                    // goes to showCommentAdded with replyPosition.
                    getView().showCommentAdded(response.getRetobj(), replyPosition);
                }
            }

        }));
    }

    @Override
    public void removeBookstoreReplay(int replayId, int position, int listPosition) {
        // Uses the newBookstore delete-reply endpoint; results use the general comment-deletion
        // callbacks.
        deleteBookstoreReplay(replayId, position, listPosition);
    }

    /**
     * 删除书城回复
     */
    private  void deleteBookstoreReplay(int commentId, int position, int listPosition) {

        // Same body as deleteReplay; only the endpoint differs.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("userId", App.getmUserId());
        map.put("replayId", commentId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        // Posts to the newBookstore delete-reply endpoint.
        addSubscribe(ApiClient.getInstance().postJson("/newBookstore/delReplay", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showCommentDeleteError(code, e.getMessage());
                }
            }


            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach()) {
                    // Echoes both positions so the view can find the reply inside its parent row.
                    getView().showCommentDeleted(position,listPosition);
                }
            }

        }));
    }

    @Override
    public void removeBookComment(int commentId, int position) {
        // Book comments are keyed by commentId and report through book-specific callbacks.
        deleteBookComment(commentId, position);
    }

    /**
     * 删除书评
     */
    private  void deleteBookComment(int commentId, int position) {

        // Same fields as deleteComment; only the endpoint and the callbacks differ.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("userId", App.getmUserId());
        map.put("commentId", commentId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        // Posts to the newBookstore book-comment delete endpoint.
        addSubscribe(ApiClient.getInstance().postJson("/newBookstore/delBookComment", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Unlike the other comment deletions, failure goes to
                    // showBookCommentDeleteError.
                    getView().showBookCommentDeleteError(code, e.getMessage());
                }
            }


            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach()) {
                    // Book comments have their own success and failure callbacks, which carry no
                    // list position, unlike the other comment deletions.
                    getView().showBookCommentDeleted(position);
                }
            }

        }));
    }

    @Override
    public void removeRecitationComment(int commentId, int position, int listPosition) {
        // Recitation comments use the same three-int order as removeComment: commentId, position,
        // listPosition.
        deleteRecitationComment(commentId, position, listPosition);
    }

    /**
     * 删除重背评论
     */
    private  void deleteRecitationComment(int commentId, int position, int listPosition) {

        // Same body shape as deleteComment, sent to the freeRecitation endpoint.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("userId", App.getmUserId());
        map.put("commentId", commentId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        // Recitation comments use the general comment-deletion callbacks, so position here is the row
        // of the recitation the comment belongs to.
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/deleteComment", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<Object>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showCommentDeleteError(code, e.getMessage());
                }
            }


            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach()) {
                    // Echoes both positions unchanged for the view.
                    getView().showCommentDeleted(position,listPosition);
                }
            }

        }));
    }

    @Override
    public void commentRecitation(int toUserId, int recitationId, String content, int replyPosition) {
        // Comments on a recitation record; the same reply callbacks as commentPost report the
        // outcome.
        addRecitationComment(toUserId, recitationId, content, replyPosition);
    }

    /**
     * 提交评论
     *
     * @param content        评论内容
     * @param recitaitonId   重背记录id
     * @param replyPosition 回复的位置
     */
    private void addRecitationComment(int toUserId, int recitaitonId, String content, int replyPosition) {

        // The record id goes out under the key recitationId; the rest of the body matches
        // addPostComment.
        Map<String, Object> map = new NullSafeMap<>();
        String token = App.getmToken();
        map.put("token", token);
        map.put("fromUserId", App.getmUserId());
        map.put("toUserId", toUserId);
        map.put("recitationId", recitaitonId);
        map.put("content", content);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        // Posts to the freeRecitation add-comment endpoint.
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/addComment", map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                handleResponse((BaseBean<CommentResponse>) response);
            }


            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showReplyError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<CommentResponse> response) {
                if (isViewAttach()) {
                    // A null errcode echoes replyPosition back through showCommentAdded; otherwise
                    // the whole response goes to showCommentResult.
                    if (response.getRetobj().getErrcode() == null) {
                        getView().showCommentAdded(response.getRetobj(), replyPosition);
                    } else {
                        getView().showCommentResult(response);
                    }
                }
            }

        }));
        // Outside the callback, so it is written whatever the outcome.
        AppLogger.info("回复");
    }


}

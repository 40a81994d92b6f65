/*
 * Presenter for one book comment's page: it loads the comment's detail and its paged replies,
 * posts and deletes replies, deletes or likes the comment, and reports each result or failure to
 * the attached BookCommentView. Each action builds its request, hands the returned subscription to
 * addSubscribe, and gets results through an anonymous ResultCallback whose onResponse casts the
 * response to BaseBean and forwards it to a typed onSuccess. Reply loading goes through
 * fetchReplies, where a mode flag chooses between the first-page and next-page view callbacks. The
 * view is only touched while isViewAttach reports it attached.
 */
package com.ralrato.student.read.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.CommonCommentList;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.navigation2.BookstoreApi;
import com.ralrato.student.read.contract.BookCommentContract.BookCommentPresenter;
import com.ralrato.student.read.contract.BookCommentContract.BookCommentView;
import com.ralrato.student.read.entity.response.BookCommentDetail;

import java.util.Map;

import javax.inject.Inject;

public class BookCommentPresenter2 extends BasePresenter<BookCommentView> implements BookCommentPresenter {
    //数据加载模式--初始加载
    public static final int MODE_FIRST = 0;
    //数据加载模式--下一页加载
    public static final int MODE_NEXT = 1;

    @Inject
    public BookCommentPresenter2() {
    }

    /**
     * Starts two independent requests back to back without waiting for either, so showDetail and
     * showComments (or their error calls) can reach the view in either order, and one can fail
     * while the other succeeds.
     */
    @Override
    public void loadCommentPage(int commentId, int page) {

        loadDetail(commentId);
        loadReplies(commentId, page);
    }

    @Override
    public void loadDetail(int commentId) {
        // userId and token come from App and go with every request here, alongside the id of the
        // comment the request is about.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("commentId", commentId);
        // A GET carrying the map as parameters; the callback below reports the comment detail
        // back.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v3/socialCircle/fetchBookCommentsDetail", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                // The raw BaseBean cast lets the generic onSuccess below be called; a response
                // that is not a BaseBean would throw ClassCastException here.
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                // The callback runs once the request ends, so the view is only called if it is
                // still attached; otherwise the result is dropped.
                if (isViewAttach()) {
                    getView().showDetailError(errorCode, e.getMessage());
                }
            }

            // Passes retobj to showDetail as is, so the view gets null when the response carries
            // no detail.
            public void onSuccess(BaseBean<BookCommentDetail> t) {
                if (isViewAttach()) {
                    getView().showDetail(t.getRetobj());
                }
            }
        }));
    }

    /**
     * Posts to delBookComment; showDeleted on success fits the comment being removed.
     */
    @Override
    public void deleteComment(int commentId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("commentId", commentId);
        // Unlike the detail load, this is a JSON POST, and the response body is ignored on
        // success.
        addSubscribe(ApiClient.getInstance().postJson("/newBookstore/delBookComment", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showDeleteError(errorCode, e.getMessage());
                }
            }

            public void onSuccess(BaseBean<Object> t) {
                if (isViewAttach()) {
                    getView().showDeleted();
                }
            }
        }));
    }


    /**
     * page is sent as currentPage; the reply list is loaded as a first page and replaces what is
     * shown.
     */
    @Override
    public void loadReplies(int commId, int page) {
        // Example: loadReplies(7, 1) requests currentPage 1 of comment 7 in MODE_FIRST, so the
        // result goes to showComments or showRepliesError.
        fetchReplies(commId, page, MODE_FIRST);
    }

    /**
     * Same request as loadReplies, but the result is appended as a next page.
     */
    @Override
    public void loadMoreReplies(int commId, int page) {
        // Example: loadMoreReplies(7, 3) asks for page 3; the result goes to showMoreComments or
        // showMoreRepliesError.
        fetchReplies(commId, page, MODE_NEXT);
    }

    //发表评论
    @Override
    public void postComment(int commentId, int replyUserId, String query, final int position) {
        // BookstoreApi.replyComment builds this request itself; position is captured so the
        // success branch can report which row the reply belongs to.
        addSubscribe(BookstoreApi.replyComment(commentId, replyUserId, query, new ResultCallback() {
                    @Override
                    public void onResponse(Object o) {
                        onSuccess((BaseBean) o);
                    }

                    @Override
                    public void onError(int errorCode, Throwable e) {
                        if (isViewAttach()) {
                            getView().showReplyError(errorCode, e.getMessage());
                        }
                    }

                    // A non-blank errcode goes to showPosted; a null retobj goes to
                    // showReplyPosted along with the position.
                    public void onSuccess(BaseBean<CommentResponse> t) {
                        // Failures at the transport level go to showReplyError, while a
                        // server-side errcode inside a successful response is routed by the check
                        // below.
                        if (isViewAttach()) {
                            CommentResponse retobj = t.getRetobj();
                            if (retobj != null && !StringUtils.isBlank(retobj.getErrcode())) {
                                getView().showPosted(retobj);
                            } else {
                                getView().showReplyPosted(retobj, position);
                            }
                        }
                    }
                }
        ));
    }

    @Override
    public void deleteReply(int replyId, final int position) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // The key is spelled replayId, matching the delReplay path, and carries the reply id
        // rather than the comment id.
        params.put("replayId", replyId);

        // position is never sent to the server; it is only captured for showReplyDeleted.
        addSubscribe(ApiClient.getInstance().postJson("/newBookstore/delReplay", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showDeleteReplyError(errorCode, e.getMessage());
                }
            }

            public void onSuccess(BaseBean<Object> t) {
                if (isViewAttach()) {
                    // position is shown back unchanged once the delete succeeds.
                    getView().showReplyDeleted(position);
                }
            }
        }));
    }

    //点赞评论
    @Override
    public void likeComment(int commId) {
        // BookstoreApi.likeBookComment builds the request; success reports only showLiked, with no
        // like count or comment id.
        addSubscribe(BookstoreApi.likeBookComment(commId, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showLikeError(errorCode, e.getMessage());
                }
            }

            public void onSuccess(BaseBean<Object> t) {
                if (isViewAttach()) {
                    getView().showLiked();
                }
            }
        }));
    }

    //获取回复列表
    private void fetchReplies(int commId, final int page, final int mode) {
        // Shared by loadReplies and loadMoreReplies; the request is identical for both and only
        // mode, captured as final, decides which view methods receive the result.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("commentId", commId);
        params.put("currentPage", page);
        // The page size is fixed at 15 whatever the caller wants, so a page number maps to items
        // (page-1)*15+1 to page*15 if the server counts pages from 1.
        params.put("pageSize", 15);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/newBookstore/fetchReplayList", params, new ResultCallback() {
            @Override
            public void onResponse(Object o) {
                onSuccess((BaseBean) o);
            }

            @Override
            public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // A failed next-page load goes to its own error call, so the view can keep the
                    // rows it already shows instead of treating the whole list as failed.
                    if (MODE_NEXT == mode) {
                        getView().showMoreRepliesError(errorCode, e.getMessage());
                    } else {
                        getView().showRepliesError(errorCode, e.getMessage());
                    }
                }
            }

            public void onSuccess(BaseBean<CommonCommentList> t) {
                if (isViewAttach()) {
                    // Any mode other than MODE_NEXT, including unexpected values, is handled as a
                    // first load and replaces the list through showComments.
                    if (MODE_NEXT == mode) {
                        getView().showMoreComments(t.getRetobj());
                    } else {
                        getView().showComments(t.getRetobj());
                    }
                }
            }
        }));
    }
}

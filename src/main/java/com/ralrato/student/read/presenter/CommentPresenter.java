/*
 * Drives the comment-detail screen. It fetches one comment and its paged replies, posts and
 * deletes replies, deletes the comment, and likes or unlikes it. Each request goes to addSubscribe
 * with a callback that checks the view is attached, then sends success and failure to separate
 * view methods. Reply paging runs through requestReplies, whose mode picks which view methods
 * receive the page. Row positions given by the caller are passed back so the view can update that
 * row.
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
import com.ralrato.student.read.contract.NewsCommentDetailContract;
import com.ralrato.student.read.entity.response.NewsCommentDetail;
import com.ralrato.student.read.navigation2.BookstoreApi;

import java.util.Map;

import javax.inject.Inject;

/**
 * 评论回复
 */
public class CommentPresenter extends BasePresenter<NewsCommentDetailContract.NewsCommentDetailView>
        implements NewsCommentDetailContract.NewsCommentDetailPresenter {



    
    /**
     * Mode values for requestReplies.
     */
    public static final int MODE_REFRESH = 0;
    /**
     * loadReplies passes MODE_REFRESH and loadMoreReplies passes MODE_LOAD_MORE. The callback
     * captures the value and reads it when the response arrives.
     */
    public static final int MODE_LOAD_MORE = 1;

    @Inject
    public CommentPresenter() {
    }

    @Override
    public void loadCommentPage(int commentId, int currentPage) {
        // The detail and the reply page are requested one after the other without waiting. Nothing
        // here orders their callbacks, so the view must accept them in either order.
        loadComment(commentId);
        loadReplies(commentId, currentPage);
    }

    @Override
    public void loadComment(int commentId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("commentId", commentId);
        // This uses getWithParamsAndHeader, as the reply list does, rather than the plain
        // parameter call.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v3/socialCircle/fetchNewsCommentsDetail", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // This is an unchecked cast; it holds only if the client parsed the body into this
                // BaseBean type.
                BaseBean<NewsCommentDetail> bean = (BaseBean<NewsCommentDetail>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Detail failures use showDetailError, which is separate from the reply-list
                    // errors, so the view can tell which of the two requests failed.
                    getView().showDetailError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<NewsCommentDetail> bean) {
                if (isViewAttach()) {
                    // The retobj is forwarded without a null check.
                    getView().showDetail(bean.getRetobj());
                }
            }
        }));
    }

    @Override
    public void deleteComment(int commentId) {
        // Deletion goes through BookstoreApi, which sets the endpoint and parameters, rather than
        // through ApiClient directly.
        addSubscribe(BookstoreApi.deleteComment(commentId, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<Object> bean = (BaseBean<Object>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showDeleteError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> bean) {
                // Any parsed response counts as deleted; the errcode is not inspected.
                if (isViewAttach()) {
                    getView().showDeleted();
                }
            }
        }));
    }

    @Override
    public void loadReplies(int commentId, int currentPage) {
        requestReplies(commentId, currentPage, MODE_REFRESH);
    }

    @Override
    public void loadMoreReplies(int commentId, int currentPage) {
        requestReplies(commentId, currentPage, MODE_LOAD_MORE);
    }

    @Override
    public void postReply(int commentId, int toUserId, String content, int replyPosition) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        // The sender is always the current user from App; toUserId is the user being answered.
        params.put("fromUserId", App.getmUserId());
        params.put("toUserId", toUserId);
        params.put("commentId", commentId);
        params.put("content", content);
        addSubscribe(ApiClient.getInstance().postJson("/news/v3/replay", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<CommentResponse> bean = (BaseBean<CommentResponse>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showReplyError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<CommentResponse> bean) {
                if (isViewAttach()) {
                    CommentResponse retobj = bean.getRetobj();
                    // A null retobj or a blank errcode counts as success; any other errcode goes
                    // to showPosted.
                    if (retobj == null || StringUtils.isBlank(retobj.getErrcode())) {
                        // replyPosition is passed back so the view can place the new reply.
                        getView().showReplyPosted(retobj, replyPosition);
                    } else {
                        getView().showPosted(retobj);
                    }
                }
            }
        }));
    }

    @Override
    public void deleteReply(int replyId, int position) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // The reply id is sent under the key "replayId", matching the spelling of the endpoint
        // path.
        params.put("replayId", replyId);
        addSubscribe(ApiClient.getInstance().postJson("/news/v3/delReplay", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<Object> bean = (BaseBean<Object>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showDeleteReplyError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> bean) {
                if (isViewAttach()) {
                    // The caller's position is returned unchanged so the view can remove that row.
                    // The errcode is not inspected, so any parsed response counts as success.
                    getView().showReplyDeleted(position);
                }
            }
        }));
    }

    
    @Override
    public void likeComment(int commentId) {
        // The int id is turned into a string by concatenation, for example 105 becomes "105",
        // because BookstoreApi takes the id as a string.
        addSubscribe(BookstoreApi.likeComment(commentId + "", new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<Object> bean = (BaseBean<Object>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showLikeError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> bean) {
                if (isViewAttach()) {
                    // As with delete, any parsed response counts as liked, whatever its errcode.
                    getView().showLiked();
                }
            }
        }));
    }

    
    @Override
    public void unlikeComment(int commentId) {
        // Uses the same string conversion as likeComment, and success is reported whatever errcode
        // the response holds.
        addSubscribe(BookstoreApi.cancelLikeComment(commentId + "", new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<Object> bean = (BaseBean<Object>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showUnlikeError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> bean) {
                if (isViewAttach()) {
                    getView().showUnliked();
                }
            }
        }));
    }

    /**
     * 请求 回复列表
     */
    private void requestReplies(int id, int currentPage, int mode) {
        // The page size is fixed at 15. currentPage is sent as given, so the caller owns page
        // numbering.
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("commentId", id);
        params.put("currentPage", currentPage);
        params.put("pageSize", 15);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/news/v3/fetchReplayList", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<CommonCommentList> bean = (BaseBean<CommonCommentList>) response;
                handleResponse(bean);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // Any mode other than MODE_LOAD_MORE is handled as a refresh.
                    if (mode == MODE_LOAD_MORE) {
                        getView().showMoreRepliesError(code, e.getMessage());
                    } else {
                        getView().showRepliesError(code, e.getMessage());
                    }
                }
            }

            public void handleResponse(BaseBean<CommonCommentList> bean) {
                if (isViewAttach()) {
                    // Success follows the same split by mode as failure. The retobj is passed
                    // without a null check.
                    if (mode == MODE_LOAD_MORE) {
                        getView().showMoreReplies(bean.getRetobj());
                    } else {
                        getView().showReplies(bean.getRetobj());
                    }
                }
            }
        }));
    }


}

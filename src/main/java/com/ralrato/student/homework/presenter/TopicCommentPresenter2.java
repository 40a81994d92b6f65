/*
 * Handles the replies under one topic comment and the like, unlike, delete and reply actions on
 * comments. Loading goes through requestCommentChildren, which sends a GET for a page of 10
 * children and uses a REFRESH or LOAD_MORE mode captured by its callback to pick the first-page or
 * append view methods. The action methods hand their requests to TopicApi and only translate the
 * outcome into view calls, each guarded by isViewAttach. deleteComment passes type to TopicApi and
 * also keeps it, with position, in its callback to choose the view update.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.TopicCommentContract;
import com.ralrato.student.homework.entity.response.AllTopicCommentRestore;
import com.ralrato.student.homework.helper.TopicApi;

import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for the replies to one topic comment, 10 per page, and for actions on comments.
 */
public class TopicCommentPresenter2 extends BasePresenter<TopicCommentContract.View2>
        implements TopicCommentContract.Presenter {

    /**
     * Only LOAD_MORE is tested, so any other mode value behaves like REFRESH.
     */
    public static final int REFRESH = 0, LOAD_MORE = 1;

    @Inject
    public TopicCommentPresenter2() {}

    @Override
    public void getCommentDetail(int commentId, int currentPage) {
        requestCommentChildren(commentId, currentPage, REFRESH);
    }

    @Override
    public void getMoreCommentDetail(int commentId, int currentPage) {
        requestCommentChildren(commentId, currentPage, LOAD_MORE);
    }

    /**
     * commentId is a long here while the children query takes an int; the like itself is sent by
     * TopicApi and success reports showLiked with no position.
     */
    @Override
    public void likeComment(long commentId) {
        addSubscribe(TopicApi.likeComment(commentId, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int errorCode, Throwable t) {
                if (isViewAttach()) {
                    getView().showLikeError(errorCode, t.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showLiked();
                }
            }
        }));
    }

    /**
     * Mirror of likeComment: TopicApi.unlikeComment sends the request, failures go to
     * showUnlikeError and success to showUnliked.
     */
    @Override
    public void cancelLikeComment(long commentId) {
        addSubscribe(TopicApi.unlikeComment(commentId, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int errorCode, Throwable t) {
                if (isViewAttach()) {
                    getView().showUnlikeError(errorCode, t.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showUnliked();
                }
            }
        }));
    }

    /**
     * type is both sent to TopicApi.deleteComment and kept by the callback; type 1 uses the
     * comment-level view methods with no position, and any other value uses the reply-level ones,
     * e.g. type 2 at position 4 calls showReplyDeleted(4) on success.
     */
    @Override
    public void deleteComment(long commentId, final int type, final int position) {
        addSubscribe(TopicApi.deleteComment(commentId, type, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int errorCode, Throwable t) {
                if (isViewAttach()) {
                    // Type 1 shows the reply error and warning; any other type shows the like
                    // error and the position.
                    if (1 == type)
                        getView().showCommentDeleteError(errorCode, t.getMessage());
                    else
                        getView().showReplyDeleteError(errorCode, t.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> response) {
                // Without braces the else pairs with the inner if, so the whole type branch runs
                // only while the view is attached.
                if (isViewAttach())
                    if (1 == type)
                        getView().showCommentDeleted();
                    else
                        getView().showReplyDeleted(position);
            }
        }));
    }

    /**
     * All four arguments go to TopicApi.addComment unchanged; the callback itself uses none of
     * them.
     */
    @Override
    public void replyComment(final long topicId, final int toUserId, String content, long commentId) {
        // Errors go to showReplyError and success to showReplied.
        addSubscribe(TopicApi.addComment(topicId, toUserId, content, commentId, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int errorCode, Throwable t) {
                if (isViewAttach())
                    getView().showReplyError(errorCode, t.getMessage());
            }

            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach())
                    getView().showReplied();
            }
        }));
    }

    /**
     * Builds the GET for one page of child comments: user id and token from App, the parent
     * commentId, the caller's page and a fixed size of 10; type is final so the anonymous callback
     * can read it later, e.g. getMoreCommentDetail(9, 3) fetches page 3 of comment 9 and routes
     * success to showMoreComments.
     */
    private void requestCommentChildren(int commentId, int currentPage, final int type) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("commentId", commentId);
        params.put("currentPage", currentPage);
        params.put("pageSize", 10);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/topic/getCommentChildren", params,
                new ResultCallback<BaseBean<AllTopicCommentRestore>>() {
                    @Override
                    public void onResponse(BaseBean<AllTopicCommentRestore> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable t) {
                        // Load-more failures go to showLoadError and refresh failures to
                        // showError, each with the code and message.
                        if (isViewAttach()) {
                            if (LOAD_MORE == type) {
                                getView().showLoadError(errorCode, t.getMessage());
                            } else {
                                getView().showError(errorCode, t.getMessage());
                            }
                        }
                    }

                    public void handleResponse(BaseBean<AllTopicCommentRestore> response) {
                        if (isViewAttach()) {
                            if (LOAD_MORE == type) {
                                getView().showMoreComments(response.getRetobj());
                            } else {
                                getView().showComments(response.getRetobj());
                            }
                        }
                    }
                }));
    }
}

/*
 * Loads a topic's discussion list and carries out like, unlike, delete and post actions on its
 * comments. The two list loads share requestCommentList, which asks for 15 items per page and lets
 * the captured REFRESH or LOAD_MORE mode choose between the first-page and append view methods.
 * The action methods send their requests through TopicApi and keep the caller's list positions in
 * their callbacks, returning them to the view only on success so it can update the right rows.
 * Every callback checks isViewAttach before touching the view.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.TopicDiscussionContract;
import com.ralrato.student.homework.entity.response.TopicDiscussionsList;
import com.ralrato.student.homework.helper.TopicApi;

import java.util.Map;

import javax.inject.Inject;

/**
 * Presenter for a topic's discussion list, 15 per page, and for actions on comments.
 */
public class TopicDiscussionPresenter extends BasePresenter<TopicDiscussionContract.View2>
        implements TopicDiscussionContract.Presenter {

    /**
     * Mode flags for requestCommentList; only LOAD_MORE is compared, so other values act as
     * REFRESH.
     */
    public static final int REFRESH = 0, LOAD_MORE = 1;

    @Inject
    public TopicDiscussionPresenter() {}

    @Override
    public void loadDiscussions(long topicId, int currentPage) {
        requestCommentList(topicId, currentPage, REFRESH);
    }

    @Override
    public void loadMoreDiscussions(long topicId, int currentPage) {
        requestCommentList(topicId, currentPage, LOAD_MORE);
    }

    /**
     * commentId goes to TopicApi.likeComment; on failure showLikeError gets the code and message
     * but not the position.
     */
    @Override
    public void likeDiscussion(long commentId, final int position) {
        // position is not sent; showLiked gets back the caller's value.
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
                    getView().showLiked(position);
                }
            }
        }));
    }

    /**
     * Failures reach showUnlikeError with the code and message only; the position is used only on
     * success.
     */
    @Override
    public void unlikeDiscussion(long commentId, final int position) {
        // On success showUnliked gets back the caller's position unchanged.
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
                    getView().showUnliked(position);
                }
            }
        }));
    }

    /**
     * type travels with the delete request and also chooses the view update: with type 1 only
     * position is returned through showCommentDeleted, otherwise both selectedPosition and
     * position go to showReplyDeleted, e.g. type 2 with 3 and 5 ends in showReplyDeleted(3, 5).
     */
    @Override
    public void deleteDiscussion(long commentId, final int type, final int selectedPosition, final int position) {
        // Calls TopicApi.deleteComment.
        addSubscribe(TopicApi.deleteComment(commentId, type, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int errorCode, Throwable t) {
                if (isViewAttach()) {
                    // Type 1 goes to showCommentDeleteError and showCommentDeleted; other types go to
                    // showReplyDeleteError and showReplyDeleted.
                    if (1 == type)
                        getView().showCommentDeleteError(errorCode, t.getMessage());
                    else
                        getView().showReplyDeleteError(errorCode, t.getMessage());
                }
            }

            public void handleResponse(BaseBean<Object> response) {
                // Without braces the else pairs with the inner if, so neither delete branch runs
                // once the view is detached.
                if (isViewAttach())
                    if (1 == type)
                        getView().showCommentDeleted(position);
                    else
                        getView().showReplyDeleted(selectedPosition, position);
            }
        }));
    }

    /**
     * position, replyPosition and source are not sent; they go back to showPosted after a successful
     * post.
     */
    @Override
    public void postDiscussion(long topicId, int toUserId, String content, long commentId, final int position, final int replyPosition, final int source) {
        // topicId, toUserId, content and commentId go to TopicApi.addComment unchanged; failures
        // report only to showPostError with no positions.
        addSubscribe(TopicApi.addComment(topicId, toUserId, content, commentId, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int errorCode, Throwable t) {
                if (isViewAttach())
                    getView().showPostError(errorCode, t.getMessage());
            }

            public void handleResponse(BaseBean<Object> response) {
                if (isViewAttach())
                    getView().showPosted(position, replyPosition, source);
            }
        }));
    }

    /**
     * topicId is a long sent with user id, token, page and a fixed page size of 15; type is final
     * so the callback can read it later, e.g. loadMoreDiscussions(12L, 4) requests page 4 of topic
     * 12 and appends through showMoreDiscussions.
     */
    private void requestCommentList(long topicId, int currentPage, final int type) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("topicId", topicId);
        params.put("currentPage", currentPage);
        params.put("pageSize", 15);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/topic/getCommentList", params,
                new ResultCallback<BaseBean<TopicDiscussionsList>>() {
                    @Override
                    public void onResponse(BaseBean<TopicDiscussionsList> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable t) {
                        // Load-more failures go to showLoadError, refresh failures to showError,
                        // each with the code and message.
                        if (isViewAttach()) {
                            if (LOAD_MORE == type) {
                                getView().showLoadError(errorCode, t.getMessage());
                            } else {
                                getView().showError(errorCode, t.getMessage());

                            }
                        }
                    }

                    // The reply is parsed as a BaseBean wrapping TopicDiscussionsList, and retobj
                    // is handed on without a null check.
                    public void handleResponse(BaseBean<TopicDiscussionsList> response) {
                        if (isViewAttach()) {
                            if (LOAD_MORE == type) {
                                getView().showMoreDiscussions(response.getRetobj());
                            } else {
                                getView().showDiscussions(response.getRetobj());
                            }
                        }
                    }
                }));
    }
}

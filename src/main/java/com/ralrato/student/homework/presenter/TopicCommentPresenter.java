/*
 * Handles comments on a discussion topic: loading list pages, adding, editing and liking. List
 * pages go through requestTopicComments with a loadMore flag of 0 or 1, which selects the
 * first-load or load-more view methods. Add, update and like are JSON POSTs. Update and like
 * capture the caller's list position and return it on success so the view can refresh that row.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.CourseDiscussionContract;
import com.ralrato.student.homework.entity.response.CourseTopicDiscussionsList;

import java.util.Map;

import javax.inject.Inject;

/**
 * 主题讨论模块
 */
public class TopicCommentPresenter extends BasePresenter<CourseDiscussionContract.View> implements CourseDiscussionContract.Presenter {
    /**
     * Neither constant is read in this class; no filter is sent with topic comment requests.
     */
    public final static int FILTER_ALL = 0;
    public final static int FILTER_MINE = 1;

    @Inject
    public TopicCommentPresenter() {
    }

    /**
     * Loads the first page of topic comments.
     */
    @Override
    public void loadDiscussions(int page, String topicPlanId) {
        // page is sent as given; flag 0 routes results to showDiscussions and showError.
        requestTopicComments(page, topicPlanId, 0);
    }

    /**
     * Loads a further page of topic comments.
     */
    @Override
    public void loadMoreDiscussions(int page, String topicPlanId) {
        // Flag 1 routes results to showMoreDiscussions and showLoadError.
        requestTopicComments(page, topicPlanId, 1);
    }

    /**
     * Adds a new comment to the topic plan identified by topicPlanId;
     * content is sent as the comment text.
     */
    @Override
    public void addDiscussion(String topicPlanId, String content) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("topicPlanId", topicPlanId);
        // Only topicPlanId and content are sent; the new comment is not returned to the view,
        // which only gets showAdded.
        params.put("content", content);

        addSubscribe(ApiClient.getInstance().postJson("/masterpiece/addTopicComment", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                onAdded((BaseBean<Object>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showAddError(errorCode, e.getMessage());
                }
            }

            public void onAdded(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showAdded();
                }
            }
        }));
    }

    /**
     * Edits the existing comment commentId to the new content;
     * position is not sent and is only echoed back on success.
     */
    @Override
    public void updateDiscussion(String commentId, String content, final int position) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // Only commentId and content are sent; topicPlanId is not needed for an edit.
        params.put("commentId", commentId);
        params.put("content", content);

        addSubscribe(ApiClient.getInstance().postJson("/masterpiece/updateTopicComment", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                onUpdated((BaseBean<Object>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showUpdateError(errorCode, e.getMessage());
                }
            }

            public void onUpdated(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showUpdated(position);
                }
            }
        }));
    }

    /**
     * Likes or unlikes a comment; the server decides which. position is only echoed back to the view
     * on success.
     */
    @Override
    public void likeDiscussion(String commentId, final int position) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        // No desired like state is sent, so two identical calls send two identical requests.
        params.put("commentId", commentId);

        addSubscribe(ApiClient.getInstance().postJson("/masterpiece/likeCommentOrNot", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                onLiked((BaseBean<Object>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // On failure position is not passed to the view, so the view must remember which
                    // item the action was for.
                    getView().showLikeError(errorCode, e.getMessage());
                }
            }

            public void onLiked(BaseBean<Object> response) {
                if (isViewAttach()) {
                    getView().showLiked(position);
                }
            }
        }));
    }

    /**
     * 请求主题讨论列表，loadMore 为 1 时表示加载更多
     */
    private void requestTopicComments(int page, String topicPlanId, final int loadMore) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("topicPlanId", topicPlanId);
        params.put("currentPage", page);
        // Topic comments are paged 10 at a time, while lesson comments use 15.
        params.put("pageSize", 10);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/masterpiece/getTopicComments", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                handleTopicComments((BaseBean<CourseTopicDiscussionsList>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    if (1 == loadMore) {
                        // Neither error path receives the page number, so the view has to keep
                        // track of which page failed.
                        getView().showLoadError(errorCode, e.getMessage());
                    } else {
                        getView().showError(errorCode, e.getMessage());
                    }
                }
            }

            public void handleTopicComments(BaseBean<CourseTopicDiscussionsList> response) {
                if (isViewAttach()) {
                    if (1 == loadMore) {
                        getView().showMoreDiscussions(response.getRetobj());
                    } else {
                        getView().showDiscussions(response.getRetobj());
                    }
                }
            }
        }));
    }
}

/*
 * Loads the topic list for a lesson plan, page by page. loadTopics and loadMoreTopics both call
 * requestTopics with a loadMore flag of 0 or 1. The flag selects showTopics or showMoreTopics on
 * success, and showError or showLoadError on failure. round and currentPage are sent as given.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.CourseTopicContract;
import com.ralrato.student.homework.entity.response.CourseTopicList;

import java.util.Map;

import javax.inject.Inject;

/**
 * 主题讨论模块
 */
public class TopicListPresenter extends BasePresenter<CourseTopicContract.View2> implements CourseTopicContract.Presenter {
    /**
     * Filter codes that this class does not read. The round parameter sent to the server comes
     * from the round argument instead.
     */
    public final static int FILTER_ALL = 0;
    public final static int FILTER_MINE = 1;

    @Inject
    public TopicListPresenter() {
    }

    @Override
    public void loadTopics(String lessonPlanId, int round, int currentPage) {
        // Flag 0 selects showTopics and showError.
        requestTopics(lessonPlanId, round, currentPage, 0);
    }

    @Override
    public void loadMoreTopics(String lessonPlanId, int round, int currentPage) {
        // Flag 1 selects showMoreTopics and showLoadError.
        requestTopics(lessonPlanId, round, currentPage, 1);
    }

    private void requestTopics(String lessonPlanId, int round, int currentPage, final int loadMore) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("lessonPlanId", lessonPlanId);
        // round comes straight from the caller; the FILTER constants above play no part.
        params.put("round", round);
        // Topics are paged 20 at a time; the caller advances currentPage itself.
        params.put("pageSize", 20);
        params.put("currentPage", currentPage);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/masterpiece/getTopicList", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                handleTopics((BaseBean<CourseTopicList>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    if (1 == loadMore) {
                        getView().showLoadError(errorCode, e.getMessage());
                    } else {
                        getView().showError(errorCode, e.getMessage());
                    }
                }
            }

            public void handleTopics(BaseBean<CourseTopicList> response) {
                if (isViewAttach()) {
                    if (1 == loadMore) {
                        // Only the retobj reaches the view, with no page number, so the view must
                        // append in the order results arrive.
                        getView().showMoreTopics(response.getRetobj());
                    } else {
                        getView().showTopics(response.getRetobj());
                    }
                }
            }
        }));
    }
}

/*
 * Loads a lesson's comment list and its comment statistics. loadEvaluation and loadMoreEvaluation
 * both go through requestComments, which passes a loadMore flag of 0 or 1. That flag picks between
 * first-load and load-more view methods for both success and error, and filter is echoed back so
 * the view knows which list a reply belongs to. loadStatistics is independent of the list
 * requests.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.CourseEvaluationContract;
import com.ralrato.student.homework.entity.response.CourseEvaluationList;
import com.ralrato.student.homework.entity.response.EvaluateStatistics;

import java.util.Map;

import javax.inject.Inject;

/**
 * 课程评论模块
 */
public class LessonCommentPresenter extends BasePresenter<CourseEvaluationContract.View2> implements CourseEvaluationContract.Presenter {
    /**
     * These constants are not read in this class; filter arrives as a String and is sent as given.
     */
    public final static int FILTER_ALL = 0;
    public final static int FILTER_MINE = 1;

    @Inject
    public LessonCommentPresenter() {
    }

    @Override
    public void loadEvaluation(String lessonId, int currentPage, String filter) {
        // Flag 0 routes results to showEvaluations and showEvaluationsError.
        requestComments(lessonId, currentPage, filter, 0);
    }

    @Override
    public void loadMoreEvaluation(String lessonId, int currentPage, String filter) {
        // Flag 1 routes results to showMoreEvaluations and showMoreEvaluationsError.
        requestComments(lessonId, currentPage, filter, 1);
    }

    /**
     * Requests the comment statistics for a lesson. The loadFirstPage flag is not sent to the server; it
     * is kept and handed back to the view with the result.
     */
    @Override
    public void loadStatistics(String lessonId, final boolean loadFirstPage) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("lessonId", lessonId);

        addSubscribe(ApiClient.getInstance().getWithParams("/masterpiece/getCommentsStatistics", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                handleStatistics((BaseBean<EvaluateStatistics>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(errorCode, e.getMessage());
                }
            }

            public void handleStatistics(BaseBean<EvaluateStatistics> response) {
                if (isViewAttach()) {
                    // The retobj is passed as is, together with the captured loadFirstPage value.
                    getView().showStatistics(response.getRetobj(), loadFirstPage);
                }
            }
        }));
    }

    /**
     * 请求课程评论列表，loadMore 为 1 时表示加载更多
     */
    private void requestComments(String lessonId, final int currentPage, final String filter, final int loadMore) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("lessonId", lessonId);
        // filter is both sent to the server and captured for the callback.
        params.put("filter", filter);
        params.put("currentPage", currentPage);
        // The page size is fixed at 15. currentPage is the page index, and the caller must step it
        // itself between calls.
        params.put("pageSize", 15);

        addSubscribe(ApiClient.getInstance().getWithParams("/masterpiece/getLessonComments", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                handleComments((BaseBean<CourseEvaluationList>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // Example: loadMoreEvaluation(id, 3, "1") that fails calls
                    // showMoreEvaluationsError(code, message, "1").
                    if (1 == loadMore) {
                        getView().showMoreEvaluationsError(errorCode, e.getMessage(), filter);
                    } else {
                        getView().showEvaluationsError(errorCode, e.getMessage(), filter);
                    }
                }
            }

            public void handleComments(BaseBean<CourseEvaluationList> response) {
                if (isViewAttach()) {
                    if (1 == loadMore) {
                        getView().showMoreEvaluations(response.getRetobj(), filter);
                    } else {
                        getView().showEvaluations(response.getRetobj(), filter);
                    }
                }
            }
        }));
    }
}

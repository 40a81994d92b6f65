/*
 * Drives the homework detail screen by fetching three things: the plan detail, the questions, and
 * whether the lesson's comment entrance is open. Each method builds a parameter map holding the
 * current user id and token plus one identifier. It then starts a request through ApiClient and
 * registers it with addSubscribe. The anonymous ResultCallback casts the response to the expected
 * BaseBean type and hands the retobj, or the error code and message, to the view. The class has no
 * fields of its own, so the methods can be called in any order.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.CourseDetailContract;
import com.ralrato.student.homework.entity.response.CourseDetail;
import com.ralrato.student.homework.entity.response.CourseEvaluationItem;
import com.ralrato.student.homework.entity.response.CourseQuestionsResponse;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 闯关作业模块
 */
public class HomeworkDetailPresenter extends BasePresenter<CourseDetailContract.View2> implements CourseDetailContract.Presenter {
    @Inject
    public HomeworkDetailPresenter() {
    }

    /**
     * Sends lessonPlanId and fetches the plan detail.
     */
    @Override
    public void loadPlanDetail(String lessonPlanId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("lessonPlanId", lessonPlanId);

        // The cast in onResponse checks only the raw BaseBean type at runtime; the CourseDetail
        // type argument is not checked.
        addSubscribe(ApiClient.getInstance().getWithParams("/masterpiece/getPlanDetail", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                handlePlanDetail((BaseBean<CourseDetail>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                // A response that arrives after the view has detached is dropped here rather than
                // delivered.
                if (isViewAttach()) {
                    getView().showError(errorCode, e.getMessage());
                }
            }

            public void handlePlanDetail(BaseBean<CourseDetail> response) {
                if (isViewAttach()) {
                    // retobj is passed on unchanged, so a null payload reaches showCourseDetail as
                    // null.
                    getView().showCourseDetail(response.getRetobj());
                }
            }
        }));
    }

    @Override
    public void loadQuestions(int lessonPlanId) {
        // Uses the same private path as every question load in this class, so lessonPlanId is sent
        // as an int.
        requestQuestions(lessonPlanId);
    }

    @Override
    public void loadCommentEntrance(String lessonId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("lessonId", lessonId);

        addSubscribe(ApiClient.getInstance().getWithParams("/masterpiece/commentLessonEntrance", params, new ResultCallback() {
            // This overload receives the parsed error body as well as the code, and that body is
            // what carries the remaining minutes.
            @Override public void onError(Object response, int errorCode, Throwable e) {
                handleEntranceError((BaseBean<CourseEvaluationItem>) response, errorCode, e);
            }

            @Override public void onResponse(Object response) {
                handleCommentEntrance((BaseBean<CourseEvaluationItem>) response);
            }

            // Left empty, so an error reported only through this two-argument overload never
            // reaches the view for this request.
            @Override
            public void onError(int errorCode, Throwable e) {
            }

            public void handleEntranceError(BaseBean<CourseEvaluationItem> response, int errorCode, Throwable e) {
                // Runs ResultCallback's own three-argument handling first, then the view handling
                // below.
                super.onError(response, errorCode, e);
                // Only error code 15 is shown; any other code is dropped without telling the view.
                if (isViewAttach() && errorCode == 15) {
                    String reason = e.getMessage();
                    if (null != response && null != response.getRetobj()) {
                        // Example: a message "X" with getMinutesLeft() returning 5 becomes
                        // "X，还差5分钟"; without a body or retobj the bare message is shown.
                        reason = reason + "，还差" + response.getRetobj().getMinutesLeft() + "分钟";
                    }
                    getView().showCommentEntranceError(errorCode, reason);
                }

            }

            public void handleCommentEntrance(BaseBean<CourseEvaluationItem> response) {
                if (isViewAttach()) {
                    getView().showEvaluationItem(response.getRetobj());
                }
            }
        }));
    }

    private void requestQuestions(int lessonPlanId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("lessonPlanId", lessonPlanId);

        // Unlike the plan detail request, this goes through getWithParamsAndHeader.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/masterpiece/getQuestions", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                handleQuestions((BaseBean<List<CourseQuestionsResponse>>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // Question failures go to showFailure, while plan detail failures go to
                    // showError.
                    getView().showFailure(errorCode, e.getMessage());
                }
            }

            public void handleQuestions(BaseBean<List<CourseQuestionsResponse>> response) {
                if (isViewAttach()) {
                    // The whole BaseBean is passed to the view, not just its retobj.
                    getView().showQuestions(response);
                }
            }
        }));
    }
}

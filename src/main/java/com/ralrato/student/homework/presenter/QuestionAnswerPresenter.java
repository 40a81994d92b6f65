/*
 * Loads a lesson plan's questions and submits the student's answers. Question loading follows the
 * same GET-with-header path as the homework detail screen, but its failures go to showError.
 * submitAnswers posts the answers together with device details and the elapsed time. Both requests
 * report only to an attached view.
 */
package com.ralrato.student.homework.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.homework.contract.CourseQuestionsContract;
import com.ralrato.student.homework.entity.response.CourseQuestionsResponse;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 闯关作业模块
 */
public class QuestionAnswerPresenter extends BasePresenter<CourseQuestionsContract.View2> implements CourseQuestionsContract.Presenter {
    @Inject
    public QuestionAnswerPresenter() {
    }

    @Override
    public void loadQuestions(int planId) {
        // Delegates to requestQuestions; planId is sent as an int under the key "lessonPlanId".
        requestQuestions(planId);
    }

    private void requestQuestions(int planId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("lessonPlanId", planId);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/masterpiece/getQuestions", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                handleQuestions((BaseBean<List<CourseQuestionsResponse>>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(errorCode, e.getMessage());
                }
            }

            public void handleQuestions(BaseBean<List<CourseQuestionsResponse>> response) {
                if (isViewAttach()) {
                    // The whole BaseBean is passed to the view rather than its retobj.
                    getView().showQuestions(response);
                }
            }
        }));
    }

    @Override
    public void submitAnswers(long seconds, String lessonPlanId, String answers) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        // seconds is sent under the key "time".
        params.put("time", seconds);
        params.put("lessonPlanId", lessonPlanId);
        params.put("strAnswer", answers);
        // The device uuid, Build.MODEL, Build.VERSION.RELEASE and a fixed clientType of "2" go
        // with every submission.
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/masterpiece/commitQuestionsAnswer", params, new ResultCallback() {
            @Override public void onResponse(Object response) {
                handleCommitted((BaseBean<String>) response);
            }

            @Override public void onError(int errorCode, Throwable e) {
                if (isViewAttach()) {
                    // The Throwable itself is passed, not its message.
                    getView().showFailure(errorCode, e);
                }
            }

            public void handleCommitted(BaseBean<String> response) {
                // The String body of the response is ignored; only showSubmitted is called.
                if (isViewAttach()) {
                    getView().showSubmitted();
                }
            }
        }));
        // This runs right after the request starts, not when it completes, so the line is logged
        // even if the submission later fails.
        AppLogger.info("闯关提交答案。");
    }
}

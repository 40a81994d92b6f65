/*
 * Fetches one student's lesson report for a plan, class, round and lesson detail. loadLessonReport
 * packs the session token and user id from App together with the four caller-supplied keys into a
 * NullSafeMap, then issues a GET through ApiClient.getInstance() and registers the subscription
 * with addSubscribe from BasePresenter. The callback sends each parsed response to handleResponse,
 * and both result paths test isViewAttach before they may reach the view.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.AloudSubmitContract;
import com.ralrato.student.homework.entity.response.CoursePlanListResponse;

import java.util.Map;

import javax.inject.Inject;

public class LessonReportPresenter extends BasePresenter<AloudSubmitContract.View2>
        implements AloudSubmitContract.Presenter {

    @Inject
    public LessonReportPresenter() {}

    @Override
    public void loadLessonReport(String planId, String classId, int round, int lessonDetailId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("planId", planId);
        params.put("classId", classId);
        params.put("round", round);
        params.put("lessonDetailId", lessonDetailId);
        // The reply is parsed as a BaseBean wrapping CoursePlanListResponse, the same payload type
        // the plan list request uses.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/masterpiece/getLessonStudentReport", params,
                new ResultCallback<BaseBean<CoursePlanListResponse>>() {
                    @Override
                    public void onResponse(BaseBean<CoursePlanListResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable t) {
                        if (isViewAttach()) {

                        }
                    }

                    public void handleResponse(BaseBean<CoursePlanListResponse> response) {
                        if (isViewAttach()) {

                        }
                    }
                }));
    }
}

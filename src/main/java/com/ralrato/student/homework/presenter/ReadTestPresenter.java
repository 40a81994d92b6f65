/*
 * Submits a student's answers for a book's test and shows the report that comes back in a
 * ReadTestReportContract view. The book id, the answers string and the current user's id and token
 * are posted as a JSON body, and the reply's payload is a ReadTestReport.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.ReadTestReportContract;
import com.ralrato.student.homework.entity.response.ReadTestReport;

import java.util.Map;

import javax.inject.Inject;

/**
 * 功    能：阅读报告
 */
public class ReadTestPresenter extends BasePresenter<ReadTestReportContract.View2> implements ReadTestReportContract.Presenter {
    @Inject
    public ReadTestPresenter() {
    }

    @Override
    public void loadReport(int bookId, String answers) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("bookId",bookId);
        // The answers string is sent as given under the key answer; no format check happens here,
        // so the caller must build it in the form the server expects.
        map.put("answer",answers);
        addSubscribe(ApiClient.getInstance().postJson("/readPlan/commitQuestionAnswer", map,
                new ResultCallback<BaseBean<ReadTestReport>>() {
                    @Override
                    public void onResponse(BaseBean<ReadTestReport> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            // Failures reach showError with both the code and the message.
                            getView().showError(code, e.getMessage());
                        }
                    }


                    public void handleResponse(BaseBean<ReadTestReport> bean) {
                        if (isViewAttach()) {

                            // The report from getRetobj goes to showReport unchanged, only while
                            // the view is attached.
                            getView().showReport(bean.getRetobj());
                        }
                    }
                }));

    }
}

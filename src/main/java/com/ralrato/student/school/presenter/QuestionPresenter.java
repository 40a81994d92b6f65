/*
 * Loads an article with its questions by essay id and commits the student's answers, forwarding
 * both results to a QuestionContract view. Load failures go to showErrorState plus a toast, while
 * commit failures go to showError with the raw code and exception. Every view call waits on
 * isViewAttach, so late replies are dropped.
 */
package com.ralrato.student.school.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.school.contract.QuestionContract;
import com.ralrato.student.school.entity.response.ArticleAndQuestionsBean;
import com.ralrato.student.school.entity.response.CommitAnswerResult;

import java.util.Map;

import javax.inject.Inject;

public class QuestionPresenter extends BasePresenter<QuestionContract.View2> implements QuestionContract.Presenter {
    @Inject
    public QuestionPresenter() {
    }

    @Override
    public void loadArticleAndQuestions(int essayId) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("essayId", essayId);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/readAdvance/getArticleAndQuestions", map, new ResultCallback<BaseBean<ArticleAndQuestionsBean>>() {
            @Override
            public void onResponse(BaseBean<ArticleAndQuestionsBean> articleAndQuestionsBeanBaseBean) {
                handleResponse(articleAndQuestionsBeanBaseBean);
            }

            public void handleResponse(BaseBean<ArticleAndQuestionsBean> result) {
                if (isViewAttach()) {
                    // Only the retobj payload reaches the view, and the content is set before the
                    // loading indicator is hidden.
                    getView().showArticleAndQuestions(result.getRetobj());
                    getView().hideLoadingAndShowContent();
                }
            }

            @Override
            public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showErrorState(e.getMessage());
                    // The toast is raised only while the view is attached, after the error state
                    // is shown.
                    ToastUtils.showToast(e.getMessage());
                }
            }
        }));
    }

    @Override
    public void commitAnswers(long time, int essayId, int nextEssayId, String answer) {
        // Besides credentials, the request carries essay id, next essay id, the answer string,
        // device UUID, model, OS release and a fixed client type of "2". time is sent as the long
        // the caller passes.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("time", time);
        map.put("essayId", essayId);
        map.put("nextEssayId", nextEssayId);
        map.put("answer", answer);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("clientType", "2");

        addSubscribe(ApiClient.getInstance().postJson("/readAdvance/commitAnswers", map, new ResultCallback<BaseBean<CommitAnswerResult>>() {
            @Override
            public void onResponse(BaseBean<CommitAnswerResult> commitAnswerResultBaseBean) {
                handleResponse(commitAnswerResultBaseBean);
            }

            public void handleResponse(BaseBean<CommitAnswerResult> result) {
                if (isViewAttach()) {
                    // The whole BaseBean is handed over without checking its error code, so the
                    // view decides how to treat a failed commit.
                    getView().showCommitResult(result);
                }
            }

            @Override
            public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(errCode, e);
                }
            }
        }));
        // This sits outside the callbacks, so it is logged on every call, whatever the commit's
        // outcome.
        AppLogger.info("闯关提交答案。");
    }

}

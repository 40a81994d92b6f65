/*
 * Loads a test paper and submits a student's answers for it through the shared ApiClient,
 * reporting each outcome to an attached PaperContract view. loadPaper and commitPaper are thin
 * public entries that delegate to the private fetchPaper and submitAnswers. Every view call is
 * guarded by isViewAttach, so replies that arrive after the view is gone are dropped.
 */
package com.ralrato.student.school.presenter;

import android.os.Build;

import com.dangdang.reader.util.LogUtil2;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.school.contract.PaperContract;
import com.ralrato.student.school.entity.response.CommitAnswerResponse;
import com.ralrato.student.school.entity.response.PagerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PaperPresenter extends BasePresenter<PaperContract.View2> implements PaperContract.Presenter {
    @Inject
    public PaperPresenter() {
    }

    @Override
    public void loadPaper(int paperId) {
        fetchPaper(paperId);
    }

    @Override
    public void commitPaper(int paperId, String answersList, String timeCost) {
        submitAnswers(paperId, answersList, timeCost);
    }

    /**
     * Posts the answers as JSON with user id and token, device UUID, model, OS release and a fixed
     * client type of "2". answersList and timeCost are sent exactly as the caller formatted them.
     */
    private void submitAnswers(int paperId, String answersList, String timeCost) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("paperId", paperId);
        map.put("timeCost", timeCost);
        map.put("answersList", answersList);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("clientType", "2");

        ApiClient.getInstance().postJson("/test/commitAnswer", map, new ResultCallback<BaseBean<CommitAnswerResponse>>() {
            @Override
            public void onError(int errCode, Throwable e) {
                // The failure is logged before the view check, so it is recorded even when no view
                // is attached.
                LogUtil2.debug("uploadReadingRecord---->onError" + e.getMessage());
                if (isViewAttach()) {
                    getView().showCommitError(e.getMessage());
                }
            }

            @Override
            public void onResponse(BaseBean<CommitAnswerResponse> commitAnswerResponseBaseBean) {
                handleResponse(commitAnswerResponseBaseBean);
            }

            public void handleResponse(BaseBean<CommitAnswerResponse> result) {
                // An errcode of 0 means success. Any other value, for example 1, sends the
                // server's errmsg to showCommitError, the same method that transport errors reach
                // with the exception message.
                if (result.getErrcode() == 0) {
                    if (isViewAttach()) {
                        // On success the view is told so and is given no result data.
                        getView().showCommitSuccess();
                    }
                } else {
                    if (isViewAttach()) {
                        getView().showCommitError(result.getErrmsg());
                    }
                }
            }
        });
    }

    /**
     * Fetches the paper by id with user id and token. The whole BaseBean, error code included,
     * goes to showPapers unchecked, so the view must inspect it.
     */
    private void fetchPaper(int id) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("paperId", id);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/test/getTestPaper", map, new ResultCallback<BaseBean<List<PagerBean>>>() {
            @Override
            public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                    // Only the exception message reaches the view; errCode is not passed on.
                    getView().showLoadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(BaseBean<List<PagerBean>> listBaseBean) {
                handleResponse(listBaseBean);
            }

            public void handleResponse(BaseBean<List<PagerBean>> result) {
                if (isViewAttach()) {
                    getView().showPapers(result);
                }
            }
        }));

    }

}

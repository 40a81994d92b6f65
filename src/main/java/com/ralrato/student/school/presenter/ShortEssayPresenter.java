/*
 * Drives one short essay: loads its detail and its question list, submits the reader's answer and
 * claims the reward. Each public method delegates to a private request that builds a parameter map
 * with the current token and user id, registers the call with addSubscribe and casts the untyped
 * response to the bean it expects. Detail and questions are fetched as GET queries, while the
 * answer and the reward are posted as JSON with extra device fields. Results reach the view only
 * while isViewAttach is true, except the reward, which reports only through toasts.
 */
package com.ralrato.student.school.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.school.contract.EssayContract;
import com.ralrato.student.school.entity.ApiUrls;
import com.ralrato.student.school.entity.response.EssayQuestionList;
import com.ralrato.student.school.entity.response.ReadBookResultBean;
import com.ralrato.student.school.entity.response.ShortEssayDetailResponse;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ShortEssayPresenter extends BasePresenter<EssayContract.View2> implements EssayContract.Presenter {
    @Inject
    public ShortEssayPresenter() {
    }

    @Override
    public void loadShortEssayDetail(int essayId) {
        requestEssayDetail(essayId);
    }

    @Override
    public void submitShortEssay(String answer, String essayId, String time) {
        requestSubmitAnswer(answer, essayId, time);
    }

    @Override
    public void claimReward(String essayId) {
        requestReward(essayId);
    }

    @Override
    public void loadEssayQuestions(int essayId) {
        requestQuestionList(essayId);
    }

    private void requestEssayDetail(int essayId) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("essayId", essayId);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(ApiUrls.shortEssayDetailUrl, map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<ShortEssayDetailResponse> baseBean = (BaseBean<ShortEssayDetailResponse>) response;
                handleEssayDetail(baseBean);
            }

            // Detail failures show a toast instead of calling a view method, but still only while
            // the view is attached.
            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    ToastUtils.showToast(error.getMessage());
                }
            }

            public void handleEssayDetail(BaseBean<ShortEssayDetailResponse> baseBean) {
                if (isViewAttach()) {
                    getView().showShortEssay(baseBean.getRetobj());
                }
            }
        }));
    }

    /**
     * Unlike the detail request, essayId arrives here as a String, and time is passed through as
     * given; both go into the JSON body unchanged.
     */
    private void requestSubmitAnswer(String answer, String essayId, String time) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("answer", answer);
        map.put("essayId", essayId);
        map.put("time", time);
        // The answer post and the reward post both add this block: the device identity, the device
        // model, the OS release and a fixed clientType of "2". The two builders must be changed
        // together to keep the bodies alike.
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson(ApiUrls.commitAnswerUrl, map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<ReadBookResultBean> baseBean = (BaseBean<ReadBookResultBean>) response;
                handleSubmitResult(baseBean);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    ToastUtils.showToast(error.getMessage());
                }
            }

            public void handleSubmitResult(BaseBean<ReadBookResultBean> baseBean) {
                if (isViewAttach()) {
                    getView().showReadBook(baseBean.getRetobj());
                }
            }
        }));
        // Logged right after subscribing, so it records that the submission was sent, not that it
        // was accepted.
        AppLogger.info("提交答案。");
    }


    /**
     * The reward claim posts the same token, user id, essay id and device fields as the answer
     * submission, without answer and time.
     */
    private void requestReward(String essayId) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("token", App.getmToken());
        map.put("userId", App.getmUserId());
        map.put("essayId", essayId);
        map.put("uuid", DeviceInfo.getDeviceUuid());
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", android.os.Build.VERSION.RELEASE);
        map.put("clientType", "2");
        addSubscribe(ApiClient.getInstance().postJson(ApiUrls.rewardUrl, map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                BaseBean<Object> baseBean = (BaseBean<Object>) response;
                handleRewardResult(baseBean);
            }

            // Neither reward callback checks isViewAttach, so the toast appears even after the
            // view detaches, and every error shows the same fixed failure text.
            @Override
            public void onError(int code, Throwable error) {
                ToastUtils.showToast("领取失败");
            }

            // Success is reported for any delivered response; the contents of baseBean are never
            // read.
            public void handleRewardResult(BaseBean<Object> baseBean) {
                ToastUtils.showToast("领取成功");
            }
        }));
    }

    private void requestQuestionList(int essayId) {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        map.put("essayId", essayId);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(ApiUrls.essayQuestionListUrl, map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // The response is cast to a BaseBean holding a List of EssayQuestionList.
                // Question-list errors go to their own view method, so the view can tell them
                // apart from detail failures.
                BaseBean<List<EssayQuestionList>> baseBean = (BaseBean<List<EssayQuestionList>>) response;
                handleQuestionList(baseBean);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    getView().showEssayQuestionsError(error.getMessage());
                }
            }

            public void handleQuestionList(BaseBean<List<EssayQuestionList>> baseBean) {
                if (isViewAttach()) {
                    getView().showEssayQuestions(baseBean.getRetobj());
                }
            }
        }));
    }
}

/*
 * Fetches the current user's score from /test/getScore, using only user id and token, and shows it
 * in a ScoreContract view. loadScore simply delegates to the private fetchScore.
 */
package com.ralrato.student.school.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.school.contract.ScoreContract;
import com.ralrato.student.school.entity.response.getScoreResponse;

import java.util.Map;

import javax.inject.Inject;

public class ScorePresenter extends BasePresenter<ScoreContract.View2> implements ScoreContract.Presenter {
    @Inject
    public ScorePresenter() {
    }

    @Override
    public void loadScore() {
        fetchScore();
    }

    private void fetchScore() {
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/test/getScore", map, new ResultCallback<BaseBean<getScoreResponse>>() {
            @Override
            public void onResponse(BaseBean<getScoreResponse> getScoreResponseBaseBean) {
                handleResponse(getScoreResponseBaseBean);
            }

            public void handleResponse(BaseBean<getScoreResponse> result) {
                if (isViewAttach()) {
                    // Only retobj is passed on, and the content is filled in before the loading
                    // indicator is hidden.
                    getView().showScore(result.getRetobj());
                    getView().hideLoadingAndShowContent();
                }
            }

            @Override
            public void onError(int errCode, Throwable e) {
                if (isViewAttach()) {
                    // On failure the view shows an error state with the exception message and the
                    // same message is toasted, both only while a view is attached.
                    getView().showErrorState(e.getMessage());
                    ToastUtils.showToast(e.getMessage());
                }
            }
        }));
    }

}

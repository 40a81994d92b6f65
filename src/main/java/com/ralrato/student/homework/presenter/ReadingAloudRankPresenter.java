/*
 * Loads the like ranking for a reading-aloud batch in pages of 20. loadLikeRank always asks for
 * page 1 and hands the result to showLikeRank, while loadLikeRankPage asks for a caller-chosen
 * page of the same endpoint and appends through showMoreLikeRank. The two request builders differ
 * only in the page number and in the view methods their callbacks call, and both skip the view
 * when isViewAttach is false.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.ReadingAloudLikeContract;
import com.ralrato.student.homework.entity.response.ReadingAloudLikeRankResponse;

import java.util.Map;

import javax.inject.Inject;

public class ReadingAloudRankPresenter extends BasePresenter<ReadingAloudLikeContract.View2>
        implements ReadingAloudLikeContract.Presenter {

    @Inject
    public ReadingAloudRankPresenter() {}

    @Override
    public void loadLikeRank(int batchId) {
        requestRank(batchId);
    }

    @Override
    public void loadLikeRankPage(int currentPage, int batchId) {
        // Note the parameter order: page first, then batch, matching requestMoreRank;
        // loadLikeRankPage(3, 7) requests page 3 of batch 7 with 20 rows.
        requestMoreRank(currentPage, batchId);
    }

    /**
     * The first page is fixed at 1 regardless of any page the view tracks, so this call always
     * restarts the ranking.
     */
    private void requestRank(final int batchId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("batchId", batchId);
        params.put("currentPage", 1);
        params.put("pageSize", 20);
        // Both requests hit the same GET endpoint and parse a BaseBean wrapping
        // ReadingAloudLikeRankResponse.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/readingAloudInClass/getReadingAloudLikeRank", params,
                new ResultCallback<BaseBean<ReadingAloudLikeRankResponse>>() {
                    @Override
                    public void onResponse(BaseBean<ReadingAloudLikeRankResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable t) {
                        // A first-page failure shows only the throwable's message, while a
                        // later-page failure goes to showError; errorCode is dropped in both.
                        if (isViewAttach()) {
                            getView().showMessage(t.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<ReadingAloudLikeRankResponse> response) {
                        if (isViewAttach()) {
                            getView().showLikeRank(response.getRetobj());
                        }
                    }
                }));
    }

    private void requestMoreRank(int currentPage, final int batchId) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("batchId", batchId);
        params.put("currentPage", currentPage);
        params.put("pageSize", 20);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/readingAloudInClass/getReadingAloudLikeRank", params,
                new ResultCallback<BaseBean<ReadingAloudLikeRankResponse>>() {
                    @Override
                    public void onResponse(BaseBean<ReadingAloudLikeRankResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable t) {
                        if (isViewAttach()) {
                            getView().showError(t.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<ReadingAloudLikeRankResponse> response) {
                        // The retobj goes to showMoreLikeRank unchecked, leaving the append to the
                        // view.
                        if (isViewAttach()) {
                            getView().showMoreLikeRank(response.getRetobj());
                        }
                    }
                }));
    }
}

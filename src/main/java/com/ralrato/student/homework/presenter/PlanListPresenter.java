/*
 * Loads the course plan list page by page for a CoursePlanContract view. loadCoursePlan and
 * loadMoreCoursePlan differ only in the mode they pass to requestPlanList, which sends userId,
 * token, the page and a fixed page size of 10 as a GET. The mode is captured by the callback and
 * decides which view method receives the result or the error, so refresh and load-more replies
 * reach different view methods.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.CoursePlanContract;
import com.ralrato.student.homework.entity.response.CoursePlanListResponse;

import java.util.Map;

import javax.inject.Inject;

public class PlanListPresenter extends BasePresenter<CoursePlanContract.View2>
        implements CoursePlanContract.Presenter {

    /**
     * Mode flags for requestPlanList; only LOAD_MORE is tested, so any other value behaves as
     * REFRESH.
     */
    public static final int REFRESH = 0, LOAD_MORE = 1;

    @Inject
    public PlanListPresenter() {}

    @Override
    public void loadCoursePlan(int currentPage) {
        requestPlanList(currentPage, REFRESH);
    }

    @Override
    public void loadMoreCoursePlan(int currentPage) {
        requestPlanList(currentPage, LOAD_MORE);
    }

    /**
     * type is final so the anonymous callback can read it when the reply arrives; for example
     * loadMoreCoursePlan(2) sends currentPage 2 and later routes success to showMorePlans and
     * failure to showLoadError.
     */
    private void requestPlanList(int currentPage, final int type) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("currentPage", currentPage);
        params.put("pageSize", 10);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/masterpiece/getPlanList",
                params, new ResultCallback<BaseBean<CoursePlanListResponse>>() {
                    @Override
                    public void onResponse(BaseBean<CoursePlanListResponse> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(int errorCode, Throwable t) {
                        if (isViewAttach()) {
                            if (LOAD_MORE == type)
                                getView().showLoadError(errorCode, t.getMessage());
                            else
                                getView().showError(errorCode, t.getMessage());
                        }
                    }

                    public void handleResponse(BaseBean<CoursePlanListResponse> response) {
                        if (isViewAttach()) {
                            if (LOAD_MORE == type)
                                getView().showMorePlans(response.getRetobj());
                            else
                                getView().showCoursePlans(response.getRetobj());
                        }
                    }
                }));
    }

}

/*
 * Loads the progress of one reading plan for the current user and hands it to a
 * WorkReadGuideContract view, reporting failures through showError with the error code. The
 * request is a plain GET with parameters, unlike the GETs with header used by the other presenters
 * here.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.WorkReadGuideContract;
import com.ralrato.student.homework.entity.response.WorkReadGuideDetail;

import javax.inject.Inject;

/**
 * 功    能：阅读指导
 */
public class ReadGuidePresenter extends BasePresenter<WorkReadGuideContract.View2> implements WorkReadGuideContract.Presenter {
    @Inject
    public ReadGuidePresenter() {
    }

    @Override
    public void loadReadGuide(int planId, String bookId) {
        // The plan id decides which plan's progress comes back, as a WorkReadGuideDetail.
        NullSafeMap<String,Object> params=new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("planId",planId);
        addSubscribe(ApiClient.getInstance().getWithParams("/readPlan/getMyPlanProgress",
                params, new ResultCallback<BaseBean<WorkReadGuideDetail>>() {
            @Override
            public void onResponse(BaseBean<WorkReadGuideDetail> response) {
                handleResponse(response);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    getView().showError(code, e.getMessage());
                }
            }

            public void handleResponse(BaseBean<WorkReadGuideDetail> bean) {
                if (isViewAttach()) {
                    // The payload goes to showReadGuide unchanged, and only while the view is
                    // attached.
                    getView().showReadGuide(bean.getRetobj());
                }
            }
        }));

    }
}

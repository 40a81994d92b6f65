/*
 * Loads the current user's list of clearance entries from /readAdvance/getList and hands either
 * the raw result or the error to a ClearanceContract view.
 */
package com.ralrato.student.school.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.school.contract.ClearanceContract;
import com.ralrato.student.school.entity.response.ClearanceBean;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ClearancePresenter extends BasePresenter<ClearanceContract.View2> implements ClearanceContract.Presenter{

    @Inject
    public ClearancePresenter() {

    }

    @Override
    public void loadClearances() {
        // The request carries no paging or filter values, only the caller's user id and token.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/readAdvance/getList", map, new ResultCallback<BaseBean<List<ClearanceBean>>>() {
            @Override
            public void onError(int errCode, Throwable e) {
                // errCode and the exception reach the view unchanged, and only while a view is
                // attached, so late failures are dropped.
                if (isViewAttach()) {
                    getView().showError(errCode,e);
                }
            }

            @Override
            public void onResponse(BaseBean<List<ClearanceBean>> listBaseBean) {
                handleResponse(listBaseBean);
            }

            public void handleResponse(BaseBean<List<ClearanceBean>> result) {
                if (isViewAttach()) {
                    // The whole BaseBean is passed without checking its error code, so the view
                    // decides how to treat a failed reply.
                    getView().showClearances(result);
                }
            }
        }));
    }
}

/*
 * Presenter that, on each fetchExperienceData call, sends one GET to the reading-statistics path
 * with the current user id and token as query parameters and forwards the outcome to the attached
 * view. Success passes the response's retobj to showReadExperience; failure passes the error code
 * and message to onRequestError.
 */
package com.ralrato.student.user.entity.response;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.ReadExperienceContract;

import javax.inject.Inject;

public class MyExperiencePresenter  extends BasePresenter<ReadExperienceContract.ReadExperienceView>
        implements ReadExperienceContract.ReadExperiencePresenter{
    @Inject
    public  MyExperiencePresenter(){

    }

    @Override
    public void fetchExperienceData() {
        // Read from App at call time, so each fetch uses whatever id and token are current then;
        // both are concatenated into the query text unchanged.
        String queryWithQueryAndHeader = "?userId=" + App.getmUserId() + "&token=" + App.getmToken() ;
        // The value returned by the request call is handed to addSubscribe from BasePresenter.
        addSubscribe(ApiClient.getInstance().getWithQueryAndHeader("/personal/getReadingStatisticsInMob", queryWithQueryAndHeader,
                new ResultCallback<BaseBean<ReadExperienceBean>>() {
            @Override
            public void onError(int errCode, Throwable e) {
                // Callbacks can arrive after the view has gone; this check, repeated in
                // onResponse, skips the view call in that case.
                if (isViewAttach()){
                    // Throwable.getMessage can return null, and that null is passed on to the
                    // view.
                    getView().onRequestError(errCode,e.getMessage());
                }

            }

            @Override
            public void onResponse(BaseBean<ReadExperienceBean> response) {
                if (isViewAttach()){
                    getView().showReadExperience(response.getRetobj());
                }

            }
        }));
    }
}

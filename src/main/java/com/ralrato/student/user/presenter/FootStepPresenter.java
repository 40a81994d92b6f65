/*
 * Loads pages of the user's foot-step records from /v2/personal/getReadingBook, 20 per page, and
 * passes each page to the attached FootStepView. loadFootSteps forwards to fetchFootSteps. Its
 * callback uses the captured mode to choose between replacing and appending the list, and between
 * two error methods. The request is registered with addSubscribe, and an info line is logged once
 * it is handed off.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.user.contract.FootStepContract;
import com.ralrato.student.user.entity.response.FootStepResponse;

import java.util.Map;

import javax.inject.Inject;

public class FootStepPresenter extends BasePresenter<FootStepContract.FootStepView> implements FootStepContract.FootStepPresenter {

    /**
     * Here MODE_ALTERNATE selects showFootSteps and onRequestError. Every other value, MODE_NORMAL
     * included, selects appendFootSteps and onRequestFailure.
     */
    public static final int MODE_NORMAL = 0;

    public static final int MODE_ALTERNATE = 1;

    @Inject
    public FootStepPresenter(){

    }


    @Override
    public void loadFootSteps(int mode, int page) {
        fetchFootSteps(mode,page);
    }

    private void fetchFootSteps(final int mode,int page){
        Map<String,Object> params = new NullSafeMap<>();

        params.put("userId", App.getmUserId());
        params.put("token",App.getmToken());
        params.put("currentPage",page);
        // The page size is fixed at 20, unlike the 15 used for bulletins.
        params.put("pageSize",20);

        // Uses getWithParamsAndHeader; any header it adds comes from ApiClient, not from this
        // class.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/v2/personal/getReadingBook", params, new ResultCallback<BaseBean<FootStepResponse>>() {

            @Override
            public void onResponse(BaseBean<FootStepResponse> footStepResponseBaseBean) {
                onSuccess(footStepResponseBaseBean);
            }


            public void onSuccess(BaseBean<FootStepResponse> response) {
                if (isViewAttach()){
                    if (MODE_ALTERNATE ==mode){
                        getView().showFootSteps(response.getRetobj());
                    }else{
                        getView().appendFootSteps(response.getRetobj());
                    }
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (isViewAttach()){
                    if (MODE_ALTERNATE ==mode){
                        getView().onRequestError(errorCode,throwable.getMessage());
                    }else{
                        getView().onRequestFailure(errorCode,throwable.getMessage());
                    }
                }
            }
        }));

        // Logged after the request is handed to ApiClient, whatever its outcome.
        AppLogger.info("加载我的足迹数据。。。。");

    }

}

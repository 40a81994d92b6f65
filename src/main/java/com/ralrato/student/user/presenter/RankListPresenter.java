/*
 * Loads the ranking list for one class and shows it on the attached RankListView. loadRankList
 * forwards to fetchRankList, which asks for page 1 with up to 200 entries in a single GET with
 * header and registers it with addSubscribe. A reply whose retobj is null is shown as an
 * empty-data state through showNetworkErrorState instead of a list. Request errors go to
 * onRequestError.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.user.contract.RankListContract;
import com.ralrato.student.user.entity.response.RankListSuccessBean;

import java.util.Map;

import javax.inject.Inject;

public class RankListPresenter extends BasePresenter<RankListContract.RankListView> implements RankListContract.RankListPresenter {

    @Inject
    public RankListPresenter() {

    }

    @Override
    public void loadRankList(String classId) {
        fetchRankList(classId);
    }

    private void fetchRankList(final String classId) {

        Map<String,Object> params = new NullSafeMap<>();
        params.put("classId",classId);
        params.put("userId", App.getmUserId());
        params.put("token",App.getmToken());
        // Only the first page is requested, with pageSize 200, so entries beyond the first 200 are
        // never requested.
        params.put("currentPage",1);
        params.put("pageSize",200);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/personal/getLevelRankListInMob", params,new ResultCallback<BaseBean<RankListSuccessBean>>() {
            @Override
            public void onResponse(BaseBean<RankListSuccessBean> rankListSuccessBeanBaseBean) {
                onSuccess(rankListSuccessBeanBaseBean);
            }

            public void onSuccess(BaseBean<RankListSuccessBean> response) {
                if (isViewAttach()){
                    RankListSuccessBean responseObj = response.getRetobj();
                    // Because of this check, showRankList only ever receives a non-null bean.
                    if (responseObj!=null){
                        getView().showRankList(responseObj);
                    }else{
                        // The fixed message goes to showNetworkErrorState even though the request
                        // itself succeeded.
                        getView().showNetworkErrorState("暂无数据");
                    }
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (isViewAttach()){
                    getView().onRequestError(errorCode,throwable.getMessage());
                }
            }

        }));

        AppLogger.info("加载班级评排行版数据。。。。");

    }

}

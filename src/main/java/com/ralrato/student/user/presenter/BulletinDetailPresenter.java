/*
 * Fetches one bulletin's detail and claims its reward for the signed-in user, sending each result
 * to the attached BulletinDetailView. Each request builds a NullSafeMap of the session userId and
 * token plus call-specific ids. It hands the map and a ResultCallback to the shared ApiClient and
 * registers the returned handle through addSubscribe from BasePresenter. Every callback checks
 * isViewAttach() before touching the view, so a reply that arrives after the view detaches is
 * dropped. Load failures go to onRequestError and reward failures to onRequestFailure, so the view
 * can treat them apart.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.BulletinDetailContract;
import com.ralrato.student.user.entity.response.BulletinDetail;

import java.util.Map;

import javax.inject.Inject;

public class BulletinDetailPresenter extends BasePresenter<BulletinDetailContract.BulletinDetailView> implements BulletinDetailContract.BulletinDetailPresenter {

    @Inject
    public BulletinDetailPresenter(){

    }

    @Override
    public void loadBulletinDetail(int bulletinId, int typeId) {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("userId",App.getmUserId());
        params.put("token",App.getmToken());
        params.put("bulletinId",bulletinId);
        params.put("typeId",typeId);
        // A GET with the four values as parameters. Only getRetobj() of the BaseBean envelope is
        // forwarded; nothing else in the envelope is examined here.
        addSubscribe(ApiClient.getInstance().getWithParams("/v3/bulletin/getBulletinListDetail", params, new ResultCallback<BaseBean<BulletinDetail>>() {
            @Override
            public void onResponse(BaseBean<BulletinDetail> bulletinDetailBaseBean) {
                // Success handling lives in onSuccess, which onResponse calls directly.
                onSuccess(bulletinDetailBaseBean);
            }

            public void onSuccess(BaseBean<BulletinDetail> response) {
                if (isViewAttach()){
                    getView().showBulletinDetail(response.getRetobj());
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (isViewAttach()){
                    // Only the throwable's message reaches the view, and getMessage() can be null
                    // for a throwable built without one.
                    getView().onRequestError(errorCode,throwable.getMessage());
                }
            }

        }));
    }

    /**
     * Posts to the reward endpoint with only the session and bulletinId. Success reaches the view
     * as onRewardReceived(), and the body is ignored.
     */
    @Override
    public void receiveBulletinReward(int bulletinId) {
        // Unlike the detail load, this call is a JSON POST and typeId is not sent.
        Map<String,Object> params = new NullSafeMap<>();
        params.put("token",App.getmToken());
        params.put("userId",App.getmUserId());
        params.put("bulletinId",bulletinId);

        addSubscribe(ApiClient.getInstance().postJson("/v3/bulletin/receiveReward", params, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> objectBaseBean) {
                onSuccess(objectBaseBean);
            }

            public void onSuccess(BaseBean<Object> response) {
                if (isViewAttach()){
                    getView().onRewardReceived();
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (isViewAttach()){
                    // Reward failures use onRequestFailure, not the onRequestError used by
                    // loadBulletinDetail.
                    getView().onRequestFailure(errorCode,throwable.getMessage());
                }
            }

        }));
    }
}

/*
 * Backs the poem detail screen with three independent server calls, each reported to the attached
 * view. loadPoem fetches a resource's details through ResourcesDetailApi. fetchUploadToken asks
 * UserProvider for an upload token. uploadPoem posts a recitation record with its score, duration
 * and device details. Each request is registered with addSubscribe, and every callback checks
 * isViewAttach before calling the view. Each operation uses its own error method: showError,
 * showFailed or showWarning.
 */
package com.ralrato.student.community.presenter;

import android.os.Build;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.community.contract.PoemUploadContract;
import com.ralrato.student.community.entity.response.PoemUploadResultBean;
import com.ralrato.student.community.provider.entity.ResourcesDetail;
import com.ralrato.student.community.navigation.ResourcesDetailApi;
import com.ralrato.student.user.provider.UserProvider;

import java.util.Map;

import javax.inject.Inject;

/**
 * 描述：诗歌详情页控制层
 */
public class PoemDetailPresenter extends BasePresenter<PoemUploadContract.View2>
        implements PoemUploadContract.Presenter {

    @Inject
    public PoemDetailPresenter() {
    }

    @Override
    public void loadPoem(int categoryId, int resourcesId) {
        // The detail request is delegated to ResourcesDetailApi; categoryId and resourcesId are
        // passed through unchanged.
        addSubscribe(ResourcesDetailApi.getResourcesDetail(categoryId, resourcesId, new ResultCallback<BaseBean<ResourcesDetail>>() {
            @Override
            public void onResponse(BaseBean<ResourcesDetail> data) {
                handleDetailResult(data);
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach())
                    getView().showError(code, e.getMessage());
            }

            // The envelope is unwrapped and its retobj is handed to showResourceDetail.
            public void handleDetailResult(BaseBean<ResourcesDetail> entity) {
                if (isViewAttach())
                    getView().showResourceDetail(entity.getRetobj());
            }
        }));
    }

    @Override
    public void uploadPoem(int musicType, String recordKey, int resourcesId, double time, int type, int score) {
        // The body mixes recording data (musicType, recordKey, resourcesId, score, time, type)
        // with the caller identity and the device fields uuid, model, osVersion and a fixed
        // clientType of "2".
        Map<String, Object> params = new NullSafeMap<>();
        params.put("token", App.getmToken());
        params.put("userId", App.getmUserId());
        params.put("musicType", musicType);
        params.put("recordKey", recordKey);
        params.put("resourcesId", resourcesId);
        params.put("score", score);
        // time is a double and is put in as given; no rounding or unit conversion happens here.
        params.put("time", time);
        params.put("type", type);
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("clientType", "2");
        // The record is posted as JSON to the recitation-record save path, and the reply is
        // decoded as PoemUploadResultBean.
        addSubscribe(ApiClient.getInstance().postJson("/freeRecitation/saveRecitationRecord", params, new ResultCallback<BaseBean<PoemUploadResultBean>>() {
            @Override
            public void onResponse(BaseBean<PoemUploadResultBean> data) {
                handleSaveResult(data);
            }

            @Override
            public void onError(int code, Throwable e) {
                // Upload failures pass both code and message to showWarning, unlike the detail
                // call, which uses showError.
                if (isViewAttach())
                    getView().showWarning(code, e.getMessage());
            }

            // The retobj of the save reply is handed to showUploadResult.
            public void handleSaveResult(BaseBean<PoemUploadResultBean> data) {
                if (isViewAttach())
                    getView().showUploadResult(data.getRetobj());
            }
        }));

    }

    @Override
    public void fetchUploadToken(String recordKey, String title) {
        // Calls UserProvider.fetchUploadToken with recordKey and
        // title; the token goes to uploadWithToken.
        addSubscribe(UserProvider.fetchUploadToken(recordKey, title, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onResponse(BaseBean<String> data) {
                handleTokenResult(data);
            }

            @Override
            public void onError(int code, Throwable e) {
                // Token failures go to showFailed, a view method separate from those used by the
                // other two calls.
                if (isViewAttach())
                    getView().showFailed(code, e.getMessage());
            }

            public void handleTokenResult(BaseBean<String> data) {
                if (isViewAttach())
                    getView().uploadWithToken(data.getRetobj());
            }
        }));
    }
}

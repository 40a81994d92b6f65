/*
 * Loads pages of the user's bulletin list and deletes a bulletin, reporting to the attached
 * BulletinListView. loadBulletinPage and loadMoreBulletins both call loadBulletinList and differ
 * only in the mode they pass. MODE_NORMAL replaces the shown list and reports errors through
 * onRequestError, while MODE_ALTERNATE appends and reports through onRequestFailure. Every request
 * carries the session userId and token, goes through the shared ApiClient and is registered with
 * addSubscribe. View calls are skipped when isViewAttach() is false.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.DeviceInfo;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.BulletinListContract;
import com.ralrato.student.user.entity.response.BulletinList;

import java.util.Map;

import javax.inject.Inject;

public class BulletinListPresenter extends BasePresenter<BulletinListContract.BulletinListView> implements BulletinListContract.BulletinListPresenter {

    /**
     * Mode flags for loadBulletinList. The callback captures the mode, so it decides how the reply
     * is shown when it arrives.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_ALTERNATE = 1;

    @Inject
    public BulletinListPresenter(){

    }

    @Override
    public void loadBulletinPage(int currentPageFlag, int bulletinType) {
        // currentPageFlag goes to the server unchanged as currentPage; this method does not reset
        // it to a first page itself.
        loadBulletinList(currentPageFlag,bulletinType,MODE_NORMAL);
    }

    @Override
    public void loadMoreBulletins(int currentPage, int mBulletinType) {
        loadBulletinList(currentPage,mBulletinType,MODE_ALTERNATE);
    }


    /**
     * Both refresh and load-more ask for 15 items per page, so a change here applies to both
     * paths.
     */
    private static final int DEFAULT_PAGE_SIZE = 15;

    private void loadBulletinList(int currentPage, int bulletinType, final int mode){

        Map<String,Object> params = new NullSafeMap<>();
        params.put("userId",App.getmUserId());
        params.put("token",App.getmToken());
        params.put("currentPage",currentPage);
        // bulletinType is sent under the key sortType.
        params.put("sortType",bulletinType);
        params.put("pageSize",DEFAULT_PAGE_SIZE);
        addSubscribe(ApiClient.getInstance().getWithParams("/v3/bulletin/getBulletinList", params, new ResultCallback<BaseBean<BulletinList>>() {
            @Override
            public void onResponse(BaseBean<BulletinList> bulletinListBaseBean) {
                onSuccess(bulletinListBaseBean);
            }

            public void onSuccess(BaseBean<BulletinList> response) {
                if (isViewAttach()){
                    // Only MODE_ALTERNATE appends. Any other value, MODE_NORMAL included, replaces
                    // the list.
                    if (MODE_ALTERNATE==mode){
                        getView().appendBulletinList(response.getRetobj());
                    }else{
                        getView().showBulletinList(response.getRetobj());
                    }
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (isViewAttach()){
                    // The same split holds for errors: MODE_ALTERNATE goes to onRequestFailure and
                    // every other mode to onRequestError.
                    if (MODE_ALTERNATE==mode){
                        getView().onRequestFailure(errorCode,throwable.getMessage());
                    }else{
                        getView().onRequestError(errorCode,throwable.getMessage());
                    }
                }
            }

        }));
    }



    /**
     * Sends a single id as a string under "bulletinIds", together with the device fields. Success
     * reaches the view as onDeleteSuccess().
     */
    @Override
    public void deleteBulletin(int bulletinId) {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("token",App.getmToken());
        params.put("userId",App.getmUserId());
        params.put("bulletinIds",String.valueOf(bulletinId));
        // Device details travel with the delete, and clientType is the fixed string "2".
        params.put("uuid", DeviceInfo.getDeviceUuid());
        params.put("model",android.os.Build.MODEL);
        params.put("osVersion",android.os.Build.VERSION.RELEASE);
        params.put("clientType", "2");
        // Unlike the list read, this path has no /v3 prefix and is a JSON POST. The response body
        // is not read.
        addSubscribe(ApiClient.getInstance().postJson("/bulletin/deleteBulletin", params, new ResultCallback<BaseBean<Object>>() {
            @Override
            public void onResponse(BaseBean<Object> objectBaseBean) {
                onSuccess(objectBaseBean);
            }

            public void onSuccess(BaseBean<Object> response) {
                if (isViewAttach()){
                    getView().onDeleteSuccess();
                }
            }

            @Override
            public void onError(int errorCode, Throwable throwable) {
                if (isViewAttach()){
                    getView().onDeleteError(errorCode,throwable.getMessage());
                }
            }

        }));
    }
}

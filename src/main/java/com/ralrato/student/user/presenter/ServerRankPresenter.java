/*
 * Fetches the full-server ranking list from one endpoint, using rankType 1 and 100 entries per
 * page, in two forms. loadServerRank always asks for page 1 and has the view replace its list
 * through showServerRank, with errors going to onRequestError. loadMoreServerRank asks for the
 * page it is given and has the view append through appendServerRank, with errors going to
 * onRequestFailure. The two private loaders build the same parameter map except for currentPage.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.user.contract.ServerRankContract;
import com.ralrato.student.user.entity.response.ServerRankListResponse;

import java.util.Map;

import javax.inject.Inject;

/**
 * @function: 全服排行榜标签
 */
public class ServerRankPresenter extends BasePresenter<ServerRankContract.ServerRankView> implements ServerRankContract.ServerRankPresenter {

    @Inject
    public ServerRankPresenter(){}

    @Override
    public void loadServerRank(int currentPage) {
        loadFirstPage();
    }

    @Override
    public void loadMoreServerRank(int currentPage) {
        loadPage(currentPage);
    }

    /**
     * Sends the same request loadPage(1) would send, but its callback replaces the list instead of
     * appending.
     */
    private void loadFirstPage() {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token",App.getmToken());
        params.put("rankType",1);
        params.put("currentPage",1);
        // Both loaders use pageSize 100, so page 3 covers entries 201 to 300.
        params.put("pageSize",100);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/rank/getServerRankList", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                showRankList((BaseBean<ServerRankListResponse>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    getView().onRequestError(errNo,t.getMessage());
                }
            }


            // Only called from onResponse above; it shows retobj as a new list.
            public void showRankList(BaseBean<ServerRankListResponse> response){
                if (isViewAttach()) {
                    getView().showServerRank(response.getRetobj());
                }
            }
        }));
        // Logged right after the request is registered, so it does not mean data has arrived.
        AppLogger.info("获取全服排行榜数据。。。。");
    }

    /**
     * For example, loadMoreServerRank(2) sends currentPage 2 and appends entries 101 to 200 to
     * what the view already shows.
     */
    private void loadPage(int currentPage) {
        Map<String,Object> params = new NullSafeMap<>();
        params.put("userId",App.getmUserId());
        params.put("token",App.getmToken());
        params.put("rankType",1);
        params.put("currentPage", currentPage);
        params.put("pageSize",100);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/rank/getServerRankList", params, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                showRankListPage((BaseBean<ServerRankListResponse>) response);
            }

            @Override
            public void onError(int errNo, Throwable t) {
                if (isViewAttach()) {
                    // Load-more failures go to onRequestFailure, while first-page failures go to
                    // onRequestError.
                    getView().onRequestFailure(errNo,t.getMessage());
                }
            }


            public void showRankListPage(BaseBean<ServerRankListResponse> response){
                if (isViewAttach()) {
                    getView().appendServerRank(response.getRetobj());
                }
            }
        }));
        AppLogger.info("获取全服排行榜数据。。。。");
    }
}

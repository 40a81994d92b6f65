/*
 * Loads the paged exercise-notice list and gets, searches and reads study groups and the user's
 * own data for an ExerciseContract.ListView. Each method builds its query with the session's user
 * id and token, starts the request through ApiClient or UserProvider, and hands the subscription
 * to addSubscribe. Every callback checks isViewAttach first, so nothing reaches a view that is no
 * longer attached. Refresh and load-more share one request method, and the REFRESH or LOAD_MORE
 * value it captures decides which view callbacks get the result.
 */
package com.ralrato.student.homework.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.ExerciseContract;
import com.ralrato.student.homework.entity.response.ExerciseListBean;
import com.ralrato.student.homework.entity.response.GroupInfo;
import com.ralrato.student.user.provider.UserProvider;
import com.ralrato.student.user.provider.entity.MyDataBean;

import java.util.Map;

import javax.inject.Inject;

/**
 * 功    能：练习通知列表与学习小组查找
 */
public class ExercisePresenter extends BasePresenter<ExerciseContract.ListView> implements ExerciseContract.ListPresenter {

    /**
     * Selector values read by requestExerciseList's callbacks; any value other than LOAD_MORE is
     * handled as a refresh.
     */
    public static final int REFRESH = 0, LOAD_MORE = 1;

    /**
     * An empty constructor marked for javax.inject, so an injector can create the presenter.
     */
    @Inject
    public ExercisePresenter() {
    }

    @Override
    public void getExerciseList(int pageIndex, int pageSize) {
        requestExerciseList(pageIndex, pageSize, REFRESH);
    }

    @Override
    public void loadMoreExerciseList(int pageIndex, int pageSize) {
        requestExerciseList(pageIndex, pageSize, LOAD_MORE);
    }

    /**
     * type is final so the anonymous callback can read it when the response arrives.
     */
    private void requestExerciseList(int pageIndex, int pageSize, final int type) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("currentPage", pageIndex);
        params.put("pageSize", pageSize);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/exercise/getExerciseList", params,
                new ResultCallback<BaseBean<ExerciseListBean>>() {
                    @Override
                    public void onResponse(BaseBean<ExerciseListBean> response) {
                        if (isViewAttach()) {
                            // For example, type 1 goes to onLoadMoreSuccess and type 0 to
                            // onRefreshSuccess, and each gets the whole response.
                            if (LOAD_MORE == type) {
                                getView().onLoadMoreSuccess(response);
                            } else {
                                getView().onRefreshSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            if (LOAD_MORE == type) {
                                getView().onLoadMoreFail(e.getMessage());
                            } else {
                                getView().onRefreshFail(e.getMessage());
                            }
                            // onRequestError is called after the page-specific failure callback
                            // with the same message; a failed load-more calls onLoadMoreFail and
                            // then onRequestError.
                            getView().onRequestError(e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getGroupInfo(String groupCode) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("groupCode", groupCode);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/studyGroup/getGroupInfo", params,
                new ResultCallback<BaseBean<GroupInfo>>() {
                    @Override
                    public void onResponse(BaseBean<GroupInfo> response) {
                        if (isViewAttach()) {
                            getView().onGetGroupInfoSuccess(response);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            // Passes the error code and message; unlike the list and search
                            // requests, this one does not call onRequestError.
                            getView().onGetGroupInfoFail(code, e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void searchGroup(String groupCode) {
        Map<String, Object> params = new NullSafeMap<>();
        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("groupCode", groupCode);
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/studyGroup/searchGroup", params,
                new ResultCallback<BaseBean<GroupInfo>>() {
                    @Override
                    public void onResponse(BaseBean<GroupInfo> response) {
                        if (isViewAttach()) {
                            // The GroupInfo in the response is not passed on; the view is only
                            // told that the search succeeded.
                            getView().onSearchGroupSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        if (isViewAttach()) {
                            // A failure reaches the view twice: first onSearchGroupFail with the
                            // code and message, then onRequestError.
                            getView().onSearchGroupFail(code, e.getMessage());
                            getView().onRequestError(e.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getMyData() {
        // No parameter map is built here; UserProvider.fetchMyData starts the request, and its
        // subscription goes to addSubscribe like the others.
        addSubscribe(UserProvider.fetchMyData(new ResultCallback<BaseBean<MyDataBean>>() {
            @Override
            public void onResponse(BaseBean<MyDataBean> response) {
                if (isViewAttach()) {
                    getView().onGetMyDataSuccess(response);
                }
            }

            @Override
            public void onError(int code, Throwable e) {
                if (isViewAttach()) {
                    // A failure only calls onRequestError; this request has no separate fail
                    // callback.
                    getView().onRequestError(e.getMessage());
                }
            }
        }));
    }
}

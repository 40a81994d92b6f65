/*
 * Backs the lemon tree screen with five kinds of request: the user's personal index data, the tree
 * info, the class rank list in refresh and load-more forms, and a share payload for a tree round.
 * Personal data goes through UserApi and the rest call ApiClient directly. The rank list uses a
 * parameter map with a header; the info and share requests use hand-built query strings.
 * loadLemonTreeRank and loadMoreLemonTreeRank differ only in the type they pass to the shared
 * loadRankList. Every callback checks isViewAttach() before calling the view, and each request is
 * registered with addSubscribe.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.api.UserApi;
import com.ralrato.student.user.contract.LemonTreeContract;
import com.ralrato.student.user.entity.response.LemonThreeClassRankList;
import com.ralrato.student.user.entity.response.LemonTreeInfo;
import com.ralrato.student.user.entity.response.LemonTreeShareInfo;
import com.ralrato.student.user.provider.entity.MyDataBean;

import java.util.Map;

import javax.inject.Inject;

public class TreePresenter extends BasePresenter<LemonTreeContract.LemonTreeView>
        implements LemonTreeContract.LemonTreePresenter {

    /**
     * Within this class these constants only select how loadRankList delivers a rank page and its
     * errors.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    @Inject
    public TreePresenter() {
    }

    @Override
    public void loadMyData() {
        // No user id or token is passed from here, so UserApi.getPersonalIndex decides how the
        // user is identified.
        addSubscribe(UserApi.getPersonalIndex(new ResultCallback<BaseBean<MyDataBean>>() {
            @Override
            public void onResponse(BaseBean<MyDataBean> response) {
                if (isViewAttach()) {
                    getView().showMyData(response.getRetobj());
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    // Errors loading personal data use onRequestError, separate from the tree info
                    // and rank error methods.
                    getView().onRequestError(errCode, ex.getMessage());
                }
            }
        }));
    }

    /**
     * Refreshes the rank list: it requests currentPage with TYPE_REFRESH.
     */
    @Override
    public void loadLemonTreeRank(int currentPage) {
        loadRankList(currentPage, TYPE_REFRESH);
    }

    /**
     * Appends the next rank page by calling loadRankList with TYPE_LOAD_MORE.
     */
    @Override
    public void loadMoreLemonTreeRank(int currentPage) {
        loadRankList(currentPage, TYPE_LOAD_MORE);
    }

    /**
     * type is final so the anonymous callback can read it. Each call captures its own value, so
     * overlapping refresh and load-more requests each keep their own type.
     */
    private void loadRankList(int currentPage, final int type) {
        Map<String, Object> params = new NullSafeMap<>();

        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("currentPage", currentPage);
        // The page size is fixed at 15; currentPage comes straight from the caller with no check.
        params.put("pageSize", 15);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/ralratoTree/getTreeRankList", params, new ResultCallback<BaseBean<LemonThreeClassRankList>>() {
            @Override
            public void onResponse(BaseBean<LemonThreeClassRankList> response) {
                if (isViewAttach()) {
                    if (TYPE_LOAD_MORE == type) {
                        getView().appendRankList(response.getRetobj());
                    } else {
                        getView().showRankList(response.getRetobj());
                    }
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    if (TYPE_LOAD_MORE == type) {
                        // Load-more rank failures are reported through onLoadMoreRankError, refresh
                        // failures through onRequestFailure.
                        getView().onLoadMoreRankError(errCode, ex.getMessage());
                    } else {
                        getView().onRequestFailure(errCode, ex.getMessage());
                    }
                }
            }
        }));
    }

    @Override
    public void shareLemonTree(int treeRound) {
        // treeRound is an int, so its decimal text is appended: a treeRound of 4 ends the query
        // with "&round=4".
        String query = "?userId=" + App.getmUserId() + "&token=" + App.getmToken() + "&round=" + treeRound;
        addSubscribe(ApiClient.getInstance().getWithQuery("/ralratoTree/shareTree", query, new ResultCallback<BaseBean<LemonTreeShareInfo>>() {
            @Override
            public void onResponse(BaseBean<LemonTreeShareInfo> response) {
                if (isViewAttach()) {
                    getView().showShareInfo(response.getRetobj());
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    // Share failures are shown through showShareError with only the message, not
                    // the code.
                    getView().showShareError(ex.getMessage());
                }
            }
        }));
    }

    @Override
    public void loadLemonTreeInfo() {
        // This is the same query as shareLemonTree without the round parameter.
        String query = "?userId=" + App.getmUserId() + "&token=" + App.getmToken();
        addSubscribe(ApiClient.getInstance().getWithQuery("/ralratoTree/treeIndex", query, new ResultCallback<BaseBean<LemonTreeInfo>>() {
            @Override
            public void onResponse(BaseBean<LemonTreeInfo> response) {
                if (isViewAttach()) {
                    // The LemonTreeInfo in retobj goes to the view as received.
                    getView().showLemonTreeInfo(response.getRetobj());
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    // Failures are routed to onLemonTreeInfoError.
                    getView().onLemonTreeInfoError(errCode, ex.getMessage());
                }
            }
        }));
    }
}

/*
 * Loads a lemon tree report for a round and requests a share payload for a tree round. Both calls
 * build the user id and token from App and the round into a query string and use getWithQuery.
 * Both are registered with addSubscribe and reach the view only while isViewAttach() is true.
 * loadLemonTreeReport takes the round as a String, while shareLemonTreeReport takes an int. Report
 * errors go to onRequestError and share errors go to onRequestFailure.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.LemonTreeReportContract;
import com.ralrato.student.user.entity.response.LemonTreeReport;
import com.ralrato.student.user.entity.response.LemonTreeShareInfo;

import javax.inject.Inject;

public class TreeReportPresenter extends BasePresenter<LemonTreeReportContract.LemonTreeReportView>
        implements LemonTreeReportContract.LemonTreeReportPresenter {

    @Inject
    public TreeReportPresenter() {
    }

    /**
     * Loads the report; round is sent as "round".
     */
    @Override
    public void loadLemonTreeReport(String round) {
        // String concatenation with no encoding, so round must already be safe to put in a
        // query.
        String query = "?userId=" + App.getmUserId() + "&token=" + App.getmToken() + "&round=" + round;
        addSubscribe(ApiClient.getInstance().getWithQuery("/ralratoTree/getTreeReport", query, new ResultCallback<BaseBean<LemonTreeReport>>() {
            @Override
            public void onResponse(BaseBean<LemonTreeReport> response) {
                if (isViewAttach()) {
                    // The report object in retobj goes to showLemonTreeReport unchanged.
                    getView().showLemonTreeReport(response.getRetobj());
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    getView().onRequestError(errCode, ex.getMessage());
                }
            }
        }));
    }

    @Override
    public void shareLemonTreeReport(int treeRound) {
        // This builds the same query and calls the same /ralratoTree/shareTree endpoint as
        // TreePresenter.shareLemonTree; a treeRound of 2 ends the query with "&round=2".
        String query = "?userId=" + App.getmUserId() + "&token=" + App.getmToken() + "&round=" + treeRound;
        addSubscribe(ApiClient.getInstance().getWithQuery("/ralratoTree/shareTree", query, new ResultCallback<BaseBean<LemonTreeShareInfo>>() {
            @Override
            public void onResponse(BaseBean<LemonTreeShareInfo> response) {
                if (isViewAttach()) {
                    // The share info goes to showShareInfo as received.
                    getView().showShareInfo(response.getRetobj());
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    getView().onRequestFailure(errCode, ex.getMessage());
                }
            }
        }));
    }
}

/*
 * Loads pages of the current user's exchange records and routes each reply to the attached view.
 * The user id and token from App are sent with the caller's page number and page size as GET
 * parameters. The request is registered with addSubscribe. The type argument decides which list
 * method the data goes to and which error method a failure goes to. Every callback checks
 * isViewAttach() before touching the view, and ExchangeRecordPresenterFactory builds the instances
 * Dagger hands out.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.LemonExchangeRecordContract;
import com.ralrato.student.user.entity.response.LemonExchangeRecordList;

import java.util.Map;

import javax.inject.Inject;

public class ExchangeRecordPresenter extends BasePresenter<LemonExchangeRecordContract.LemonExchangeRecordView>
        implements LemonExchangeRecordContract.LemonExchangeRecordPresenter {

    /**
     * Only TYPE_LOAD_MORE is tested, so every other int behaves like TYPE_REFRESH.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    @Inject
    public ExchangeRecordPresenter() {
    }

    /**
     * A TYPE_LOAD_MORE type calls appendExchangeRecords and any other value calls
     * showExchangeRecords, which replaces the list.
     */
    @Override
    public void loadExchangeRecords(int type, int currentPage, int pageSize) {
        // Page values pass through unchecked, so paging state is kept entirely by the caller.
        Map<String, Object> params = new NullSafeMap<>();

        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);

        // type is not declared final, but the anonymous callback can still read it because it is
        // never reassigned, which makes it effectively final.
        addSubscribe(ApiClient.getInstance().getWithParams("/lemonFruit/exchangeList", params, new ResultCallback<BaseBean<LemonExchangeRecordList>>() {
            @Override
            public void onResponse(BaseBean<LemonExchangeRecordList> response) {
                if (isViewAttach()) {
                    if (TYPE_LOAD_MORE == type) {
                        getView().appendExchangeRecords(response.getRetobj());
                    } else {
                        getView().showExchangeRecords(response.getRetobj());
                    }
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
                    // Errors follow the same split: a failed load-more goes to onRequestError and
                    // any other failure goes to onRequestFailure.
                    if (TYPE_LOAD_MORE == type) {
                        getView().onRequestError(errCode, ex.getMessage());
                    } else {
                        getView().onRequestFailure(errCode, ex.getMessage());
                    }
                }
            }
        }));
    }
}

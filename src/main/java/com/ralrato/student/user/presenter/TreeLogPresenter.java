/*
 * Fetches pages of the lemon tree log for the current user and passes them to the view.
 * loadLemonTreeLog sends the user id and token from App, the requested page and a fixed page size
 * through getWithParamsAndHeader. The type argument, captured by the callbacks, picks between two
 * view methods for data. It also picks between onRequestError and onRequestFailure for errors.
 * Callbacks touch the view only while isViewAttach() is true.
 */
package com.ralrato.student.user.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.user.contract.LemonTreeLogContract;
import com.ralrato.student.user.entity.response.LemonTreeLog;

import java.util.Map;

import javax.inject.Inject;

public class TreeLogPresenter extends BasePresenter<LemonTreeLogContract.LemonTreeLogView>
        implements LemonTreeLogContract.LemonTreeLogPresenter {

    /**
     * Only TYPE_LOAD_MORE is compared, so any other value falls into the else branches.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    @Inject
    public TreeLogPresenter() {
    }

    @Override
    public void loadLemonTreeLog(int type, int currentPage) {
        Map<String, Object> params = new NullSafeMap<>();

        params.put("userId", App.getmUserId());
        params.put("token", App.getmToken());
        params.put("currentPage", currentPage);
        // The page size is fixed at 15 here. The album and exchange presenters take it from the
        // caller instead.
        params.put("pageSize", 15);

        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader("/ralratoTree/getTreeLogList", params, new ResultCallback<BaseBean<LemonTreeLog>>() {
            @Override
            public void onResponse(BaseBean<LemonTreeLog> response) {
                if (isViewAttach()) {
                    // TYPE_LOAD_MORE calls showLemonTreeLog and any other value calls
                    // appendLemonTreeLog, as in the album presenter.
                    if (TYPE_LOAD_MORE == type) {
                        getView().showLemonTreeLog(response.getRetobj());
                    } else {
                        getView().appendLemonTreeLog(response.getRetobj());
                    }
                }
            }

            @Override
            public void onError(int errCode, Throwable ex) {
                if (isViewAttach()) {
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

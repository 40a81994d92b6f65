/*
 * Loads the list of reading-comprehension types from the short-essay type endpoint and hands it to
 * the view. loadReadingTypes delegates to requestTypeList. That method builds the query from the
 * current user id and token and subscribes through addSubscribe. It routes the response or the
 * error message to the view only while isViewAttach is true.
 */
package com.ralrato.student.school.presenter;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.NullSafeMap;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.school.contract.ReadingComprehensionContract;
import com.ralrato.student.school.entity.ApiUrls;
import com.ralrato.student.school.entity.response.ReadingComprehensionTypeBean;

import java.util.Map;

import javax.inject.Inject;

public class ReadingComprehensionTypePresenter extends BasePresenter<ReadingComprehensionContract.View2> implements ReadingComprehensionContract.Presenter {
    @Inject
    public ReadingComprehensionTypePresenter() {
    }

    @Override
    public void loadReadingTypes() {
        requestTypeList();
    }

    private void requestTypeList() {
        // A fresh map is built for each request, so the user id and token are read at call time
        // and not cached in the presenter.
        Map<String, Object> map = new NullSafeMap<>();
        map.put("userId", App.getmUserId());
        map.put("token", App.getmToken());
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(ApiUrls.shortEssayTypeUrl, map, new ResultCallback() {
            @Override
            public void onResponse(Object response) {
                // The cast assumes ApiClient delivers a ReadingComprehensionTypeBean for this
                // path; the view receives its retobj.
                ReadingComprehensionTypeBean typeBean = (ReadingComprehensionTypeBean) response;
                handleTypes(typeBean);
            }

            @Override
            public void onError(int code, Throwable error) {
                if (isViewAttach()) {
                    getView().showError(error.getMessage());
                }
            }

            public void handleTypes(ReadingComprehensionTypeBean typeBean) {
                if (isViewAttach()) {
                    getView().showReadingType(typeBean.getRetobj());
                }
            }
        }));
    }
}

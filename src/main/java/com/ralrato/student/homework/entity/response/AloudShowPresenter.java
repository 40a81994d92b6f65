/*
 * Loads the details of one read-aloud batch and hands them to the attached view; request failures
 * go to the view as an error code and message.
 */
package com.ralrato.student.homework.entity.response;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBean;
import com.ralrato.reader.base.http2.ApiClient;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.base.BasePresenter;
import com.ralrato.student.homework.contract.ReadingAloudDetailContract;
import com.ralrato.student.homework.entity.HomeworkUrls;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AloudShowPresenter extends BasePresenter<ReadingAloudDetailContract.View2> implements ReadingAloudDetailContract.Presenter {
    @Inject
    public AloudShowPresenter() {
        super();
    }

    /**
     * 获取某纪录详情
     */
    @Override
    public void fetchReadingAloudResourcesDetail(int batchId) {
        // Each call builds a fresh parameter map with the current token and the given batchId, so
        // no state is kept between calls.
        Map<String, Object> map = new HashMap<>();
        map.put("token", App.getmToken());
        map.put("batchId", batchId);
        // The request is registered through addSubscribe, which BasePresenter provides.
        addSubscribe(ApiClient.getInstance().getWithParamsAndHeader(HomeworkUrls.READING_ALOUD_RESOURCES_DETAIL, map, new ResultCallback<BaseBean<ReadingAloudResources>>() {
            @Override
            public void onError(int code, Throwable e) {
                // The view may have detached while the request was in flight, so both callbacks
                // check isViewAttach first and drop the result if no view is attached.
                if (isViewAttach()) {
                    getView().showError(code, e.getMessage());
                }
            }

            @Override
            public void onResponse(BaseBean<ReadingAloudResources> bean) {

                if (isViewAttach()) {

                    // Only the retobj payload of the response goes to the view, not the whole
                    // BaseBean.
                    getView().showResourcesDetail(bean.getRetobj());
                }
            }
        }));

    }


}
